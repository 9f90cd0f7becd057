// Stand-in for the Honor hm H5 container's SupportEvents (served by no registry): events a page may listen to.
package com.hihonor.hm.h5.container.js;

public enum SupportEvents {
    onBack, onFold, onKeyboardStateChange, onNetChange, onPause, onResume, onRotate, onScreenShot
}
