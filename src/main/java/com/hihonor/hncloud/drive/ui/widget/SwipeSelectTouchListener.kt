/*
 * Adds drag-to-select to the file list while the adapter shows checkboxes. A press that lands on a
 * row's checkbox column takes over the gesture. That row is set to the opposite of its checkbox's
 * previous state, and every row the finger then drags across gets that same state through
 * selectionManager. While dragging, a finger near the top or bottom edge posts an
 * AutoScrollRunnable in that direction on the helper's RecyclerView. Lifting or cancelling ends
 * the drag and clears any pending scroll.
 */
package com.hihonor.hncloud.drive.ui.widget

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter

import unnamed.RecyclerCallbackHolder
import unnamed.AutoScrollRunnable
import unnamed.SelectionManager

class SwipeSelectTouchListener(
    private val adapter: DriveFileAdapter,
    private val autoScrollHelper: RecyclerCallbackHolder,
    private val selectionManager: SelectionManager
) : RecyclerView.OnItemTouchListener {

    /**
     * isSelecting marks an active drag. lastPosition is the last row already applied, with -1
     * meaning none. wasChecked is the checkbox state captured at the press, whose inverse is
     * applied to every row.
     */
    private var isSelecting = false
    private var lastPosition = -1
    private var wasChecked = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // With checkboxes hidden, no events are taken, so normal scrolling and clicks work.
        if (!adapter.showCheckBox) return false

        if (e.action == MotionEvent.ACTION_DOWN) {
            val child = rv.findChildViewUnder(e.x, e.y)
            var startSelecting = false

            if (child != null) {
                val checkBox =
                    child.findViewById<android.widget.CheckBox>(R.id.check_box)

                // wasChecked is recorded whenever a visible checkbox is under the press, even if
                // the press misses the checkbox column.
                if (checkBox != null && checkBox.visibility == View.VISIBLE) {
                    val location = IntArray(2)
                    checkBox.getLocationOnScreen(location)
                    val handleSlopX = 20

                    wasChecked = checkBox.isChecked

                    // The band is checked on raw screen x with 20 px of slack on each side.
                    // Example: a checkbox at x 40 that is 48 wide accepts presses strictly between
                    // 20 and 108.
                    if (e.rawX > location[0] - handleSlopX &&
                        e.rawX < location[0] + checkBox.width + handleSlopX) {
                        startSelecting = true
                    }
                }
            }

            // Reset here so that a press outside the checkbox cannot leave an earlier drag active.
            isSelecting = false

            if (startSelecting) {
                isSelecting = true
                val targetChild = rv.findChildViewUnder(e.x, e.y)
                val targetPosition = if (targetChild != null) {
                    rv.getChildAdapterPosition(targetChild)
                } else {
                    RecyclerView.NO_POSITION
                }

                if (targetPosition != RecyclerView.NO_POSITION) {
                    lastPosition = targetPosition
                    val targetState = !wasChecked
                    selectionManager.onResult(targetPosition, targetState)
                }
                // Returning true makes the RecyclerView send the rest of the gesture to
                // onTouchEvent rather than scrolling.
                return true
            }
        }

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!adapter.showCheckBox) return

        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                if (isSelecting) {
                    val child = rv.findChildViewUnder(e.x, e.y)
                    val position = if (child != null) {
                        rv.getChildAdapterPosition(child)
                    } else {
                        RecyclerView.NO_POSITION
                    }

                    // Skipping the row that was just applied stops every move event within one row
                    // from calling selectionManager again.
                    if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                        val targetState = !wasChecked
                        selectionManager.onResult(position, targetState)
                        lastPosition = position
                    }

                    // Edges are 100 px inside the padded list area. Auto-scroll posts a speed of
                    // 20 toward the nearer edge.
                    val edgeThreshold = 100f * 1.0f
                    val scrollSpeed = 20f * 1.0f

                    // Clears any pending scroll task so at most one stays queued. A fresh task is
                    // posted on each move event while the finger stays in an edge zone.
                    val cancelAnimation = {
                        autoScrollHelper.cancelPendingTask()
                        Unit
                    }

                    val targetView = autoScrollHelper.recyclerView
                    when (e.action) {
                        MotionEvent.ACTION_MOVE -> {
                            val y = e.y
                            // Example: paddingTop 0 and pendingDelay 0 put the top zone at y <
                            // 100, which posts a task with speed -20.
                            val topEdge = targetView.paddingTop + edgeThreshold +
                                    autoScrollHelper.pendingDelay
                            // Example: height 1000 and paddingBottom 0 put the bottom zone at y >
                            // 900, which posts a task with speed +20.
                            val bottomEdge = targetView.height - targetView.paddingBottom - edgeThreshold

                            if (y < topEdge) {
                                cancelAnimation()
                                val task = AutoScrollRunnable(
                                    autoScrollHelper,
                                    -scrollSpeed
                                )
                                autoScrollHelper.pendingTask = task
                                targetView.postOnAnimation(task)
                            } else if (y > bottomEdge) {
                                cancelAnimation()
                                val task = AutoScrollRunnable(
                                    autoScrollHelper,
                                    scrollSpeed
                                )
                                autoScrollHelper.pendingTask = task
                                targetView.postOnAnimation(task)
                            } else {
                                // Moving back into the middle stops auto-scroll.
                                cancelAnimation()
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> cancelAnimation()
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Ends the drag so the next press must start on a checkbox again.
                isSelecting = false
                lastPosition = -1
                autoScrollHelper.cancelPendingTask()
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
}
