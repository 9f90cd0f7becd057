/*
 * Layer that takes up no space and paints nothing. getBounds lets the superclass run and then
 * overwrites the result with an empty rectangle, and draw does nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class EmptyLayer extends AnimationOwner {
   @Override
   public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      super.getBounds(outBounds, parentMatrix, applyParents);
      // This runs after the superclass call so the zero rectangle is always the final result.
      outBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
   }

   @Override
   public final void draw(Canvas canvas, Matrix matrix, int alpha, DrawingDecorator decorator) {
   }

   public EmptyLayer(com.airbnb.lottie.b drawable, LayerModel layerModel) {
      super(drawable, layerModel);
   }
}
