package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

/** One ball of the fusion view: its key (tag), centre, radius and colour. */
public final class NaviBall {
    public final String key;
    public PointF center;
    public float radius;
    public Color color;

    public NaviBall(String tag, PointF center, float radius, Color color) {
        this.key = tag;
        this.center = center;
        this.radius = radius;
        this.color = color;
    }
}
