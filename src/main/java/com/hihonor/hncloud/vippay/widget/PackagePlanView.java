/*
 * Shows a membership plan picker: a row of tabs named after levels, the plan cards for the
 * selected level, that level's tip text, and its privileges pushed to the hosting screen. initView
 * inflates the layout and wires the plan adapter. bindPlanModule is the entry point: it stores the
 * module, schedules tab creation, rounds the top corners of the plan container and binds the
 * selected level. bindLevel feeds the adapter and calls updateGridLayout, which picks a horizontal
 * list or a one-row grid from the plan count and reapplies the shared spacing decoration.
 */
package com.hihonor.hncloud.vippay.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.bean.PrivilegeDetail;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.adapter.ProductPackagesAdapter;
import com.hihonor.hncloud.vippay.data.bean.membership.UILevelBean;
import com.hihonor.hncloud.vippay.data.bean.membership.UIPlanModuleBean;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

import java.util.Arrays;
import java.util.List;

import unnamed.ExceptionLogger;
import unnamed.ScreenLayoutUtils;
import unnamed.ListUtils2;
import unnamed.NonScrollableGridLayoutManager;
import unnamed.PackagePlanTabListener;
import unnamed.PlanCallback;
import unnamed.PlanListener;
import unnamed.ShareCloudTools;
import unnamed.StreamEncoderHolder;
import unnamed.TaskRunnable;
import unnamed.UpdatePrivilegeListener;

public class PackagePlanView extends HwColumnFrameLayout {

    /**
     * Zero, used as a padding value.
     */
    public static final int DEFAULT_VALUE = 0;

    public final Context context;

    public TextView titleText; // 自定义标题栏

    public TabLayout tabLayout;

    public RecyclerView packagesRecycler;

    public ProductPackagesAdapter packagesAdapter;

    public UpdatePrivilegeListener updatePrivilegeListener;

    public View tabLayoutParent;

    public View packagesParent;

    public TextView capabilityInfoText;

    public View subheaderTitle;

    /**
     * Stored by bindPlanModule even when null, and read by getSelectPlan and refreshPlanCount.
     */
    public UIPlanModuleBean planModule; // 数据源

    /**
     * Created on the first updateGridLayout and reused, so it can be removed and re-added without
     * being attached twice.
     */
    public GridSpacingItemDecoration spacingDecoration = null;

    public PlanListener subSelectListener; // 规格订阅监听器

    public PlanCallback tabSelectListener;

    public PackagePlanTabListener planSelectListener;

