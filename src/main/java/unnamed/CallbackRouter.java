/*
 * Routes many unrelated callbacks through one class whose two untyped fields, target and
 * secondary, mean something different in each role. For login callbacks they hold a SoftReference
 * to a listener and a ProgressCallback. For Logback setup they hold a ClassLoader and a
 * LoggerContext, for signing the key parameters and a SecureRandom, and for GHASH the 16-byte key
 * and its 256-entry table. For QR geometry target is a BitMatrix, and dialog and blur callbacks
 * cast the fields to an activity, view or drawable. An instance must only be used in the role its
 * fields were filled for, or the casts throw ClassCastException.
 */
package unnamed;

import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.LoggerContextVO;
import ch.qos.logback.core.spi.ContextAware;
import ch.qos.logback.core.spi.LifeCycle;
import ch.qos.logback.core.status.InfoStatus;
import ch.qos.logback.core.status.StatusListener;
import ch.qos.logback.core.util.OptionHelper;
import ch.qos.logback.core.joran.spi.JoranException;

import com.google.zxing.common.BitMatrix;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity;
import com.hihonor.hncloud.drive.ui.vm.DriveShareSelectorViewModel;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Properties;

public final class CallbackRouter implements AccountChangeCallback, DialogConfirmListener, InputDialogListener, DialogActionListener, DsaExt, HnBlurCallBack {
    /**
     * Overwritten with the application context on every getInstance call, so it never holds the
     * caller's activity context.
     */
    public static Context appContext;
    public static volatile CallbackRouter instance;
    public Object secondary;
    public Object target;

    /**
     * The arguments fill the role slots directly, in the order the role's methods cast them back.
     */
    public CallbackRouter(Object first, Object second) {
        this.target = first;
        this.secondary = second;
    }

    /**
     * Stores the application context derived from the argument rather than the argument itself,
     * then returns the instance held by CallbackHolder.
     */
    public static CallbackRouter getInstance(Context context) {
        appContext = context.getApplicationContext();
        return CallbackHolder.INSTANCE;
    }

    /** Moves the point one unit further away from the given position on both axes. */
    public static Point2F moveAway(Point2F point, float fromX, float fromY) {
        float x = point.x;
        float y = point.y;
        // A coordinate equal to the reference is not less, so it moves up: point (5, 5) away from
        // (3, 7) gives (6, 4), and (3, 5) away from (3, 5) gives (4, 6).
        float movedX = x < fromX ? x - 1.0F : x + 1.0F;
        float movedY = y < fromY ? y - 1.0F : y + 1.0F;
        return new Point2F(movedX, movedY);
    }

    /** Moves {@code from} a fraction 1 / (divisor + 1) of the way towards {@code to}. */
    public static Point2F shiftTowards(Point2F from, Point2F to, int divisor) {
        float toX = to.x;
        float fromX = from.x;
        // With divisor 3 the step count is 4, so moving from (0, 0) towards (8, 4) lands at (2,
        // 1); divisor 0 lands exactly on the target point.
        float steps = divisor + 1;
        float toY = to.y;
        float fromY = from.y;
        return new Point2F(fromX + (toX - fromX) / steps, fromY + (toY - fromY) / steps);
    }

    /**
     * Login failure handler: logs the code and reason, remaps one code, then tells the
     * soft-referenced listener if it is still alive and otherwise falls back to the progress
     * callback.
     */
    @Override
    public void onError(ErrorStatus errorStatus) {
        ProgressCallback callback = (ProgressCallback) this.secondary;
        int errorCode = errorStatus.getErrorCode();
        ShareCloudTools.logError(
                "AccountSDKManager",
                CodeUtils.newBuilderWithInt(errorCode, "MyLoginHandler onError errorCode:", ",Reason:")
                        .append(errorStatus.getErrorReason())
                        .toString());
        // Code 3002 is reported onward as 103; every other code passes through unchanged.
        if (errorCode == 3002) {
            errorCode = 103;
        }
        SoftReference accountRef = (SoftReference) this.target;
        if (accountRef != null) {
            Object listener = accountRef.get();
            // A live listener takes precedence, and returning here keeps the progress callback
            // from also being told.
            if (listener != null) {
                ((SlotListener) listener).onRemoved(errorCode);
                return;
            }
        }
        // Reached when target is null or its referent was cleared; with no callback either, the
        // error is only logged.
        if (callback != null) {
            ShareCloudTools.logInfo("AccountSDKManager", "MyLoginHandler onError() mCallback not null");
            callback.onProgress(errorCode);
        }
    }

