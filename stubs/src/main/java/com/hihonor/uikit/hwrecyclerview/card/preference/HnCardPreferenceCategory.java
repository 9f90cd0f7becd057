// Stand-in for Honor UI kit HnCardPreferenceCategory: a PreferenceCategory whose posted sync redraws it
// (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.card.preference;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

public class HnCardPreferenceCategory extends PreferenceCategory {
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable mSyncRunnable = this::notifyChanged;

    public HnCardPreferenceCategory(Context c) { super(c); }
    public HnCardPreferenceCategory(Context c, AttributeSet a) { super(c, a); }
    public HnCardPreferenceCategory(Context c, AttributeSet a, int s) { super(c, a, s); }
}
