/*
 * Mutable holder that pairs a float size with a text string.
 */
package unnamed;

public final class AnimationParams {
    public float size;
    public String text;
}
