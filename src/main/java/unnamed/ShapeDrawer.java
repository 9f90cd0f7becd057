/*
 * Drawing contract: draw onto a canvas under a matrix, and transform a bounds rectangle by a
 * matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ShapeDrawer extends NamedListCallback {
    void drawWithMatrix(Canvas canvas, Matrix matrix, int i, DrawingDecorator drawingDecorator);

    void transformBounds(RectF rectF, Matrix matrix, boolean z);
}
