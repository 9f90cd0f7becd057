/*
 * A FrameLayout that keeps a NaviPointEffect and changes its public state directly: selected and
 * unselected ball lists, flat position arrays, counts, radii, colours, a tag-to-index map and the
 * epsilon value. Nearly every public method checks that the effect exists, changes that state and
 * then calls draw(). createDot sorts a ball by the first underscore-separated part of its tag. If
 * that part is "current", the ball joins the selected list, capped at two, and gets index 20 or
 * 21. Otherwise it joins the unselected list, capped at twenty, and gets index 0 to 19. The
 * tag-based update and remove methods look up that index and pass it to the effect.
 */
package com.dorbebex.vieweffect.hnfusioneffect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.NaviBall;
import unnamed.ViewEffect;
import unnamed.NaviPointEffect;

/**
 * 融合球的具体控件类
 */
public class HnFusionView extends FrameLayout {
    private static final String TAG = "HnFusionView";

    /**
     * Stays null below API 33, and then every public method returns without doing anything.
     */
    private ViewEffect mNaviPointEffect;

    public HnFusionView(Context context) {
        this(context, null);
    }

    public HnFusionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnFusionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The constructor returns early on older platforms, so no effect is created and the view
        // stays an empty FrameLayout.
        if (Build.VERSION.SDK_INT < 33) {
            Log.e(TAG, "The SDK version is too low, please upgrade to SDK 33 or later.");
            return;
        }
        mNaviPointEffect = new NaviPointEffect(this);
    }

    /**
     * 关闭副球动画
     */
    public void closeMinorBallAnimation() {
        // Setting epsilon to zero here is undone by recoverMinorBallAnimation, which derives it
        // again from the current radii.
        if (null != mNaviPointEffect) {
            ((NaviPointEffect) mNaviPointEffect).epsilon = 0.0F;
            Log.i("NaviPointEffect", "closeMinorBallAnimation, mK: " + ((NaviPointEffect) mNaviPointEffect).epsilon);
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
    }

    /**
     * 控件添加新的点，对外使用tag标识。
     * 由 "current_" 开头的tag为主选中球，其余tag为普通副球。
     *
     * @param x      添加的新点中心点x
     * @param y      添加的新点中心点y
     * @param radius 添加的新点半径
     * @param speed  未使用
     * @param tag    添加的新点标记
     * @return 添加的index，失败时为-1
     */
    public int createDot(float x, float y, float radius, float speed, String tag) {
        // Returns -1 before draw() when there is no effect. Every other failure below still
        // reaches draw() and returns -1.
        if (null == mNaviPointEffect) {
            return -1;
        }
        int index = -1;
        HashMap<String, Integer> tagIndexMap = ((NaviPointEffect) mNaviPointEffect).indexMap;
        ArrayList<NaviBall> normalBallList = ((NaviPointEffect) mNaviPointEffect).unselectedBalls;
        ArrayList<NaviBall> currentBallList = ((NaviPointEffect) mNaviPointEffect).selectedBalls;
        if (tag == null || tag.isEmpty()) {
            Log.e("NaviPointEffect", "createDot failed: tag is null or empty");
        } else {
            // A tag made only of underscores, such as "_", splits into an empty array. A bare
            // "current" with no underscore still counts as a selected ball.
            String[] strings = tag.split("_");
            if (strings.length == 0) {
                Log.e("NaviPointEffect", "createDot failed: invalid tag format");
            } else if ("current".equals(strings[0])) {
                // 主选中球最多只能添加两个
                if (currentBallList.size() >= 2) {
                    Log.e("NaviPointEffect", "createDot failed, max selected ball count reached");
                } else {
                    // The list size before the add becomes the slot. The first selected ball sets
                    // minRadius and the second sets maxRadius. For example, at size 1 the ball
                    // goes to selectedPos[2] and [3] and createDot returns 21.
                    index = currentBallList.size();
                    if (index == 0) {
                        ((NaviPointEffect) mNaviPointEffect).minRadius = radius;
                        Log.i("NaviPointEffect", "mSelectRadius1, radius: " + ((NaviPointEffect) mNaviPointEffect).minRadius);
                    }
                    if (index == 1) {
                        ((NaviPointEffect) mNaviPointEffect).maxRadius = radius;
                        Log.i("NaviPointEffect", "mSelectRadius2, radius: " + ((NaviPointEffect) mNaviPointEffect).maxRadius);
                    }
                    NaviBall naviBall = new NaviBall(tag, new PointF(x, y), radius, ((NaviPointEffect) mNaviPointEffect).pointColor);
                    currentBallList.add(naviBall);
                    ((NaviPointEffect) mNaviPointEffect).selectedCount = currentBallList.size();
                    ((NaviPointEffect) mNaviPointEffect).selectedPos[index * 2] = x;
                    ((NaviPointEffect) mNaviPointEffect).selectedPos[index * 2 + 1] = y;
                    // 选中球的索引从20开始，与未选中球区分
                    index = index + 20;
                    // The offset index is what later lookups check: setSelectedColorByTag accepts
                    // only values from 20 up to 20 plus selectedCount.
                    tagIndexMap.put(tag, index);
                }
            } else {
                // 限制数量
                if (normalBallList.size() >= 20) {
                    Log.e("NaviPointEffect", "createDot failed, max unselected ball count reached");
                } else {
                    ((NaviPointEffect) mNaviPointEffect).unselectedRadius = radius;
                    Log.i("NaviPointEffect", "mUnselectRadius, radius: " + ((NaviPointEffect) mNaviPointEffect).unselectedRadius);
                    NaviBall naviBall = new NaviBall(tag, new PointF(x, y), ((NaviPointEffect) mNaviPointEffect).unselectedRadius, ((NaviPointEffect) mNaviPointEffect).unselectedColor);
                    normalBallList.add(naviBall);
                    ((NaviPointEffect) mNaviPointEffect).unselectedCount = normalBallList.size();
                    // The new ball's slot equals its position in the list. For example, the third
                    // unselected ball gets index 2, and its coordinates go to unselectedPos[4] and
                    // [5].
                    index = normalBallList.size() - 1;
                    ((NaviPointEffect) mNaviPointEffect).unselectedPos[index * 2] = x;
                    ((NaviPointEffect) mNaviPointEffect).unselectedPos[index * 2 + 1] = y;
                    tagIndexMap.put(tag, index);
                }
            }
        }

        ((NaviPointEffect) mNaviPointEffect).draw();
        // Returns -1 if the tag was rejected or the cap was reached, otherwise the slot computed
        // above.
        return index;
    }

    /**
     * 根据视图可见性更新标志位
     *
     * @param changedView 被改变的视图
     * @param visibility  状态
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // GONE clears initialized and VISIBLE sets it, while INVISIBLE leaves the flag unchanged.
        if (visibility == View.GONE) {
            if ((null != mNaviPointEffect) && (((NaviPointEffect) mNaviPointEffect).initialized)) {
                ((NaviPointEffect) mNaviPointEffect).initialized = false;
            }
        } else if (visibility == View.VISIBLE) {
            if ((null != mNaviPointEffect) && (!((NaviPointEffect) mNaviPointEffect).initialized)) {
                ((NaviPointEffect) mNaviPointEffect).initialized = true;
            }
        }
    }

    /**
     * 恢复副球动画
     */
    public void recoverMinorBallAnimation() {
        if (null != mNaviPointEffect) {
            NaviPointEffect effect = (NaviPointEffect) mNaviPointEffect;
            // epsilon is the smallest of the three radii times 0.08/12.5. For example, radii 25,
            // 30 and 12.5 give 12.5 × 0.08 / 12.5 = 0.08.
            effect.epsilon = Math.min(Math.min(effect.minRadius, effect.maxRadius), effect.unselectedRadius) * 0.08F / 12.5F;
            Log.i("NaviPointEffect", "recoverMinorBallAnimation, mK: " + effect.epsilon);
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
    }

    /**
     * 移除所有球
     */
    public void removeAllBall() {
        // Removes child views as well as clearing the effect's lists, tag map and counts, then
        // redraws once.
        removeAllViews();
        if (null != mNaviPointEffect) {
            ArrayList<NaviBall> normalBalls = ((NaviPointEffect) mNaviPointEffect).unselectedBalls;
            if (normalBalls != null) {
                normalBalls.clear();
            }

            ArrayList<NaviBall> currentBalls = ((NaviPointEffect) mNaviPointEffect).selectedBalls;
            if (currentBalls != null) {
                currentBalls.clear();
            }

            HashMap<String, Integer> tagIndexMap = ((NaviPointEffect) mNaviPointEffect).indexMap;
            if (tagIndexMap != null) {
                tagIndexMap.clear();
            }

            ((NaviPointEffect) mNaviPointEffect).unselectedCount = 0;
            ((NaviPointEffect) mNaviPointEffect).selectedCount = 0;
            Log.i("NaviPointEffect", "removeAllBall");
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
    }

    /**
     * 移除副球
     *
     * @param index 指定的index
     * @return 是否成功
     */
    public boolean removeMinorBall(int index) {
        boolean ret = false;
        if (null != mNaviPointEffect) {
            // Success depends only on the effect's own removeMinorBall, but the view is redrawn
            // even when that returns false.
            ret = ((NaviPointEffect) mNaviPointEffect).removeMinorBall(index);
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
        return ret;
    }

    /**
     * 修改选中球的颜色和半径
     *
     * @param selectedColor  指定的颜色
     * @param selectedRadius 指定的半径
     */
    public void setSelectedColor(int selectedColor, float selectedRadius) {
        if (null != mNaviPointEffect) {
            ((NaviPointEffect) mNaviPointEffect).pointColor = Color.valueOf(selectedColor);
            ((NaviPointEffect) mNaviPointEffect).minRadius = selectedRadius;
            Color.valueOf(selectedColor);
            ((NaviPointEffect) mNaviPointEffect).maxRadius = selectedRadius;
            // Every selected ball gets the same colour and radius, and both minRadius and
            // maxRadius are set to that radius.
            ArrayList<NaviBall> currentBallList = ((NaviPointEffect) mNaviPointEffect).selectedBalls;
            if (null == currentBallList) {
                Log.e("NaviPointEffect", "mMainBallList is null");
            } else {
                for (int i = 0; i < currentBallList.size(); i++) {
                    if (currentBallList.get(i) != null) {
                        currentBallList.get(i).color = Color.valueOf(selectedColor);
                        currentBallList.get(i).radius = selectedRadius;
                    }
                }
            }
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
    }

    /**
     * 修改选中球的颜色和半径
     *
     * @param selectedColor  指定的颜色
     * @param selectedRadius 指定的半径
     * @param tag            指定球的标签
     */
    public void setSelectedColorByTag(int selectedColor, float selectedRadius, String tag) {
        if (null != mNaviPointEffect) {
            HashMap<String, Integer> tagIndexMap = ((NaviPointEffect) mNaviPointEffect).indexMap;
            ArrayList<NaviBall> currentBallList = ((NaviPointEffect) mNaviPointEffect).selectedBalls;
            if ((currentBallList != null)
                    && (tagIndexMap != null)
                    && (tagIndexMap.containsKey(tag))) {
                Integer index = tagIndexMap.get(tag);
                // Only selected-ball indices pass this check. For example, with selectedCount 2,
                // index 21 passes and maps to list slot 1, while unselected indices 0 to 19 are
                // ignored silently.
                if ((index != null)
                        && (index >= 20)
                        && (index < ((NaviPointEffect) mNaviPointEffect).selectedCount + 20)) {
                    index = index - 20;
                    if (currentBallList.get(index) != null) {
                        currentBallList.get(index).color = Color.valueOf(selectedColor);
                        currentBallList.get(index).radius = selectedRadius;
                    }
                }
            }
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
    }

    /**
     * 设置是否是RTL布局
     *
     * @param isRtlLayout 是否是RTL布局
     */
    public void setShouldRTL(boolean isRtlLayout) {
        // Stores the flag and redraws. The flag is not taken from the view's own layout direction.
        if (null != mNaviPointEffect) {
            ((NaviPointEffect) mNaviPointEffect).shouldRtl = isRtlLayout;
            Log.i("NaviPointEffect", "setShouldRTL, mShouldRtlLayout: " + ((NaviPointEffect) mNaviPointEffect).shouldRtl);
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
    }

    /**
     * 修改所有未选中的球的颜色和半径
     *
     * @param unselectedColor  指定的颜色
     * @param unselectedRadius 指定的半径
     */
    public void setUnselectedColor(int unselectedColor, float unselectedRadius) {
        // Only the shared unselected colour and radius change here. Unselected balls already in
        // the list keep their own colour and radius values.
        if (null != mNaviPointEffect) {
            ((NaviPointEffect) mNaviPointEffect).unselectedColor = Color.valueOf(unselectedColor);
            ((NaviPointEffect) mNaviPointEffect).unselectedRadius = unselectedRadius;
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
    }

    /**
     * 通过index更新球的位置
     *
     * @param x     球的位置x
     * @param y     球的位置y
     * @param index 指定Index
     * @return 是否成功
     */
    public boolean updateMinorBallPosition(float x, float y, int index) {
        boolean ret = false;
        if (null != mNaviPointEffect) {
            // Passes the raw index through unchanged, so callers must use the value createDot
            // returned.
            ret = ((NaviPointEffect) mNaviPointEffect).updateMinorBallPosition(x, y, index);
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
        return ret;
    }

    // 指定标签移除副球
    public boolean removeMinorBall(String tag) {
        boolean ret = false;
        if (null != mNaviPointEffect) {
            HashMap<String, Integer> tagIndexMap = ((NaviPointEffect) mNaviPointEffect).indexMap;
            if ((tagIndexMap != null) && (tagIndexMap.containsKey(tag))) {
                // A key mapped to null is dropped from the map and counts as a failure, with no
                // call to the effect.
                Integer index = tagIndexMap.get(tag);
                if (index == null) {
                    tagIndexMap.remove(tag);
                    Log.e("NaviPointEffect", "removeMinorBall failed, tag's index is null");
                } else {
                    ret = ((NaviPointEffect) mNaviPointEffect).removeMinorBall(index);
                }
            } else {
                Log.e("NaviPointEffect", "removeMinorBall failed, tag not exist");
            }
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
        return ret;
    }

    // 指定标签更新副球
    public boolean updateMinorBallPosition(float x, float y, String tag) {
        boolean ret = false;
        if (null != mNaviPointEffect) {
            HashMap<String, Integer> tagIndexMap = ((NaviPointEffect) mNaviPointEffect).indexMap;
            if (tagIndexMap == null) {
                Log.e("NaviPointEffect", "updateMinorBallPosition failed, mTagIndexMap is null");
            } else {
                if (!tagIndexMap.containsKey(tag)) {
                    Log.e("NaviPointEffect", "updateMinorBallPosition failed, tag not exist");
                } else {
                    // The same null-index handling as in removeMinorBall(String): the key is
                    // removed and the method returns false after a redraw.
                    Integer index = tagIndexMap.get(tag);
                    if (index == null) {
                        tagIndexMap.remove(tag);
                        Log.e("NaviPointEffect", "updateMinorBallPosition failed, tag's index is null");
                    } else {
                        ret = ((NaviPointEffect) mNaviPointEffect).updateMinorBallPosition(x, y, index);
                    }
                }
            }
            ((NaviPointEffect) mNaviPointEffect).draw();
        }
        return ret;
    }
}
