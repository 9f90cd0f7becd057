// Stand-in for com.daimajia.swipe Attributes (the served AAR is built on the old support library).
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
