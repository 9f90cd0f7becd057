/*
 * Keeps DriveHomeActivity's display flags in step with the user's touch gesture. A move marks the
 * list as shown and the welcome area as hidden. A lift reverses both flags and, during a
 * first-load refresh, can scroll to the top and start a pull-to-refresh. The listener set through
 * setDriveRecycleListener links the view to the activity; without it, only the superclass touch
 * handling runs.
 */
package com.hihonor.hncloud.drive.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.drive.databinding.ActivityDriveFileListBinding;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import unnamed.ActivityResultCallback2;
import unnamed.DriveRecycleListener;
import unnamed.DriveLogger;
import unnamed.ExceptionLogger;

/**
 * 在抬起和移动手势时同步首页下拉状态的 RecyclerView
 **/
public class DriveRecycleView extends HwRecyclerView {

    public DriveRecycleListener listener;

    public DriveRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public DriveRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriveRecycleView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                DriveLogger.logWarn("DriveRecycleView", "onTouchEvent up");
                if (listener != null) {
                    // The listener must be an ActivityResultCallback2 whose owner is a
                    // DriveHomeActivity, or this cast throws ClassCastException.
                    DriveHomeActivity activity =
                        (DriveHomeActivity) ((ActivityResultCallback2) listener).owner;
                    ExceptionLogger.logBoolean("onActionUp isPullDown: ", "DriveHomeActivity",
                        activity.isRefreshing);
                    activity.isListShown = false;
                    activity.isWelcomeShown = true;
                    // Acts only while both refreshing and first load are true, and only with a
                    // GridLayoutManager; any other layout manager skips this step.
                    if (activity.isRefreshing && activity.isFirstLoad) {
                        RecyclerView.LayoutManager layoutManager =
                            activity.getBinding().recyclerView
                                .getLayoutManager();
                        if (layoutManager instanceof GridLayoutManager) {
                            int firstVisiblePosition = ((GridLayoutManager) layoutManager)
                                .findFirstCompletelyVisibleItemPosition();
                            ExceptionLogger.logInt(firstVisiblePosition,
                                "findFirstCompletelyVisibleItemPosition: ", "DriveHomeActivity");
                            // Position 1 scrolls back to 0 and then refreshes. Position 3
                            // refreshes without scrolling. Position 0 or NO_POSITION (-1) does
                            // neither.
                            if (firstVisiblePosition == 1) {
                                activity.getBinding().recyclerView
                                    .scrollToPosition(0);
                            }
                            if (firstVisiblePosition >= 1) {
                                activity.onPullToRefresh();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    DriveHomeActivity activity =
                        (DriveHomeActivity) ((ActivityResultCallback2) listener).owner;
                    activity.isListShown = true;
                    activity.isWelcomeShown = false;
                }
                break;
            default:
                break;
        }
        // The event always reaches the superclass, so normal scrolling still happens, and the
        // superclass's return value is passed back.
        return super.onTouchEvent(e);
    }


    public void setDriveRecycleListener(DriveRecycleListener listener) {
        this.listener = listener;
    }


}
