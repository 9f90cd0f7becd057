package com.hihonor.hncloud;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * The application Robolectric creates for the manifest's MainApplication (it takes Test + its name when present): a
 * device creates the app's providers when the process starts, before the application's onCreate (the sync database
 * opens there); Robolectric creates them on first use only.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        try {
            for (ProviderInfo p : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                try {
                    Class<? extends ContentProvider> cls = Class.forName(p.name).asSubclass(ContentProvider.class);
                    if (p.name.startsWith("com.hihonor.")) {
                        Robolectric.setupContentProvider(cls, p.authority);
                    }
                } catch (ClassNotFoundException waitsInPending) {
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
