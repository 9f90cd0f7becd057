/*
 * Static helpers with no instance state, grouped by task: Android resource and window lookups,
 * starting the gallery sync screen, persisting account records to accounts.xml, removing cached
 * download blocks, PBKDF2 key derivation, and fixed-width limb arithmetic on byte arrays. Account
 * persistence is a matched pair: writeAccountsToFile serializes each record through
 * writeAccountXml, encrypting most fields, and readAccountsFromXml hands the same file to
 * parseAccountsFromXml, which decrypts them again, so tag names and which fields are encrypted
 * must change together on both sides. Cache cleanup runs deleteAttachmentCache into
 * deleteBlockFiles, which builds names through getBlockFilePath, buildBlockName and getSha256.
 * getAccountSpKey and deleteAttachmentCache read the shared static CommonUtils4.context, and a
 * successful account write updates IoHolder.encryptVersion.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.WindowManager;

import com.hihonor.android.hncloud.sync.util.FileSha256Util;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.hncloud.ui.R;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.ipc.bean.RemoteServiceBean;
import com.hihonor.iap.sdk.utils.ConfigUtil;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class CommonUtils2 {
    /**
     * Shared constant tables: tableLow has 14 entries and tableHigh has 28, the same width
     * packIntsToBytes writes.
     */
    public static final int[] tableLow = {-1420278541, 595116690, -1916432555, 560775794, -1361693040, -1001465015, 2093622249, -1, -1, -1, -1, -1, -1, 1073741823};
    public static final int[] tableHigh = {463601321, -1045562440, 1239460018, -1189350089, -412821483, 1160071467, -1564970643, 1256291574, -1170454588, -240530412, 2118977290, -1845154869, -1618855054, -1019204973, 1437344377, -1849925303, 1189267370, 280387897, -680846520, -500732508, -1100672524, -1, -1, -1, -1, -1, -1, 268435455};

    /**
     * isWhitespace covers tabs, line breaks and ordinary spaces, while isSpaceChar also matches
     * Unicode space separators such as the no-break space U+00A0, which isWhitespace rejects;
     * together they accept either kind.
     */
    public static boolean isBlankChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Only the first nine entries are examined, so the array needs at least nine elements, and any
     * entries after index 8 are ignored. It returns false at the first nonzero limb.
     */
    public static boolean isZeroLimbs(long[] limbs) {
        for (int i = 0; i < 9; i++) {
            if (limbs[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every argument travels to SyncGalleryActivity as an intent extra, so the receiving activity
     * must read the same key strings used here.
     */
    public static void startSyncGallery(Context context, String appName, String appDesc, boolean checkLogin, boolean isOutside, UpgradeBean upgradeBean) {
        SafeIntent safeIntent = new SafeIntent(new Intent(context, SyncGalleryActivity.class));
        safeIntent.putExtra("app_name", appName);
        safeIntent.putExtra("app_desc", appDesc);
        safeIntent.putExtra("app_is_outside", isOutside);
        safeIntent.putExtra("mainUpgradeBean", upgradeBean);
        // Launching from outside an existing task uses the Android flags 0x10000000
        // (FLAG_ACTIVITY_NEW_TASK) and 0x8000 (FLAG_ACTIVITY_CLEAR_TASK), so the gallery opens as
        // the root of a fresh task.
        if (isOutside) {
            safeIntent.addFlags(268435456);
            safeIntent.addFlags(32768);
        }
        safeIntent.putExtra("is_check_login", checkLogin);
        ActivityLauncher.safeStartActivity(context, safeIntent);
    }

    // Reduces the 114-byte input held in 28-bit limbs and writes the 57-byte result.
    public static byte[] multiplyModPrime(byte[] input) {
        // The input is read in 7-byte groups: even values take 32 bits from the group start, and
        // odd values take the next three bytes shifted up by 4. As a result x00 + x01·2^28
        // reproduces the group's 56 bits, and even values may run past 28 bits until later carries
        // normalise them.
        long x00 = ByteCodec.decode32(0, input) & 0xffffffffL;
        long x01 = ByteCodec.decode24(4, input) << 4 & 0xffffffffL;
        long x02 = ByteCodec.decode32(7, input) & 0xffffffffL;
        long x03 = ByteCodec.decode24(11, input) << 4 & 0xffffffffL;
        long x04 = ByteCodec.decode32(14, input) & 0xffffffffL;
        long x05 = ByteCodec.decode24(18, input) << 4 & 0xffffffffL;
        long x06 = ByteCodec.decode32(21, input) & 0xffffffffL;
        long x07 = ByteCodec.decode24(25, input) << 4 & 0xffffffffL;
        long x08 = ByteCodec.decode32(28, input) & 0xffffffffL;
        long x09 = ByteCodec.decode24(32, input) << 4 & 0xffffffffL;
        long x10 = ByteCodec.decode32(35, input) & 0xffffffffL;
        long x11 = ByteCodec.decode24(39, input) << 4 & 0xffffffffL;
        long x12 = ByteCodec.decode32(42, input) & 0xffffffffL;
        long x13 = ByteCodec.decode24(46, input) << 4 & 0xffffffffL;
        long x14 = ByteCodec.decode32(49, input) & 0xffffffffL;
        long x15 = ByteCodec.decode24(53, input) << 4 & 0xffffffffL;
        long x16 = ByteCodec.decode32(56, input) & 0xffffffffL;
        long x17 = ByteCodec.decode24(60, input) << 4 & 0xffffffffL;
        long x18 = ByteCodec.decode32(63, input) & 0xffffffffL;
        long x19 = ByteCodec.decode24(67, input) << 4 & 0xffffffffL;
        long x20 = ByteCodec.decode32(70, input) & 0xffffffffL;
        long x21 = ByteCodec.decode24(74, input) << 4 & 0xffffffffL;
        long x22 = ByteCodec.decode32(77, input) & 0xffffffffL;
        long x23 = ByteCodec.decode24(81, input) << 4 & 0xffffffffL;
        long x24 = ByteCodec.decode32(84, input) & 0xffffffffL;
        long x25 = ByteCodec.decode24(88, input) << 4 & 0xffffffffL;
        long x26 = ByteCodec.decode32(91, input) & 0xffffffffL;
        long x27 = ByteCodec.decode24(95, input) << 4 & 0xffffffffL;
        long x28 = ByteCodec.decode32(98, input) & 0xffffffffL;
        long x29 = ByteCodec.decode24(102, input) << 4 & 0xffffffffL;
        long x30 = ByteCodec.decode32(105, input) & 0xffffffffL;
        long x31 = ByteCodec.decode24(109, input) << 4 & 0xffffffffL;
        // The last two bytes, 112 and 113, form a 16-bit value, so x32 is below 65536; any input
        // shorter than 114 bytes fails here with ArrayIndexOutOfBoundsException.
        long x32 = (input[112] & 0xff | (input[113] & 0xff) << 8) & 0xffffffffL;
        // The highest values are multiplied by fixed constants, each below 2^30, and added into
        // lower positions, folding the upper half down. Because every factor stays near 28 bits,
        // the sums fit in a signed long.
        long t33 = x32 * 550336261L + x23;
        // Before an odd/even pair is folded, the bits of the even value above bit 27 are carried
        // into its odd neighbour, which keeps the next products bounded.
        long t34 = x31 + (x30 >>> 28);
        long t35 = x30 & 0xfffffffL;
        long t36 = t34 * 550336261L + (x32 * 149865618L + x22);
        long t37 = t35 * 550336261L + (t34 * 149865618L + (x32 * 227822194L + x21));
        long t38 = x29 + (x28 >>> 28);
        long t39 = x28 & 0xfffffffL;
        long t40 = t38 * 550336261L + (t35 * 149865618L + (t34 * 227822194L + (x32 * 96434764L + x20)));
        long t41 = t39 * 550336261L
                + (t38 * 149865618L + (t35 * 227822194L + (t34 * 96434764L + (x32 * 258169998L + x19))));
        long t42 = x27 + (x26 >>> 28);
        long t43 = x26 & 0xfffffffL;
        long t44 = t42 * 550336261L + (t39 * 149865618L
                + (t38 * 227822194L + (t35 * 96434764L + (t34 * 258169998L + (x32 * 163752818L + x18)))));
        long t45 = t43 * 550336261L + (t42 * 149865618L + (t39 * 227822194L
                + (t38 * 96434764L + (t35 * 258169998L + (t34 * 163752818L + (x32 * 30366549L + x17))))));
        long t46 = x25 + (x24 >>> 28);
        long t47 = x24 & 0xfffffffL;
        long t48 = t46 * 43969588L + x09;
        long t49 = t46 * 30366549L + (t43 * 43969588L + x10);
        long t50 = t46 * 163752818L + (t43 * 30366549L + (t42 * 43969588L + x11));
        long t51 = t46 * 258169998L + (t43 * 163752818L + (t42 * 30366549L + (t39 * 43969588L + x12)));
        long t52 = t46 * 96434764L
                + (t43 * 258169998L + (t42 * 163752818L + (t39 * 30366549L + (t38 * 43969588L + x13))));
        long t53 = t46 * 550336261L + (t43 * 149865618L + (t42 * 227822194L + (t39 * 96434764L
                + (t38 * 258169998L + (t35 * 163752818L + (t34 * 30366549L + (x32 * 43969588L + x16)))))));
        // Carry chain: each value passes its bits above 28 to the next with >>> 28, and &
        // 0xfffffff keeps the low 28 bits, so the results are normalised limbs ready for the next
        // fold.
        long t54 = t37 + (t40 >>> 28);
        long t55 = t40 & 0xfffffffL;
        long t56 = t36 + (t54 >>> 28);
        long t57 = t54 & 0xfffffffL;
        long t58 = t33 + (t56 >>> 28);
        long t59 = t56 & 0xfffffffL;
        long t60 = t47 + (t58 >>> 28);
        long t61 = t58 & 0xfffffffL;
        long t62 = t60 * 550336261L + (t46 * 149865618L + (t43 * 227822194L + (t42 * 96434764L
                + (t39 * 258169998L + (t38 * 163752818L + (t35 * 30366549L + (t34 * 43969588L + x15)))))));
        long t63 = t61 * 550336261L + (t60 * 149865618L + (t46 * 227822194L + (t43 * 96434764L
                + (t42 * 258169998L + (t39 * 163752818L + (t38 * 30366549L + (t35 * 43969588L + x14)))))));
        long t64 = t59 * 43969588L + x06;
        long t65 = t59 * 30366549L + (t61 * 43969588L + x07);
        long t66 = t59 * 163752818L + (t61 * 30366549L + (t60 * 43969588L + x08));
        long t67 = t59 * 258169998L + (t61 * 163752818L + (t60 * 30366549L + t48));
        long t68 = t59 * 96434764L + (t61 * 258169998L + (t60 * 163752818L + t49));
        long t69 = t59 * 550336261L + (t61 * 149865618L + (t60 * 227822194L + t52));
        long t70 = t44 + (t45 >>> 28);
        long t71 = t45 & 0xfffffffL;
        long t72 = t41 + (t70 >>> 28);
        long t73 = t70 & 0xfffffffL;
        long t74 = t55 + (t72 >>> 28);
        long t75 = t72 & 0xfffffffL;
        long t76 = t57 + (t74 >>> 28);
        long t77 = t74 & 0xfffffffL;
        long t78 = t76 * 550336261L + (t59 * 149865618L + (t61 * 227822194L + (t60 * 96434764L + t51)));
        long t79 = t77 * 550336261L
                + (t76 * 149865618L + (t59 * 227822194L + (t61 * 96434764L + (t60 * 258169998L + t50))));
        long t80 = t75 * 43969588L + x03;
        long t81 = t75 * 30366549L + (t77 * 43969588L + x04);
        long t82 = t75 * 163752818L + (t77 * 30366549L + (t76 * 43969588L + x05));
        long t83 = t75 * 258169998L + (t77 * 163752818L + (t76 * 30366549L + t64));
        long t84 = t75 * 96434764L + (t77 * 258169998L + (t76 * 163752818L + t65));
        long t85 = t75 * 550336261L + (t77 * 149865618L + (t76 * 227822194L + t68));
        long t86 = t62 + (t63 >>> 28);
        long t87 = t63 & 0xfffffffL;
        long t88 = t53 + (t86 >>> 28);
        long t89 = t71 + (t88 >>> 28);
        long t90 = t73 + (t89 >>> 28);
        long t91 = t89 & 0xfffffffL;
        long t92 = t90 * 550336261L + (t75 * 149865618L + (t77 * 227822194L + (t76 * 96434764L + t67)));
        long t93 = t91 * 550336261L
                + (t90 * 149865618L + (t75 * 227822194L + (t77 * 96434764L + (t76 * 258169998L + t66))));
        // The top limb keeps only 26 bits. t95 joins the two bits above it (from t86) with t88's
        // low 28 bits times 4, then adds 1. For example, when t88's low bits are 0 and bits 26–27
        // of t86 hold 1, t95 = 0·4 + 1 + 1 = 2.
        long t94 = t86 & 0x3ffffffL;
        long t95 = (t88 & 0xfffffffL) * 4L + ((t86 & 0xfffffffL) >>> 26) + 1L;
        // t95 is multiplied by a second constant set and added into the low limbs, with carries
        // rippling upward through t110 to t126.
        long t96 = t95 * 78101261L + x00;
        long t97 = t95 * 137584065L + (149865618L * t91 + (t90 * 227822194L + t84));
        long t98 = t95 * 141809365L + (43969588L * t91 + x01) + (t96 >>> 28);
        long t99 = t96 & 0xfffffffL;
        long t100 = t95 * 175155932L + (30366549L * t91 + (t90 * 43969588L + x02)) + (t98 >>> 28);
        long t101 = t98 & 0xfffffffL;
        long t102 = t95 * 64542499L + (163752818L * t91 + (t90 * 30366549L + t80)) + (t100 >>> 28);
        long t103 = t100 & 0xfffffffL;
        long t104 = t95 * 158326419L + (258169998L * t91 + (t90 * 163752818L + t81)) + (t102 >>> 28);
        long t105 = t102 & 0xfffffffL;
        long t106 = t95 * 191173276L + (96434764L * t91 + (t90 * 258169998L + t82)) + (t104 >>> 28);
        long t107 = t104 & 0xfffffffL;
        long t108 = t95 * 104575268L + (227822194L * t91 + (t90 * 96434764L + t83)) + (t106 >>> 28);
        long t109 = t106 & 0xfffffffL;
        long t110 = t97 + (t108 >>> 28);
        long t111 = t108 & 0xfffffffL;
        long t112 = t93 + (t110 >>> 28);
        long t113 = t110 & 0xfffffffL;
        long t114 = t92 + (t112 >>> 28);
        long t115 = t112 & 0xfffffffL;
        long t116 = t85 + (t114 >>> 28);
        long t117 = t114 & 0xfffffffL;
        long t118 = t79 + (t116 >>> 28);
        long t119 = t116 & 0xfffffffL;
        long t120 = t78 + (t118 >>> 28);
        long t121 = t118 & 0xfffffffL;
        long t122 = t69 + (t120 >>> 28);
        long t123 = t120 & 0xfffffffL;
        long t124 = t87 + (t122 >>> 28);
        long t125 = t122 & 0xfffffffL;
        long t126 = t94 + (t124 >>> 28);
        long t127 = t124 & 0xfffffffL;
        long t128 = t126 & 0x3ffffffL;
        // t129 becomes a mask. When t126 >>> 26 is 1, t129 is 0 and nothing is subtracted; when it
        // is 0, t129 is -1 (all bits set) and every masked constant below is subtracted in full.
        // There is no branch, so the same steps run either way.
        long t129 = (t126 >>> 26) - 1L;
        long t130 = t99 - (t129 & 0x4a7bb0dL);
        // From here carries use the signed shift >> because a subtraction can leave a limb
        // negative; an arithmetic shift passes that borrow into the next limb as -1.
        long t131 = t101 - (t129 & 0x873d6d5L) + (t130 >> 28);
        long t132 = t130 & 0xfffffffL;
        long t133 = t103 - (t129 & 0xa70aadcL) + (t131 >> 28);
        long t134 = t131 & 0xfffffffL;
        long t135 = t105 - (t129 & 0x3d8d723L) + (t133 >> 28);
        long t136 = t133 & 0xfffffffL;
        long t137 = t107 - (t129 & 0x96fde93L) + (t135 >> 28);
        long t138 = t135 & 0xfffffffL;
        long t139 = t109 - (t129 & 0xb65129cL) + (t137 >> 28);
        long t140 = t137 & 0xfffffffL;
        long t141 = t111 - (t129 & 0x63bb124L) + (t139 >> 28);
        long t142 = t113 - (t129 & 0x8335dc1L) + (t141 >> 28);
        long t143 = t115 + (t142 >> 28);
        long t144 = t117 + (t143 >> 28);
        long t145 = t119 + (t144 >> 28);
        long t146 = t121 + (t145 >> 28);
        long t147 = t123 + (t146 >> 28);
        long t148 = t125 + (t147 >> 28);
        long t149 = t127 + (t148 >> 28);
        // Each encode56 call combines two limbs, one in bits 0–27 and the other shifted left by
        // 28, and starts 7 bytes after the previous call, from offset 0 to 49.
        byte[] result = new byte[57];
        ByteCodec.encode56(t132 | t134 << 28, result, 0);
        ByteCodec.encode56(t138 << 28 | t136, result, 7);
        ByteCodec.encode56((t139 & 0xfffffffL) << 28 | t140, result, 14);
        ByteCodec.encode56(t141 & 0xfffffffL | (t142 & 0xfffffffL) << 28, result, 21);
        ByteCodec.encode56(t143 & 0xfffffffL | (t144 & 0xfffffffL) << 28, result, 28);
        ByteCodec.encode56(t145 & 0xfffffffL | (t146 & 0xfffffffL) << 28, result, 35);
        ByteCodec.encode56(t147 & 0xfffffffL | (t148 & 0xfffffffL) << 28, result, 42);
        // The final group adds the top limb t128 to the last carry out of t149 before shifting it
        // into the upper 28 bits.
        ByteCodec.encode56(t149 & 0xfffffffL | t128 + (t149 >> 28) << 28, result, 49);
        return result;
    }

    /**
     * Returns 0 instead of throwing when the context is null, when the "window" service is not a
     * WindowManager, or when any exception occurs. Otherwise it returns the width or height of the
     * maximum window bounds.
     */
    public static int getScreenSize(Context context, boolean isWidth) {
        try {
            if (context == null) {
                return 0;
            }
            Object systemService = context.getSystemService("window");
            if (!(systemService instanceof WindowManager)) {
                return 0;
            }
            Rect bounds = ((WindowManager) systemService).getMaximumWindowMetrics().getBounds();
            return isWidth ? bounds.width() : bounds.height();
        } catch (Exception e) {
            Log.e("ric", "getScreenSize error", e);
            return 0;
        }
    }

    /**
     * Formatting to "yyyy-MM-dd" and parsing back drops the time of day in the default time zone,
     * giving that day's local midnight. For example, 15:30 local time becomes 00:00 of the same
     * date. A parse failure or a null result gives 0.
     */
    public static long getDayStartMillis(long timeMillis) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date parse = simpleDateFormat.parse(simpleDateFormat.format(Long.valueOf(timeMillis)));
            if (parse == null) {
                return 0;
            }
            return parse.getTime();
        } catch (ParseException e) {
            Logger.warn("StringUtils", "getMillisOfDate failE=" + LogSanitizer.describe(e));
            return 0;
        }
    }

    /**
     * Fills a RemoteServiceBean with the package name, service class name and certificate
     * fingerprint of the first installed service matching the purchase service class. If nothing
     * matches, the bean is returned with none of these set.
     */
    public static RemoteServiceBean buildPurchaseServiceBean(Context context) {
        RemoteServiceBean remoteServiceBean = new RemoteServiceBean();
        Intent intent = new Intent();
        try {
            // A rejected package name is only logged; setClassName below resolves the name again
            // and still sets the target component.
            intent.setPackage(IapConnection.resolvePackageName(context));
        } catch (IllegalArgumentException e) {
            IapLogUtils.printlnError("HonorApiAvailability", e.toString());
        }
        intent.setClassName(IapConnection.resolvePackageName(context), "com.hihonor.iap.core.service.PurchaseService");
        // Flag 128 is PackageManager.GET_META_DATA. Only the first ResolveInfo is used, because
        // the if takes one step of the iterator.
        List<ResolveInfo> queryIntentServices = context.getPackageManager().queryIntentServices(intent, 128);
        if (queryIntentServices.size() > 0) {
            Iterator<ResolveInfo> it = queryIntentServices.iterator();
            if (it.hasNext()) {
                ResolveInfo resolveInfo = it.next();
                String packageName = resolveInfo.serviceInfo.applicationInfo.packageName;
                String certFingerprint = ConfigUtil.getCertFingerprint(context, packageName);
                remoteServiceBean.setPackageName(packageName);
                remoteServiceBean.setPackageServiceName(resolveInfo.serviceInfo.name);
                remoteServiceBean.setPackageSignature(certFingerprint);
            }
        }
        return remoteServiceBean;
    }

    // Rotates the stored string left by 255 characters four times.
    public static String buildKeyMaterial() {
        // Each pass moves the first 255 characters to the end, so the string must be at least 255
        // characters long or substring throws. The rotated form, not the literal, is the result.
        String material = "f6040d0e807aaec325ecf44823765544e92905158169f694b282bf17388632cf95a83bae7d2d235c1f039b0df1dcca5fda619b6f7f459f2ff8d70ddb7b601592fe29fcae58c028f319b3b12495e67aa5390942a997a8cb572c8030b2df5c2b622608bea02b0c3e5d4dff3f72c9e3204049a45c0760cd3604af8d57f0e0c693cc";
        if (!TextUtils.isEmpty(material)) {
            int i = 0;
            while (i < 4) {
                String head = material.substring(0, 255);
                String tail = material.substring(255);
                i++;
                material = tail + head;
            }
        }
        return material;
    }

    /**
     * Each of the four hex parts is decoded, and the results are XORed byte by byte up to the
     * shortest length, so extra bytes in longer parts are ignored. The XOR is cast to char after
     * sign extension, so a result byte of 0x80 becomes U+FF80 rather than U+0080.
     */
    public static String deriveEncryptedToken(String part1, String part2, String part3, String part4, String salt) {
        byte[] bytes1 = FileSha256Util.hexToByte(part1);
        byte[] bytes2 = FileSha256Util.hexToByte(part2);
        byte[] bytes3 = FileSha256Util.hexToByte(part3);
        byte[] bytes4 = FileSha256Util.hexToByte(part4);
        int min = Math.min(bytes1.length, bytes2.length);
        int min2 = Math.min(min, bytes3.length);
        int min3 = Math.min(min2, bytes4.length);
        char[] password = new char[min3];
        for (int i = 0; i < min3; i++) {
            password[i] = (char) (bytes1[i] ^ bytes2[i] ^ bytes3[i] ^ bytes4[i]);
        }
        // PBKDF2 with HMAC-SHA256 runs 10000 iterations for a 128-bit key, so a successful call
        // yields 16 bytes, which is 32 hex characters.
        byte[] saltBytes = FileSha256Util.hexToByte(salt);
        String errorMessage = "getAuthToken() encryptPBKDF2 No such algorithm!";
        // Either failure logs and returns null, so callers must handle null.
        // NoSuchAlgorithmException keeps the default message set above.
        try {
            return FileSha256Util.byteToHex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password, saltBytes, 10000, 128)).getEncoded());
        } catch (InvalidKeySpecException e) {
            errorMessage = "getAuthToken() encryptPBKDF2 Invalid key specification !";
        } catch (NoSuchAlgorithmException e) {
        }
        Logger.error("StringUtils", errorMessage);
        return null;
    }

    /**
     * Returns an empty list, never null, when the file is absent or when any exception occurs
     * during parsing. The stream is closed in finally whichever path is taken.
     */
    public static ArrayList readAccountsFromXml(Context context) {
        InputStream stream = null;
        try {
            // The file lives directly in the app's private files directory under the fixed name
            // accounts.xml, the same directory writeAccountsToFile writes to.
            String path = context.getFilesDir().getCanonicalPath() + "/accounts.xml";
            File file = new File(path);
            if (!file.exists()) {
                LogUtil2.logInfoIfEnabled("SDKAccountXmlImpl", " sdk filepath not exist", true);
                return new ArrayList<>();
            }
            stream = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            return parseAccountsFromXml(context, parser);
        } catch (XmlPullParserException e) {
            LogUtil2.logError("SDKAccountXmlImpl", "XmlPullParserException read xml failed!");
            return new ArrayList<>();
        } catch (FileNotFoundException e) {
            LogUtil2.logError("SDKAccountXmlImpl", "FileNotFoundException read xml failed!");
            return new ArrayList<>();
        } catch (IOException e) {
            LogUtil2.logError("SDKAccountXmlImpl", "IOException read xml failed!");
            return new ArrayList<>();
        } catch (RuntimeException e) {
            LogUtil2.logError("SDKAccountXmlImpl", "RuntimeException read xml failed!");
            return new ArrayList<>();
        } catch (Exception e) {
            LogUtil2.logError("SDKAccountXmlImpl", "Exception read xml failed!");
            return new ArrayList<>();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LogUtil2.logError("SDKAccountXmlImpl", "IOException  ");
                }
            }
        }
    }

    /**
     * A single account object collects fields as start tags arrive. It is appended and replaced
     * with a fresh one only at the closing account tag, so a field tag found after one account
     * closes goes into the next account. Parser exceptions propagate to the caller.
     */
    public static ArrayList parseAccountsFromXml(Context context, XmlPullParser parser) throws IOException, XmlPullParserException {
        LogUtil2.logInfoIfEnabled("SDKAccountXmlImpl", "sdkaccount xml parseAccountsFromXml Start", true);
        int eventType = parser.getEventType();
        ArrayList accounts = new ArrayList<>();
        HonorAccount account = new HonorAccount();
        // 1 is END_DOCUMENT, 2 is START_TAG, 3 is END_TAG
        for (; 1 != eventType; eventType = parser.next()) {
            String name = parser.getName();
            // Any event other than a start tag is ignored, except the closing account tag.
            if (eventType != 2) {
                if (eventType == 3 && "account".equals(name)) {
                    LogUtil2.logInfoIfEnabled("SDKAccountXmlImpl", "parseAccountsFromXml add account:", true);
                    accounts.add(account);
                    account = new HonorAccount();
                }
            } else {
                boolean isAccountTag = "account".equals(name);
                String value = "";
                // An empty or missing appId attribute falls back to the app's own package name, or
                // to "" when context is null.
                if (isAccountTag) {
                    String appId = parser.getAttributeValue("", "appId");
                    if (TextUtils.isEmpty(appId)) {
                        LogUtil2.logDebug("SDKAccountXmlImpl", "sdk authTokenType is null");
                        if (context != null) {
                            value = context.getPackageName();
                        }
                        appId = value;
                    }
                    account.u(appId);
                } else if ("accountName".equals(name)) {
                    // nextText reads the element's text and leaves the parser on its end tag, so
                    // the loop's next() moves on to the following element. Most text values pass
                    // through ArrayUtilsKt.decryptString because writeAccountXml stored them
                    // encrypted.
                    account.c(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("userId".equals(name)) {
                    account.x(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("deviceId".equals(name)) {
                    account.g(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("subDeviceId".equals(name)) {
                    account.s(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("deviceType".equals(name)) {
                    // deviceType and accountType are stored in plain text by writeAccountXml, so
                    // they are read without decryption.
                    account.h(parser.nextText());
                } else if ("serviceToken".equals(name)) {
                    account.t(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("siteId".equals(name)) {
                    // siteId is parsed as plain text, matching the unencrypted write. A value that
                    // is not numeric is logged and the field is left as it is.
                    try {
                        account.b(Integer.parseInt(parser.nextText()));
                    } catch (NumberFormatException e) {
                        LogUtil2.logWarn("SDKAccountXmlImpl", "NumberFormatException: read accounts.xml parseInt error");
                    } catch (Exception e) {
                        LogUtil2.logWarn("SDKAccountXmlImpl", "sdk read accounts.xml parseInt error");
                    }
                } else if ("accountType".equals(name)) {
                    account.d(parser.nextText());
                } else if ("loginUserName".equals(name)) {
                    account.l(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("countryIsoCode".equals(name)) {
                    account.j(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("serviceCountryCode".equals(name)) {
                    account.q(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("uuid".equals(name)) {
                    account.v(ArrayUtilsKt.decryptString(context, parser.nextText()));
                } else if ("as_server_domain".equals(name)) {
                    String domain = ArrayUtilsKt.decryptString(context, parser.nextText());
                    // A decrypted domain that fails AccountUtil.isValidDomain is replaced by "",
                    // so the account gets an empty string rather than the stored value. The two
                    // domain branches below use the same rule.
                    if (AccountUtil.isValidDomain(domain)) {
                        value = domain;
                    }
                    account.a(value);
                } else if ("cas_server_domain".equals(name)) {
                    String domain = ArrayUtilsKt.decryptString(context, parser.nextText());
                    if (AccountUtil.isValidDomain(domain)) {
                        value = domain;
                    }
                    account.e(value);
                } else if ("siteDomain".equals(name)) {
                    String domain = ArrayUtilsKt.decryptString(context, parser.nextText());
                    if (AccountUtil.isValidDomain(domain)) {
                        value = domain;
                    }
                    account.r(value);
                } else if ("homeZone".equals(name)) {
                    try {
                        // homeZone, unlike siteId, is decrypted before parsing, because
                        // writeAccountXml encrypts its string form.
                        account.a(Integer.parseInt(ArrayUtilsKt.decryptString(context, parser.nextText())));
                    } catch (NumberFormatException e) {
                        LogUtil2.logWarn("SDKAccountXmlImpl", "NumberFormatException: read accounts.xml parseInt error");
                    } catch (Exception e) {
                        LogUtil2.logWarn("SDKAccountXmlImpl", "sdk read accounts.xml parseInt error");
                    }
                }
            }
        }
        return accounts;
    }

    /**
     * The caller's list is changed in place: accounts failing AccountUtil.isValidAccount are
     * removed. Nothing is written when the list starts empty or is empty after filtering, and all
     * write failures are logged rather than thrown.
     */
    public static void writeAccountsToFile(Context context, ArrayList accounts) {
        List<HonorAccount> list;
        if (accounts.isEmpty()) {
            list = null;
        } else {
            ArrayList invalidAccounts = new ArrayList();
            Iterator it = accounts.iterator();
            while (it.hasNext()) {
                HonorAccount honorAccount = (HonorAccount) it.next();
                if (!AccountUtil.isValidAccount(honorAccount)) {
                    invalidAccounts.add(honorAccount);
                }
            }
            try {
                if (!invalidAccounts.isEmpty() && accounts.containsAll(invalidAccounts)) {
                    accounts.removeAll(invalidAccounts);
                }
            } catch (Exception e) {
                LogUtil2.logError("SDKAccountXmlImpl", "Exception");
            }
            list = accounts;
        }
        // If every account was invalid, accounts is now empty and the write is skipped with an
        // error log, leaving any existing file untouched.
        if (list != null && !list.isEmpty() && !accounts.isEmpty()) {
            XmlSerializer newSerializer = Xml.newSerializer();
            StringWriter stringWriter = new StringWriter();
            try {
                newSerializer.setOutput(stringWriter);
                newSerializer.startDocument("UTF-8", Boolean.TRUE);
                newSerializer.startTag("", "accounts");
                // The size attribute records how many accounts remain after filtering, taken
                // before any record is serialized.
                newSerializer.attribute("", "size", "" + accounts.size());
                Iterator it2 = accounts.iterator();
                while (it2.hasNext()) {
                    writeAccountXml(context, (HonorAccount) it2.next(), newSerializer);
                }
                newSerializer.endTag("", "accounts");
                newSerializer.endDocument();
                // The XML text goes through AccountUtil.prepareContent before IoHolder writes it
                // into the files directory, and the boolean result decides whether the version is
                // recorded.
                boolean written = IoHolder.writeAccountsFile(context.getFilesDir().getCanonicalPath() + "/", AccountUtil.prepareContent(stringWriter.toString()));
                LogUtil2.logInfoIfEnabled("SDKAccountXmlImpl", "write accounts into file :" + written, true);
                if (written) {
                    // Only after a successful write is encryption version 3 stored, both in
                    // IoHolder.encryptVersion and in the "encryptversion" setting.
                    String version = String.valueOf(3);
                    IoHolder.encryptVersion = version;
                    IoHolder.saveSetting(context, "encryptversion", version);
                }
            } catch (IllegalArgumentException e) {
                LogUtil2.logError("SDKAccountXmlImpl", "IllegalArgumentException write accounts failed!");
            } catch (IllegalStateException e) {
                LogUtil2.logError("SDKAccountXmlImpl", "IllegalStateException write accounts failed!");
            } catch (IOException e) {
                LogUtil2.logError("SDKAccountXmlImpl", "IOException write accounts failed!");
            } catch (RuntimeException e) {
                LogUtil2.logError("SDKAccountXmlImpl", "RuntimeException write accounts failed!");
            } catch (Exception e) {
                LogUtil2.logError("SDKAccountXmlImpl", "Exception write accounts failed!");
            } finally {
                try {
                    stringWriter.close();
                } catch (IOException e) {
                    LogUtil2.logError("SDKAccountXmlImpl", "IOException ");
                }
            }
        } else {
            LogUtil2.logInfoIfEnabled("SDKAccountXmlImpl", "write accounts into file error", true);
        }
    }

    /**
     * Every "{url}" in the template is replaced by each list entry in turn, giving one output per
     * entry in the same order. For example, "a{url}b" with ["x","y"] gives ["axb","ayb"]; with no
     * placeholder every output equals the template.
     */
    public static String[] replaceUrlPlaceholders(String template, ArrayList urls) {
        ArrayList result = new ArrayList();
        Iterator it = urls.iterator();
        while (it.hasNext()) {
            result.add(template.replace("{url}", (String) it.next()));
        }
        return (String[]) result.toArray(new String[result.size()]);
    }

    /**
     * Writes one account element whose tags mirror the branches of parseAccountsFromXml. A null
     * account writes nothing and returns, so the size attribute can count more entries than are
     * written.
     */
    public static void writeAccountXml(Context context, HonorAccount honorAccount, XmlSerializer xmlSerializer) throws IOException {
        LogUtil2.logInfoIfEnabled("SDKAccountXmlImpl", "SDKAccountXmlImpl start.", true);
        if (honorAccount == null) {
            LogUtil2.logError("SDKAccountXmlImpl", "account is null.");
            return;
        }
        xmlSerializer.startTag("", "account");
        xmlSerializer.attribute("", "appId", honorAccount.v());
        IoHolder.writeTag(xmlSerializer, "accountName", ArrayUtilsKt.encryptString(context, honorAccount.c()));
        IoHolder.writeTag(xmlSerializer, "userId", ArrayUtilsKt.encryptString(context, honorAccount.x()));
        String deviceId = ArrayUtilsKt.encryptString(context, honorAccount.f());
        // A null encryption result is written as "" so the tag is still present and keeps its
        // place in the element.
        IoHolder.writeTag(xmlSerializer, "deviceId", deviceId == null ? "" : deviceId);
        String subDeviceId = ArrayUtilsKt.encryptString(context, honorAccount.t());
        IoHolder.writeTag(xmlSerializer, "subDeviceId", subDeviceId == null ? "" : subDeviceId);
        String deviceType = honorAccount.g();
        IoHolder.writeTag(xmlSerializer, "deviceType", deviceType == null ? "" : deviceType);
        IoHolder.writeTag(xmlSerializer, "serviceToken", ArrayUtilsKt.encryptString(context, honorAccount.u()));
        IoHolder.writeTag(xmlSerializer, "loginUserName", ArrayUtilsKt.encryptString(context, honorAccount.l()));
        IoHolder.writeTag(xmlSerializer, "countryIsoCode", ArrayUtilsKt.encryptString(context, honorAccount.j()));
        // siteId is written as plain decimal text; parseAccountsFromXml reads it back with
        // Integer.parseInt and no decryption.
        IoHolder.writeTag(xmlSerializer, "siteId", "" + honorAccount.s());
        String accountType = honorAccount.d();
        IoHolder.writeTag(xmlSerializer, "accountType", accountType == null ? "" : accountType);
        String serviceCountryCode = ArrayUtilsKt.encryptString(context, honorAccount.q());
        IoHolder.writeTag(xmlSerializer, "serviceCountryCode", serviceCountryCode == null ? "" : serviceCountryCode);
        String uuid = ArrayUtilsKt.encryptString(context, honorAccount.w());
        IoHolder.writeTag(xmlSerializer, "uuid", uuid == null ? "" : uuid);
        String asServer = honorAccount.a();
        // Domains are encrypted only when not empty, so an empty value is stored as "" and never
        // as ciphertext.
        if (!TextUtils.isEmpty(asServer)) {
            asServer = ArrayUtilsKt.encryptString(context, asServer);
        }
        IoHolder.writeTag(xmlSerializer, "as_server_domain", TextUtils.isEmpty(asServer) ? "" : asServer);
        String casServer = honorAccount.e();
        if (!TextUtils.isEmpty(casServer)) {
            casServer = ArrayUtilsKt.encryptString(context, casServer);
        }
        IoHolder.writeTag(xmlSerializer, "cas_server_domain", TextUtils.isEmpty(casServer) ? "" : casServer);
        String siteDomain = honorAccount.r();
        if (!TextUtils.isEmpty(siteDomain)) {
            siteDomain = ArrayUtilsKt.encryptString(context, siteDomain);
        }
        IoHolder.writeTag(xmlSerializer, "siteDomain", TextUtils.isEmpty(siteDomain) ? "" : siteDomain);
        // The numeric homeZone is turned into a string, then encrypted, matching the
        // decrypt-then-parse step in the reader.
        IoHolder.writeTag(xmlSerializer, "homeZone", "" + ArrayUtilsKt.encryptString(context, "" + honorAccount.h()));
        String lastUpdateTime = honorAccount.k();
        IoHolder.writeTag(xmlSerializer, "lastUpdateTime", TextUtils.isEmpty(lastUpdateTime) ? "" : lastUpdateTime);
        xmlSerializer.endTag("", "account");
    }

    /**
     * Accepts radixes 2 to 36 inclusive: 36 passes, and 1 or 37 throws IllegalArgumentException
     * with the valid range in the message.
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new kotlin.ranges.IntRange(2, 36));
        }
    }

    /**
     * Copies exactly nine limbs into target[offset] to target[offset + 8], so target needs at
     * least offset + 9 elements and source at least nine.
     */
    public static void copyLimbs(int offset, long[] source, long[] target) {
        target[offset] = source[0];
        target[offset + 1] = source[1];
        target[offset + 2] = source[2];
        target[offset + 3] = source[3];
        target[offset + 4] = source[4];
        target[offset + 5] = source[5];
        target[offset + 6] = source[6];
        target[offset + 7] = source[7];
        target[offset + 8] = source[8];
    }

    /**
     * Passes 14 ints to ByteCodec.encodeInts, the same count as tableLow; the byte array must have
     * room for that many.
     */
    public static void packIntsToBytes(int[] ints, byte[] bytes) {
        ByteCodec.encodeInts(ints, bytes, 14);
    }

    /**
     * Builds the record key "/sync/<module>/<recordId>/<attachmentName>" and cleans up only when a
     * transfer record exists and has at least one stored block. Block files, the saved file, the
     * attachment record and block bookkeeping are then handled in that order, and any exception is
     * logged as a warning.
     */
    public static void deleteAttachmentCache(CloudFileDownloadInfo downloadInfo, String moduleName) {
        try {
            String path = "/sync/" + moduleName + "/" + downloadInfo.recordId + "/" + downloadInfo.attachmentName;
            LogUtil2.logInfo("DownloadCacheUtil", "deleteAttachmentData path : " + path);
            String cacheDir = FileUtils.getSyncDownloadDir(moduleName);
            CfsDataBase.getDatabase(CommonUtils4.context);
            AttachmentDao fileRecordDao = CfsDataBase.getAttachmentDao();
            TransferRecord fileRecord = null;
            if (fileRecordDao != null) {
                fileRecord = fileRecordDao.queryAttachment(2, path);
            }
            if (fileRecord != null) {
                SyncProcessMonitor2 blockDao = CfsDataBase.getBlockDao();
                if (blockDao != null) {
                    List blocks = blockDao.queryStoredData(fileRecord.fid);
                    if (blocks != null && !blocks.isEmpty()) {
                        LogUtil2.logInfo("DownloadCacheUtil", "delete block data");
                        // getSha256 hashes the savePath string, not the file contents, so deleting
                        // the saved file on the next line does not affect the hash.
                        deleteBlockFiles(getSha256(downloadInfo.savePath), cacheDir, moduleName, blocks);
                        FileUtils.deleteFile(downloadInfo.savePath);
                        CfsDataBase.getAttachmentDao().deleteRecord(fileRecord);
                        CfsDataBase.getBlockDao().countRecords(fileRecord.fid);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.logWarn("DownloadCacheUtil", "Exception in obtaining and deleting cache directory :" + e.getMessage());
        }
    }

    /**
     * For each block, the file named cacheDir + fid + "_" + objectKey is deleted. cacheDir is
     * joined with no separator, so it must end with one. Gallery modules also delete the
     * hash-prefixed copy and the temp path derived from the block path.
     */
    public static void deleteBlockFiles(String savePathHash, String cacheDir, String moduleName, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Block block = (Block) it.next();
            String blockPath = new StringBuilder(cacheDir).append(block.getFid()).append("_").append(block.getObjectKey()).toString();
            FileUtils.deleteFile(blockPath);
            // For example, with cacheDir "/c/", fid "f1", objectKey "k" and hash "H", a gallery
            // module deletes "/c/f1_k", "/c/H_f1_k" and the temp file for "/c/f1_k".
            if (BigIntMath.isGalleryType(moduleName)) {
                FileUtils.deleteFile(getBlockFilePath(cacheDir, savePathHash, block));
                String decryptPath = FileUtilsCore.getTempFilePath(blockPath);
                boolean deleted = FileUtils.deleteFile(decryptPath);
                LogUtil2.logDebug("DownloadCacheUtil", "deleteGalleryDecryptBlockFiles file = " + decryptPath + " , delete = " + deleted);
            }
        }
    }

    /**
     * Identical chars match at once. Without ignoreCase, that is the only match. Otherwise it
     * compares upper-case forms, then the lower case of those, which catches characters whose case
     * mapping is not one-to-one.
     */
    public static final boolean charsEqualOptionalCase(char c, char c2, boolean ignoreCase) {
        if (c == c2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * Takes the "accountSpName" setting, strips every "account_info_" occurrence and appends "_"
     * plus the suffix. For example, "account_info_abc" with suffix "x" gives "abc_x".
     */
    public static String getAccountSpKey(String suffix) {
        Context context = CommonUtils4.context;
        return new StringBuilder().append(AccountUtil.getSpString(context, "accountSpName").replace("account_info_", "")).append("_").append(suffix).toString();
    }

    /**
     * Produces cacheDir + savePathHash + "_" + fid + "_" + objectKey; deleteBlockFiles relies on
     * this layout.
     */
    public static String getBlockFilePath(String cacheDir, String savePathHash, Block block) {
        StringBuilder builder = new StringBuilder(cacheDir);
        builder.append(buildBlockName(block, savePathHash));
        return builder.toString();
    }

    /**
     * The text is the single format argument of the ltr_string resource; getRtlString does the
     * same with rtl_string.
     */
    public static String getLtrString(Context context, String text) {
        return context.getResources().getString(R.string.ltr_string, text);
    }

    /**
     * quantity both picks the plural form and is the first format argument, with text second. A
     * null context gives "".
     */
    public static String getQuantityStringWithArg(int resId, Context context, String text, int quantity) {
        if (context == null) {
            return "";
        }
        return context.getResources().getQuantityString(resId, quantity, Integer.valueOf(quantity), text);
    }

    public static String getQuantityStringById(Context context, int resId, int quantity) {
        if (context == null) {
            return "";
        }
        return context.getResources().getQuantityString(resId, quantity, Integer.valueOf(quantity));
    }

    /**
     * quantity picks the plural form and is the first argument; value is the second format
     * argument.
     */
    public static String getQuantityStringFromActivity(BaseBlurActivity baseBlurActivity, int resId, int quantity, int value) {
        return baseBlurActivity.getResources().getQuantityString(resId, quantity, Integer.valueOf(quantity), Integer.valueOf(value));
    }

    public static String getRtlString(Context context, String text) {
        return context.getResources().getString(R.string.rtl_string, text);
    }

    /**
     * Joins prefix, fid and objectKey with underscores. For example, prefix "H", fid "f1" and key
     * "k" give "H_f1_k".
     */
    public static String buildBlockName(Block block, String prefix) {
        StringBuilder builder = new StringBuilder(prefix).append("_");
        builder.append(block.getFid());
        builder.append("_");
        builder.append(block.getObjectKey());
        return builder.toString();
    }

    /**
     * Hex-encodes the SHA-256 digest of the path string's UTF-8 bytes. An empty or null path, or
     * any exception, returns "".
     */
    public static String getSha256(String savePath) {
        if (TextUtils.isEmpty(savePath)) {
            LogUtil2.logWarn("DownloadCacheUtil", "getSha256 savePath isEmpty");
            return "";
        }
        try {
            byte[] bytes = savePath.getBytes(StandardCharsets.UTF_8);
            return FileSha256Util.byteToHex(java.security.MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (Exception e) {
            LogUtil2.logErrorWithThrowable("DownloadCacheUtil", "getSha256 error: ", e);
            return "";
        }
    }

    /**
     * A null context gives "" rather than throwing.
     */
    public static String getStringById(Context context, int resId) {
        if (context == null) {
            return "";
        }
        return context.getResources().getString(resId);
    }
}
