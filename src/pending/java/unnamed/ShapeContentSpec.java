/*
 * Carries the optional animatable parts of a shape's styling plus a mutable hidden flag. All parts
 * are fixed at construction and may be null. createAnimation builds nothing and returns null for
 * any input.
 */
package unnamed;

public final class ShapeContentSpec implements AnimationFactory {
  public final KeyframeList fill;
  public final AnimationSource transform;
  public final FieldReader opacity;
  public final ListSupplier stroke;
  public final FieldReader strokeWidth;
  public final ListSupplier dashes;
  public final ListSupplier trimStart;
  public final ListSupplier trimEnd;
  public final ListSupplier trimOffset;
  /**
   * The only mutable field, false until a caller sets it. Nothing in this class reads it.
   */
  public boolean hidden = false;

  /**
   * Every part is null in a spec built with this constructor.
   */
  public ShapeContentSpec() {
    this(null, null, null, null, null, null, null, null, null);
  }

  public ShapeContentSpec(
      KeyframeList fill,
      AnimationSource transform,
      FieldReader opacity,
      ListSupplier stroke,
      FieldReader strokeWidth,
      ListSupplier dashes,
      ListSupplier trimStart,
      ListSupplier trimEnd,
      ListSupplier trimOffset) {
    this.fill = fill;
    this.transform = transform;
    this.opacity = opacity;
    this.stroke = stroke;
    this.strokeWidth = strokeWidth;
    this.dashes = dashes;
    this.trimStart = trimStart;
    this.trimEnd = trimEnd;
    this.trimOffset = trimOffset;
  }

  @Override
  public final NamedListCallback createAnimation(
      com.airbnb.lottie.b drawable, AnimationContext context, AnimationOwner animationOwner) {
    return null;
  }
}
