package com.hihonor.hm.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hm.scan.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityScannerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button switchFlashlight;
    public final Toolbar toolbar;
    public final DecoratedBarcodeView zxingBarcodeScanner;

    private ActivityScannerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.switchFlashlight = rootView.findViewById(R.id.switch_flashlight);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.zxingBarcodeScanner = rootView.findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityScannerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_scanner, null, false));
    }

    public static ActivityScannerBinding bind(View view) {
        return new ActivityScannerBinding((LinearLayout) view);
    }
}
