package com.hihonor.hncloud.space.helper;

/**
 * Declaration order fixes ordinal(): GREEN 0, ORANGE 1, RED 2; reordering changes any
 * ordinal-based comparison.
 */
public enum SpaceColorHelper$ColorLevel {
    GREEN,
    ORANGE,
    RED,
    ;
}
