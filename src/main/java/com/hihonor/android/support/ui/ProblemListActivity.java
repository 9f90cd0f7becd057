package com.hihonor.android.support.ui;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import android.view.View;

import android.os.Bundle;

import com.hihonor.android.support.R;

import java.util.Map;

/** The articles of one knowledge category (extras categoryCode, title). */
public class ProblemListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_support_list);
        Map<String, String> p = KnowledgeList.params();
        p.put("categoryCode", getIntent().getStringExtra("categoryCode"));
        KnowledgeList.show(this, findViewById(R.id.support_list), KnowledgeList.api().findProblemKnow(p));
    }

    /** A row of the SDK's quick list: opens the clicked category or article. */
    public static void handleItemClick(ProblemListActivity screen, BaseQuickAdapter adapter, View view, int position) {
        KnowledgeList.open(screen, adapter.getItem(position));
    }
}