    public PackagePlanView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PackagePlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PackagePlanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    /**
     * The color resource fills a shape with a 14 dp corner radius. The other layer has no fill,
     * zero width and a 28 dp height, which gives the layer drawable a 28 dp intrinsic height; a
     * radius of half that height fully rounds the ends.
     */
    public final LayerDrawable createTabBackground(int backgroundResId) {
        int accentColor = ContextCompat.getColor(context, backgroundResId);
        GradientDrawable baseDrawable = new GradientDrawable();
        baseDrawable.setColor(accentColor);
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        baseDrawable.setCornerRadius(padding);

        GradientDrawable selectorDrawable = new GradientDrawable();
        selectorDrawable.setSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()));

        Drawable[] LayerDrawables = new Drawable[]{selectorDrawable, baseDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(LayerDrawables);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);
        return layerDrawable;
    }

    /**
     * Reads the first tabCount entries of levels, so tabCount must not exceed its size. Tabs are
     * appended as fixed tabs filling the width, and tabs already present are not removed here.
     */
    public final void addTabs(List<String> levels, int tabCount, LayoutInflater inflater) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        int tabPadding = getResources().getDimensionPixelSize(R.dimen.cs_6_dp);
        int tabParentPadding = getResources().getDimensionPixelSize(R.dimen.cs_12_dp);
        // The parent gets 12 dp start and end padding and zero top padding, and keeps its bottom
        // padding.
        tabLayoutParent.setPaddingRelative(tabParentPadding, DEFAULT_VALUE, tabParentPadding, tabLayoutParent.getPaddingBottom());
        for (int i = 0; i < tabCount; i++) {
            String level = levels.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = inflater.inflate(R.layout.tab_item, null);
            TextView textView = tabView.findViewById(R.id.tvTab);
            LinearLayout layoutContainer = tabView.findViewById(R.id.layout_tab);
            // setPadding takes absolute left and right, so the sides swap in RTL: each tab pads
            // only toward its neighbours, keeping the outermost tabs flush with the parent's
            // padding. With a single tab the i == 0 case wins and only one side is padded.
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                if (i == 0) {
                    layoutContainer.setPadding(tabPadding, 0, DEFAULT_VALUE, 0);
                } else if (i == tabCount - 1) {
                    layoutContainer.setPadding(DEFAULT_VALUE, 0, tabPadding, 0);
                } else {
                    layoutContainer.setPadding(tabPadding, 0, tabPadding, 0);
                }
            } else {
                if (i == 0) {
                    layoutContainer.setPadding(DEFAULT_VALUE, 0, tabPadding, 0);
                } else if (i == tabCount - 1) {
                    layoutContainer.setPadding(tabPadding, 0, 0, 0);
                } else {
                    layoutContainer.setPadding(tabPadding, 0, tabPadding, 0);
                }
            }
            textView.setText(level);
            // Keeps each label on one line instead of wrapping.
            textView.setHorizontallyScrolling(true);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        tabLayout.requestLayout();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.vip_package_plan_layout, this);
        titleText = convertView.findViewById(R.id.hwsubheader_title_left);
        subheaderTitle = convertView.findViewById(R.id.hwsubheader_title);

        tabLayout = convertView.findViewById(R.id.vip_tab_layout);
        packagesRecycler = convertView.findViewById(R.id.member_packages_rl);
        // The adapter gets the context before it is attached to the recycler.
        packagesAdapter = new ProductPackagesAdapter();
        packagesAdapter.context = context;
        packagesParent = convertView.findViewById(R.id.member_packages_parent);
        tabLayoutParent = convertView.findViewById(R.id.tabLayout_parent);
        packagesRecycler.setAdapter(packagesAdapter);
        capabilityInfoText = convertView.findViewById(R.id.tv_capability_info);

        packagesAdapter.setOnItemClickListener(new StreamEncoderHolder(this));
    }

    public final void bindPlanModule(UIPlanModuleBean planModule) {
        this.planModule = planModule;
        // A null module is still stored, so getSelectPlan then returns null.
        if (planModule == null) {
            return;
        }

        // Tabs are created later by a posted task, while the level below binds immediately.
        setupTabs(planModule.getLevelNameList());

        try {
            // Needs a GradientDrawable background. Any other type throws here, the exception is
            // logged, the corners stay as they were and binding continues.
            GradientDrawable background = (GradientDrawable) packagesParent.getBackground();
            float[] cornerRadii = background.getCornerRadii();
            float cornerRadius = getResources().getDimensionPixelSize(R.dimen.cs_12_dp);
            // When no per-corner radii are set, all eight values start at 12 dp.
            if (cornerRadii == null) {
                cornerRadii = new float[8];
                Arrays.fill(cornerRadii, cornerRadius);
            }
            // Indices 0 to 3 are the x and y radii of the top-left and top-right corners, so the
            // top corners become 12 dp and the bottom ones keep their values.
            cornerRadii[0] = cornerRadius;
            cornerRadii[1] = cornerRadius;
            cornerRadii[2] = cornerRadius;
            cornerRadii[3] = cornerRadius;
            background.setCornerRadii(cornerRadii);
            packagesParent.setBackground(background);
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, new StringBuilder("exception:"), "PackagePlanView");
        }

        bindLevel(planModule.getSelectedLevelBean());
    }

    /**
     * Retrieve the currently selected plan of the current level.
     *
     * @return The selected plan, or null if there is no plan module.
     */
    public Plan getSelectPlan() {
        if (planModule == null) {
            return null;
        }

        return planModule.getCurLevelSelectedPlan();
    }

    public final void bindLevel(UILevelBean levelBean) {
        // Without a plan list nothing changes, including the tip text and the privileges.
        if (levelBean == null || levelBean.getPlanList() == null) {
            return;
        }

        List<Plan> plans = levelBean.getPlanList();
        int selectedPlan = levelBean.getSelectedPlanIndex();

        // The adapter's fields are assigned directly, so notifyDataSetChanged below is what
        // redraws the cards.
        packagesAdapter.plans = plans;
        packagesAdapter.memberLevel = levelBean.getCurrentMemberLevel(); // 设置当前会员等级
        packagesAdapter.selectedPosition = selectedPlan;
        packagesAdapter.selectionEnabled = true;

        updateGridLayout(levelBean.getPlanList().size());
        packagesAdapter.notifyDataSetChanged();
        // 显示等级提示
        capabilityInfoText.setText(levelBean.getLevelTips() == null ? "" : levelBean.getLevelTips());

        // 根据等级更新会员特权
        if (updatePrivilegeListener != null) {
            // The listener is cast to UpgradeCloudStorageActivity, so it must be that activity. An
            // empty privilege list hides its privilege section; otherwise the section is shown,
            // and it is rebound only when the activity's uiData and its origin data exist.
            List<PrivilegeDetail> privileges = levelBean.getPrivilegesList();
            if (ListUtils2.isEmpty(privileges)) {
                ((UpgradeCloudStorageActivity) updatePrivilegeListener).vipPrivilegesLayout.setVisibility(View.GONE);
            } else {
                levelBean.getLevelName();
                ((UpgradeCloudStorageActivity) updatePrivilegeListener).vipPrivilegesLayout.setVisibility(View.VISIBLE);
                if (((UpgradeCloudStorageActivity) updatePrivilegeListener).uiData != null && ((UpgradeCloudStorageActivity) updatePrivilegeListener).uiData.getOriginData() != null) {
                    ((UpgradeCloudStorageActivity) updatePrivilegeListener).vipPrivilegesLayout.bindPrivileges(privileges, levelBean, ((UpgradeCloudStorageActivity) updatePrivilegeListener).uiData.getOriginData().getPrivilegeDetailList());
                }
            }
        } else {
            ShareCloudTools.logError("PackagePlanView", "notifyProductPackages updatePrivilegeListener is null");
        }
    }

    /**
     * Re-runs the layout choice for the current level's plan count without touching the adapter
     * data.
     */
    public final void refreshPlanCount() {
        if (planModule == null || planModule.getSelectedLevelBean() == null
                || planModule.getSelectedLevelBean().getPlanList() == null) {
            return;
        }
        updateGridLayout(planModule.getSelectedLevelBean().getPlanList().size());
    }

    /**
     * spanCount is the number of plans. Three plans on a screen that is not large give a
     * horizontal scrolling list, while two plans, or three on a large screen, give a non-scrolling
     * grid with every plan in one row.
     */
    public final void updateGridLayout(int spanCount) {
        if (spacingDecoration == null) {
            int remSize = getResources().getDimensionPixelSize(R.dimen.cs_8_dp);
            GridSpacingItemDecoration temp = new GridSpacingItemDecoration();
            temp.spacing = remSize;
            spacingDecoration = temp;
        }

        // The count also drives the decoration's column math; in the horizontal list each item is
        // its own column, so no top gap is ever added.
        spacingDecoration.spanCount = spanCount;

        // Removing first keeps the reused decoration from being attached twice when this runs
        // again.
        packagesRecycler.removeItemDecoration(spacingDecoration);
        // 设置LayoutManager和ItemDecoration
        packagesRecycler.addItemDecoration(spacingDecoration);
        if (spanCount > 2 && !ScreenLayoutUtils.isLargeScreen(context)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            packagesRecycler.setLayoutManager(layoutManager);
        } else {
            NonScrollableGridLayoutManager layoutManager
                    = new NonScrollableGridLayoutManager(context, spanCount);
            packagesRecycler.setLayoutManager(layoutManager);
        }
    }

    /**
     * Set up the subscription listener (setter method)
     *
     * @param listener Subscription listener
     */
    public void setOnSubSelectListener(PlanListener listener) {
        this.subSelectListener = listener;
    }

    /**
     * setOnTabSelectListener
     *
     * @param tabSelectListener tabselect
     */
    public void setOnTabSelectListener(PlanCallback tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * setTitle
     *
     * @param title title
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * setUpdatePrivilegeListener
     *
     * @param updatePrivilegeListener updatePrivilegeListener
     */
    public void setUpdatePrivilegeListener(UpdatePrivilegeListener updatePrivilegeListener) {
        this.updatePrivilegeListener = updatePrivilegeListener;
    }

    /**
     * setupTabs
     *
     * @param levels levels
     */
    public void setupTabs(List<String> levels) {
        // Posting defers tab creation to the tab layout's message queue, so it runs after this
        // call returns.
        tabLayout.post(new TaskRunnable(29, this, levels));
    }
}
