package com.hihonor.android.support.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

// Stand-in for the support SDK's dialog fragment; only its dialog-shown hook is referenced.
public class SupportDialogFragment {
    public static void onDialogShow(AlertDialog alertDialog, DialogInterface dialog) {
    }
}
