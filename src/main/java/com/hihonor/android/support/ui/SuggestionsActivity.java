package com.hihonor.android.support.ui;

import android.os.Bundle;

import com.hihonor.android.support.R;

/** The articles suggested for this device type. */
public class SuggestionsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_list);
        KnowledgeList.show(this, findViewById(R.id.support_list), KnowledgeList.api().findDeviceKnow(KnowledgeList.params()));
    }

    /** Its posted task: the support server's token check, as on SupportStartActivity. */
    public static void handlePostedTask(SuggestionsActivity activity) {
        SupportStartActivity.authVerification();
    }
}
