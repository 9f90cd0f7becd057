package com.hihonor.android.support.ui;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import android.view.View;

import android.os.Bundle;

import com.hihonor.android.support.R;

import java.util.Map;

/** The articles that match a search (extra keyword). */
public class SearchResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("keyword");
        setTitle(keyword);
        setContentView(R.layout.activity_support_list);
        Map<String, String> p = KnowledgeList.params();
        p.put("keyword", keyword);
        KnowledgeList.show(this, findViewById(R.id.support_list), KnowledgeList.api().findProblemKnow(p));
    }

    /** A row of the SDK's quick list: opens the clicked category or article. */
    public static void handleItemClick(SearchResultActivity screen, BaseQuickAdapter adapter, View view, int position) {
        KnowledgeList.open(screen, adapter.getItem(position));
    }
}
