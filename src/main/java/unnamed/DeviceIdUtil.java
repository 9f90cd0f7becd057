package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the device IMEI of a SIM slot; null when there is none or the app may not read it.
 */
public final class DeviceIdUtil {
    public static String getImei(Context context, int slotIndex) {
        try {
            TelephonyManager manager = context.getSystemService(TelephonyManager.class);
            return manager == null ? null : manager.getImei(slotIndex);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
