// Stand-in for Honor UI kit HwSubTabWidget: a plain LinearLayout row of text tabs; the listeners of the tabs
// hear selection changes, with no fragment transaction (UI kit served by no registry).
package com.hihonor.uikit.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HwSubTabWidget extends LinearLayout {
    private final List<HwSubTab> tabs = new ArrayList<>();
    private int selected = -1;

    public static class SubTabView extends TextView {
        public SubTabView(Context c) { super(c); }
    }

    public HwSubTabWidget(Context c) { super(c); }
    public HwSubTabWidget(Context c, AttributeSet a) { super(c, a); }
    public HwSubTabWidget(Context c, AttributeSet a, int s) { super(c, a, s); }

    public HwSubTab newSubTab(CharSequence text) { return new HwSubTab(text); }

    public void addSubTab(HwSubTab tab, boolean select) {
        tab.position = tabs.size();
        tabs.add(tab);
        SubTabView view = new SubTabView(getContext());
        view.setText(tab.text);
        view.setOnClickListener(v -> setSubTabSelected(tab.position));
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (select) {
            setSubTabSelected(tab.position);
        }
    }

    public void setSubTabSelected(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        HwSubTab tab = tabs.get(position);
        if (position == selected) {
            if (tab.listener != null) tab.listener.onSubTabReselected(tab, null);
            return;
        }
        if (selected >= 0 && tabs.get(selected).listener != null) {
            tabs.get(selected).listener.onSubTabUnselected(tabs.get(selected), null);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        selected = position;
        if (tab.listener != null) tab.listener.onSubTabSelected(tab, null);
    }

    public int getSelectedSubTabPostion() { return selected; }

    /** The kit's posted tab-switch step: selects the tab at the position. */
    public static void a(HwSubTabWidget widget, SubTabView from, int position, SubTabView to, int count) {
        widget.setSubTabSelected(position);
    }

    /** Paging progress for the tab indicator; the plain layout draws no indicator to move. */
    public void setSubTabScrollingOffsets(int position, float offset) {
    }
}
