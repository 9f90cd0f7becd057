/*
 * Holds a single NativeLib, created when this class is first initialized.
 */
package unnamed;

import com.hihonor.cloudservice.usm.skit.detect.NativeLib;

public abstract class NativeLibHolder {
    public static final NativeLib nativeLib = new NativeLib();
}
