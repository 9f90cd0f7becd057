package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UpgradeBean;

/**
 * Byte packing for the digests and ciphers (done by the library's Pack; offset-first forms as the
 * callers write them), and the backup and membership service calls.
 */
public final class Pack {
    public static BackupApi backupApi;

    public static void longToBigEndian(long n, byte[] bs, int off) {
        org.bouncycastle.util.Pack.longToBigEndian(n, bs, off);
    }

    public static void longToLittleEndian(long n, byte[] bs, int off) {
        org.bouncycastle.util.Pack.longToLittleEndian(n, bs, off);
    }

    public static long readLong(int off, byte[] bs) {
        return org.bouncycastle.util.Pack.bigEndianToLong(bs, off);
    }

    public static int readInt(int off, byte[] bs) {
        return org.bouncycastle.util.Pack.bigEndianToInt(bs, off);
    }

    public static void writeInt(int n, int off, byte[] bs) {
        org.bouncycastle.util.Pack.intToBigEndian(n, bs, off);
    }

    /** Little-endian, as many ints as the array holds. */
    public static void bytesToInts(int[] ns, byte[] bs, int off) {
        org.bouncycastle.util.Pack.littleEndianToInt(bs, off, ns);
    }

    public static void intsToBytes(int[] ns, byte[] bs) {
        org.bouncycastle.util.Pack.intToLittleEndian(ns, bs, 0);
    }

    /** The backup service, created on first use and kept. */
    public static BackupApi backupApi() {
        if (backupApi == null) {
            backupApi = ServiceProvider.get(BackupApi.class);
        }
        return backupApi;
    }

    /** The membership request for the given scopes (e.g. "usage,level"). */
    public static ApiCall<BaseResp<UpgradeBean>> createRequest(String scopes) {
        UserApi userApi = ApiHolder.userApi;
        if (userApi == null) {
            userApi = ServiceProvider.get(UserApi.class);
            ApiHolder.userApi = userApi;
        }
        return userApi.getMembership(scopes);
    }

    /** The membership of the given scopes, or null when the request fails or has no data. */
    public static UpgradeBean getUpgradeBean(String scopes) {
        try {
            BaseResp<UpgradeBean> resp = createRequest(scopes).execute().body;
            return resp == null ? null : resp.getData();
        } catch (Exception e) {
            ShareCloudTools.logError("Pack", "getUpgradeBean error: " + e.getClass().getSimpleName());
            return null;
        }
    }

    /** The task's result; a task that fails gives the fallback. */
    public static Object apply(Object fallback, ConfirmListener task) {
        try {
            return task.apply();
        } catch (Exception e) {
            return fallback;
        }
    }
}
