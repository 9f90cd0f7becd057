/*
 * Animatable float property that reads and writes one View attribute, chosen by propertyId, for
 * dynamic animations. Both accessors cast the target to View and switch on the same ids. Ids 0 to
 * 9 map to alpha, scrollX, scrollY, translationX, translationY, scaleX, scaleY, rotation,
 * rotationX and rotationY, and every other id maps to x.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import android.view.View;

public final class ViewProperty extends FloatPropertyCompat {
    /**
     * Fixed at construction; the two switch statements must stay in step, or a value written by
     * setValue would be read back from another attribute.
     */
    public final int propertyId;

    public ViewProperty(String name, int propertyId) {
        super(name);
        this.propertyId = propertyId;
    }

    @Override
    public final void setValue(Object object, float f) {
        switch (this.propertyId) {
            case 0:
                ((View) object).setAlpha(f);
                break;
            // Scroll offsets are ints, so the float is truncated toward zero: setting 12.9 and
            // then reading gives 12.
            case 1:
                ((View) object).setScrollX((int) f);
                break;
            case 2:
                ((View) object).setScrollY((int) f);
                break;
            case 3:
                ((View) object).setTranslationX(f);
                break;
            case 4:
                ((View) object).setTranslationY(f);
                break;
            case 5:
                ((View) object).setScaleX(f);
                break;
            case 6:
                ((View) object).setScaleY(f);
                break;
            case 7:
                ((View) object).setRotation(f);
                break;
            case 8:
                ((View) object).setRotationX(f);
                break;
            case 9:
                ((View) object).setRotationY(f);
                break;
            // Covers negative ids and ids from 10 up, which all drive x.
            default:
                ((View) object).setX(f);
                break;
        }
    }

    @Override
    public final float getValue(Object object) {
        switch (this.propertyId) {
            case 0:
                return ((View) object).getAlpha();
            case 1:
                return ((View) object).getScrollX();
            case 2:
                return ((View) object).getScrollY();
            case 3:
                return ((View) object).getTranslationX();
            case 4:
                return ((View) object).getTranslationY();
            case 5:
                return ((View) object).getScaleX();
            case 6:
                return ((View) object).getScaleY();
            case 7:
                return ((View) object).getRotation();
            case 8:
                return ((View) object).getRotationX();
            case 9:
                return ((View) object).getRotationY();
            default:
                return ((View) object).getX();
        }
    }
}
