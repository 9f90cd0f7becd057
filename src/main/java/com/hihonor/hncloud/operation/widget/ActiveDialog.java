/*
 * Shows a dialog with one picture, in either a portrait or a landscape layout, and reports which
 * of its views the user tapped. The constructor inflates the layout and picks the orientation with
 * showOrientationLayout, which also sizes the picture. It then wires the click handlers and calls
 * loadImages. Each of usePortraitLayout, resizeImage and loadImages re-evaluates the orientation,
 * so all of them agree on which image view is used. A picture or close tap reports to the listener
 * at most once and then dismisses the dialog. Pictures come from a local file when alertInfo has
 * one; otherwise they load from a URL through RetryImageListener, which re-requests up to three
 * times.
 */
package com.hihonor.hncloud.operation.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hihonor.hncloud.operation.R;
import com.hihonor.hncloud.operation.bean.AlertImageInfo;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.Serializable;

import unnamed.AppLogger;
import unnamed.BaseDialog;
import unnamed.LogUtil2;
import unnamed.DisplayUtil;

/**
 * Dialog showing an activity picture in a portrait or landscape layout.
 */
@NBSInstrumented
public final class ActiveDialog extends BaseDialog {

    public static final int DEFAULT_STATE = 0;

    /**
     * Supplies the picture files, URLs and image dimensions; when it is null, loadImages and
     * resizeImage do nothing and the layout's defaults stay in place.
     */
    public final AlertInfo alertInfo;

    /**
     * active presentation event callback
     */
    public ActiveDialogListener listener;

    /**
     * showOrientationLayout makes exactly one of the two layouts visible, and only its image view
     * is sized and loaded.
     */
    public View portraitLayout;

    public ImageView portraitImage;

    public View landscapeLayout;

    public ImageView landscapeImage;

