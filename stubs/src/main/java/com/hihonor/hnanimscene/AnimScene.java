// Stand-in for the Honor animation-scene library's AnimScene (served by no registry); callers use its value types only.
package com.hihonor.hnanimscene;

public class AnimScene {
    public enum TypeValue {
        TYPE_STRING, TYPE_INT, TYPE_FLOAT, TYPE_BOOLEAN, TYPE_INTERPOLATOR
    }
}
