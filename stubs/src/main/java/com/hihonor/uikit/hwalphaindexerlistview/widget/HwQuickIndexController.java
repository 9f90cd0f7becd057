// Stand-in for Honor UI kit HwQuickIndexController: a letter touched on the indexer selects the first list row
// whose text starts with it (UI kit served by no registry).
package com.hihonor.uikit.hwalphaindexerlistview.widget;

import android.widget.ListAdapter;
import android.widget.ListView;

public class HwQuickIndexController {
    private final ListView list;
    private final HwAlphaIndexerListView indexer;

    public HwQuickIndexController(ListView list, HwAlphaIndexerListView indexer) {
        this.list = list;
        this.indexer = indexer;
    }

    public void setOnListen() {
        indexer.setOnLetterListener(letter -> {
            ListAdapter adapter = list.getAdapter();
            indexer.setOverLayInfo(letter);
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (String.valueOf(adapter.getItem(i)).startsWith(letter)) {
                    list.setSelection(i);
                    return;
                }
            }
        });
    }
}