    /**
     * Constructor
     *
     * @param context   context
     * @param alertInfo alertInfo
     */
    public ActiveDialog(@NonNull final Context context, final AlertInfo alertInfo) {
        super(context, R.style.ActiveDialog);
        this.alertInfo = alertInfo;
        // Inflated without a parent and then set as the content view, so every later findViewById
        // call searches this tree.
        final View view = LayoutInflater.from(context).inflate(R.layout.active_dialog_layout, null);
        setContentView(view);
        // Taps outside the dialog do not close it, so the picture or a close view has to be used
        // to dismiss it.
        setCanceledOnTouchOutside(false);

        portraitLayout = view.findViewById(R.id.ll_portrait);
        landscapeLayout = view.findViewById(R.id.ll_land);
        portraitImage = view.findViewById(R.id.iv_active_picture);
        landscapeImage = view.findViewById(R.id.iv_active_picture_land);
        // Must run after the four views are looked up, because it hides, shows and resizes them.
        showOrientationLayout(context);

        // The listener is cleared after its first callback, so a second tap before the dialog
        // finishes dismissing cannot report again.
        landscapeImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPictureClicked();

                listener = null;
            }
            dismiss();
        });
        portraitImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPictureClicked();

                listener = null;
            }
            dismiss();
        });

        // Both close views get the same handler below, so which variable holds which id has no
        // effect on behaviour.
        final View closeLand = view.findViewById(R.id.v_active_close);
        final View portraitClose = view.findViewById(R.id.v_active_close_land);
        final View.OnClickListener onCloseListener = v -> {
            if (listener != null) {
                listener.onCloseBtnClicked();

                listener = null;
            }
            dismiss();
        };
        portraitClose.setOnClickListener(onCloseListener);
        closeLand.setOnClickListener(onCloseListener);
        // Runs last, after the orientation layout is chosen, and loads only into the image view
        // that is visible.
        loadImages();
    }

    /**
     * Landscape is used only when all three checks allow it: landscape layouts are supported, the
     * device is not portrait-only and the window is not portrait.
     */
    public static boolean usePortraitLayout(Context context) {
        return !DisplayUtil.supportsLandscapeLayout(context)
                || (DisplayUtil.isPortraitOnlyDevice() || DisplayUtil.isPortraitWindow(context));
    }

    /**
     * Loads the picture for the current layout, from the local file if there is one.
     */
    public final void loadImages() {
        if (alertInfo == null) {
            return;
        }

        if (usePortraitLayout(getContext())) {
            String portraitPicUrl = alertInfo.getPortraitPng();
            final File portraitFile = alertInfo.getPortraitFile();
            AppLogger.debug("ActiveDialog", "loadImage portraitFile: " + portraitFile);
            // A local file wins over the URL and is loaded without a retry listener, so a failed
            // file load is not retried.
            if (portraitFile != null) {
                AppLogger.info("ActiveDialog", "load from portraitFile");
                Glide.with(getContext()).asDrawable()
                        .load(portraitFile).into(portraitImage);
            } else {
                Context context = getContext();
                // Each URL load gets a fresh RetryImageListener, so its retry count starts at
                // zero.
                Glide.with(context).load(portraitPicUrl)
                        .listener(new RetryImageListener(getContext(), portraitPicUrl, portraitImage))
                        .into(portraitImage);
            }
        } else {
            String landscapePicUrl = alertInfo.getLandscapePng();
            final File landscapeFile = alertInfo.getLandscapeFile();
            AppLogger.debug("ActiveDialog", "loadImage landscapeFile: " + landscapeFile);
            if (landscapeFile != null) {
                AppLogger.info("ActiveDialog", "load from landscapeFile");
                Glide.with(getContext()).asDrawable()
                        .load(landscapeFile).into(landscapeImage);
            } else {
                Context context = getContext();
                Glide.with(context).load(landscapePicUrl)
                        .listener(new RetryImageListener(getContext(), landscapePicUrl, landscapeImage))
                        .into(landscapeImage);
            }
        }
    }

    public final void showOrientationLayout(Context context) {
        if (usePortraitLayout(context)) {
            landscapeLayout.setVisibility(View.GONE);
            portraitLayout.setVisibility(View.VISIBLE);
            resizeImage(portraitImage);
        } else {
            portraitLayout.setVisibility(View.GONE);
            landscapeLayout.setVisibility(View.VISIBLE);
            resizeImage(landscapeImage);
        }
    }

    /**
     * Square images get defaultSize on both sides. Non-square images keep their aspect ratio from
     * a fixed width: the big size in portrait and the small size in landscape. Example:
     * defaultSize 300 and a 600x900 portrait image give 300 by 300*900/600 = 450. The
     * multiplication comes before the integer division to keep precision. A zero width with a
     * non-zero height divides by zero. When imgInfo is null, the current params are reapplied
     * unchanged.
     */
    public final void resizeImage(ImageView imageView) {
        final int defaultSize = getContext().getResources()
                .getDimensionPixelSize(R.dimen.active_big_image_width);
        if (alertInfo != null) {
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

            AlertImageInfo imgInfo;
            if (usePortraitLayout(getContext())) {
                imgInfo = alertInfo.getPortraitImgInfo();
            } else {
                imgInfo = alertInfo.getLandscapeImgInfo();
            }

            if (imgInfo != null) {
                if (imgInfo.getHeight() == imgInfo.getWidth()) {
                    layoutParams.width = defaultSize;
                    layoutParams.height = defaultSize;
                } else {
                    if (usePortraitLayout(getContext())) {
                        layoutParams.width = defaultSize;
                        layoutParams.height = defaultSize * imgInfo.getHeight() / imgInfo.getWidth();
                    } else {
                        final int smallImageSize = getContext().getResources()
                                .getDimensionPixelSize(R.dimen.active_small_image_width);
                        layoutParams.width = smallImageSize;
                        layoutParams.height = smallImageSize * imgInfo.getHeight() / imgInfo.getWidth();
                    }
                }
            }
            AppLogger.debug("ActiveDialog", "imageView width: " + layoutParams.width
                    + ", imageView height: " + layoutParams.height);
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Retries a failed picture load up to three times.
     */
    public static final class RetryImageListener implements RequestListener<Drawable> {

        /**
         * Counts failed attempts for this one URL and view. It is shared by every reload that
         * reuses this listener.
         */
        public int retryCount = 0;

        public final Context context;

        public final String imageUrl;

        public final ImageView imageView;

        public RetryImageListener(Context context, String imageUrl, ImageView imageView) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.imageView = imageView;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            LogUtil2.appendAndLog(new StringBuilder("onLoadFailed retryCount: "), retryCount, "ActiveDialog");
            // Failures with counts 0, 1 and 2 each schedule a reload, so there are at most four
            // attempts. Returning true tells Glide the failure is handled; the fourth failure
            // returns false, so Glide's normal failure handling runs.
            if (retryCount < 3) {
                retryCount++;
                // The reload is posted to the view's message queue rather than started inside
                // Glide's failure callback.
                imageView.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // Passes this same listener again, so retryCount keeps accumulating across
                        // reloads.
                        Glide.with(context).load(imageUrl).listener(RetryImageListener.this).into(imageView);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
                return true;
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model,
                                       Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            LogUtil2.appendAndLog(new StringBuilder("onResourceReady retryCount: "), retryCount, "ActiveDialog");
            // Resetting lets a later failure retry from zero. Returning false lets Glide put the
            // drawable into the target.
            retryCount = 0;
            return false;
        }
    }

    /**
     * Callback for clicks in the dialog.
     */
    public interface ActiveDialogListener extends Serializable {

        /**
         * when the active picture is clicked
         */
        void onPictureClicked();

        /**
         * when active presentation's close button is clicked
         */
        void onCloseBtnClicked();
    }
}
