package com.hihonor.hncloud.space.helper;

/**
 * Colours of the space usage bar.
 */
public final class SpaceColorHelper {
    /**
     * Declaration order fixes ordinal(): GREEN 0, ORANGE 1, RED 2; reordering changes any
     * ordinal-based comparison.
     */
    public enum ColorLevel {
        GREEN,
        ORANGE,
        RED,
        ;
    }
}
