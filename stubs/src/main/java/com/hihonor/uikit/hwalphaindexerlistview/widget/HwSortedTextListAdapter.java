// Stand-in for Honor UI kit HwSortedTextListAdapter: a plain ArrayAdapter over the given rows (UI kit served by no registry).
package com.hihonor.uikit.hwalphaindexerlistview.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class HwSortedTextListAdapter extends ArrayAdapter<Object> {
    @SuppressWarnings("unchecked")
    public HwSortedTextListAdapter(Context context, int resource, int textViewId, List<?> items, String sortKey,
            boolean flag) {
        super(context, resource, textViewId, (List<Object>) items);
    }
}
