/*
 * Renders a cloud-drive sync state as a header row. display passes a DriveSyncDisplayEntity to
 * setTitleText. setTitleText resets the link, icon and summary views, then uses the upload flag,
 * pause resource, error code and sub-title count to decide which of the summary text, progress
 * bar, status icon and link button to show. display then binds the same entity to the link's click
 * handler. setRefreshOnClickListener stores refreshListener as a public field for callers to use.
 */
package com.hihonor.hncloud.drive.ui.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.repository.DriveSyncStateRepository;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ClickDispatcher3;
import unnamed.DriveSyncDisplayEntity;
import unnamed.LogUtil2;
import unnamed.RefreshOnClickListener;
import unnamed.ShareCloudTools;

@NBSInstrumented
public class DriveRefreshHeadView extends RelativeLayout {
    /**
     * Zero stands for both "no resource" and "no error" in the checks below.
     */
    public static final int NO_ERROR = 0;

    public final ImageView iconView;

    public final TextView linkView;

    public final ProgressBar progressBar;

    public final HwTextView summaryView;

    public final Context context;

    public RefreshOnClickListener refreshListener;

    public DriveRefreshHeadView(Context context) {
        this(context, null);
    }

    public DriveRefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriveRefreshHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflating with attachToRoot true makes the child views exist before the findViewById
        // calls below. The summary starts invisible, so it keeps its space until the first
        // display.
        LayoutInflater.from(context).inflate(R.layout.head_view_cloud_drive, this, true);
        iconView = (ImageView) findViewById(R.id.icon_cloud_status);
        linkView = (TextView) findViewById(R.id.btn_link_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_update);
        summaryView = (HwTextView) findViewById(R.id.tv_header_summary);
        summaryView.setVisibility(View.INVISIBLE);
    }

    private void setTitleText(DriveSyncDisplayEntity driveSyncDisplayEntity) {
        if (null == driveSyncDisplayEntity) {
            ShareCloudTools.logError("DriveRefreshHeadView", "driveSyncDisplayEntity is null");
            return;
        }
        int titleId = driveSyncDisplayEntity.getTitleRes();
        boolean isUploading = driveSyncDisplayEntity.isUploading();
        int fourthTitleId = driveSyncDisplayEntity.getPauseStateRes();
        int errorCode = driveSyncDisplayEntity.getErrCode();
        // The sub-title count acts below as a last-sync marker: zero versus nonzero selects the
        // branch, and it is narrowed to int for the error-message lookup.
        long lastSyncTime = driveSyncDisplayEntity.getSubTitleCounts();
        ShareCloudTools.logInfo("DriveRefreshHeadView", "setTitleText driveSyncDisplayEntity: " + driveSyncDisplayEntity);

        // Hides link, icon and summary first so every call starts blank and the branches only turn
        // on what this entity needs; each branch sets the progress bar itself.
        linkView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        summaryView.setVisibility(View.GONE);
        Context context = this.context;
        if (isUploading) {
            progressBar.setVisibility(View.VISIBLE);
            summaryView.setText(R.string.hncloud_data_updating);
            summaryView.setVisibility(View.VISIBLE);
        } else {
            // Paused with a nonzero count always shows a message and hides progress. Error 32030
            // shows the pause resource itself, while any other code, zero included, goes through
            // getErrorMessage.
            if (fourthTitleId != 0 && lastSyncTime != 0) {
                ShareCloudTools.logInfo("DriveRefreshHeadView", "isUploading: " + false);
                if (errorCode == 32030) {
                    summaryView.setText(fourthTitleId);
                } else {
                    String message =
                            DriveSyncStateRepository.getErrorMessage(
                                    context, errorCode, (int) lastSyncTime);
                    summaryView.setText(message);
                }
                summaryView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else if (fourthTitleId != 0 && lastSyncTime == 0) {
                if (errorCode != NO_ERROR) {
                    if (errorCode == 32030) {
                        summaryView.setText(fourthTitleId);
                    } else {
                        String message =
                                DriveSyncStateRepository.getErrorMessage(
                                        context, errorCode, (int) lastSyncTime);
                        summaryView.setText(message);
                    }
                    progressBar.setVisibility(View.GONE);
                } else {
                    summaryView.setText(R.string.hncloud_data_updating);
                    progressBar.setVisibility(View.VISIBLE);
                }
                summaryView.setVisibility(View.VISIBLE);
            } else {
                summaryView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
        // Runs after the branches above, so a status icon overrides them. For example, an
        // upload-status resource with a count of 5 hides the progress bar even if the uploading
        // branch had shown it.
        int iconRes = driveSyncDisplayEntity.getUploadStatusRes();
        if (iconRes != NO_ERROR && lastSyncTime != 0) {
            progressBar.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (titleId != NO_ERROR) {
            linkView.setVisibility(View.VISIBLE);
            linkView.setText(titleId);
            // A batteryLowerLimit of at most 10 hides the link: "8" hides it, "15" shows it. An
            // empty or missing value leaves it visible, and a non-numeric value makes parseInt
            // throw out of display.
            String batteryValue = driveSyncDisplayEntity.getExtra().getOrDefault("batteryLowerLimit", "");
            LogUtil2.logLabeled("batteryValueStr: ", titleId, batteryValue, "thirdTitleId: ", "DriveRefreshHeadView");
            if (!TextUtils.isEmpty(batteryValue)) {
                if (Integer.parseInt(batteryValue) <= 10) {
                    linkView.setVisibility(View.GONE);
                } else {
                    linkView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            LogUtil2.logValue(titleId, "titleId: ", "DriveRefreshHeadView");
            linkView.setVisibility(View.GONE);
        }
        int color;
        // Uploading or error-free states use the secondary text colour. Any other error code
        // switches the summary to the alternate colour, even when the summary is hidden.
        if (isUploading || errorCode == NO_ERROR) {
            color = context.getColor(R.color.magic_color_text_secondary);
            summaryView.setTextColor(color);
        } else {
            color = context.getColor(R.color.magic_color_11_700);
            summaryView.setTextColor(color);
        }
    }

    /**
     * setTitleText logs a null entity itself, and the null check here then skips rebinding, so the
     * link keeps any click listener from an earlier call.
     */
    public final void display(DriveSyncDisplayEntity driveSyncDisplayEntity) {
        ShareCloudTools.logInfo("DriveRefreshHeadView", "onDisPlay");
        setTitleText(driveSyncDisplayEntity);
        if (null == driveSyncDisplayEntity) {
            ShareCloudTools.logWarning("DriveRefreshHeadView", "refreshUIEntity is null");
            return;
        }
        ClickDispatcher3 clickListener = new ClickDispatcher3(8, this, driveSyncDisplayEntity);
        linkView.setOnClickListener(clickListener);
    }

    public void setRefreshOnClickListener(RefreshOnClickListener refreshOnClickListener) {
        this.refreshListener = refreshOnClickListener;
    }
}
