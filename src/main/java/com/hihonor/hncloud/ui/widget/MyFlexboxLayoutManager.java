/*
 * Subclasses the flexbox layout manager without adding behaviour; the constructor only forwards
 * the context to the parent.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * MyFlexboxLayoutManager
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {
    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
