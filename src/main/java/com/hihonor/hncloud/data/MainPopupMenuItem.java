package com.hihonor.hncloud.data;

/**
 * Mutable data holder for one popup menu entry: an int id, display text and a red-dot flag. All
 * three can be changed after construction. The flag reads as hasRedDot() and changes through
 * setHasRedDot().
 */
public class MainPopupMenuItem {

    private int id;
    private String text;
    private boolean hasRedDot;

    public MainPopupMenuItem(int id, String text, boolean hasRedDot) {
        this.id = id;
        this.text = text;
        this.hasRedDot = hasRedDot;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean hasRedDot() {
        return hasRedDot;
    }

    public void setHasRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
