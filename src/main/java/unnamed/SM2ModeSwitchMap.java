/*
 * Lookup from an SM2Engine.Mode ordinal to a case number: C1C3C2 maps to 1 and other modes to 0. A
 * NoSuchFieldError when that constant is absent is ignored, which leaves every entry 0.
 */
package unnamed;

import org.bouncycastle.crypto.engines.SM2Engine;

public abstract class SM2ModeSwitchMap {
    public static final int[] $SwitchMap$org$bouncycastle$crypto$engines$SM2Engine$Mode = new int[SM2Engine.Mode.values().length];

    static {
        try {
            $SwitchMap$org$bouncycastle$crypto$engines$SM2Engine$Mode[SM2Engine.Mode.C1C3C2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
