/*
 * Extends the flexbox layout manager with a public zero constant and a context-only constructor;
 * all layout behaviour is inherited.
 */
package com.hihonor.hncloud.vippay.widget.manager;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexboxLayoutManager extends FlexboxLayoutManager {
    public static final int DEFAULT_VALUE = 0;

    /**
     * 构造方法
     *
     * @param context context
     */
    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
