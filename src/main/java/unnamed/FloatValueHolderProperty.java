/*
 * Adapts a MutableFloat to androidx dynamic-animation's FloatPropertyCompat, so a spring or fling
 * animation can drive that holder's value. The animated object passed in is ignored, and every
 * kind reads and writes the same holder.value.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

public final class FloatValueHolderProperty extends FloatPropertyCompat {
    public final int kind;
    public final MutableFloat holder;

    public FloatValueHolderProperty(MutableFloat mutableFloat, int i) {
        // "FloatValueHolder" is the property name handed to FloatPropertyCompat.
        super("FloatValueHolder");
        this.kind = i;
        this.holder = mutableFloat;
    }

    @Override
    public final float getValue(Object obj) {
        switch (this.kind) {
            case 0:
                return this.holder.value;
            case 1:
                return this.holder.value;
            default:
                return this.holder.value;
        }
    }

    @Override
    public final void setValue(Object obj, float f2) {
        switch (this.kind) {
            case 0:
                this.holder.value = f2;
                break;
            case 1:
                this.holder.value = f2;
                break;
            default:
                MutableFloat mutableFloat = this.holder;
                mutableFloat.value = f2;
                break;
        }
    }
}