    /**
     * Configures Logback for the LoggerContext in secondary and looks up resources through the
     * ClassLoader in target. The steps run in a fixed order: the optional status listener, then
     * the app properties into the context, then the configuration file, so the file can substitute
     * those properties as variables.
     */
    public void configureLogback() throws JoranException {
        ClassLoader classLoader = (ClassLoader) this.target;
        LoggerContext context = (LoggerContext) this.secondary;
        URL url;
        String statusListenerClassStr = CryptoUtils2.getSystemProperty("logback.statusListenerClass");
        // The listener class named by the system property logback.statusListenerClass is created
        // by reflection; a failure is printed and setup continues without it.
        if (!CryptoUtils2.isNullOrEmpty(statusListenerClassStr)) {
            StatusListener statusListener = null;
            try {
                statusListener = (StatusListener) OptionHelper.instantiateByClassName(statusListenerClassStr, StatusListener.class, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (statusListener != null) {
                if (statusListener instanceof ContextAware) {
                    ((ContextAware) statusListener).setContext(context);
                }
                // Only a listener that the status manager newly accepts is started.
                if (context.getStatusManager().add(statusListener) && (statusListener instanceof LifeCycle)) {
                    ((LifeCycle) statusListener).start();
                }
            }
        }
        // Hidden API lookup of the current application; any failure leaves it null
        ContextWrapper application = null;
        try {
            application = (ContextWrapper) Class.forName("android.app.AppGlobals").
                    getDeclaredMethod("getInitialApplication", new Class[0]).
                    invoke(null, new Object[0]);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        Properties properties = new Properties();
        String fallback = "";
        // DATA_DIR, PACKAGE_NAME and the version values fall back to an empty string when the
        // application or its files directory is unknown.
        String dataDir = (application == null || application.getFilesDir() == null) ? "" : application.getFilesDir().getAbsolutePath();
        properties.setProperty("DATA_DIR", dataDir);
        String externalStorageState = Environment.getExternalStorageState();
        // EXT_DIR is set only while external storage is mounted read-write or read-only; otherwise
        // it stays undefined.
        if (externalStorageState.equals("mounted") || externalStorageState.equals("mounted_ro")) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String extDir = externalStorageDirectory != null ? externalStorageDirectory.getAbsolutePath() : "";
            if (extDir != null) {
                properties.setProperty("EXT_DIR", extDir);
            }
        }
        properties.setProperty("PACKAGE_NAME", application != null ? application.getPackageName() : "");
        String versionName = null;
        String versionCode;
        // The version code and version name each fall back to an empty string if the application
        // is unknown or the package lookup fails.
        if (application != null) {
            try {
                versionCode = "" + application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                versionCode = "";
            }
        } else {
            versionCode = "";
        }
        properties.setProperty("VERSION_CODE", versionCode);
        if (application != null) {
            try {
                versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "";
            }
        }
        properties.setProperty("VERSION_NAME", versionName != null ? versionName : fallback);
        context.getClass();
        // Copies each collected property into the logger context, where configuration files can
        // reference it.
        for (String key : properties.stringPropertyNames()) {
            String property = properties.getProperty(key);
            context.putProperty(key, property);
        }
        new LoggerContextVO(context);
        JoranConfigurator logbackConfigurator = new JoranConfigurator();
        logbackConfigurator.setContext(context);
        // The property value is resolved in three tries: an existing regular file becomes a file
        // URL, anything else is parsed as a URL, and a string that is neither is tried as a class
        // path resource.
        String systemProperty = CryptoUtils2.getSystemProperty("logback.configurationFile");
        if (systemProperty != null) {
            boolean malformed = false;
            try {
                try {
                    File file = new File(systemProperty);
                    if (file.exists() && file.isFile()) {
                        logResourceLookup(systemProperty, systemProperty);
                        url = file.toURI().toURL();
                    } else {
                        url = new URL(systemProperty);
                    }
                } catch (MalformedURLException e) {
                    url = null;
                    malformed = true;
                }
            } catch (Throwable e) {
                // Any other failure during resolution records a not-found status before it is
                // rethrown.
                logResourceLookup(systemProperty, null);
                throw e;
            }
            if (malformed) {
                // Neither a file nor a URL: try it as a class path resource
                try {
                    url = classLoader.getResource(systemProperty);
                } catch (Throwable e) {
                }
            }
            // Records whether the named configuration was found and where.
            logResourceLookup(systemProperty, url != null ? url.toString() : null);
        } else {
            url = null;
        }
        // A resolved configuration file wins. The bundled assets/logback.xml is consulted only
        // when the property is unset or unresolvable, and if that is absent too, no configuration
        // is applied.
        if (url != null) {
            logbackConfigurator.doConfigure(url);
            return;
        }
        URL resource = classLoader.getResource("assets/logback.xml");
        logResourceLookup("assets/logback.xml", resource != null ? "assets/logback.xml" : null);
        if (resource != null) {
            logbackConfigurator.doConfigure(resource);
        }
    }

    /**
     * Bottom blur changes need no action; only the top blur swaps the background.
     */
    @Override // com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack
    public void bottomBlurDisabled() {
    }

    @Override // com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack
    public void bottomBlurEnabled() {
    }

    /**
     * Login success handler: it ignores an empty array or a null first account, and otherwise
     * stores the first account and closes the account dialog before notifying anyone. Only element
     * 0 is used, and index is only logged.
     */
    @Override
    public void onAccountsAvailable(CloudAccount[] cloudAccounts, int index) {
        ProgressCallback callback = (ProgressCallback) this.secondary;
        if (cloudAccounts == null || cloudAccounts.length == 0) {
            ShareCloudTools.logInfo("AccountSDKManager", "onLogin cloudAccounts is invalid");
            return;
        }
        ShareCloudTools.logInfo("AccountSDKManager", "onLogin cloudAccounts:" + cloudAccounts.length + " index :" + index);
        CloudAccount account = cloudAccounts[0];
        if (account == null) {
            ShareCloudTools.logInfo("AccountSDKManager", "onLogin account is null");
            return;
        }
        AccountSDKManager.INSTANCE.account = account;
        CommonUtils.closeAccountDialog();

        // The progress callback is reached only when target itself is null; a target reference
        // whose listener was cleared notifies nobody.
        SoftReference loginRef = (SoftReference) this.target;
        if (loginRef != null) {
            Object loginHandler = loginRef.get();
            // A live listener is told 101 on success.
            if (loginHandler != null) {
                ((SlotListener) loginHandler).onAdded(101);
                return;
            }
        } else if (callback != null) {
            // If onSuccess throws, the callback is sent progress code 102 instead.
            try {
                callback.onSuccess();
                return;
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("AccountSDKManager", "onLogin callback failed", e);
                callback.onProgress(102);
                return;
            }
        }
    }

    /**
     * The message bytes are reversed and read as an unsigned hash h, then checked against p, q and
     * g from the key parameters and the public value y. After checking 0 < r < q and 0 < s < q, it
     * computes v = h^(q-2) mod q, which is h's inverse by Fermat when q is prime. It then takes z1
     * = s*v and z2 = (q-r)*v mod q, and accepts when ((g^z1 * y^z2) mod p) mod q equals r.
     */
    @Override
    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        BigInteger hash = new BigInteger(1, org.bouncycastle.util.Arrays.reverse(message));
        KeySource params = (KeySource) ((CryptoBase) this.target).parameters;
        BigInteger zero = BigInteger.valueOf(0);
        // An out-of-range r or s falls through to false without any exponentiation.
        if (zero.compareTo(r) < 0) {
            BigInteger order = params.order;
            BigInteger prime = params.prime;
            if (order.compareTo(r) > 0 && zero.compareTo(s) < 0 && order.compareTo(s) > 0) {
                BigInteger inverse = hash.modPow(order.subtract(new BigInteger("2")), order);
                BigInteger z1 = s.multiply(inverse).mod(order);
                BigInteger z2 = order.subtract(r).multiply(inverse).mod(order);
                return params.generator.modPow(z1, prime).multiply(((PublicKeyParams) ((CryptoBase) this.target)).publicValue.modPow(z2, prime)).mod(prime).mod(order).equals(r);
            }
        }
        return false;
    }

    /**
     * Confirmation of the create-folder dialog: creates a folder with the entered name inside the
     * selector's current directory.
     */
    @Override
    public void onConfirm(String displayName) {
        DriveShareSelectorActivity driveShareSelectorActivity = (DriveShareSelectorActivity) this.target;
        DriveShareSelectorViewModel driveShareSelectorViewModel = driveShareSelectorActivity.getViewModel();
        DirNavViewData dir = driveShareSelectorViewModel.getCurrentDir();
        // The parent id is 0 when there is no current directory or it has no file id. The
        // directory's file name is passed as the fourth argument, or an empty string when there is
        // no directory.
        long folderId = dir == null || dir.getFileId() == null ? 0L : dir.getFileId();
        String driveId = driveShareSelectorViewModel.currentDirLocalId();
        String ownerId = dir == null ? "" : dir.getFileName();
        DriveDefaultTaskRepository.INSTANCE.createFolder(folderId, displayName, driveId, ownerId);
    }

    /**
     * Returns q from the key parameters, the modulus that r and s are reduced by.
     */
    @Override
    public BigInteger getOrder() {
        return ((KeySource) ((CryptoBase) this.target).parameters).order;
    }

    /**
     * Signs with r = (g^k mod p) mod q and s = (k*h + x*r) mod q, where h is the byte-reversed
     * message read unsigned and x is the private number in target. The nonce k is drawn with q's
     * bit length and redrawn until it is below q.
     */
    @Override
    public BigInteger[] generateSignature(byte[] message) {
        byte[] normalized = org.bouncycastle.util.Arrays.reverse(message);
        BigInteger hash = new BigInteger(1, normalized);
        KeySource params = (KeySource) ((CryptoBase) this.target).parameters;
        BigInteger order;
        BigInteger nonce;
        do {
            order = params.order;
            nonce = BigIntegerRandom.randomBigInteger(order.bitLength(), (SecureRandom) this.secondary);
        } while (nonce.compareTo(order) >= 0);
        BigInteger[] signature = new BigInteger[2];
        BigInteger r = signature[0] = params.generator.modPow(nonce, params.prime).mod(order);
        // Needs init(true, ...) first, so that target holds the private number and secondary the
        // SecureRandom.
        signature[1] = nonce.multiply(hash).add(((BigIntegerHolder2) this.target).number.multiply(r)).mod(order);
        return signature;
    }

    /**
     * Builds a 256-entry table of 128-bit values derived from the hash key, stored as {high, low}
     * long pairs in secondary, for gcmMultiplyH. Only the first 16 bytes of key are read, so a
     * shorter key throws. A repeat call with an equal key returns without rebuilding.
     */
    public void initGhashKey(byte[] key) {
        long[][] table = (long[][]) this.secondary;
        int i = 2;
        if (table == null) {
            this.secondary = new long[256][2];
        } else {
            // Constant-time comparison; nothing to rebuild when the key is unchanged
            byte[] current = (byte[]) this.target;
            int diff = 0;
            for (int k = 0; k < 16; k++) {
                diff |= current[k] ^ key[k];
            }
            // Equal keys give diff 0, so ((0 >>> 1) | 0) - 1 = -1, whose sign shift yields -1 and
            // returns. Any non-zero diff keeps the subtraction non-negative, giving 0 and a
            // rebuild.
            if ((byte) (((diff >>> 1) | (diff & 1)) - 1 >> 31) != 0) {
                return;
            }
        }
        // Copying keeps later changes to the caller's array from altering the stored key used by
        // the comparison above.
        byte[] copy = new byte[16];
        this.target = copy;
        for (int k = 0; k < 16; k++) {
            copy[k] = key[k];
        }
        byte[] hashKey = (byte[]) this.target;
        // Loads the key as two longs into entry 1, with the first eight bytes in the high word.
        long[] entry = ((long[][]) this.secondary)[1];
        int offset = 0;
        for (int k = 0; k < 2; k++) {
            entry[k] = Pack.readLong(offset, hashKey);
            offset += 8;
        }
        long[] first = ((long[][]) this.secondary)[1];
        long hi = first[0];
        long lo = first[1];
        // Entry 1 is shifted 7 bits towards the low word. The 7 bits pushed out of the low word
        // are folded back into the high word through the carry shifted by 0, 1, 2 and 7.
        long carry = lo << 57;
        first[0] = (carry >>> 7) ^ ((hi >>> 7) ^ carry ^ (carry >>> 1) ^ (carry >>> 2));
        first[1] = (hi << 57) | (lo >>> 7);
        // Each even entry i is entry i/2 shifted one bit towards the high word, with the reduction
        // constant applied when its top bit was set. Each odd entry i+1 is entry i XOR entry 1, so
        // every entry is the XOR of the entries for its set bits.
        while (i < 256) {
            long[][] tables = (long[][]) this.secondary;
            long[] half = tables[i >> 1];
            long[] doubled = tables[i];
            long high = half[0];
            long low = half[1];
            long mask = high >> 63;
            long newHigh = doubled[0] = ((high ^ (0xe100000000000000L & mask)) << 1) | (low >>> 63);
            long newLow = doubled[1] = (low << 1) | -mask;
            long[] base = tables[1];
            long[] next = tables[i + 1];
            next[0] = newHigh ^ base[0];
            next[1] = base[1] ^ newLow;
            i += 2;
        }
    }

    /**
     * When z is true it prepares signing: the random source comes from WrapperParameters, or else
     * from Contexts.newContext(), and the private key goes into target. When z is false only the
     * public key is stored. Either way the key's prime is then passed to FileUtilsCore.validate.
     */
    @Override
    public void init(boolean z, Asn1Object params) {
        if (z) {
            if (params instanceof WrapperParameters) {
                WrapperParameters parametersWithRandom = (WrapperParameters) params;
                this.secondary = parametersWithRandom.random;
                params = parametersWithRandom.parameters;
            } else {
                this.secondary = Contexts.newContext();
            }
            this.target = (BigIntegerHolder2) params;
        } else {
            this.target = (PublicKeyParams) params;
        }
        FileUtilsCore.validate(((KeySource) ((CryptoBase) this.target).parameters).prime);
        Contexts.threadLocal.get().getClass();
    }

    /**
     * Accepts x in [0, width) and y strictly between 0 and the height of the BitMatrix in target;
     * fractional coordinates are compared without rounding.
     */
    public boolean isInsideBounds(Point2F point2F) {
        float x = point2F.x;
        if (x < 0.0F || x >= ((BitMatrix) this.target).getWidth()) {
            return false;
        }
        float y = point2F.y;
        return y > 0.0F && y < ((BitMatrix) this.target).getHeight();
    }

    /**
     * Stores false under the dialogCreate key of the view model's saved state.
     */
    @Override
    public void onDismiss() {
        DriveShareSelectorActivity driveShareSelectorActivity = (DriveShareSelectorActivity) this.target;
        SavedStateHandle savedStateHandle = driveShareSelectorActivity.getViewModel().savedStateHandle;
        Boolean value = Boolean.FALSE;
        savedStateHandle.getLiveData("dialogCreate", value).setValue(value);
    }

    /**
     * Multiplies the 16-byte block in place using the table from initGhashKey, which must have run
     * first. It starts from the entry for the last byte. For each earlier byte it shifts the
     * 128-bit accumulator 8 bits towards the low word, folds the pushed-out byte back in through
     * the carry shifts, and XORs in that byte's entry. The result is written back big-endian.
     */
    public void gcmMultiplyH(byte[] block) {
        long[] entry = ((long[][]) this.secondary)[block[15] & 255];
        long hi = entry[0];
        long lo = entry[1];
        for (int i = 14; i >= 0; i--) {
            long[] next = ((long[][]) this.secondary)[block[i] & 255];
            long carry = lo << 56;
            lo = next[1] ^ ((lo >>> 8) | (hi << 56));
            hi = (((((carry >>> 2) ^ (carry >>> 7)) ^ carry) ^ (carry >>> 1)) ^ next[0]) ^ (hi >>> 8);
        }
        Pack.longToBigEndian(hi, block, 0);
        Pack.longToBigEndian(lo, block, 8);
    }

    /**
     * Adds an info status to the context in secondary: found, with its location, when scheme is
     * non-null, and not found otherwise.
     */
    public void logResourceLookup(String resource, String scheme) {
        LoggerContext context = (LoggerContext) this.secondary;
        if (scheme == null) {
            InfoStatus logRecord = new InfoStatus(CodeUtils.concat3("Could NOT find resource [", resource, "]"), context);
            context.getStatusManager().add(logRecord);
        } else {
            InfoStatus logRecord2 = new InfoStatus(CodeUtils.concat5("Found resource [", resource, "] at [", scheme, "]"), context);
            context.getStatusManager().add(logRecord2);
        }
    }

    @Override
    public void onCancel() {
        ((InputDialog) this.secondary).dismiss();
    }

    /**
     * Confirmation of the upgrade dialog: records dialog type 1, navigates with the UpgradeBean in
     * target and a prePage marker, then releases the activity's upgrade dialog.
     */
    @Override
    public void onConfirm() {
        BackupPrefs.putDialogType(1);
        Bundle bundle = new Bundle();
        bundle.putString("prePage", "BackupUpgradeDialog");
        ActivityRouter.INSTANCE.navigate((BackupOptionsActivity) this.secondary, (UpgradeBean) this.target, bundle);

        BackupOptionsActivity ctx = (BackupOptionsActivity) this.secondary;
        DialogHelper tDialog = ctx.upgradeVipDialog;
        // Clearing the field after release means a second confirm finds null and does not release
        // the same dialog again.
        if (tDialog != null) {
            tDialog.release();
            ctx.upgradeVipDialog = null;
        }
    }

    /** Walks the line between the two points and counts colour changes of the modules passed. */
    public int countLineCrossings(Point2F from, Point2F to) {
        // Bresenham walk: on a steep line the axes are swapped so that x runs along the longer
        // axis, and each read swaps them back. The end point itself is never sampled. For (0, 0)
        // to (3, 1), error starts at -1, the samples are (0,0), (1,0) and (2,1), and each colour
        // change between consecutive samples adds one.
        BitMatrix bitMatrix = (BitMatrix) this.target;
        int x = (int) from.x;
        int y = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;
        boolean steep = Math.abs(toY - y) > Math.abs(toX - x);
        if (steep) {
            int swap = x;
            x = y;
            y = swap;
            swap = toX;
            toX = toY;
            toY = swap;
        }
        int dx = Math.abs(toX - x);
        int dy = Math.abs(toY - y);
        // Integer division truncates toward zero, so dx 3 gives -1.
        int error = (-dx) / 2;
        int yStep = y < toY ? 1 : -1;
        int xStep = x < toX ? 1 : -1;
        boolean inBlack = bitMatrix.get(steep ? y : x, steep ? x : y);
        int transitions = 0;
        while (x != toX) {
            boolean isBlack = bitMatrix.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Stops early rather than step y past the target row.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
            x += xStep;
        }
        return transitions;
    }

    /**
     * With top blur on, the background is cleared to a transparent ColorDrawable; turning it off
     * restores the drawable held in secondary.
     */
    @Override // com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack
    public void topBlurDisabled() {
        ((View) this.target).setBackground((Drawable) this.secondary);
    }

    @Override // com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack
    public void topBlurEnabled() {
        ((View) this.target).setBackground(new ColorDrawable(0));
    }

    /**
     * Leaves target and secondary null for roles that fill them later, such as init or
     * initGhashKey.
     */
    public CallbackRouter() {
    }
}
