package com.hihonor.android.support.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.SupportSDK;

import java.io.File;

/** The log files under the host's log path, which the feedback would carry. */
public class LogUploadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_list);
        String[] names = SupportSDK.getReq() == null ? null : new File(SupportSDK.getReq().logPath).list();
        ListView list = findViewById(R.id.support_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names == null ? new String[0] : names));
    }

    /** Its posted task: the support server's token check, as on SupportStartActivity. */
    public static void handlePostedTask(LogUploadActivity activity) {
        SupportStartActivity.authVerification();
    }
}
