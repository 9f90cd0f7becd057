package com.hihonor.android.support.utils.grid;

/** A layout grid: columns, gutter and margin, all in dp. */
public final class ColumnSystem {
    private final int columns, gutter, margin;

    public ColumnSystem(int columns, int gutter, int margin) {
        this.columns = columns;
        this.gutter = gutter;
        this.margin = margin;
    }

    /** Width in dp of col columns (with the gutters between them) on a screen screenWidthDp wide. */
    public int width(int screenWidthDp, int col) {
        float column = (screenWidthDp - 2f * margin - (columns - 1) * gutter) / columns;
        return Math.round(column * col + Math.max(col - 1, 0) * gutter);
    }
}
