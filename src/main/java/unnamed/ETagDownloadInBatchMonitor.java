/*
 * This class reuses three shared fields (beanMap, sessionMap, count) in a different role for each
 * group of methods, and the constructor used decides what those fields hold. The per-session
 * report methods keep two ConcurrentHashMaps keyed by a session key: one holds an
 * ETagDownloadInBatchBean of timestamps, and the other holds the string map later sent as an
 * analytics event. For those methods, a session must be present in both maps before any record
 * call writes to it, and release must come last because it reports the map and then drops both
 * entries. Other methods parse a BER-encoded ASN.1 stream, precompute odd multiples of a curve
 * point for windowed scalar multiplication, and play recorded SAX events through matched actions.
 * Smaller helpers keep a ring buffer of serial numbers, set up a web layout, and pass database
 * batches to a restore task.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ch.qos.logback.core.joran.spi.ActionException;
import ch.qos.logback.core.util.AggregationType;

import com.hihonor.hncloud.backup.recover.db.index.BatchDataCallback;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.report.sync.main.bean.ETagDownloadInBatchBean;
import com.hihonor.hncloud.report.sync.main.bean.SyncSessionReportBean;
import com.hihonor.honorid.lite.activity.BaseActivity;
import com.dorbebex.openSdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.PKIXBuilderParameters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.helpers.AttributesImpl;

public final class ETagDownloadInBatchMonitor implements BatchDataCallback, PointTransformation {
    /**
     * Shared slot whose type depends on the use: a WeakHashMap of seen serials, per-session beans,
     * the base curve point, the ASN.1 input stream, the SAX interpreter, a snapshot store, a web
     * view or built PKIX parameters; each method casts it to the type it expects.
     */
    public Object beanMap;
    /**
     * Second shared slot, holding for example a ring-buffer array, per-session report maps, the
     * curve, ASN.1 buffers, the SAX event list, the restore task, a dictionary offset table or
     * layout params; a wrong cast for the current role throws ClassCastException.
     */
    public Object sessionMap;
    /**
     * Shared integer: the ring-buffer cursor, the requested window width, the ASN.1 length limit,
     * the SAX event cursor, a batch index used as a report key, or the PKIX path length, depending
     * on the role.
     */
    public int count;

    /**
     * Sets up the role used by recordSerial: a weak set of serials plus an eight-slot ring of the
     * most recent ones, with the write cursor at slot 0.
     */
    public ETagDownloadInBatchMonitor() {
        this.beanMap = new WeakHashMap<BigInteger, Boolean>();
        this.sessionMap = new BigInteger[8];
        this.count = 0;
    }

    /**
     * Paints the content view black in night mode and white otherwise, then hands the web layout
     * view and its layout params to a global-layout listener through a fresh instance.
     */
    public static void setupWebLayout(BaseActivity activity, boolean z) {
        if (LiteUtil.isHonorNightMode(activity)) {
            activity.findViewById(16908290).setBackgroundColor(Color.BLACK);
        } else {
            activity.findViewById(16908290).setBackgroundColor(Color.WHITE);
        }
        ETagDownloadInBatchMonitor layoutState = new ETagDownloadInBatchMonitor((byte) 0);
        // The web view is looked up inside the first child of the content FrameLayout, so that
        // child must exist and must contain R.id.layout_web, or this call fails with a
        // NullPointerException.
        View findViewById = ((FrameLayout) activity.findViewById(16908290)).getChildAt(0).findViewById(R.id.layout_web);
        layoutState.beanMap = findViewById;
        // The listener receives the state object itself rather than copies, so the layout params
        // assigned on the next line are visible to it when it runs.
        findViewById.getViewTreeObserver().addOnGlobalLayoutListener(new WebLayoutListener(layoutState, z));
        layoutState.sessionMap = (RelativeLayout.LayoutParams) findViewById.getLayoutParams();
    }

    /**
     * Fills every slot of the int[] in sessionMap with a running offset and calls the reader for
     * each offset, passing count and the int[] held in beanMap.
     */
    public static void fillDictionary(ETagDownloadInBatchMonitor group, org.brotli.dec.a reader) {
        int i = 0;
        int i2 = 0;
        while (true) {
            int[] ints = ((int[]) group.sessionMap);
            if (i < ints.length) {
                ints[i] = i2;
                org.brotli.dec.c.e(group.count, (int[]) group.beanMap, i2, reader);
                // Offsets step by 1080, so slot i holds i * 1080; for three slots the table
                // becomes 0, 1080, 2160.
                i2 += 1080;
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Treats sessionMap as a map from names to lists of strings and returns the first string for
     * the key; it returns null when the map is null or empty, the key is empty, or the list is
     * missing or empty.
     */
    public String getFirstValue(String str) {
        Map map = (Map) this.sessionMap;
        if (map != null && !map.isEmpty() && !TextUtils.isEmpty(str)) {
            List list = (List) map.get(str);
            if ((list == null ? 0 : list.size()) > 0) {
                return (String) list.get(0);
            }
        }
        return null;
    }

    /**
     * Builds or reuses a table of odd multiples P, 3P, 5P, … of the point in beanMap on the curve
     * in sessionMap, together with their negations, for a window width taken from count; the table
     * is returned as an IndexedItemState.
     */
    @Override
    public ScalarPoint apply(ScalarPoint precomputedInfo) {
        boolean isWindowInfo = precomputedInfo instanceof IndexedItemState;
        FieldElement isoScale = null;
        IndexedItemState existing;
        if (isWindowInfo) {
            existing = (IndexedItemState) precomputedInfo;
        } else {
            existing = null;
        }
        // The window width is count clamped into 2..16; for example, a count of 1 gives 2 and a
        // count of 20 gives 16.
        int width = Math.max(2, Math.min(16, this.count));
        // Shift binds looser than minus, so this is 1 << (width - 2): width 2 needs one point and
        // width 4 needs four (P, 3P, 5P, 7P).
        int required = 1 << width - 2;
        // An existing table is returned unchanged only if its recorded width covers both its own
        // position and the requested width, and both arrays already hold at least the required
        // number of points.
        if (existing != null && existing.lastIndex >= Math.max(existing.position, width)) {
            CurvePoint[] existingPoints = existing.primaryItems;
            if (existingPoints != null && existingPoints.length >= required) {
                CurvePoint[] existingNegated = existing.secondaryItems;
                if (existingNegated != null && existingNegated.length >= required) {
                    // A positive countdown in the reused state is decremented each time the table
                    // is reused, and it stays at zero once it gets there.
                    int countdown = existing.state;
                    if (countdown > 0) {
                        countdown--;
                        existing.state = countdown;
                    }
                    return existing;
                }
            }
        }
        // A fresh result is built when the table has to grow; it starts from the old arrays and
        // the cached doubled point, so points already computed are kept.
        IndexedItemState result = new IndexedItemState();
        CurvePoint[] points;
        CurvePoint[] negatedPoints;
        CurvePoint twicePoint;
        // The countdown is decremented here as well, and the old position carries over, so a table
        // grown earlier for a larger position never shrinks below it.
        if (existing != null) {
            int countdown = existing.state;
            if (countdown > 0) {
                countdown--;
                existing.state = countdown;
            }
            result.state = countdown;
            result.position = existing.position;
            points = existing.primaryItems;
            negatedPoints = existing.secondaryItems;
            twicePoint = existing.currentItem;
        } else {
            twicePoint = null;
            points = null;
            negatedPoints = null;
        }
        // The new width takes the larger of the stored position and the requested width, capped at
        // 16, and newRequired follows from it the same way as required.
        int newWidth = Math.min(16, Math.max(result.position, width));
        int newRequired = 1 << newWidth - 2;
        int negatedLength = 0;
        int initialLength;
        if (points == null) {
            points = CommonUtils4.emptyPoints;
            initialLength = 0;
        } else {
            initialLength = points.length;
        }
        // Growing copies the existing points to the front of the new array, so only slots from
        // initialLength upward need new values.
        if (initialLength < newRequired) {
            CurvePoint[] resized = new CurvePoint[newRequired];
            System.arraycopy(points, 0, resized, 0, points.length);
            // With one slot the table is just P in normalized form, so no doubling is needed.
            if (newRequired == 1) {
                resized[0] = ((CurvePoint) this.beanMap).normalize();
            } else {
                int next;
                // In an empty table P goes in slot 0 and filling starts at slot 1; otherwise
                // filling resumes after the last existing point.
                if (initialLength == 0) {
                    resized[0] = (CurvePoint) this.beanMap;
                    next = 1;
                } else {
                    next = initialLength;
                }
                // With two slots the second entry is 3P, computed directly with threeTimes instead
                // of P + 2P.
                if (newRequired == 2) {
                    resized[1] = ((CurvePoint) this.beanMap).threeTimes();
                } else {
                    CurvePoint last = resized[next - 1];
                    CurvePoint step;
                    // 2P is computed once from slot 0 and stored in the result, so later growth
                    // steps reuse it instead of doubling again.
                    if (twicePoint == null) {
                        twicePoint = resized[0].twice();
                        // The isomorphism shortcut is used only when 2P is finite, the field check
                        // passes, the field is at least 64 bits and the coordinate system is 2, 3
                        // or 4; otherwise plain 2P is the step.
                        if (!twicePoint.isInfinity() && CryptoUtils.isSuccess(((Curve) this.sessionMap).field)
                                && ((Curve) this.sessionMap).getFieldSize() >= 64) {
                            int coordinateSystem = ((Curve) this.sessionMap).coordinateSystem;
                            if (coordinateSystem == 2 || coordinateSystem == 3 || coordinateSystem == 4) {
                                // Work on an isomorphic curve where the doubled point has z = 1
                                isoScale = twicePoint.getZCoord();
                                step = ((Curve) this.sessionMap).createPoint(twicePoint.x.toBigInteger(),
                                        twicePoint.getYCoord().toBigInteger());
                                FieldElement scaleSquared = isoScale.square();
                                FieldElement scaleCubed = scaleSquared.multiply(isoScale);
                                // The running point is rescaled by z² on x and z³ on y so that it
                                // lives on the same isomorphic curve as the affine step; slot 0 is
                                // replaced only when this call created it.
                                last = last.scaleX(scaleSquared).scaleY(scaleCubed);
                                if (initialLength == 0) {
                                    resized[0] = last;
                                }
                            } else {
                                step = twicePoint;
                            }
                        } else {
                            step = twicePoint;
                        }
                    } else {
                        step = twicePoint;
                    }
                    // Each new slot is the previous one plus 2P, so slot k holds (2k+1)P; for
                    // example, slot 2 = 3P + 2P = 5P. The new slots are then normalized together,
                    // using isoScale when the shortcut was taken.
                    for (; next < newRequired; next++) {
                        last = last.add(step);
                        resized[next] = last;
                    }
                }
                ((Curve) this.sessionMap).normalizeAll(resized, initialLength, newRequired - initialLength, isoScale);
            }
            points = resized;
        }
        // The negation array is grown the same way as the points array; the negations already
        // stored are kept, and negatedLength marks where new ones start.
        if (negatedPoints == null) {
            negatedPoints = new CurvePoint[newRequired];
        } else {
            negatedLength = negatedPoints.length;
            if (negatedLength < newRequired) {
                CurvePoint[] resized = new CurvePoint[newRequired];
                System.arraycopy(negatedPoints, 0, resized, 0, negatedPoints.length);
                negatedPoints = resized;
            }
        }
        // Each missing negation is the negation of the point in the same slot, so
        // secondaryItems[k] = −(2k+1)P.
        for (; negatedLength < newRequired; negatedLength++) {
            negatedPoints[negatedLength] = points[negatedLength].negate();
        }
        result.primaryItems = points;
        result.secondaryItems = negatedPoints;
        result.currentItem = twicePoint;
        // The width that was built is recorded so the reuse check at the top can accept this table
        // next time.
        result.lastIndex = newWidth;
        return result;
    }

    /**
     * Counts one more parsed snapshot batch on the restore task, then runs a range query from j to
     * j2 through the store's executor and returns the list it reads.
     */
    @Override
    public Object batchQueryData(long j, long j2) {
        ((RestoreDataDownloadTask) this.sessionMap).mParseSnapshotBatchNum++;
        SnapshotDataStore snapshotDataStore = (SnapshotDataStore) this.beanMap;
        return (List) snapshotDataStore.executor.safeRead(new SnapshotBatchQuery(snapshotDataStore, j, j2));
    }

    /**
     * Synchronized because the map put and the cursor update must happen together; the serial goes
     * into the weak set and overwrites the oldest slot of the ring.
     */
    public synchronized void recordSerial(BigInteger bigInteger) {
        ((WeakHashMap) this.beanMap).put(bigInteger, Boolean.TRUE);
        BigInteger[] bigIntegerArr = (BigInteger[]) this.sessionMap;
        int i = this.count;
        bigIntegerArr[i] = bigInteger;
        // The cursor wraps with modulo, so with eight slots a write at index 7 moves the cursor
        // back to 0 and the next serial overwrites the first slot.
        this.count = (i + 1) % bigIntegerArr.length;
    }

    /**
     * Takes a batch of file entries from a query callback and, if the restore task is still active
     * and the batch is not empty, inserts it into the recover database starting at index 0.
     */
    @Override
    public void execute(Object obj) throws CException {
        List list = (List) obj;
        RestoreDataDownloadTask restoreDataDownloadTask = (RestoreDataDownloadTask) this.sessionMap;
        // The activity check runs before the empty check, so even an empty batch can end the work
        // by throwing.
        restoreDataDownloadTask.ensureActive();
        if (CollectionUtils.isNotEmpty(list)) {
            restoreDataDownloadTask.insertFileInfoToRecoverDb(list, 0);
        }
    }

    /**
     * Writes one batch's time, count, size and success and failure lists into the session report,
     * then adds the same figures to the session's running totals in the shared SyncMonitor.
     */
    public void recordBatchDownloadFiles(String str, long j, int i, long j2, ArrayList arrayList, ArrayList arrayList2) {
        boolean z;
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "endDownloadFiles.");
        if (isSessionReady(str)) {
            Map map2 = (Map) ((ConcurrentHashMap) this.sessionMap).get(str);
            // A batch counts as successful only when its failure list is empty; any failure marks
            // it "fail".
            if (arrayList2.size() == 0) {
                z = true;
            } else {
                z = false;
            }
            if (map2 != null) {
                map2.put("downloadFilesConsumeTime", String.valueOf(j));
                map2.put("downloadFilesNum", String.valueOf(i));
                map2.put("downloadFilesSize", String.valueOf(j2));
                map2.put("downloadSuccessInfoList", String.valueOf(arrayList));
                map2.put("downloadFailInfoList", String.valueOf(arrayList2));
                // A failed batch sets errorCode to "-1", and release later keeps that value
                // instead of writing "0".
                if (!z) {
                    map2.put("errorCode", "-1");
                }
            }
            // count serves as the batch index, so each batch's success or failure is stored under
            // its own key in fileDownloadResultMap.
            int i2 = this.count;
            SyncMonitor syncMonitor = SyncMonitorHolder.caches;
            String str2 = "success";
            if (!z) {
                str2 = "fail";
            }
            ShareCloudTools.logDebug("SyncMonitor", "recordBatchDownloadInfo from hnCloudApp.");
            // The totals are only updated when the SyncMonitor knows the session and holds both
            // its bean and its report map.
            if (syncMonitor.hasSession(str)) {
                SyncSessionReportBean syncSessionReportBean = syncMonitor.sessionBeans.get(str);
                Map map3 = (Map) syncMonitor.sessionReports.get(str);
                if (!(syncSessionReportBean == null || map3 == null)) {
                    syncSessionReportBean.fileDownloadSumConsumeTime += j;
                    syncSessionReportBean.fileDownloadSumSize += j2;
                    syncSessionReportBean.fileDownloadSumNum += i;
                    // The result map is created the first time a batch result is recorded, and
                    // later batches add to it.
                    if (syncSessionReportBean.fileDownloadResultMap == null) {
                        syncSessionReportBean.fileDownloadResultMap = new ConcurrentHashMap();
                    }
                    syncSessionReportBean.fileDownloadResultMap.put(i2, str2);
                    long j3 = syncSessionReportBean.fileDownloadSumConsumeTime;
                    long j4 = syncSessionReportBean.fileDownloadSumSize;
                    int i3 = syncSessionReportBean.fileDownloadSumNum;
                    // Average speed is total size divided by total time using integer division,
                    // and stays 0 when no time has been recorded; for example, 10,000,000 over
                    // 2,000 gives 5,000.
                    long j5 = 0;
                    if (j3 != 0) {
                        j5 = j4 / j3;
                    }
                    map3.put("fileDownloadSumConsumeTime", String.valueOf(j3));
                    map3.put("fileDownloadSumSize", String.valueOf(j4));
                    map3.put("fileDownloadSumNum", String.valueOf(i3));
                    map3.put("downloadAvgSpeed", String.valueOf(j5));
                    map3.put("fileDownloadResultMap", String.valueOf(syncSessionReportBean.fileDownloadResultMap));
                }
            }
        }
    }


    /**
     * Reads the struct-data download end time from the SDK's JSON, saves it on the bean and
     * records the elapsed time since the bean's start time; getLong throws if the key is missing.
     */
    public void recordStructDataDownloadEnd(JSONObject jSONObject, String str) throws JSONException {
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "endStructDataDownload from sdk.");
        if (isSessionReady(str)) {
            long j = jSONObject.getLong("structDataDownloadEndTime");
            ETagDownloadInBatchBean etagDownloadInBatchBean = (ETagDownloadInBatchBean) ((ConcurrentHashMap) this.beanMap).get(str);
            Map map = (Map) ((ConcurrentHashMap) this.sessionMap).get(str);
            if (!(etagDownloadInBatchBean == null || map == null)) {
                etagDownloadInBatchBean.updateStructDataEndTime = j;
                // The end time is saved before the map is updated because
                // recordUntructDataDownloadEnd measures from this saved value.
                map.put("downloadStructDataConsumeTime", String.valueOf(j - etagDownloadInBatchBean.getStructDataStartTime));
            }
        }
    }

    /**
     * Returns the shared integer in whichever role the instance is currently using it.
     */
    @Override
    public int getCount() {
        return this.count;
    }

    /**
     * Records a phase's elapsed time under the phase name with "ConsumeTime" appended; for
     * example, "download" becomes "downloadConsumeTime". An empty phase name records nothing.
     */
    public void recordPhaseEnd(long j, String str, String str2) {
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "end" + str2 + " from hnCloudApp.");
        if (isSessionReady(str) && !TextUtils.isEmpty(str2)) {
            Map map = (Map) ((ConcurrentHashMap) this.sessionMap).get(str);
            if (map != null) {
                map.put(str2 + "ConsumeTime", String.valueOf(j));
            }
            CopyOnWriteArrayList records = GlobalState.records;
        }
    }


    /**
     * Records the time from the saved struct-data end to the unstructured-data end as
     * saveSyncResultConsumeTime, so recordStructDataDownloadEnd must run first to set the starting
     * point.
     */
    public void recordUntructDataDownloadEnd(JSONObject jSONObject, String str) throws JSONException {
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "endUntructDataDownload from sdk.");
        if (isSessionReady(str)) {
            long j = jSONObject.getLong("untructDataDownloadEndTime");
            ETagDownloadInBatchBean etagDownloadInBatchBean = (ETagDownloadInBatchBean) ((ConcurrentHashMap) this.beanMap).get(str);
            if (etagDownloadInBatchBean != null) {
                // If no struct end time was saved, the bean's default value is subtracted, so the
                // difference reflects that default rather than a real phase.
                long j2 = j - etagDownloadInBatchBean.updateStructDataEndTime;
                Map map = (Map) ((ConcurrentHashMap) this.sessionMap).get(str);
                if (map != null) {
                    map.put("saveSyncResultConsumeTime", String.valueOf(j2));
                }
            }
        }
    }

    /**
     * Reads one BER element whose first tag byte i has already been consumed, and returns a parser
     * for it, chosen by the constructed bit (32), the class bits (192) and the tag number.
     */
    public Asn1Encodable parseObject(int i) throws IOException {
        byte[][] bArr = (byte[][]) this.sessionMap;
        int i2 = this.count;
        LimitedInputStream input = (LimitedInputStream) this.beanMap;
        // When reading from an indefinite-length stream, end-of-contents detection is switched off
        // and the stream is refreshed before the next tag is read.
        if (input instanceof IndefiniteLengthInputStream) {
            IndefiniteLengthInputStream indefiniteInput = (IndefiniteLengthInputStream) input;
            indefiniteInput.markerEnabled = false;
            indefiniteInput.refresh();
        }
        int j = Asn1Reader.readTagNumber(input, i);
        // readLength gets the count limit and a flag that is true only for tag numbers 3, 4, 8, 16
        // and 17.
        int e = Asn1Reader.readLength(input, j == 3 || j == 4 || j == 16 || j == 17 || j == 8, i2);
        // A negative length means indefinite length, which is allowed only for constructed
        // encodings; a primitive one throws IOException.
        if (e < 0) {
            if ((i & 32) != 0) {
                IndefiniteLengthInputStream indefiniteInput = new IndefiniteLengthInputStream(input, i2);
                ETagDownloadInBatchMonitor parser = new ETagDownloadInBatchMonitor(indefiniteInput, i2, bArr);
                // Any class bits set make the element tagged, and this check comes before the
                // universal tag-number checks so tagged elements never reach them.
                int i3 = i & 192;
                if (i3 != 0) {
                    return new BerTaggedParser(i3, j, parser);
                }
                if (j == 3) {
                    return new BitStringParser(parser);
                }
                if (j != 4) {
                    if (j == 8) {
                        return new ConstructedParser(parser);
                    }
                    if (j == 16) {
                        ConstructedParser constructed = new ConstructedParser(0);
                        constructed.source = parser;
                        return constructed;
                    } else if (j == 17) {
                        ConstructedParser constructed = new ConstructedParser(1);
                        constructed.source = parser;
                        return constructed;
                    } else {
                        throw new ASN1Exception("unknown BER object encountered: 0x" + Integer.toHexString(j));
                    }
                } else {
                    return new OctetStringParser(parser);
                }
            } else {
                throw new IOException("indefinite-length primitive encoding encountered");
            }
        } else {
            // A definite length wraps the input in a stream bounded to e bytes, so parsers of the
            // contents cannot read past the element.
            DefiniteLengthInputStream definiteInput = new DefiniteLengthInputStream(input, e, i2);
            // With neither class nor constructed bits set the encoding is primitive universal, and
            // tags 8, 16 and 17 are rejected because they must be constructed.
            if ((i & 224) == 0) {
                if (j == 3) {
                    return new DefiniteBitStringParser(definiteInput);
                }
                if (j != 4) {
                    if (j == 8) {
                        throw new ASN1Exception("externals must use constructed encoding (see X.690 8.18)");
                    } else if (j == 16) {
                        throw new ASN1Exception("sets must use constructed encoding (see X.690 8.11.1/8.12.1)");
                    } else if (j == 17) {
                        throw new ASN1Exception("sequences must use constructed encoding (see X.690 8.9.1/8.10.1)");
                    } else {
                        try {
                            // Any other primitive tag is built by createPrimitive, and an
                            // IllegalArgumentException raised while building it becomes an
                            // ASN1Exception.
                            return Asn1Reader.createPrimitive(j, definiteInput, bArr);
                        } catch (IllegalArgumentException e2) {
                            throw new ASN1Exception("corrupted stream detected", e2);
                        }
                    }
                } else {
                    OctetStringParser octetParser = new OctetStringParser();
                    octetParser.source = definiteInput;
                    return octetParser;
                }
            } else {
                // A nested instance over the bounded stream, limited to its remaining bytes and
                // sharing the same buffers, parses the contents of a constructed definite-length
                // element.
                ETagDownloadInBatchMonitor parser = new ETagDownloadInBatchMonitor(definiteInput, definiteInput.remaining, bArr);
                int i4 = i & 192;
                if (i4 != 0) {
                    return new DefiniteTaggedParser(i4, j, (i & 32) != 0, parser);
                }
                if (j == 3) {
                    return new BitStringParser(parser);
                }
                if (j != 4) {
                    if (j == 8) {
                        return new ConstructedParser(parser);
                    }
                    if (j == 16) {
                        ConstructedParser constructed = new ConstructedParser(3);
                        constructed.source = parser;
                        return constructed;
                    } else if (j == 17) {
                        ConstructedParser constructed = new ConstructedParser(4);
                        constructed.source = parser;
                        return constructed;
                    } else {
                        throw new ASN1Exception("unknown DL object encountered: 0x" + Integer.toHexString(j));
                    }
                } else {
                    return new OctetStringParser(parser);
                }
            }
        }
    }

    /**
     * A session counts as ready only when its key is non-empty and present in both the bean map
     * and the report map; the record methods skip any session that is not ready.
     */
    public boolean isSessionReady(String str) {
        return !TextUtils.isEmpty(str) && ((ConcurrentHashMap) this.beanMap).containsKey(str)
                && ((ConcurrentHashMap) this.sessionMap).containsKey(str);
    }

    /**
     * Reads all remaining elements and wraps them in a tagged object with the given class and
     * number: a single element is wrapped directly, otherwise the elements go inside a sequence.
     */
    public DerTaggedObjectWrapper readTaggedValue(int tagClass, int tagNo) throws IOException {
        EncodableVector vector = readAllObjects();
        int size = vector.size();
        if (size == 1) {
            Asn1Encodable encodable = vector.get(0);
            return new DerTaggedObjectWrapper(3, tagClass, tagNo, encodable);
        }
        SequenceObject empty = Sequences.EMPTY;
        // Zero elements give the shared empty sequence; two or more are copied into a new
        // sequence.
        SequenceObject sequence = size < 1 ? Sequences.EMPTY : new SequenceObject(vector);
        return new DerTaggedObjectWrapper(4, tagClass, tagNo, sequence);
    }

    /**
     * Reads elements until the stream ends, giving an empty vector when the stream is empty at the
     * start; each byte read here is passed to parseObject as the tag byte.
     */
    public EncodableVector readAllObjects() throws IOException {
        InputStream input = (LimitedInputStream) beanMap;
        int read = input.read();
        if (read < 0) {
            return new EncodableVector(0);
        }
        EncodableVector vector = new EncodableVector((byte) 0, 0);
        while (true) {
            Asn1Encodable element = parseObject(read);
            // Lazily loaded elements are fully loaded before storing, so the vector never keeps
            // parsers that depend on the stream after it moves on.
            vector.addElement(element instanceof LoadableEncodable ? ((LoadableEncodable) element).getLoadedObject() : element.toASN1Primitive());
            read = input.read();
            if (read < 0) {
                return vector;
            }
        }
    }

    /**
     * Logs every entry of the session's report, then sends a LinkedHashMap copy of it as the
     * analytics event; nothing is sent for an empty key or an unknown session.
     */
    public void reportSession(String str) {
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "report, sessionKey = " + str + ", eventId = " + "880705010002");
        if (!TextUtils.isEmpty(str)) {
            Map map = (Map) ((ConcurrentHashMap) this.sessionMap).get(str);
            if (map != null) {
                Set<Map.Entry> entrySet = map.entrySet();
                for (Map.Entry entry : entrySet) {
                    ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", entry.getKey() + " --> " + entry.getValue());
                }
                HiAnalyticsUtil.sendBiEvent("880705010002", new LinkedHashMap(map));
            }
        }
    }

    /**
     * Ends a session in order: default errorCode, total duration, forwarding to
     * SyncProcessMonitor, sending the report, and finally removing both map entries.
     */
    public void release(String str) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.beanMap;
        ConcurrentHashMap concurrentHashMap2 = (ConcurrentHashMap) this.sessionMap;
        if (isSessionReady(str)) {
            Map map = (Map) concurrentHashMap2.get(str);
            // errorCode becomes "0" only if no failure code was written earlier, so "-1" from a
            // failed batch or a code from reportHnCloudException is kept.
            if (map != null && !map.containsKey("errorCode")) {
                map.put("errorCode", "0");
            }
        }
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "setUpdateStructDataTotalTime");
        if (isSessionReady(str)) {
            Map map2 = (Map) concurrentHashMap2.get(str);
            ETagDownloadInBatchBean etagDownloadInBatchBean = (ETagDownloadInBatchBean) concurrentHashMap.get(str);
            if (!(map2 == null || etagDownloadInBatchBean == null)) {
                long j = etagDownloadInBatchBean.getStructDataStartTime;
                // The total is computed only when a start time was recorded; a zero start time
                // skips the total and the forwarding.
                if (j != 0) {
                    long currentTimeMillis = System.currentTimeMillis() - j;
                    map2.put("updateStructDataTotalConsumeTime", String.valueOf(currentTimeMillis));
                    SyncProcessMonitor2 syncProcessMonitor2 = SyncProcessMonitor.monitor;
                    int i2 = this.count;
                    ConcurrentHashMap concurrentHashMap3 = (ConcurrentHashMap) syncProcessMonitor2.sessionFlags;
                    ShareCloudTools.logDebug("SyncProcessMonitor", "recordETagBatchDownloadInfo from ETagDownloadInBatchMonitor.");
                    if (syncProcessMonitor2.isSessionActive(str)) {
                        if (!concurrentHashMap3.containsKey(str)) {
                            concurrentHashMap3.put(str, new ConcurrentHashMap());
                        }
                        Map map3 = (Map) concurrentHashMap3.get(str);
                        if (map3 != null) {
                            // Durations are kept per batch index (count), so several batches in
                            // one session each keep their own time in the SyncProcessMonitor map.
                            map3.put(i2, Long.valueOf(currentTimeMillis));
                        }
                        Map map4 = (Map) ((ConcurrentHashMap) syncProcessMonitor2.sessionData).get(str);
                        if (map4 != null) {
                            map4.put("eTagBatchDownConsumeTimeMap", String.valueOf(map3));
                        }
                        // SyncProcessMonitor sends its own report right away, separately from this
                        // class's report sent below.
                        syncProcessMonitor2.reportSession(str);
                    }
                }
            }
        }
        // Reporting must come before removal, because removal drops the map that reportSession
        // reads.
        reportSession(str);
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "release, sessionKey = " + str);
        // An empty key is never removed, and an unknown key is removed as a no-op, so calling
        // release twice only re-sends nothing.
        if (!TextUtils.isEmpty(str)) {
            concurrentHashMap.remove(str);
            concurrentHashMap2.remove(str);
        }
    }

    /**
     * Copies the bean's struct-data start time into the report map as a string, but only for a
     * ready session that has both entries.
     */
    public void onBatchStart(String sessionKey) {
        if (isSessionReady(sessionKey)) {
            Map map = (Map) ((ConcurrentHashMap) sessionMap).get(sessionKey);
            ETagDownloadInBatchBean bean = (ETagDownloadInBatchBean) ((ConcurrentHashMap) beanMap).get(sessionKey);
            if (map != null && bean != null) {
                map.put("getStructDataStartTime", String.valueOf(bean.getStructDataStartTime));
            }
        }
    }

    /**
     * Copies the SDK's report of a batch download start into the session's event.
     */
    public void recordDownloadBatchStart(JSONObject report, String sessionKey) {
        // A session that is not ready gives a null map, and the loop condition then ends the loop
        // at once, so nothing is copied.
        Map map = isSessionReady(sessionKey) ? (Map) ((ConcurrentHashMap) sessionMap).get(sessionKey) : null;
        // Every key of the JSON report is copied, with each value stored as its string form and
        // any existing entry of the same name overwritten.
        for (java.util.Iterator<String> keys = report.keys(); map != null && keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, String.valueOf(report.opt(key)));
        }
    }

    /**
     * Records a failure for the session: elapsed time since the struct-data start, the error code,
     * the message and the stage; the code overwrites any code set earlier, and release keeps it.
     */
    public void reportHnCloudException(int i, String str, String str2, String str3) {
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "reportHnCloudException.");
        if (isSessionReady(str)) {
            ETagDownloadInBatchBean etagDownloadInBatchBean = (ETagDownloadInBatchBean) ((ConcurrentHashMap) this.beanMap).get(str);
            if (etagDownloadInBatchBean != null) {
                // Elapsed time is computed even if no start time was recorded, in which case it is
                // measured from zero.
                long currentTimeMillis = System.currentTimeMillis() - etagDownloadInBatchBean.getStructDataStartTime;
                Map map = (Map) ((ConcurrentHashMap) this.sessionMap).get(str);
                if (map != null) {
                    map.put("updateStructDataTotalConsumeTime", String.valueOf(currentTimeMillis));
                    map.put("errorCode", String.valueOf(i));
                    // A null message is stored as an empty string.
                    if (str2 == null) {
                        str2 = "";
                    }
                    map.put("errorMsg", str2);
                    map.put("errorStage", str3);
                }
            }
        }
    }

    /**
     * Records the SDK's struct-data update time and count for a ready session, and also appends
     * the time to a global list shared across all sessions.
     */
    public void updateStructData(JSONObject jSONObject, String str) throws JSONException {
        ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "updateStructData from sdk.");
        if (isSessionReady(str)) {
            long j = jSONObject.getLong("updateStructDataConsumeTime");
            int i = jSONObject.getInt("updateStructDataNum");
            Map map = (Map) ((ConcurrentHashMap) this.sessionMap).get(str);
            if (map != null) {
                map.put("updateStructDataConsumeTime", String.valueOf(j));
                map.put("updateStructDataNum", String.valueOf(i));
            }
            // The global list is appended even when the report map is missing, as long as both map
            // entries exist.
            GlobalState.structDataConsumeTimes.add(Long.valueOf(j));
        }
    }

    /**
     * Plays a list of SAX start, body and end events through the interpreter, matching each
     * element's path to rule actions and calling begin, body and end on them in document order.
     */
    public void matchAndApplyActions(List events) {
        SaxEventInterpreter interpreter = (SaxEventInterpreter) this.beanMap;
        ElementPath rootNode = interpreter.rootNode;
        ErrorReporter elementHandler = interpreter.elementHandler;
        Stack nodeStack = interpreter.nodeStack;
        InterpretationContext attributeHandler = interpreter.attributeHandler;
        // The event list and cursor are kept in the shared fields; the size is re-read on each
        // pass, so events added to the list during playback are also processed.
        this.sessionMap = events;
        this.count = 0;
        while (this.count < ((List) this.sessionMap).size()) {
            XmlLocatedNode event = (XmlLocatedNode) ((List) this.sessionMap).get(this.count);
            if (event instanceof StartEvent) {
                StartEvent startEvent = (StartEvent) event;
                interpreter.locator = startEvent.locator;
                String str = startEvent.localName;
                String str2 = startEvent.qName;
                AttributesImpl attributesImpl = startEvent.attributes;
                // An empty local name falls back to the qualified name, and the same fallback is
                // used for end events.
                if (str == null || str.length() < 1) {
                    str = str2;
                }
                // Both names refer to the same list, so the element is pushed once and is visible
                // through either name.
                ArrayList pathParts = rootNode.parts;
                ArrayList currentParts = rootNode.parts;
                pathParts.add(str);
                // While a skip path is set, no rules are looked up for the element or its
                // children; an empty marker is pushed so every end event still pops one entry.
                if (interpreter.skipPath == null) {
                    HashMap rules = interpreter.ruleStore.rules;
                    Iterator iterator = rules.keySet().iterator();
                    List actions;
                    // exact match of the whole path
                    exactSearch:
                    while (true) {
                        if (!iterator.hasNext()) {
                            actions = null;
                            break;
                        }
                        ElementPath selector = (ElementSelector) iterator.next();
                        int size = currentParts.size();
                        ArrayList selectorParts = selector.parts;
                        // An exact match needs the selector and the path to have the same length
                        // and every part equal ignoring case; the first selector that matches
                        // wins.
                        if (size == selectorParts.size()) {
                            int partCount = selectorParts.size();
                            int i = 0;
                            while (true) {
                                if (i >= partCount) {
                                    actions = (List) rules.get(selector);
                                    break exactSearch;
                                }
                                if (!selector.get(i).equalsIgnoreCase(rootNode.get(i))) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    // When no exact match is found, three wildcard forms are tried in order,
                    // suffix then prefix then inner, and each stage runs only if the one before
                    // found nothing.
                    if (actions == null) {
                        // longest suffix match of selectors starting with "*"
                        int bestMatch = 0;
                        ElementSelector bestSelector = null;
                        for (ElementSelector selector : (Set<ElementSelector>) rules.keySet()) {
                            // Only selectors longer than one part that start with "*" count; parts
                            // are compared from the end, and the longest run of matches wins, with
                            // ties kept by the first one found.
                            if (selector.parts.size() > 1 && selector.get(0).equals("*")) {
                                ArrayList selectorParts = selector.parts;
                                int size = selectorParts.size();
                                int pathSize = currentParts.size();
                                int matched;
                                if (size != 0 && pathSize != 0) {
                                    int selectorSize = size;
                                    if (size > pathSize) {
                                        size = pathSize;
                                    }
                                    matched = 0;
                                    for (int k = 1; k <= size
                                            && ((String) selectorParts.get(selectorSize - k)).equalsIgnoreCase((String) currentParts.get(pathSize - k)); k++) {
                                        matched++;
                                    }
                                } else {
                                    matched = 0;
                                }
                                if (matched > bestMatch) {
                                    bestMatch = matched;
                                    bestSelector = selector;
                                }
                            }
                        }
                        if (bestSelector != null) {
                            actions = (List) rules.get(bestSelector);
                        } else {
                            actions = null;
                        }
                        if (actions == null) {
                            // longest prefix match of selectors ending with "*"
                            Iterator prefixIterator = rules.keySet().iterator();
                            int bestPrefix = 0;
                            ElementPath bestPrefixSelector = null;
                            while (prefixIterator.hasNext()) {
                                ElementPath selector = (ElementSelector) prefixIterator.next();
                                String lastPart = selector.peekLast();
                                ArrayList selectorParts = selector.parts;
                                if ("*".equals(lastPart)) {
                                    int size = selectorParts.size();
                                    int pathSize = currentParts.size();
                                    int matched;
                                    if (size != 0 && pathSize != 0) {
                                        if (size > pathSize) {
                                            size = pathSize;
                                        }
                                        matched = 0;
                                        for (int k = 0; k < size
                                                && ((String) selectorParts.get(k)).equalsIgnoreCase((String) currentParts.get(k)); k++) {
                                            matched++;
                                        }
                                    } else {
                                        matched = 0;
                                    }
                                    if (matched == selectorParts.size() - 1 && matched > bestPrefix) {
                                        bestPrefix = matched;
                                        bestPrefixSelector = selector;
                                    }
                                }
                            }
                            if (bestPrefixSelector != null) {
                                actions = (List) rules.get(bestPrefixSelector);
                            } else {
                                actions = null;
                            }
                            if (actions == null) {
                                // selectors of the form "*/.../*" matched anywhere in the path
                                int bestInner = 0;
                                ElementSelector bestInnerSelector = null;
                                for (ElementSelector selector : (Set<ElementSelector>) rules.keySet()) {
                                    String lastPart = selector.peekLast();
                                    ArrayList selectorParts = selector.parts;
                                    String firstPart = selectorParts.size() > 1 ? selector.get(0) : null;
                                    if ("*".equals(lastPart) && "*".equals(firstPart)) {
                                        ArrayList innerParts = new ArrayList<>(selectorParts);
                                        if (innerParts.size() > 2) {
                                            innerParts.remove(0);
                                            innerParts.remove(innerParts.size() - 1);
                                        }
                                        ArrayList innerCopy = new ArrayList<>();
                                        innerCopy.addAll(innerParts);
                                        String pathString = rootNode.toPathString();
                                        StringBuilder builder = new StringBuilder();
                                        int size = innerCopy.size();
                                        int k = 0;
                                        while (k < size) {
                                            Object part = innerCopy.get(k);
                                            k++;
                                            StringHelper.appendAll(builder, "[", (String) part, "]");
                                        }
                                        int matched;
                                        if (pathString.contains(builder.toString())) {
                                            matched = innerCopy.size();
                                        } else {
                                            matched = 0;
                                        }
                                        if (matched > bestInner) {
                                            bestInner = matched;
                                            bestInnerSelector = selector;
                                        }
                                    }
                                }
                                if (bestInnerSelector != null) {
                                    actions = (List) rules.get(bestInnerSelector);
                                } else {
                                    actions = null;
                                }
                                if (actions == null) {
                                    actions = null;
                                }
                            }
                        }
                    }
                    // With no rule match, the implicit actions are tried in order and the first
                    // one that can handle the element becomes the only action for it.
                    if (actions == null) {
                        ArrayList implicitActions = interpreter.implicitActions;
                        int size = implicitActions.size();
                        int i = 0;
                        while (true) {
                            if (i >= size) {
                                actions = null;
                                break;
                            }
                            NestedImplicitAction implicitAction = (NestedImplicitAction) implicitActions.get(i);
                            boolean applicable = false;
                            // Kind 0 accepts properties classed as basic or basic collection, and
                            // every other kind accepts complex ones; either way the property name
                            // is the last path part, checked on the object at the top of the
                            // stack.
                            switch (implicitAction.kind) {
                                case 0: {
                                    String propertyName = rootNode.peekLast();
                                    // An empty object stack leaves the action not applicable, so
                                    // the next implicit action is tried.
                                    if (attributeHandler.objectStack.isEmpty()) {
                                        break;
                                    }
                                    Object current = attributeHandler.objectStack.peek();
                                    BeanPropertySetter setter = new BeanPropertySetter(current);
                                    setter.setContext(implicitAction.context);
                                    AggregationType type = setter.computeAggregationType(propertyName);
                                    switch (type) {
                                        case NOT_FOUND:
                                        case AS_COMPLEX_PROPERTY:
                                        case AS_COMPLEX_PROPERTY_COLLECTION:
                                            break;
                                        // Data for the property is pushed on the action's own
                                        // stack, which its later body and end calls use.
                                        case AS_BASIC_PROPERTY:
                                        case AS_BASIC_PROPERTY_COLLECTION: {
                                            BasicPropertyActionData actionData = new BasicPropertyActionData(setter, type, propertyName);
                                            implicitAction.actionDataStack.push(actionData);
                                            applicable = true;
                                            break;
                                        }
                                        default:
                                            implicitAction.addError("PropertySetter.canContainComponent returned " + type);
                                            break;
                                    }
                                    break;
                                }
                                default: {
                                    String propertyName = rootNode.peekLast();
                                    if (attributeHandler.objectStack.isEmpty()) {
                                        break;
                                    }
                                    Object current = attributeHandler.objectStack.peek();
                                    BeanPropertySetter setter = new BeanPropertySetter(current);
                                    setter.setContext(implicitAction.context);
                                    AggregationType type = setter.computeAggregationType(propertyName);
                                    switch (type) {
                                        case NOT_FOUND:
                                        case AS_BASIC_PROPERTY:
                                        case AS_BASIC_PROPERTY_COLLECTION:
                                            break;
                                        case AS_COMPLEX_PROPERTY_COLLECTION:
                                        case AS_COMPLEX_PROPERTY: {
                                            ComplexPropertyActionData actionData = new ComplexPropertyActionData(setter, type, propertyName);
                                            implicitAction.actionDataStack.push(actionData);
                                            applicable = true;
                                            break;
                                        }
                                        default:
                                            implicitAction.addError("PropertySetter.computeAggregationType returned " + type);
                                            break;
                                    }
                                    break;
                                }
                            }
                            // The first applicable implicit action ends the search; if none
                            // applies, actions stays null.
                            if (applicable) {
                                ArrayList single = new ArrayList<>(1);
                                actions = single;
                                single.add(implicitAction);
                                break;
                            }
                            i++;
                        }
                    }
                    // The matched action list is pushed before begin runs, so the end event pops
                    // this same list.
                    if (actions != null) {
                        nodeStack.add(actions);
                        for (SaxAction action : (List<SaxAction>) actions) {
                            try {
                                action.begin(attributeHandler, str, attributesImpl);
                            } catch (ActionException e) {
                                // A failed begin sets the skip path to a copy of the current path,
                                // so the element's children are skipped and its end actions are
                                // not run.
                                ElementPath skip = new ElementPath();
                                skip.parts.addAll(currentParts);
                                interpreter.skipPath = skip;
                                elementHandler.addError("ActionException in Action for tag [" + str + "]", e);
                            } catch (RuntimeException e2) {
                                ElementPath skip = new ElementPath();
                                skip.parts.addAll(currentParts);
                                interpreter.skipPath = skip;
                                elementHandler.addError("RuntimeException in Action for tag [" + str + "]", e2);
                            }
                        }
                    } else {
                        // An unmatched element pushes the empty marker and reports an error, which
                        // keeps the stack balanced.
                        nodeStack.add(SaxEventInterpreter.EMPTY_ACTIONS);
                        elementHandler.addError("no applicable action for [" + str + "], current ElementPath  is [" + rootNode + "]");
                    }
                } else {
                    nodeStack.add(SaxEventInterpreter.EMPTY_ACTIONS);
                }
                // The context sees the start event after the actions' begin calls, whereas for
                // body and end events it sees them before the actions run.
                attributeHandler.handleEvent(event);
            }
            // Body text is trimmed and passed only to the actions on top of the stack;
            // whitespace-only text is ignored.
            if (event instanceof BodyEvent) {
                attributeHandler.handleEvent(event);
                BodyEvent bodyEvent = (BodyEvent) event;
                interpreter.locator = bodyEvent.locator;
                String text = bodyEvent.body;
                if (text != null) {
                    text = text.trim();
                }
                List list2 = (List) nodeStack.peek();
                if (text != null) {
                    String trim = text.trim();
                    if (trim.length() > 0 && list2 != null) {
                        for (SaxAction action : (List<SaxAction>) list2) {
                            try {
                                // keeps the ActionException handler reachable for the compiler
                                if (false) {
                                    throw (ActionException) null;
                                }
                                action.body(attributeHandler, trim);
                            } catch (ActionException e5) {
                                elementHandler.addError("Exception in end() methd for action [" + action + "]", e5);
                            }
                        }
                    }
                }
            }
            if (event instanceof EndEvent) {
                attributeHandler.handleEvent(event);
                XmlLocatedNode endEvent = (EndEvent) event;
                interpreter.locator = endEvent.locator;
                String str3 = endEvent.localName;
                String str4 = endEvent.qName;
                // Every end event pops one entry, matching the one pushed at its start, whether
                // that was actions or the empty marker.
                List list3 = (List) nodeStack.pop();
                ElementPath skipPath = interpreter.skipPath;
                // While skipping, end actions are not run, and skipping stops once the element
                // whose begin failed ends, because its path then equals the skip path again.
                if (skipPath != null) {
                    if (skipPath.equals(rootNode)) {
                        interpreter.skipPath = null;
                    }
                } else if (list3 != SaxEventInterpreter.EMPTY_ACTIONS) {
                    if (str3 == null || str3.length() < 1) {
                        str3 = str4;
                    }
                    if (list3 != null) {
                        for (SaxAction action : (List<SaxAction>) list3) {
                            try {
                                // keeps the ActionException handler reachable for the compiler
                                if (false) {
                                    throw (ActionException) null;
                                }
                                action.end(attributeHandler, str3);
                            } catch (ActionException e6) {
                                elementHandler.addError("ActionException in Action for tag [" + str3 + "]", e6);
                            } catch (RuntimeException e7) {
                                elementHandler.addError("RuntimeException in Action for tag [" + str3 + "]", e7);
                            }
                        }
                    }
                }
                // The element is removed from the path after its end actions ran, so those actions
                // still see their own element as the last part.
                ArrayList parts = rootNode.parts;
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
            }
            // The cursor lives in count, so a nested playback through this same instance would
            // reset it.
            this.count++;
        }
    }

    /**
     * General constructor that fills all three shared fields directly, for roles that set up their
     * own state.
     */
    public ETagDownloadInBatchMonitor(int count, Object beanMap, Object sessionMap) {
        this.count = count;
        this.beanMap = beanMap;
        this.sessionMap = sessionMap;
    }

    /**
     * ASN.1 role: the stream to read, the length limit passed down to nested streams, and the
     * shared buffers used for primitives.
     */
    public ETagDownloadInBatchMonitor(LimitedInputStream input, int limit, byte[][] buffers) {
        this.beanMap = input;
        this.count = limit;
        this.sessionMap = buffers;
    }

    /**
     * PKIX role with already-built extended parameters: the path length defaults to 5 and the set
     * starts empty.
     */
    public ETagDownloadInBatchMonitor(org.bouncycastle.jcajce.PKIXExtendedParameters parameters) {
        count = 5;
        this.sessionMap = new HashSet();
        this.beanMap = parameters;
    }

    /**
     * Builds the extended parameters from standard builder parameters, then replaces the default
     * of 5 with the builder's own maximum path length.
     */
    public ETagDownloadInBatchMonitor(PKIXBuilderParameters parameters) {
        count = 5;
        this.sessionMap = new HashSet();
        org.bouncycastle.jcajce.PKIXExtendedParameters.Builder builder = new org.bouncycastle.jcajce.PKIXExtendedParameters.Builder(parameters);
        this.beanMap = builder.build();
        this.count = parameters.getMaxPathLength();
    }

    /**
     * Leaves both object fields null and count zero, so a later role must fill them before any
     * method casts them.
     */
    public ETagDownloadInBatchMonitor(int ignored) {
    }

    /** Scanner launch of SpaceCardActivity: its request code, the launching activity and the result callback. */
    public int requestCode;
    public Object activity;
    public Object callback;
}
