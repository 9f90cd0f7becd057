/*
 * Base for outline shapes built from a RectShape. The constructor reads that shape's outline once
 * and keeps its corner radius, plus bounds whose left and top stay at zero and whose right and
 * bottom are the outline's width and height.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

public abstract class RectShapeBase implements OutlineShape {
    public final RectF bounds;
    public final ImageParserPool shape;
    public float radius;

    public RectShapeBase(ImageParserPool imageParserPool) {
        Outline outline = new Outline();
        this.bounds = new RectF();
        this.shape = imageParserPool;
        ((RectShape) imageParserPool.shape).getOutline(outline);
        this.radius = outline.getRadius();
        Rect rect = new Rect();
        outline.getRect(rect);
        this.bounds.right = rect.width();
        this.bounds.bottom = rect.height();
    }
}
