/*
 * Builds, once at class load, an identifier of the form pid, dash, seven digits, and holds it in a
 * shared AtomicReference.
 */
package unnamed;

import android.os.Process;
import java.util.concurrent.atomic.AtomicReference;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public abstract class UniqueIdUtil {

    public static final AtomicReference<String> uniqueId;

    static {
        String str;
        AtomicReference<String> buttonListener = new AtomicReference<>();
        StringBuilder sb = new StringBuilder();
        sb.append(Process.myPid());
        sb.append("-");
        try {
            // getInstanceStrong throws NoSuchAlgorithmException when the platform has no strong
            // source.
            Random strong = SecureRandom.getInstanceStrong();
            // pow is 1,000,000, so nextInt(9,000,000) + pow ranges from 1,000,000 to 9,999,999 and
            // always has seven digits.
            int pow = (int) Math.pow(10.0d, 6.0d);
            // Seven-digit random number
            str = String.valueOf(strong.nextInt(pow * 9) + pow);
        } catch (NoSuchAlgorithmException e) {
            ShareCloudTools.logErrorWithThrowable("RandomUtil randomNumber", "randomNumber error : ", e);
            // The fallback keeps the seven-digit format.
            str = "1111111";
        }
        sb.append(str);
        buttonListener.set(sb.toString());
        uniqueId = buttonListener;
    }
}
