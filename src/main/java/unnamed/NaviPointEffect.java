/*
 * Draws navigation indicator balls with a RuntimeShader, applied to a host view as a RenderEffect.
 * The constructor reads the shader source from a raw resource. draw compiles the shader once and
 * measures the distance from the first selected ball to each unselected ball, which gives the
 * nearest and second-nearest distances and a direction. It then sends positions, counts, radii and
 * colours as uniforms. removeMinorBall and updateMinorBallPosition keep the ball lists, the flat
 * position arrays and indexMap in step, with unselected balls numbered from 0 and selected balls
 * from 20.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.dorbebex.vieweffect.hnfusioneffect.HnFusionView;
import com.dorbebex.vieweffect.hnvisualeffect.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

public final class NaviPointEffect implements ViewEffect {
    /**
     * Offset that separates selected-ball indices from unselected ones; index 20 means selected
     * ball 0 and 21 means selected ball 1.
     */
    private static final int I20 = 20;

    private static final String TAG = "NaviPointEffect";

    private static final int MIN_SDK_VERSION = 33;

    /**
     * NaviBall objects whose centres are mirrored as x,y pairs in selectedPos, which has room for
     * two balls.
     */
    public final ArrayList selectedBalls;
    public final float[] selectedPos = new float[4];

    public final ArrayList unselectedBalls;
    /**
     * Room for 20 unselected balls as x,y pairs; entry i lives at [2i] and [2i+1].
     */
    public final float[] unselectedPos = new float[40];
    /**
     * Maps a ball key to its current index, 0-based for unselected balls and offset by 20 for
     * selected ones; rebuilt after each removal.
     */
    public final HashMap indexMap = new HashMap<>();

    /**
     * Held weakly so the effect does not keep the view alive; draw stops when the view has been
     * collected.
     */
    public final WeakReference hostView;
    public final String shaderSource;
    public RuntimeShader shader;
    public float maxRadius;
    public float minRadius;

    public Color unselectedColor;
    public float unselectedRadius;
    public int unselectedCount;
    public int selectedCount;
    /**
     * Second-smallest distance from the first selected ball to any unselected ball, recomputed on
     * each draw.
     */
    public float secondDist;
    /**
     * Set to -1, 0 or 1, giving which side of the first selected ball the nearest unselected ball
     * lies on, along the orientation axis.
     */
    public float direction;
    /**
     * Used as an offset into an x,y pair: 0 compares x (horizontal movement) and 1 compares y
     * (vertical movement).
     */
    public int orientation;

    public boolean shouldRtl;
    public boolean initialized;

    public Color pointColor;

    public NaviPointEffect(HnFusionView view) {
        this.hostView = new WeakReference<>(view);

        Context context = view.getContext();
        int resId = R.raw.navi_point_shader;

        StringBuilder content = new StringBuilder();
        // Lines are rejoined with "\n". On any exception the error is logged and shaderSource
        // keeps whatever was read so far, possibly nothing.
        try (InputStream inputStream = context.getResources().openRawResource(resId);
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(inputStream))) {
            String nextLine;
            while ((nextLine = reader.readLine()) != null) {
                content.append(nextLine).append("\n");
            }
        } catch (Exception e) {
            Log.e("ShaderUtils", "readTxt Exception = ", e);
        }
        this.shaderSource = content.toString();

        this.unselectedBalls = new ArrayList<>();
        this.selectedBalls = new ArrayList<>();

        this.initialized = true;
    }

    public void draw() {
        // RuntimeShader needs API 33, so on older systems draw only logs and leaves the view
        // unchanged.
        if (Build.VERSION.SDK_INT < MIN_SDK_VERSION) {
            Log.e(TAG, "draw: sdk version: " + Build.VERSION.SDK_INT + ", minimum version: " + MIN_SDK_VERSION);
            return;
        }
        if (this.hostView == null || this.hostView.get() == null) {
            Log.e(TAG, "mHostView or mHostView.get() is null");
            return;
        }
        // The shader is compiled from source on the first draw only and reused afterwards, so each
        // later frame only updates uniforms.
        if (this.shader == null && Build.VERSION.SDK_INT >= MIN_SDK_VERSION) {
            this.shader = new RuntimeShader(this.shaderSource);
        }
        // With no unselected balls both distances stay at Float.MAX_VALUE and the direction stays
        // 0 when they reach the shader.
        float minDist = Float.MAX_VALUE;
        this.secondDist = Float.MAX_VALUE;
        this.direction = 0f;
        if (this.selectedPos != null && this.unselectedPos != null) {
            // Guards the loop so every pair it reads lies inside the arrays; for example, an
            // unselectedCount above 20 skips the whole scan.
            if (this.selectedPos.length >= this.selectedCount * 2
                    && this.unselectedPos.length >= this.unselectedCount * 2) {
                // A two-slot max-heap keeps the two smallest distances seen, and its head is the
                // second smallest. Example with distances 5, 3 and 8: the heap goes {MAX, MAX} →
                // {MAX, 5} → {5, 3}, 8 is rejected, so secondDist is 5 and minDist is 3.
                PriorityQueue maxHeap = new PriorityQueue<>(2, Collections.reverseOrder());
                maxHeap.offer(Float.MAX_VALUE);
                maxHeap.offer(this.secondDist);
                Float rootDist = (Float) maxHeap.peek();
                float[] positions = this.unselectedPos;

                for (int ballIndex = 0; ballIndex < this.unselectedCount; ++ballIndex) {
                    // Distances are always measured from the first selected ball, even when two
                    // are selected.
                    float mainCenterx = this.selectedPos[0];
                    float mainCentery = this.selectedPos[1];
                    float mcenterx = positions[ballIndex * 2];
                    float mcentery = positions[ballIndex * 2 + 1];
                    float xDiff = mainCenterx - mcenterx;
                    float yDiff = mainCentery - mcentery;
                    float dist = (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
                    if (dist < minDist) {
                        minDist = dist;
                        // Direction only changes when a new nearest ball is found; it is -1 when
                        // that ball's coordinate on the orientation axis is below the selected
                        // ball's coordinate.
                        if (positions[ballIndex * 2 + this.orientation] < this.selectedPos[this.orientation]) {
                            this.direction = -1.0F;
                        } else if (positions[ballIndex * 2 + this.orientation]
                            == this.selectedPos[this.orientation]) {
                            this.direction = 0.0F;
                        } else {
                            this.direction = 1.0F;
                        }
                    }

                    if (rootDist != null && dist < rootDist) {
                        maxHeap.poll();
                        maxHeap.offer(dist);
                    }

                    rootDist = (Float) maxHeap.peek();
                }

                // With exactly one unselected ball the heap head is still Float.MAX_VALUE, and
                // that becomes secondDist.
                if (rootDist != null) {
                    this.secondDist = rootDist;
                }
            } else {
                Log.e(TAG, "mMainPos or mMinorPos length is not enough");
            }
        } else {
            Log.e(TAG, "mMainPos or mMinorPos is null");
        }

        if (this.shader != null && this.hostView.get() != null) {
            int widthCustom = ((View) this.hostView.get()).getWidth();
            int heightCustom = ((View) this.hostView.get()).getHeight();
            int shouldRTL = this.shouldRtl ? 1 : -1;
            Color mSelectColor1 = Color.valueOf(16777215);
            Color mSelectColor2 = Color.valueOf(16777215);
            float mSelectRadius1 = 0.0F;
            float mSelectRadius2 = 0.0F;
            // Works on a copy of the list so the radius and colour reads below see one fixed set
            // of balls.
            List helpSelectedBalls = new ArrayList<>();
            if (this.selectedBalls != null) {
                helpSelectedBalls = new ArrayList<>(this.selectedBalls);
            }

            // With one selected ball both uniform slots take its radius and colour. With two, each
            // slot takes its own ball. Any other size, or a null entry, keeps the zero radii and
            // default colours.
            if (helpSelectedBalls.size() == 1 && helpSelectedBalls.get(0) != null) {
                NaviBall senseLineBall = (NaviBall) helpSelectedBalls.get(0);
                mSelectRadius1 = senseLineBall.radius;
                mSelectRadius2 = senseLineBall.radius;
                mSelectColor1 = senseLineBall.color;
                mSelectColor2 = senseLineBall.color;
            }

            if (helpSelectedBalls.size() == 2 && helpSelectedBalls.get(0) != null &&
                    helpSelectedBalls.get(1) != null) {
                NaviBall senseLineBallx = (NaviBall) helpSelectedBalls.get(0);
                NaviBall senseLineBally = (NaviBall) helpSelectedBalls.get(1);
                mSelectRadius1 = senseLineBallx.radius;
                mSelectRadius2 = senseLineBally.radius;
                mSelectColor1 = senseLineBallx.color;
                mSelectColor2 = senseLineBally.color;
            }

            Color mUnselectColor = Color.valueOf(16777215);
            if (this.unselectedColor != null) {
                mUnselectColor = this.unselectedColor;
            }

            // Every name must match a uniform declared in the shader source; RuntimeShader throws
            // IllegalArgumentException for a name it does not declare.
            this.shader.setFloatUniform("uResolution", widthCustom, heightCustom);
            this.shader.setFloatUniform("uSelectRadius1", mSelectRadius1);
            this.shader.setFloatUniform("uSelectRadius2", mSelectRadius2);
            this.shader.setFloatUniform("uUnselectRadius", this.unselectedRadius);
            this.shader.setFloatUniform(
                "uSelectedColor1",
                mSelectColor1.red(),
                mSelectColor1.green(),
                mSelectColor1.blue(),
                mSelectColor1.alpha());
            this.shader.setFloatUniform(
                "uSelectedColor2",
                mSelectColor2.red(),
                mSelectColor2.green(),
                mSelectColor2.blue(),
                mSelectColor2.alpha());
            this.shader.setFloatUniform(
                "uUnselectedColor",
                mUnselectColor.red(),
                mUnselectColor.green(),
                mUnselectColor.blue(),
                mUnselectColor.alpha());
            // The whole 40- and 4-float arrays are sent; uUnselectedNum and uSelectedNum give how
            // many leading pairs are live.
            this.shader.setFloatUniform("uUnselectedPos", this.unselectedPos);
            this.shader.setIntUniform("uUnselectedNum", this.unselectedCount);
            this.shader.setFloatUniform("uSelectedPos", this.selectedPos);
            this.shader.setIntUniform("uSelectedNum", this.selectedCount);
            this.shader.setFloatUniform("uShouldRTL", shouldRTL);
            this.shader.setFloatUniform("uK", this.epsilon);
            this.shader.setFloatUniform("uDist", minDist);
            this.shader.setFloatUniform("uSDist", this.secondDist);
            this.shader.setFloatUniform("uDirect", this.direction);
            this.shader.setFloatUniform("uOri", this.orientation);
            // "uContent" names the shader input that receives the view's own rendering; setting
            // the effect replaces any earlier render effect on the view.
            RenderEffect effect = RenderEffect.createRuntimeShaderEffect(
                this.shader,
                "uContent");
            ((View) this.hostView.get()).setRenderEffect(effect);
        }
    }

    /**
     * Sent to the shader as uK on every draw.
     */
    public float epsilon = 1.0E-4F;

    /**
     * 移除小球
     *
     * @param index 小球在数据数组中的位置索引
     */
    public boolean removeMinorBall(int index) {
        // Accepts 0 to 21. The unselected list is tried first; only when the index names no
        // non-null ball there is it read as 20 plus a selected position.
        if (index >= 0 && index < 22) {
            HashMap helpIndexMap = this.indexMap;
            ArrayList helpMinorBalls = this.unselectedBalls;
            if (helpMinorBalls != null && index < helpMinorBalls.size()
                    && helpMinorBalls.get(index) != null) {
                // Removing a ball shifts later balls down, so every remaining ball's pair and map
                // entry is rewritten. Example: removing 1 from [a, b, c] moves c's pair to slot 1
                // and maps c to 1. The old last pair stays in the array but lies outside
                // unselectedCount.
                helpIndexMap.remove(((NaviBall) helpMinorBalls.remove(index)).key);
                this.unselectedCount = helpMinorBalls.size();

                for (int position = 0; position < helpMinorBalls.size(); ++position) {
                    NaviBall ball = (NaviBall) helpMinorBalls.get(position);
                    this.unselectedPos[position * 2] = ball.center.x;
                    this.unselectedPos[position * 2 + 1] = ((NaviBall) helpMinorBalls.get(position)).center.y;
                    helpIndexMap.put(ball.key, position);
                }

                Log.i(TAG, "removeMinorBall index = " + index);
                return true;
            } else {
                ArrayList helpMainBalls = this.selectedBalls;
                if (helpMainBalls != null && index >= I20 && index < helpMainBalls.size() + I20) {
                    int helpIndex = index - I20;
                    if (helpMainBalls.get(helpIndex) != null) {
                        helpIndexMap.remove(((NaviBall) helpMainBalls.remove(helpIndex)).key);
                        this.selectedCount = helpMainBalls.size();

                        for (int position = 0; position < helpMainBalls.size(); ++position) {
                            NaviBall ball = (NaviBall) helpMainBalls.get(position);
                            this.selectedPos[position * 2] = ball.center.x;
                            this.selectedPos[position * 2 + 1] = ((NaviBall) helpMainBalls.get(position)).center.y;
                            // Selected keys map back to position plus 20, which matches the
                            // numbering callers pass in.
                            helpIndexMap.put(
                                ball.key,
                                position + I20);
                        }
                    }

                    Log.i(TAG, "removeMinorBall index = " + index);
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            Log.e(TAG, "removeMinorBall, index out of range");
            return false;
        }
    }

    /**
     * 更新小球的位置
     *
     * @param centerX 小球的圆心x
     * @param centerY 小球的圆心y
     * @param index 小球在数据数组中的位置索引
     */
    public boolean updateMinorBallPosition(float centerX, float centerY, int index) {
        // Uses the same index scheme as removeMinorBall: unselected first, then 20 plus a selected
        // position.
        if (index >= 0 && index < 22) {
            ArrayList helpMinorBalls = this.unselectedBalls;
            if (helpMinorBalls != null && index < helpMinorBalls.size()
                    && helpMinorBalls.get(index) != null) {
                ((NaviBall) helpMinorBalls.get(index)).center =
                    new PointF(centerX, centerY);
                this.unselectedPos[index * 2] = centerX;
                this.unselectedPos[index * 2 + 1] = centerY;
                return true;
            } else {
                ArrayList helpMainBalls = this.selectedBalls;
                if (helpMainBalls != null && index >= I20 && index < helpMainBalls.size() + I20
                        && helpMainBalls.get(index - I20) != null) {
                    int helpIndex = index - I20;
                    // An unchanged position returns true without touching anything, so orientation
                    // keeps its last value.
                    if (this.selectedPos[helpIndex * 2] != centerX
                            || this.selectedPos[helpIndex * 2 + 1] != centerY) {
                        ((NaviBall) helpMainBalls.get(helpIndex))
                            .center = new PointF(centerX, centerY);
                        // Compares against the stored old position, so it must run before the
                        // array is overwritten. Moving from (10,50) to (30,50) keeps y and sets 0;
                        // keeping x sets 1; a diagonal move leaves orientation as it was.
                        if (this.selectedPos[helpIndex * 2 + 1] - centerY == 0.0F) {
                            this.orientation = 0;
                        } else if (this.selectedPos[helpIndex * 2] - centerX == 0.0F) {
                            this.orientation = 1;
                        }

                        this.selectedPos[helpIndex * 2] = centerX;
                        this.selectedPos[helpIndex * 2 + 1] = centerY;
                        return true;
                    } else {
                        return true;
                    }
                } else {
                    Log.e(TAG, "updateMinorBallPosition failed, ball not found");
                    return false;
                }
            }
        } else {
            Log.e(TAG, "updateMinorBallPosition, index out of range");
            return false;
        }
    }
}
