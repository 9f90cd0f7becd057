/*
 * Converts between dp, px and sp using display metrics that init caches once. Sizes buttons and
 * dialog views from the current screenWidthDp, and classifies the device type and screen shape.
 * Width breakpoints at 600 and 840 dp select, for each calculation, one of three sets of
 * constants. getWidthWithGridColumn turns a column count into dp through ColumnSystem, and dip2px
 * turns that into pixels. init must run before any dp conversion, because scale and scaledDensity
 * stay 0 until then. Device type comes from a system property read through SystemUtil, and the
 * unfolded check from the window manager's maximum window bounds.
 */
package com.hihonor.android.support.utils.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hihonor.android.support.utils.grid.ColumnSystem;

/**
 * <p>屏幕相关</p>
 */
public class ScreenUtil {
    /**
     * 320
     */
    public static final int WIDTH_320 = 320;

    /**
     * 600
     */
    public static final int WIDTH_600 = 600;

    /**
     * 840
     */
    public static final int WIDTH_840 = 840;

    /**
     * 展开态最小高宽比0.75
     */
    public static final double HEIGHT_WIDTH_MIN_RATIO_TAHITI = 0.75;

    /**
     * 展开态最大高宽比1.33
     */
    public static final double HEIGHT_WIDTH_MAX_RATIO_TAHITI = 1.33;

    private static final String TAG = "ScreenUtil";
    private static final int DEFAULT_SIZE = 0;
    private static final int HEIGHT_WIDTH_RATIO_TAHITI_PRECISION = 100;
    /**
     * Package-visible cache filled by init. A zero width or height means it has not been read yet.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * Pixels per dp, taken from DisplayMetrics.density, for example 3.0 on a 480 dpi screen. It is
     * 0 before init.
     */
    static double scale;
    static double scaledDensity;

    /**
     * 根据屏幕宽度，计算按钮的默认宽度
     *
     * @param config 配置类
     * @return 单个按钮默认宽度
     */
    public static int getSingleButtonDefaultWidth(Configuration config) {
        int width = config.screenWidthDp;
        // Below 600 dp a default button takes 2 columns, below 840 dp it takes 3, and otherwise 4.
        // getSingleButtonMaxWidth doubles these to 4, 6 and 8.
        if (width < WIDTH_600) {
            return dip2px(getWidthWithGridColumn(config, 2));
        } else if (width < WIDTH_840) {
            return dip2px(getWidthWithGridColumn(config, 3));
        } else {
            return dip2px(getWidthWithGridColumn(config, 4));
        }
    }

    /**
     * 根据屏幕宽度，计算单按钮的默认宽度
     *
     * @param context 上下文
     * @return 按钮默认宽度
     */
    public static int getSingleButtonDefaultWidth(Context context) {
        if (context == null) {
            // -1 signals a missing context instead of a width.
            return -1;
        }
        Configuration config = context.getResources().getConfiguration();
        return getSingleButtonDefaultWidth(config);
    }

    /**
     * 根据屏幕宽度，计算单个按钮的最大宽度
     *
     * @param config 配置类
     * @return 单按钮的最大宽度
     */
    public static int getSingleButtonMaxWidth(Configuration config) {
        int width = config.screenWidthDp;
        if (width < WIDTH_600) {
            return dip2px(getWidthWithGridColumn(config, 4));
        } else if (width < WIDTH_840) {
            return dip2px(getWidthWithGridColumn(config, 6));
        } else {
            return dip2px(getWidthWithGridColumn(config, 8));
        }
    }

    /**
     * 根据屏幕宽度，计算按钮的最大宽度
     *
     * @param context 上下文
     * @return 按钮最大宽度
     */
    public static int getSingleButtonMaxWidth(Context context) {
        if (context == null) {
            return -1;
        }
        Configuration config = context.getResources().getConfiguration();
        return getSingleButtonMaxWidth(config);
    }

    /**
     * 更新对话框宽度
     *
     * @param context  上下文
     * @param contentView 要更新的view
     */
    public static void updateView(Context context, View contentView) {
        if (contentView == null || context == null) {
            Log.i(TAG, "context or view is null. update view width cancel");
            return;
        }
        updateView(context.getResources().getConfiguration(), contentView);
    }

