package com.hihonor.android.support.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hihonor.android.support.utils.device.NetworkUtil;

import java.util.List;

/** Base of the help pages: follows the network state and shows a page's content only while a network is there. */
public class BaseActivity extends AppCompatActivity {
    private boolean networkAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkAvailable = NetworkUtil.isNetworkAvailable(this);
        NetworkUtil.registerNetworkChangeCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkUtil.setNetworkStateCallbackContext(this);
    }

    public void viewUpdate(List<Object> list, Class<?> clazz) {
    }

    public void reloadWhenNetworkReady() {
    }

    public void setChildVisibility(int visibility) {
    }

    public void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    public void doControlPageLayout() {
        setChildVisibility(networkAvailable ? View.VISIBLE : View.GONE);
    }

    public static void handleBackClick(BaseActivity activity, View view) {
        activity.finish();
    }
}
