/*
 * Activity that calls its helper's handleIntentOnce whenever its assets, base context, resources
 * or theme are read, and calls handleRunningModuleIntent after creation. Each getter fetches the
 * superclass value first and returns it unchanged, so the helper adds only a side effect. The
 * helper is built with the field initializer, so it is already set when the framework calls these
 * getters, which can happen before onCreate.
 */
package com.hihonor.hmf.orb.dexload;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

import unnamed.AppLaunchHelper;

public class ExposedActivity extends Activity {
    public final AppLaunchHelper delegate = new AppLaunchHelper(this);

    @Override // android.content.ContextWrapper, android.content.Context
    public final AssetManager getAssets() {
        AssetManager assets = super.getAssets();
        this.delegate.handleIntentOnce();
        return assets;
    }

    @Override // android.content.ContextWrapper
    public final Context getBaseContext() {
        Context baseContext = super.getBaseContext();
        this.delegate.handleIntentOnce();
        return baseContext;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Resources getResources() {
        Resources resources = super.getResources();
        this.delegate.handleIntentOnce();
        return resources;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        this.delegate.handleIntentOnce();
        return theme;
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate so the activity is fully created before the helper acts on the
        // launching intent.
        this.delegate.handleRunningModuleIntent();
    }
}