    /**
     * 更新对话框宽度
     *
     * @param config  配置类
     * @param contentView 要更新的view
     */
    public static void updateView(Configuration config, View contentView) {
        if (contentView == null || config == null) {
            Log.i(TAG, "configuration or view is null. update view width cancel");
            return;
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int width = config.screenWidthDp;
        int minWidth;
        int newWidth;
        if (width < WIDTH_600) {
            // For example, 360 dp gives minWidth = dip2px(312) and adds dip2px(24 * 2 + 48), which
            // is dip2px(96). At scale 3 the view becomes 936 + 288 = 1224 px.
            minWidth = dip2px(width - 48);
            newWidth = minWidth + dip2px(24 * 2 + 48);
        } else if (width < WIDTH_840) {
            // The integer division truncates before scaling. 700 dp gives 468 / 8 = 58, times 6
            // plus 120, so minWidth is 468 dp before 112 dp more is added.
            minWidth = dip2px((width - 232) / 8 * 6 + 120);
            newWidth = minWidth + dip2px(32 * 2 + 48);
        } else {
            // For example, 1000 dp gives 640 / 12 = 53, times 8 plus 168, so minWidth is 592 dp,
            // and 144 dp more is added.
            minWidth = dip2px((width - 360) / 12 * 8 + 168);
            newWidth = minWidth + dip2px(48 * 2 + 48);
        }
        // Only the width changes. Setting the params back makes the view lay itself out again.
        lp.width = newWidth;
        contentView.setLayoutParams(lp);
    }

    /**
     * dip转px
     *
     * @param dip 待转换的dip值
     * @return px
     */
    public static int dip2px(float dip) {
        // Rounds half up for non-negative input. For example, 13 dp at scale 2.75 is 35.75 px and
        // becomes 36. Before init, scale is 0 and every result is 0.
        double dpi = dip * scale;
        int px = (int) (dpi + 0.5);
        return px;
    }

    /**
     * px转dp
     *
     * @param px 待转换的px值
     * @return dip值
     */
    public static int px2dip(float px) {
        // Uses the same half-up rounding as dip2px. For example, 36 px at scale 2.75 is 13.09 and
        // becomes 13.
        return (int) (px / scale + 0.5f);
    }

    /**
     *
     * px转sp
     *
     * @param pxValue 待转换的px值
     * @return sp
     */
    public static int px2sp(float pxValue) {
        // This divides by the scaled density, which includes the user font size setting.
        final double fontScale = scaledDensity;
        // For example, 42 px with scaledDensity 3.5 is 12.0, which becomes 12, while 45.5 px is
        // 13.0 and becomes 13.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 获取自适应按钮默认宽度
     *
     * @param config 配置类
     * @param col 列数
     * @return 返回默认的自适应宽度
     */
    public static int getWidthWithGridColumn(Configuration config, int col) {
        // -1 for a null configuration. Callers that pass it to dip2px get a small negative pixel
        // value.
        if (config == null) {
            return -1;
        } else {
            ColumnSystem columnSystem;
            int width = config.screenWidthDp;
            // The band uses the same 600 and 840 dp boundaries as the callers, so the column
            // counts they pass match this band. The result is in dp.
            if (width < WIDTH_600) {
                columnSystem = new ColumnSystem(4, 12, 24);
            } else if (width < WIDTH_840) {
                columnSystem = new ColumnSystem(8, 12, 32);
            } else {
                columnSystem = new ColumnSystem(12, 12, 48);
            }
            return columnSystem.width(width, col);
        }
    }

    /**
     * 初始化ScreenUtil，仅在屏幕尺寸尚未记录时读取屏幕参数
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Returns early only when both sizes are already non-zero. Metrics are therefore read once
        // per process, and later configuration changes such as rotation do not refresh scale or
        // the cached sizes.
        if (screenWidth != DEFAULT_SIZE
                && screenHeight != DEFAULT_SIZE) {
            return;
        }
        scale = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 判断当前是否为横屏
     *
     * @param context 上下文
     * @return true横屏，false竖屏
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        // Reads the current configuration on every call, so it follows rotation without init.
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断当前设备是否为平板
     *
     * @return true平板，false非平板
     */
    public static boolean isPad() {
        // Compares the ro.build.characteristics property. An unreadable property falls back to the
        // empty string, so isPad and isPhone can both be false.
        return "tablet".equals(SystemUtil.SystemPropertiesInvoke.get("ro.build.characteristics", ""));
    }

    /**
     * 判断当前设备是否为手机
     *
     * @return true手机，false非手机
     */
    public static boolean isPhone() {
        return "default".equals(SystemUtil.SystemPropertiesInvoke.get("ro.build.characteristics", ""));
    }

    /**
     * 判断是否为展开屏设备（按屏幕高宽比判断）
     *
     * @param context 上下文
     * @return true展开态，false其他
     */
    public static boolean isUnfoldedState(Context context) {
        if (context == null) {
            return false;
        }
        // Sizes come from the maximum window bounds, not from the values cached by init.
        int screenWidth = ScreenUtil.getScreenSize(context, true);
        int screenHeight = ScreenUtil.getScreenSize(context, false);
        if (screenWidth == DEFAULT_SIZE || screenHeight == DEFAULT_SIZE) {
            return false;
        }
        // The ratio is rounded to two decimals. A 2480 × 2200 px screen gives 0.887, rounded to
        // 0.89, which is inside the range. A 1080 × 2400 px phone gives 2.22, which is outside.
        // Both bounds are exclusive.
        double ratio = Math.round(screenHeight / (screenWidth * 1.00F) * HEIGHT_WIDTH_RATIO_TAHITI_PRECISION)
                / (HEIGHT_WIDTH_RATIO_TAHITI_PRECISION * 1.00F);
        return ratio > HEIGHT_WIDTH_MIN_RATIO_TAHITI && ratio < HEIGHT_WIDTH_MAX_RATIO_TAHITI;
    }

    /**
     * 根据窗口最大尺寸，获得屏幕的宽度或高度
     *
     * @param context 上下文
     * @param isWidth 宽度，true屏幕宽度，false屏幕高度
     * @return 屏幕大小
     */
    public static int getScreenSize(Context context, boolean isWidth) {
        if (context == null) {
            return DEFAULT_SIZE;
        }
        Object windowManagerObject = context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManagerObject instanceof WindowManager) {
            WindowManager windowManager = (WindowManager) windowManagerObject;
            // getMaximumWindowMetrics gives the bounds of the largest window possible on this
            // display. Split-screen or freeform windows therefore do not shrink the result.
            Rect boundsRect = windowManager.getMaximumWindowMetrics().getBounds();
            if (isWidth) {
                return boundsRect.width();
            }
            return boundsRect.height();
        }
        // Any other service object yields 0, which isUnfoldedState treats as an unknown size.
        return DEFAULT_SIZE;
    }
}
