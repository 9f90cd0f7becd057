package com.hihonor.android.support.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.ui.fragment.HotAskFragment;
import com.hihonor.android.support.ui.fragment.SearchFragment;

/** Help home: a search box, the hot questions and the knowledge categories. */
public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.help));
        setContentView(R.layout.activity_support_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.support_search_container, new SearchFragment())
                    .add(R.id.support_hot_container, new HotAskFragment()).commit();
        }
        KnowledgeList.show(this, findViewById(R.id.support_list), KnowledgeList.api().findCategory(KnowledgeList.params()));
    }
}
