/*
 * Binds a list of BackupInfo items into card rows, where each item's type is also its view type.
 * Type 2 items use an illustration layout with fixed title and description text. Other items use a
 * row with a title, icon, summary, switch and loading indicator. Position 0 shows a description in
 * place of a switch, and items found in the shared checkedItems list show the loader in place of
 * their switch. getGroupId sorts items into groups by type, package and backup flag.
 */
package com.hihonor.hncloud.backup.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BackupAppInfoUtil;
import unnamed.BackupInfo;
import unnamed.CenteredImageSpan;
import unnamed.ClickableLinkSpan;
import unnamed.CodeUtils;
import unnamed.CommonUtils4;
import unnamed.DispatchRunnable2;
import unnamed.OnItemSwitchListener;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.StringLogHelper;
import unnamed.StringUtils2;
import unnamed.SwitchCheckedListener;

public class BackupOptionsAdapter extends BaseAbsCardRvAdapter {
    /**
     * Comes from the caller and is read on every bind, so adding or removing an item only changes
     * its row after that row is rebound. Membership is tested with contains, which uses
     * BackupInfo's equals.
     */
    public final List<BackupInfo> checkedItems;

    /**
     * Stays null until setOnItemSwitchListener is called.
     */
    public OnItemSwitchListener switchListener;

    /**
     * The list goes to the base class as its data, and the context goes into the inherited
     * mContext, which binding, content descriptions and divider sizes all read.
     */
    public BackupOptionsAdapter(Context context, ArrayList<BackupInfo> list, CopyOnWriteArrayList<BackupInfo> copyOnWriteArrayList) {
        super(list);
        this.mContext = context;
        this.checkedItems = copyOnWriteArrayList;
    }

