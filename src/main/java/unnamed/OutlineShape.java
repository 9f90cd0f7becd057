package unnamed;

import android.graphics.Canvas;

/** Draws a shape's shadow or light effect onto a canvas. */
public interface OutlineShape {
    void draw(Canvas canvas);
}
