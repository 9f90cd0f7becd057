/*
 * A single class that takes one of several unrelated roles, chosen by the constructor and kept in
 * kind, with the four generic fields count, extra, payload and target holding whatever that role
 * needs. The roles are: building an AnalyticsReportConfig from setter values, answering a
 * JavaScript callback in a WebView with a JSON result, running a backup space-lack action,
 * describing a post request, filtering and printing Candidate columns, keyed hashing and
 * counter-based key generation over a Digest, and posting work to a HandlerThread that is started
 * on first use. Each method casts the fields to the types its own role expects, so calling it on
 * an instance built for another role can throw ClassCastException or NullPointerException. The
 * keyed hash needs init(Asn1Object) before update and doFinal. Key generation needs
 * init(DerivationParams) before generateBytes.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hncloud.backup.backup.vm.BackupManualViewModel;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.vippay.adapter.BaseListFooterAdapter;
import com.hihonor.hncloud.vippay.widget.ExpandLayout;

import java.util.Formatter;
import java.util.Map;

import org.bouncycastle.crypto.OutputLengthException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsConfigBuilder implements ActionListener, KeyDerivation, DigestAlgorithm, ParamsHolder {
    public static AnalyticsConfigBuilder instance;
    /**
     * Set once by each constructor; toString uses it to pick the kind 6 column table, the kind 13
     * request text or the default text.
     */
    public final int kind;

    /**
     * Per role this is the report threshold, the JS ret code, the banner code, the request type,
     * the column count, the digest output size, or the positive open flag that ensureHandlerThread
     * checks.
     */
    public int count;
    /**
     * Per role this is the collect URL, the JS callbackId, the second banner string, the header
     * Map, the SyncPermissionDelegate column array, the inner padded key or first KDF input, or
     * the started HandlerThread.
     */
    public Object extra;

    /**
     * Per role this is the upid or JS data, the BackupProgressActivity, the request body bytes,
     * the BarcodeBoundingBox, the outer padded key or second KDF input, and the lock object for
     * ensureHandlerThread and post2.
     */
    public Object payload;
    /**
     * Per role this is the udid or JS errMsg, the first banner string, the URL, the kernel
     * Candidate, the Digest, or the Handler once it is created.
     */
    public Object target;

    /**
     * Kind 9 starts with count 10 and an empty upid, ready for buildConfig. Any other kind gets
     * count 0 and a fresh Object in payload, which ensureHandlerThread and post2 lock on.
     */
    public AnalyticsConfigBuilder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.count = 10;
                this.payload = "";
                return;
            default:
                this.count = 0;
                this.payload = new Object();
        }
    }

    /**
     * Stores the URL in extra, which buildConfig copies to sortKey; a URL that fails
     * AppCacheUtil.isValidUrl is replaced by empty text.
     */
    public void setCollectUrl(String value) {
        if (!AppCacheUtil.isValidUrl(value)) {
            AppLogger.warn("HiAnalyticsConfig", "setCollectURL checkFailedUrl=" + value);
            value = "";
        } else {
            AppLogger.d("HiAnalyticsConfig", "setCollectURL collectURL=" + value);
        }

        // The empty text from a failed check matches neither ending, so only accepted URLs ending
        // in a slash or backslash reach LogUtils.trimTail.
        if (value.endsWith("/") || value.endsWith("\\")) {
            value = LogUtils.trimTail(1, 0, value);
        }

        this.extra = value;
    }

    /**
     * Stores in count the result of LambdaUtil.clamp with the arguments 30, 500 and 10;
     * buildConfig passes it on as priority.
     */
    public void setAutoReportThreshold() {
        AppLogger.d("HiAnalyticsConfig", "setAutoReportThreshold limitSize=30");
        this.count = LambdaUtil.clamp(30, 500, 10);
    }

    /**
     * Only logs; no field changes, so buildConfig is unaffected.
     */
    public void setEnableUdid() {
        AppLogger.d("HiAnalyticsConfig", "setEnableUDID isUDIDEnabled=false,version=" + "normal");
    }

    /**
     * Keeps the udid in target, where buildConfig puts it on the DispatchHolder. A value that
     * fails LambdaUtil.checkLength with 4096 becomes empty text, and only a masked form is logged.
     */
    public void setUdid(String udid) {
        if (!LambdaUtil.checkLength(4096, "Udid_CustomSet", udid)) {
            AppLogger.d("HiAnalyticsConfig", "setUdid overLenUdidCustom=" + ThrowableFormatter.mask(udid));
            udid = "";
        } else {
            AppLogger.d("HiAnalyticsConfig", "setUdid udidCustom=" + ThrowableFormatter.mask(udid));
        }

        this.target = udid;
    }

    /**
     * Keeps the upid in payload, where buildConfig reads it as the title; a value that fails the
     * same check with 4096 becomes empty text.
     */
    public void setUpid(String value) {
        if (LambdaUtil.checkLength(4096, "upid", value)) {
            AppLogger.i("HiAnalyticsConfig", "setUpid upid=" + ThrowableFormatter.mask(value));
        } else {
            AppLogger.warn("HiAnalyticsConfig", "setUpid overLenUpid=" + ThrowableFormatter.mask(value));
            value = "";
        }

        this.payload = value;
    }

    /**
     * Casts target, extra and payload to String, so each must be a String or null. With the int
     * constructor for a kind other than 9, payload is a bare Object and the cast throws unless
     * setUpid ran first. For kind 9 with no setters, priority is 10 and the title is empty.
     */
    public AnalyticsReportConfig buildConfig() {
        AppLogger.d("HiAnalyticsConfig", "build start");
        AnalyticsReportConfig instance = new AnalyticsReportConfig();
        PrioritizedItem component = new PrioritizedItem();
        DispatchHolder component2 = new DispatchHolder(21, false);
        component2.target = (String) this.target;
        component.owner = component2;
        component.title = "";
        component.subtitle = "";
        component.summary = "";
        component.url = "";
        component.tag = "";
        component.timestamp = 0L;
        instance.item = component;

        component.sortKey = (String) this.extra;
        component.priority = this.count;
        component.state = 7;
        component.setTitle((String) this.payload);
        component.setSubtitle("");
        component.setSummary("false");
        component.setUrl("");
        component.tag = "";
        return instance;
    }

    /**
     * Builds a script of the form javascript:cb && cb({...}); so the page calls the function only
     * when it is defined, then hands it with callback to the main thread through a
     * DispatchRunnable with code 17. Any exception, including a host that is not a WebViewWrapper,
     * is caught and nothing further happens.
     */
    public void evaluateJs(JsApiHost host, String func, ValueCallback callback) {
        try {
            String js = "javascript:" + func + " && " + func + "(" + buildResultJson() + ");";
            WebViewWrapper strategy = (WebViewWrapper) host;
            AsyncExecutors.runOnMainThread(new DispatchRunnable(strategy, js, 17, callback));
        } catch (Exception e) {
        }
    }

    /**
     * Packs target as errMsg, count as ret and extra as callbackId, plus data when toJsonValue
     * gives non-empty text. Data is stored as a string, so a JSONObject payload {"a":1} reaches
     * the page as the text {\"a\":1}, not as an object. A JSONException is rethrown unchecked.
     */
    public String buildResultJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errMsg", (String) this.target);
            jsonObject.put("ret", this.count);
            jsonObject.put("callbackId", (String) this.extra);
            String toJsonValue = toJsonValue();
            if (!TextUtils.isEmpty(toJsonValue)) {
                jsonObject.put("data", toJsonValue);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Tries in order: null gives null, so data is left out; JSONObject and JSONArray give their
     * JSON text; boxed primitives and String go through String.valueOf, so Integer 5 gives 5 and
     * Boolean true gives true.
     */
    public String toJsonValue() {
        Object object = this.payload;
        if (object == null) {
            return null;
        }
        if (object instanceof JSONObject || object instanceof JSONArray) {
            return object.toString();
        }
        if ((object instanceof Boolean) || (object instanceof Byte) || (object instanceof Character) || (object instanceof Double) || (object instanceof Float) || (object instanceof Integer) || (object instanceof Long) || (object instanceof Short) || (object instanceof String)) {
            return String.valueOf(object);
        }
        // Any other type goes through Gson, and JSONObject.wrap is used when Gson throws or
        // returns empty text.
        try {
            String json = new Gson().toJson(object);
            if (!TextUtils.isEmpty(json)) {
                return json;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return JSONObject.wrap(object).toString();
    }

    /**
     * Captures the values that onAction passes to the activity; kind 0 keeps toString at its
     * default.
     */
    public AnalyticsConfigBuilder(int code, BackupProgressActivity activity, String first, String second) {
        this.kind = 0;
        this.payload = activity;
        this.count = code;
        this.target = first;
        this.extra = second;
    }

    /**
     * Sets the view model's filterText to 2, closes the space-lack dialog before posting the
     * banner with the code and both strings, then records state 1 through AnalyticsManager.
     */
    @Override
    public void onAction() {
        BackupProgressActivity activity = (BackupProgressActivity) this.payload;
        int code = this.count;
        String first = (String) this.target;
        String second = (String) this.extra;
        Preconditions2.updateValue(activity.getViewModel().filterText, "2");
        activity.closeCloudSpaceLackDialog();
        activity.postSpaceLackBanner(code, first, second);
        AnalyticsManager.getInstance();
        AnalyticsManager.recordState(1);
    }

    public AnalyticsConfigBuilder(Object target, int count, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.count = count;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Prints one line per row: CW and the row index, then one cell for each of the width +
            // 2 columns, either blank or the candidate's rowNumber and value; rowNumber 3 with
            // value 7 prints    3|  7.
            case 6: {
                int width = this.count;
                SyncPermissionDelegate[] state = (SyncPermissionDelegate[]) this.extra;

                // The row count comes from column 0, or from the last column width + 1 when column
                // 0 is empty; at least one of the two must be set, or the loop throws
                // NullPointerException.
                SyncPermissionDelegate layout = state[0];
                if (layout == null) {
                    layout = state[width + 1];
                }

                Formatter out = new Formatter();
                String result;
                try {
                    for (int j = 0; j < ((Candidate[]) layout.secondary).length; j++) {
                        out.format("CW %3d:", j);
                        for (int i = 0; i < width + 2; i++) {
                            SyncPermissionDelegate column = state[i];

                            if (column == null) {
                                out.format("    |   ");
                            } else {
                                Candidate candidate = ((Candidate[]) column.secondary)[j];

                                if (candidate == null) {
                                    out.format("    |   ");
                                } else {
                                    out.format(" %3d|%3d", candidate.rowNumber, candidate.value);
                                }
                            }
                        }

                        out.format("%n");
                    }

                    result = out.toString();
                } catch (Throwable error) {
                    try {
                        out.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }

                    throw error;
                }

                out.close();
                return result;
            }

            // Needs extra to be a Map and payload a byte array, as the url, headers, type, data
            // constructor sets them; two headers and 100 bytes give headerSize=2,dataSize=100. The
            // builder, the URL and the closing brace are passed to MessageFormatter.closeWith for
            // the final text.
            case 13:
                StringBuilder builder = new StringBuilder();
                builder.append("NetPostReqBean#").append(this.hashCode()).append("{").append("type='").append(this.count).append("," + "headerSize" + "=").append(((Map) this.extra).size()).append("," + "dataSize" + "=").append(((byte[]) this.payload).length).append("," + "url=");
                return MessageFormatter.closeWith('}', (String) this.target, builder);

            default:
                return super.toString();
        }
    }

    /**
     * Kind 13 sets the fields that toString case 13 reads: url in target, headers in extra, type
     * in count and body in payload.
     */
    public AnalyticsConfigBuilder(String url, Map headers, int type, byte[] data) {
        this.kind = 13;
        this.target = url;
        this.extra = headers;
        this.count = type;
        this.payload = data;
    }

    // Drops candidates whose row number does not fit the sequence of the candidates before them.
    public void filterCandidates(SyncPermissionDelegate so) {
        if (so == null) {
            return;
        }

        // so must be a SolutionPicker, and target must be the Candidate set by the kernel
        // constructor, since the scan reads cur.rowNumber.
        SolutionPicker st = (SolutionPicker) so;
        Candidate cur = (Candidate) this.target;
        Candidate[] candidates = (Candidate[]) st.secondary;
        for (Candidate candidate : candidates) {
            if (candidate != null) {
                candidate.updateRowNumber();
            }
        }

        // prevId is the row of the last accepted candidate, and starting it at -1 makes a first
        // candidate in row 0 count as the next row. maxAdjacentLength is the longest run of equal
        // rows closed so far; it is updated only when a step of 1 ends a run.
        int prevId = -1;
        int maxAdjacentLength = 1;

        st.removeInvalidCandidates(candidates, cur);

        // The scan covers only offsets between the y values of this side's start and end points;
        // candidates outside that range keep whatever removeInvalidCandidates left.
        BarcodeBoundingBox page = (BarcodeBoundingBox) st.primary;
        Point2F p0 = st.isLeft ? page.leftStart : page.rightStart;
        Point2F p1 = st.isLeft ? page.leftEnd : page.rightEnd;
        int start = st.offsetOf((int) p0.y);
        int end = st.offsetOf((int) p1.y);

        int adjacentCount = 0;
        for (int i = start; i < end; i++) {
            Candidate c = candidates[i];

            if (c != null) {
                int diff = c.rowNumber - prevId;
                // A candidate in the same row as the last accepted one lengthens the current run
                // and is kept.
                if (diff == 0) {
                    adjacentCount++;
                } else {
                    if (diff == 1) {
                        maxAdjacentLength = Math.max(maxAdjacentLength, adjacentCount);
                        adjacentCount = 1;
                        prevId = c.rowNumber;
                    } else if (diff >= 0 && c.rowNumber < cur.rowNumber && diff <= i) {
                        if (maxAdjacentLength > 2) {
                            diff *= maxAdjacentLength - 2;
                        }

                        boolean hasDuplicate = diff >= i;
                        for (int j = 1; j <= diff && !hasDuplicate; j++) {
                            hasDuplicate = candidates[i - j] != null;
                        }

                        if (hasDuplicate) {
                            candidates[i] = null;
                        } else {
                            adjacentCount = 1;
                            prevId = c.rowNumber;
                        }
                    } else {
                        // Backward steps, rows at or above the kernel's rowNumber, and jumps
                        // larger than the offset are dropped.
                        candidates[i] = null;
                    }
                }
            }
        }
    }

    public AnalyticsConfigBuilder(BaseListFooterAdapter view, ExpandLayout rseEvent, int returnDelay, String lastDispatched, int returnCode) {
        this.kind = returnCode;
        this.payload = view;
        this.extra = rseEvent;
        this.count = returnDelay;
        this.target = lastDispatched;
    }

    /**
     * Kind 6 makes the column array columnCount + 2 long, so index 0 and index columnCount + 1 lie
     * outside the inner columns; toString reads those two slots first.
     */
    public AnalyticsConfigBuilder(Candidate kernel, BarcodeBoundingBox page) {
        this.kind = 6;
        this.target = kernel;
        int columnCount = kernel.columnCount;
        this.count = columnCount;
        this.payload = page;
        this.extra = new SyncPermissionDelegate[columnCount + 2];
    }

    /**
     * Kind 3 key generator; count is the digest size, which is the number of bytes generateBytes
     * copies per digest round.
     */
    public AnalyticsConfigBuilder(Digest digest) {
        this.kind = 3;
        this.target = digest;
        this.count = digest.getDigestSize();
    }

    /**
     * Kind 10 keyed hash with two 64-byte buffers for the padded keys, filled by init(Asn1Object);
     * count is the digest size, which getMacSize also reports.
     */
    public AnalyticsConfigBuilder(ExtendedDigest digest) {
        this.kind = 10;
        this.extra = new byte[64];
        this.payload = new byte[64];
        this.target = digest;
        this.count = digest.getDigestSize();
    }

    /**
     * Writes the most significant byte first into buf[0] to buf[3]; 1 gives 00 00 00 01 and
     * 0x01020304 gives 01 02 03 04. buf needs at least 4 bytes.
     */
    public static void writeIntBigEndian(int word, byte[] buf) {
        buf[0] = (byte) (word >>> 24);
        buf[1] = (byte) (word >>> 16);
        buf[2] = (byte) (word >>> 8);
        buf[3] = (byte) word;
    }

    /**
     * Restarts the digest and feeds the inner padded key again, so the next update begins a new
     * message. Before init(Asn1Object) has run, this feeds 64 zero bytes.
     */
    @Override
    public void reset() {
        Digest hm = (Digest) this.target;
        hm.reset();
        byte[] ak = (byte[]) this.extra;
        hm.update(ak, 0, ak.length);
    }

    /**
     * The result is H(outer pad || H(inner pad || message)), written from out[outOff]. The
     * trailing reset readies the next message under the same key.
     */
    @Override
    public int doFinal(byte[] out, int outOff) {
        // res holds the inner hash, one digest output long; the outer updates that follow rely on
        // the digest starting afresh after doFinal.
        byte[] res = new byte[this.count];
        Digest hm = (Digest) this.target;

        hm.doFinal(res, 0);

        byte[] oKey = (byte[]) this.payload;
        hm.update(oKey, 0, oKey.length);
        hm.update(res, 0, res.length);

        int len = hm.doFinal(out, outOff);
        reset();

        return len;
    }

    /**
     * Stores the two byte arrays that generateBytes hashes after the counter in each block; with
     * the Digest constructor both stay null until this runs. Any other parameter type is rejected
     * with IllegalArgumentException.
     */
    @Override
    public void init(DerivationParams param) {
        if (!(param instanceof BytePair)) {
            throw new IllegalArgumentException("KDF parameters required for generator");
        } else {
            BytePair p = (BytePair) param;

            this.extra = p.firstBytes;
            this.payload = p.secondBytes;
        }
    }

    // Each block is digest(counter || extra || payload), with a big-endian counter starting at 1.
    @Override
    public int generateBytes(byte[] out, int outOff, int len) {
        int dgstLen = this.count;
        Object dgst = this.target;

        // len must be positive and no larger than out.length.
        if (len <= 0) {
            throw new IllegalArgumentException("len must be > 0");
        } else if (out.length - len < 0) {
            throw new OutputLengthException("output buffer too small");
        } else {
            int genLen = len;
            byte[] dig = new byte[dgstLen];
            byte[] C = new byte[4];
            int c = 1;
            int counter = 0;

            ((Digest) dgst).reset();
            // Full blocks: block c fills out from offset (c - 1) times the digest size, for c from
            // 1 to len divided by the digest size. With digest size 32 and len 70, blocks 1 and 2
            // fill offsets 0 to 63, then tail block 3 supplies 6 bytes.
            if (len > dgstLen) {
                do {
                    writeIntBigEndian(c, C);
                    ((Digest) dgst).update(C, 0, C.length);

                    byte[] dsO = (byte[]) this.extra;
                    ((Digest) dgst).update(dsO, 0, dsO.length);

                    byte[] dsI = (byte[]) this.payload;
                    ((Digest) dgst).update(dsI, 0, dsI.length);
                    ((Digest) dgst).doFinal(dig, 0);

                    System.arraycopy(dig, 0, out, counter, dgstLen);
                    counter += dgstLen;
                    c++;

                } while (c <= len / dgstLen);
            }

            // Tail block for the remainder, using the next counter value; it is skipped when len
            // is a multiple of the digest size, such as 64 with size 32. For len 20 with size 32,
            // only this block runs, with counter 1.
            if (counter < len) {
                writeIntBigEndian(c, C);
                ((Digest) dgst).update(C, 0, C.length);

                byte[] dsO = (byte[]) this.extra;
                ((Digest) dgst).update(dsO, 0, dsO.length);

                byte[] dsI = (byte[]) this.payload;
                ((Digest) dgst).update(dsI, 0, dsI.length);
                ((Digest) dgst).doFinal(dig, 0);

                System.arraycopy(dig, 0, out, counter, len - counter);
            }

            return genLen;
        }
    }

    /**
     * Message bytes go straight to the digest, after the inner padded key that init or reset fed
     * in.
     */
    @Override
    public void update(byte in) {
        ((Digest) this.target).update(in);
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        ((Digest) this.target).update(in, inOff, len);
    }

    /**
     * Reports the digest's own name with /HMAC appended, so a SHA-256 digest gives SHA-256/HMAC.
     */
    @Override
    public String getAlgorithmName() {
        return ((Digest) this.target).getAlgorithmName() + "/HMAC";
    }

    /**
     * Creates the thread named CameraThread, and a Handler on its Looper, only when target holds
     * no Handler yet; it throws IllegalStateException while count is 0 or below. Running under the
     * payload lock means that concurrent callers start at most one thread.
     */
    public void ensureHandlerThread() {
        synchronized (this.payload) {
            if (((Handler) this.target) == null) {
                if (this.count <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }

                this.extra = new HandlerThread("CameraThread");
                ((HandlerThread) this.extra).start();
                this.target = new Handler(((HandlerThread) this.extra).getLooper());
            }
        }
    }

    /**
     * Takes the same lock as ensureHandlerThread, which a Java monitor allows to be taken again,
     * so no other caller of these two methods replaces the Handler between its creation and the
     * post.
     */
    public void post2(Runnable r) {
        synchronized (this.payload) {
            ensureHandlerThread();
            ((Handler) this.target).post(r);
        }
    }

    /**
     * Returns count, the digest output size set by the digest constructors.
     */
    @Override
    public int getMacSize() {
        return this.count;
    }

    // HMAC key schedule with a 64-byte block: inner pad 0x36, outer pad 0x5c.
    @Override
    public void init(Asn1Object params) {
        byte[] k = (byte[]) this.extra;
        Digest dig = (Digest) this.target;

        dig.reset();

        // params must be a ByteArrayWrapper; its data is the key.
        byte[] key = ((ByteArrayWrapper) params).data;

        // A key over 64 bytes is hashed first, and the digest output of count bytes is padded with
        // zeros. A shorter key is copied and zero-padded: a 20-byte key fills bytes 0 to 19, and
        // bytes 20 to 63 are zero.
        if (key.length > 64) {
            dig.update(key, 0, key.length);
            dig.doFinal(k, 0);

            for (int i = this.count; i < k.length; i++) {
                k[i] = 0;
            }
        } else {
            System.arraycopy(key, 0, k, 0, key.length);

            for (int i = key.length; i < k.length; i++) {
                k[i] = 0;
            }
        }

        // payload gets its own copy before extra is changed in place, so both pads come from the
        // same zero-padded key.
        this.payload = new byte[k.length];
        System.arraycopy(k, 0, (byte[]) this.payload, 0, k.length);

        for (int i = 0; i < k.length; i++) {
            k[i] = (byte) (k[i] ^ 54);
        }

        for (int i = 0; i < ((byte[]) this.payload).length; i++) {
            byte[] outerKey = (byte[]) this.payload;
            outerKey[i] = (byte) (outerKey[i] ^ 92);
        }

        // Primes the digest with the inner padded key so that update can follow directly; reset
        // repeats this step.
        dig.update(k, 0, k.length);
    }

    /**
     * Sets only kind; count stays 0 and the object fields stay null until other code sets them.
     */
    public AnalyticsConfigBuilder(int kind, boolean flag) {
        this.kind = kind;
    }
}
