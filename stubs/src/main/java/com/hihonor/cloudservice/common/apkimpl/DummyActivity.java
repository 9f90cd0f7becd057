// Stand-in for the account SDK's sign-in activity. With no account service on the device it signs
// in one local test account, created on first use and kept in this app's preferences (no network):
// it answers the login-success broadcast and RESULT_OK with the account under "hnaccount".
package com.hihonor.cloudservice.common.apkimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import com.hihonor.honorid.core.data.HonorAccount;

import java.util.Locale;
import java.util.UUID;

public class DummyActivity extends Activity {
    public static final String ACTION_LOGIN_SUCCESS = "com.hihonor.cloudserive.loginSuccess";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getBundleExtra("bundle");
        Intent result = new Intent(ACTION_LOGIN_SUCCESS).setPackage(getPackageName())
                .putExtra("hnaccount", localAccount(this))
                .putExtra("bundle_key_for_get_bundle_dummyactivity", request == null ? new Bundle() : request);
        sendBroadcast(result);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The local test account, also signed in by the account app's service stand-in (com.hihonor.id.AccountAppService). */
    public static HonorAccount localAccount(Context c) {
        SharedPreferences sp = c.getSharedPreferences("local_test_account", Context.MODE_PRIVATE);
        if (!sp.contains("userId")) {
            sp.edit().putString("userId", String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 100000000000L))
                    .putString("serviceToken", UUID.randomUUID().toString()).putString("uuid", UUID.randomUUID().toString()).commit();
        }
        HonorAccount a = new HonorAccount();
        a.x(sp.getString("userId", ""));
        a.c("local-test-user");
        a.l("Local Test User");
        a.t(sp.getString("serviceToken", ""));
        a.v(sp.getString("uuid", ""));
        a.u(c.getPackageName());
        a.g(Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID));
        a.h("0");
        a.d("0");
        a.b(1);
        a.j(Locale.getDefault().getCountry());
        a.q(Locale.getDefault().getCountry());
        a.k(String.valueOf(System.currentTimeMillis()));
        return a;
    }
}