    public void setOnItemSwitchListener(OnItemSwitchListener listener) {
        this.switchListener = listener;
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final void bindViewLayoutHolder(BasicViewHolder basicViewHolder, int i, Object obj, List list) {
        // A type 2 item was inflated from the illustration layout, which has only tv_title and
        // tv_desc, so it must return before the list-row views are looked up.
        BackupInfo backupInfo = (BackupInfo) obj;
        if (backupInfo != null && backupInfo.type == 2) {
            basicViewHolder.setText(R.id.tv_title, R.string.backup_gallery_illustrate_title);
            basicViewHolder.setText(R.id.tv_desc, R.string.backup_gallery_illustrate_desc);
            return;
        }
        TextView textView = (TextView) basicViewHolder.getView(R.id.hwlistpattern_title);
        TextView summaryView = (TextView) basicViewHolder.getView(R.id.hwlistpattern_summary);
        textView.setSingleLine(false);
        summaryView.setSingleLine(false);
        basicViewHolder.itemView.setClickable(false);
        HwSwitch hwSwitch = (HwSwitch) basicViewHolder.getView(R.id.hwlistpattern_switch);
        // The stored switch state is applied only to backup items past position 0, and switchState
        // 1 means checked. The new change listener is attached further down, after this state is
        // set.
        if (backupInfo == null || !backupInfo.backup) {
            ShareCloudTools.logWarning("BackupOptionsAdapter", "backupOptions is null or item is null");
        } else if (i != 0) {
            StringLogHelper.logWithValue(new StringBuilder("setSwitchAppChecked: ").append(backupInfo.getAppName()).append("state: "),
                    backupInfo.switchState, "BackupOptionsAdapter");
            hwSwitch.setChecked(backupInfo.switchState == 1);
        }
        // Visibility codes used below are 0 visible, 4 invisible and 8 gone.
        boolean inCheckedItems = this.checkedItems.contains(backupInfo);
        // Position 0 shows the options description and hides both the switch and the loader.
        if (i == 0) {
            basicViewHolder.setVisibility(R.id.hwlistpattern_summary, 0);
            basicViewHolder.setText(R.id.hwlistpattern_summary, R.string.backup_options_desc);
            basicViewHolder.setVisibility(R.id.hwlistpattern_switch, 8);
            basicViewHolder.setVisibility(R.id.vip_loading, 8);
        } else {
            basicViewHolder.setVisibility(R.id.hwlistpattern_summary, 8);
            // An item in checkedItems gets an invisible switch, which still takes up its space,
            // and a visible loader; any other item gets the reverse.
            basicViewHolder.setVisibility(R.id.hwlistpattern_switch, inCheckedItems ? 4 : 0);
            basicViewHolder.setVisibility(R.id.vip_loading, inCheckedItems ? 0 : 8);
        }
        // A new listener is made on each bind, holding this adapter, the item, the switch and the
        // holder, so it always acts on the item now shown in the row.
        hwSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, backupInfo, hwSwitch, basicViewHolder));
        if (backupInfo.backup) {
            String packageName = backupInfo.packageName;
            String appName = BackupAppInfoUtil.getAppName(this.mContext, backupInfo.appName, packageName);
            // The systemData row gets a tappable icon after its title. An empty name gives an
            // empty title with no icon.
            if ("systemData".equals(packageName)) {
                int aboutIconRes = R.drawable.icsvg_public_about_icon_16;
                SpannableStringBuilder titleBuilder;
                if (TextUtils.isEmpty(appName)) {
                    titleBuilder = new SpannableStringBuilder();
                } else {
                    titleBuilder = new SpannableStringBuilder(appName);
                    Drawable drawable = AppCompatResources.getDrawable(CommonUtils4.context, aboutIconRes);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable, 1);
                    int length = appName.length();
                    // Two spaces are appended, and the icon and click spans both cover only the
                    // second one. For example, the name "System" (length 6) becomes "System  "
                    // (length 8), and the spans cover index 7 to 8. Flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    titleBuilder.append("  ");
                    titleBuilder.setSpan(centeredImageSpan, length + 1, length + 2, 33);
                    titleBuilder.setSpan(new ClickableLinkSpan(this, 0), length + 1, length + 2, 33);
                }
                textView.setText(titleBuilder);
                textView.post(new DispatchRunnable2(textView, 7));
            } else {
                basicViewHolder.setText(R.id.hwlistpattern_title, appName);
            }
            ImageView imageView = (ImageView) basicViewHolder.getView(R.id.hwlistpattern_icon);
            BackupAppInfoUtil.loadBackupIcon(this.mContext, packageName, imageView);
            // These package checks run after the position branch, so for these packages they show
            // their own summary text and override the hidden summary.
            if (TextUtils.equals(packageName, "recorder")) {
                basicViewHolder.setVisibility(R.id.hwlistpattern_summary, 0);
                basicViewHolder.setText(R.id.hwlistpattern_summary, R.string.backup_options_record_desc);
            }
            if (TextUtils.equals(packageName, "appListLanucher")) {
                basicViewHolder.setVisibility(R.id.hwlistpattern_summary, 0);
                basicViewHolder.setText(R.id.hwlistpattern_summary, R.string.str_cbk_app_list);
            }
            if (TextUtils.equals(packageName, "com.tencent.mm")) {
                basicViewHolder.setVisibility(R.id.hwlistpattern_summary, 0);
                basicViewHolder.setText(R.id.hwlistpattern_summary, R.string.str_cbk_wechat_desc);
            }
            TextView titleView = (TextView) basicViewHolder.getView(R.id.hwlistpattern_title);
            // The badge is sized to 40dp by 16dp before it is used. If the drawable is null,
            // setCompoundDrawablesRelative simply shows no badge.
            Drawable vipDrawable = ContextCompat.getDrawable(this.mContext, R.drawable.vip_label_icon);
            if (vipDrawable != null) {
                vipDrawable.setBounds(0, 0, this.mContext.getResources().getDimensionPixelSize(R.dimen.cs_40_dp), this.mContext.getResources().getDimensionPixelSize(R.dimen.cs_16_dp));
            }
            // A VIP title uses wrap_content width (-2) so the end badge sits right after the text.
            // Other titles use match_parent (-1) with no drawable, which clears any badge left
            // over from a recycled holder.
            if (backupInfo.vip) {
                titleView.setCompoundDrawablesRelative(null, null, vipDrawable, null);
                titleView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            } else {
                titleView.setCompoundDrawablesRelative(null, null, null, null);
                titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            }
            titleView.setCompoundDrawablePadding(PaymentUtils.dpToPx(this.mContext, 4.0f));
            // Gravity 16 is Gravity.CENTER_VERTICAL, which centres the text against the badge.
            titleView.setGravity(16);
        }
        // This runs last because it reads the title, the summary and the switch state set above.
        updateContentDescription(basicViewHolder);
    }

    /**
     * Joins the title, the summary when it is not empty, and the open or close label when the
     * switch is visible, each separated by a space. For example, "Gallery" with a visible checked
     * switch and no summary gives "Gallery" followed by the open label.
     */
    public final void updateContentDescription(BasicViewHolder basicViewHolder) {
        String string = ((TextView) basicViewHolder.getView(R.id.hwlistpattern_title)).getText().toString();
        CharSequence text = ((TextView) basicViewHolder.getView(R.id.hwlistpattern_summary)).getText();
        if (!TextUtils.isEmpty(text)) {
            string = StringUtils2.join(string, " ", text.toString());
        }
        HwSwitch hwSwitch = (HwSwitch) basicViewHolder.getView(R.id.hwlistpattern_switch);
        if (hwSwitch.getVisibility() == 0) {
            String openText = this.mContext.getResources().getString(R.string.read_mode_open_switch);
            String closeText = this.mContext.getResources().getString(R.string.read_mode_close_switch);
            if (!hwSwitch.isChecked()) {
                openText = closeText;
            }
            string = CodeUtils.newBuilderPair(string, " ").append(openText).toString();
        }
        basicViewHolder.itemView.setContentDescription(string);
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final BasicViewHolder createViewLayoutHolder(ViewGroup viewGroup, int i) {
        // View type 2 comes from getItemViewType, which returns BackupInfo.type.
        if (i == 2) {
            return new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_backup_gallery_illustrate, viewGroup, false));
        }
        return new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_back_options_content, viewGroup, false));
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getGroupId(int i) {
        // The type check comes first, so a type 2 item gets group 3 even if its package is
        // systemData. systemData gets 2, a non-backup item gets -1, and all other items, including
        // a null entry, get 1.
        BackupInfo backupInfo = (BackupInfo) this.mDataList.get(i);
        if (backupInfo != null) {
            if (backupInfo.type == 2) {
                return 3;
            }
            if ("systemData".equals(backupInfo.packageName)) {
                return 2;
            }
            if (!backupInfo.backup) {
                return -1;
            }
        }
        return 1;
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getGroupType(int i) {
        return 1;
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getDividerPaddingStart(int i) {
        // Positions at or past the end of the list get -1; all others get an 80dp start inset.
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return this.mContext.getResources().getDimensionPixelSize(R.dimen.cs_80_dp);
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getDividerPaddingEnd(int i) {
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(this.mContext, 24.0f);
    }

    /**
     * Static accessor that lets code outside the adapter read the inherited mContext.
     */
    public static Context getAdapterContext(BackupOptionsAdapter backupOptionsAdapter) {
        return backupOptionsAdapter.mContext;
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getItemViewType(int i) {
        // The value returned here is the viewType that createViewLayoutHolder receives.
        return ((BackupInfo) this.mDataList.get(i)).type;
    }
}
