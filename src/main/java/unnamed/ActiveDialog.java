/*
 * Shows a dialog built from an AlertInfo that holds one image, in either a portrait or a landscape
 * layout. The constructor inflates the layout and finds both layout groups and both image views.
 * It then calls updateLayout, which shows one group, hides the other and sizes the matching image
 * through adjustImageSize. After wiring click listeners it calls loadImages, which loads a local
 * file if there is one and otherwise a URL through Glide. isPortraitMode picks the branch in each
 * of these methods, and dismiss clears Glide's requests on both image views.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hihonor.android.os.UserHandleEx;
import com.hihonor.android.provider.SettingsEx;
import com.hihonor.hncloud.operation.R;
import com.hihonor.hncloud.operation.R;
import com.hihonor.hncloud.operation.R;
import com.hihonor.hncloud.operation.R;
import com.hihonor.hncloud.operation.bean.AlertImageInfo;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.widget.ActiveDialog.ActiveDialogListener;

import java.io.File;

public final class ActiveDialog extends BaseDialog {
    /**
     * May be null; when it is, adjustImageSize and loadImages both return without touching the
     * views.
     */
    public final AlertInfo alertInfo;

    public final ImageView landscapeImage;

    public final ImageView portraitImage;

    public final View landscapeLayout;

    public final View portraitLayout;

    public ActiveDialogListener listener;

    /**
     * Square images take the big width on both sides. In portrait the big width is kept and the
     * height follows the aspect ratio. In landscape the small width and a float ratio are used,
     * and the height may then be clamped to fit the screen.
     */
    public final void adjustImageSize(ImageView imageView) {
        Resources resources = getContext().getResources();
        int bigImageWidth = resources.getDimensionPixelSize(R.dimen.active_big_image_width);
        // With no AlertInfo the layout params are neither changed nor applied again.
        if (alertInfo != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            AlertImageInfo alertImageInfo = isPortraitMode(getContext())
                    ? alertInfo.getPortraitImgInfo() : alertInfo.getLandscapeImgInfo();
            // With no image info for this orientation the inflated size is kept, but it is still
            // logged and applied again.
            if (alertImageInfo != null) {
                if (alertImageInfo.getHeight() == alertImageInfo.getWidth()) {
                    lp.width = bigImageWidth;
                    lp.height = bigImageWidth;
                } else {
                    if (isPortraitMode(getContext())) {
                        lp.width = bigImageWidth;
                        // Multiplying before dividing keeps integer precision: a big width of 300
                        // with a 600x900 image gives 300 * 900 / 600 = 450.
                        lp.height = bigImageWidth * alertImageInfo.getHeight() / alertImageInfo.getWidth();
                    } else {
                        float heightRatioToWidth = (float) alertImageInfo.getHeight() / alertImageInfo.getWidth();
                        int smallImageWidth = resources.getDimensionPixelSize(R.dimen.active_small_image_width);
                        // A small width of 400 with a 600x450 image gives a ratio of 0.75 and a
                        // height of 300.
                        int smallImageHeight = (int) (smallImageWidth * heightRatioToWidth);
                        // Navigation bar height from the system dimension resource
                        Context context = getContext();
                        int realBarHeight;
                        if (context != null && context.getResources() != null) {
                            Resources navResources = context.getResources();
                            // Looks up the platform's own navigation bar dimension by name; an
                            // identifier of 0 means it is not defined, so the bar counts as zero
                            // height.
                            int identifier = navResources.getIdentifier("navigation_bar_height", "dimen", "android");
                            if (identifier > 0) {
                                realBarHeight = navResources.getDimensionPixelSize(identifier);
                            } else {
                                realBarHeight = 0;
                            }
                        } else {
                            ShareCloudTools.logError("UIUtil", "getNavigationBarHeight context is null");
                            realBarHeight = 0;
                        }
                        // The clamp applies only when the nonzero ratio allows the later division,
                        // the navigation bar is supported, the current user's display_indicator
                        // secure setting is 1, and the image is taller than the screen minus the
                        // bar. The width is then recomputed from the ratio.
                        if (heightRatioToWidth != 0.0f && ScreenLayoutUtils.supportNavigationBar()
                                && SettingsEx.Secure.getIntForUser(CommonUtils4.context.getContentResolver(),
                                        "display_indicator", 0, UserHandleEx.myUserId()) == 1
                                && smallImageHeight > getContext().getResources().getDisplayMetrics().heightPixels - realBarHeight) {
                            // For example, a screen height of 1000 with a 100 bar gives 900, and a
                            // width of 900 / 0.75 = 1200.
                            smallImageHeight = getContext().getResources().getDisplayMetrics().heightPixels - realBarHeight;
                            smallImageWidth = (int) (smallImageHeight / heightRatioToWidth);
                        }
                        lp.width = smallImageWidth;
                        lp.height = smallImageHeight;
                    }
                }
            }
            ShareCloudTools.logDebug("ActiveDialog", "imageView width: " + lp.width
                    + ", imageView height: " + lp.height);
            // Setting the params again makes the view lay itself out at the new size.
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Loads only the image for the current orientation. A local file is preferred and loaded
     * without a retry listener. Otherwise the URL is loaded with an ImageLoadRetryListener that is
     * given the same URL and target view. Both paths skip Glide's memory cache.
     */
    public final void loadImages() {
        if (alertInfo == null) {
            return;
        }
        if (isPortraitMode(getContext())) {
            String imageUrl = alertInfo.getPortraitPng();
            File activeFile = alertInfo.getPortraitFile();
            ShareCloudTools.logDebug("ActiveDialog", "loadImage portraitFile: " + activeFile);
            if (activeFile != null) {
                ShareCloudTools.logInfo("ActiveDialog", "load from portraitFile");
                // Returning here keeps the URL load from also starting on the same view.
                Glide.with(getContext()).as(Drawable.class).load(activeFile).skipMemoryCache(true).into(portraitImage);
                return;
            }
            Glide.with(getContext()).load(imageUrl)
                    .skipMemoryCache(true)
                    .listener(new ImageLoadRetryListener(getContext(), imageUrl, portraitImage))
                    .into(portraitImage);
        } else {
            String imageUrl = alertInfo.getLandscapePng();
            File activeFile = alertInfo.getLandscapeFile();
            ShareCloudTools.logDebug("ActiveDialog", "loadImage landscapeFile: " + activeFile);
            if (activeFile != null) {
                ShareCloudTools.logInfo("ActiveDialog", "load from landscapeFile");
                Glide.with(getContext()).as(Drawable.class).load(activeFile)
                        .skipMemoryCache(true).into(landscapeImage);
                return;
            }
            Glide.with(getContext()).load(imageUrl).skipMemoryCache(true)
                    .listener(new ImageLoadRetryListener(getContext(), imageUrl, landscapeImage))
                    .into(landscapeImage);
        }
    }

    /**
     * Counts as portrait when the device does not support rotation, is a tablet, or is currently
     * in portrait, so tablets always get the portrait layout.
     */
    public static boolean isPortraitMode(Context context) {
        boolean ret = !ScreenLayoutUtils.supportOrientation(context) || ScreenLayoutUtils.isTabletDevice() || ScreenLayoutUtils.isPortrait(context);
        return ret;
    }

    public ActiveDialog(Context context, AlertInfo alertInfo) {
        super(context, R.style.ActiveDialog);
        this.alertInfo = alertInfo;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.active_dialog_layout, null);
        setContentView(dialogView);
        // Taps outside the dialog do nothing; only the close views and image clicks lead to a
        // listener.
        setCanceledOnTouchOutside(false);
        portraitLayout = dialogView.findViewById(R.id.ll_portrait);
        landscapeLayout = dialogView.findViewById(R.id.ll_land);
        portraitImage = (ImageView) dialogView.findViewById(R.id.iv_active_picture);
        landscapeImage = (ImageView) dialogView.findViewById(R.id.iv_active_picture_land);
        // Must run after alertInfo and the four view fields are assigned, because it reads them
        // all.
        updateLayout(context);

        // The codes 0 to 3 tell DialogClickListener which view was clicked: landscape image,
        // portrait image, landscape close and portrait close.
        landscapeImage.setOnClickListener(new DialogClickListener(this, 0));
        portraitImage.setOnClickListener(new DialogClickListener(this, 1));
        View close = dialogView.findViewById(R.id.v_active_close);
        View closeLand = dialogView.findViewById(R.id.v_active_close_land);
        closeLand.setOnClickListener(new DialogClickListener(this, 2));
        close.setOnClickListener(new DialogClickListener(this, 3));
        // Runs last so that images load into views that are already sized and visible.
        loadImages();
    }

    /**
     * Only switches visibility and resizes; it does not load an image, so a newly shown
     * orientation stays empty unless loadImages is also called.
     */
    public final void updateLayout(Context context) {
        if (isPortraitMode(context)) {
            landscapeLayout.setVisibility(View.GONE);
            portraitLayout.setVisibility(View.VISIBLE);
            adjustImageSize(portraitImage);
        } else {
            portraitLayout.setVisibility(View.GONE);
            landscapeLayout.setVisibility(View.VISIBLE);
            adjustImageSize(landscapeImage);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Clearing after super.dismiss cancels any pending Glide request on both views, including
        // the one that never loaded.
        Glide.with(getContext()).clear(landscapeImage);
        Glide.with(getContext()).clear(portraitImage);
    }
}
