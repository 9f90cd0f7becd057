/*
 * List adapter for RecoverBean rows, with a view holder per row. getCount, getItem and getView
 * read items, while the superclass gets arrayList keyed by "alpha". updateThirdAppCheckState
 * refreshes the select count, check flag and size for the "applist" bean and for the bean linked
 * to it through its parent's app config.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.uikit.hwalphaindexerlistview.widget.HwSortedTextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 恢复第三方应用适配器
 */
public final class RecoverThirdAppAdapter extends HwSortedTextListAdapter {

    public final List<RecoverBean> items;

    /**
     * Stored here for use outside this class; nothing in this file calls it.
     */
    public ListenerSlot onItemClickListener;

    /**
     * Cached on the first successful lookup; while it is missing, every call searches again.
     */
    public RecoverBean thirdAppRecoverBean = null;

    /**
     * Found through the app config of the "applist" bean's parent, and cached once found.
     */
    public RecoverBean linkedAppRecoverBean = null;

    /**
     * Value 2 shows checkboxes and sizes; any other value shows read-only rows.
     */
    public final int mode;

    /**
     * 构造函数
     *
     * @param context     上下文对象
     * @param stringList  展示列表
     * @param mode        模式
     */
    public RecoverThirdAppAdapter(Context context, List<RecoverBean> stringList, ArrayList arrayList, int mode) {
        super(context, R.layout.layout_recover_third_app_item, R.id.tv_third_app_name, arrayList, "alpha", false);
        this.items = stringList;
        this.mode = mode;
    }

    /**
     * isChecked is only logged; each bean's check flag is derived from its own selected-child
     * count, true when that count is above 0.
     */
    public final void updateThirdAppCheckState(boolean isChecked) {
        LogUtil2.logBoolean("updateThirdAppIsCheck, isChecked : ", "RecoverThirdAppAdapter", isChecked);
        if (thirdAppRecoverBean == null) {
            thirdAppRecoverBean = RecoverManager.findRecoverBeanByAppId("applist", RecoverManager.getInstance().recoverBeans);
        }
        RecoverBean recoverBean = thirdAppRecoverBean;
        if (recoverBean == null) {
            ShareCloudTools.logWarning("RecoverThirdAppAdapter", "updateThirdAppIsCheck, thirdAppRecoverBean is null.");
            return;
        }
        int selectCount = LiteUtil.countCheckedThirdApps(recoverBean);
        recoverBean.setSelectCount(selectCount);
        recoverBean.setCheck(selectCount > 0);
        recoverBean.setSize(LiteUtil.getThirdAppSize(recoverBean));
        if (linkedAppRecoverBean == null) {
            // The linked bean is looked up only while it is still uncached and a config exists for
            // the parent.
            CbkSystemAppConfig cbkSystemAppConfig = AppConfigRepository.INSTANCE.getAppConfig(recoverBean.getParent());
            if (cbkSystemAppConfig != null) {
                RecoverManager recoverManager = RecoverManager.getInstance();
                linkedAppRecoverBean = RecoverManager.findRecoverBeanByAppId(cbkSystemAppConfig.getAppId(), recoverManager.recoverBeans);
            }
        }
        RecoverBean recoverBean2 = linkedAppRecoverBean;
        if (recoverBean2 != null) {
            int countCheckedThirdApps = LiteUtil.countCheckedThirdApps(recoverBean2);
            recoverBean2.setSelectCount(countCheckedThirdApps);
            recoverBean2.setCheck(countCheckedThirdApps > 0);
            recoverBean2.setSize(LiteUtil.getThirdAppSize(recoverBean2));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolderViews holder;
        // A new row is inflated only when no view is recycled; a recycled row's holder is taken
        // from its tag.
        if (view == null) {
            View view2 = View.inflate(parent.getContext(), R.layout.layout_recover_third_app_item, null);
            holder = new ItemViewHolderViews();
            holder.checkBox = view2.findViewById(R.id.checkbox_third_app);
            holder.icon = view2.findViewById(R.id.img_third_app);
            holder.titleView = view2.findViewById(R.id.tv_third_app_name);
            holder.subtitleView = view2.findViewById(R.id.tv_third_app_space);
            holder.dividerView = view2.findViewById(R.id.item_driver);
            holder.rootView = view2.findViewById(R.id.empty_view);
            view = view2;
            view.setTag(holder);
        } else {
            holder = (ItemViewHolderViews) view.getTag();
        }
        // The last row's divider is INVISIBLE (4), so it keeps its space; every other row shows
        // it.
        holder.dividerView.setVisibility(position == items.size() - 1 ? 4 : 0);
        RecoverBean bean = items.get(position);
        holder.checkBox.setChecked(bean.isCheck());
        // Because mode is final, a recycled row always passes through the same branch it took
        // before.
        if (mode != 2) {
            // Read-only mode disables the row, hides the checkbox and subtitle with GONE (8) and
            // shows rootView.
            view.setEnabled(false);
            holder.checkBox.setVisibility(8);
            holder.rootView.setVisibility(0);
            holder.subtitleView.setVisibility(8);
        } else {
            holder.subtitleView.setVisibility(0);
            String str = ByteUtil.getSpace2(getContext(), bean.getSize());
            holder.subtitleView.setText(str);
        }
        getContext();
        BackupAppInfoUtil.loadAppIcon(bean.getAppId(), holder.icon);
        holder.titleView.setText(bean.getAppName());
        CheckBox checkBox = holder.checkBox;
        if (checkBox != null) {
            // Listeners are made fresh on each bind so they capture this row's current bean and
            // position.
            checkBox.setOnClickListener(new ClickDispatcher4(this, bean, position, 5));
        }
        view.setOnClickListener(new ClickDispatcher4(this, bean, position, 5));
        return view;
    }

    public void setOnItemClickListener(ListenerSlot listenerSlot) {
        this.onItemClickListener = listenerSlot;
    }
}
