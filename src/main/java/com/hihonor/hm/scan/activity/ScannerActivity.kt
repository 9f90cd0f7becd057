/*
 * Hosts a barcode scanner screen built on the zxing CaptureManager and keeps a torch toggle button
 * in step with the flashlight. onCreate inflates the layout and registers the activity in the
 * shared ActivityTracker list. It also hides the torch button on devices without a camera flash
 * and starts decoding, and onDestroy removes the activity from that list again. Lifecycle and
 * permission callbacks are forwarded to the CaptureManager. The torch callbacks set or clear the
 * button background, and the click handler reads that background to decide which way to switch.
 */
package com.hihonor.hm.scan.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.hihonor.hm.scan.R
import com.hihonor.hm.scan.databinding.ActivityScannerBinding
import com.hihonor.hm.scan.view.CustomViewfinderView
import com.hihonor.immersionbar.ImmersionBar as vg1
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView.TorchListener as kb0
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.ActivityTracker

@NBSInstrumented
class ScannerActivity : AppCompatActivity(), kb0 {
    /**
     * Created in onCreate and null until then, so every forwarding callback uses a safe call.
     */
    var captureManager: CaptureManager? = null
    lateinit var binding: ActivityScannerBinding
    var viewfinderView: CustomViewfinderView? = null
    public override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // theme resource provided by the system framework
        setTheme(33947657)
        // register this activity with the shared tracker, creating it on first use
        if (ActivityTracker.instance == null) {
            val tracker = ActivityTracker()
            tracker.activities = ArrayList()
            ActivityTracker.instance = tracker
        }
        ActivityTracker.instance?.activities?.add(this)
        binding = ActivityScannerBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        setActionBar(binding.toolbar)
        val actionBar = getActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Torch events from the scanner view arrive in onTorchOn and onTorchOff below, which set
        // the button background that switchFlashlight reads.
        binding.zxingBarcodeScanner.setTorchListener(this)
        viewfinderView = findViewById(R.id.zxing_viewfinder_view)
        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        if (!this.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        ) {
            binding.switchFlashlight.setVisibility(View.GONE)
        }
        // The manager reads the launching intent and saved state before decode() starts scanning,
        // and its own missing-camera-permission dialog is switched off.
        captureManager = CaptureManager(this, binding.zxingBarcodeScanner)
        captureManager?.initializeFromIntent(getIntent(), savedInstanceState)
        captureManager?.setShowMissingCameraPermissionDialog(false)
        captureManager?.decode()
        viewfinderView?.setLaserVisibility(false)
        vg1.with(this).statusBarDarkFont(true).transparentStatusBar().init()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    public override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
        // The tracker is created here too if it is still absent, so the removal below always has a
        // list to work on.
        if (ActivityTracker.instance == null) {
            val tracker = ActivityTracker()
            tracker.activities = ArrayList()
            ActivityTracker.instance = tracker
        }
        ActivityTracker.instance?.activities?.remove(this)
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        // The scanner view gets the first chance at each key, and only keys it does not consume
        // reach the default handling.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(
            keyCode,
            event)
    }

    public override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Permission results are handed to the capture manager alone.
        captureManager?.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        captureManager?.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the capture manager save its own state alongside the activity's, so it can be
        // restored through initializeFromIntent.
        captureManager?.onSaveInstanceState(outState)
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * The dark round background marks the torch as on, and switchFlashlight compares against this
     * same drawable.
     */
    override fun onTorchOn() = binding.switchFlashlight.setBackgroundResource(R.drawable.round_btn_dark)

    /**
     * A cleared background means off, which switchFlashlight treats as a request to turn the torch
     * on.
     */
    override fun onTorchOff() = binding.switchFlashlight.setBackground(null)

    fun switchFlashlight(view: View?) {
        // The button background shows the torch state. Drawables are compared by ConstantState
        // because each getDrawable call returns a new instance. A null background always takes the
        // torch-on branch.
        if (binding.switchFlashlight.getBackground() != null &&
            binding.switchFlashlight.getBackground()
                ?.getConstantState() == ContextCompat.getDrawable(
                this,
                R.drawable.round_btn_dark
            )?.getConstantState()
        ) {
            // Example: after onTorchOn the background matches round_btn_dark, so a click turns the
            // torch off. After onTorchOff the background is null, so the next click turns it on.
            binding.zxingBarcodeScanner.setTorchOff()
        } else {
            binding.zxingBarcodeScanner.setTorchOn()
        }
    }
}
