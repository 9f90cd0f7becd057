package unnamed;

import android.os.Process;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/** Hex-string check, the current user's id and the request time stamp of operation logs. */
public final class HexDigits {
    private static final Pattern HEX = Pattern.compile("^[0-9a-fA-F]+$");

    public static boolean isHexString(String s) {
        return s != null && HEX.matcher(s).matches();
    }

    /** The Android user (profile) this process runs as; 0 for the owner. */
    public static int getSubId() {
        return Process.myUid() / 100000;
    }

    public static String formatCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
    }
}
