/*
 * Immutable description of a shape fill; createAnimation turns it into a FillContent for a given
 * layer.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements ShapeModel {
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final String name;
    public final towerLayerResult color;
    public final towerLayerResult opacity;

    public final boolean hidden;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, towerLayerResult color,
                     towerLayerResult opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    /**
     * Builds a new FillContent from this model on each call, and the composition argument is not
     * read.
     */
    @Override
    public final ShapeContent createAnimation(com.airbnb.lottie.b drawable, Composition composition, Layer layer) {
        return new FillContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Only fillEnabled is printed, and the color label carries no value.
        return "ShapeFill{color=, fillEnabled=" + fillEnabled + "}";
    }
}
