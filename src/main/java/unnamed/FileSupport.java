/*
 * Static helpers for a cloud-backup app: site-configuration XML loading, analytics event
 * reporting, conversion of many key-parameter types into PKCS#8 PrivateKeyInfo structures,
 * decoding of a hex secret with a key read from a bundled asset, sync-time status text, and
 * formatted logging. parseSiteCountryXml reads the configuration both from the app's files
 * directory and from assets, asks getXmlVersionCode for each copy's version, and parses whichever
 * is newer into caller-supplied objects. toPrivateKeyInfo picks a branch from the runtime class of
 * its argument and assembles an algorithm identifier plus a private-key encoding for that key
 * type. The secret decoder caches the asset bytes in a static field filled through
 * readStreamBytes. Mutable statics (siteListInfo, honorDevsBytes, logEnabled) are shared by every
 * caller in the process.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.hihonor.cloudservice.honorid.core.data.SiteDefaultInfo;
import com.hihonor.cloudservice.honorid.core.data.SiteListInfo;
import com.hihonor.hncloud.backup.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.crypto.xmss.BDS;
import org.bouncycastle.pqc.crypto.xmss.BDSStateMap;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class FileSupport {
    public static final MultiTypeHelper logger = new MultiTypeHelper("H5Container");
    /**
     * Last site entry built by parseSiteCountryXml. Each parse resets it to null and then
     * overwrites it for every site element, so afterwards it points at the final site added, or
     * stays null if the parse found none.
     */
    public static SiteListInfo siteListInfo;

    /**
     * Read at the start of every logPrint call; volatile, so a change made on one thread is seen
     * by logging on other threads without locking.
     */
    public static volatile boolean logEnabled = true; // is logPrint print info or not, set default as true.
    public static volatile SecureX509TrustManager secureTrustManager;
    /**
     * Cached bytes of the asset used as the decryption key. It stays null when loading fails, so
     * the next decode call tries to load it again.
     */
    public static byte[] honorDevsBytes;
    public static final Object lock = new Object();
    /**
     * Walks the XML text with a pull parser until it meets the first start tag named Infos that
     * has a version-code attribute, and returns that attribute as an int. Returns 0 when context
     * is null, the text is null or empty, no such tag or attribute exists, the value is not an
     * integer, or parsing fails. Example: text containing <Infos version-code="12"> yields 12, and
     * a later Infos element is never examined. Context is only null-checked.
     */
    public static int getXmlVersionCode(Context context, String xmlStr) {
        FileOutputStream logStream = LogFileHolder.stream;
        int versionCode = 0;
        if ((context == null) || (TextUtils.isEmpty(xmlStr))) {
            CloudAppUtils.logError("FileUtil", "getXmlVersionCode context is null or xmlStr is empty");
            return versionCode;
        }
        try {
            XmlPullParser parser = CommonUtil.newPullParser(xmlStr.getBytes("UTF-8"));
            int type = parser.getEventType();
            String name;
            // In the XmlPullParser constants, 1 is END_DOCUMENT and 2 is START_TAG, so this loop
            // visits every event until the document ends.
            while (1 != type) {
                // getName returns null for events that are not tags; the literal-first equals
                // below then simply gives false.
                name = parser.getName();
                if ((2 == type) && ("Infos".equals(name))) {
                    int count = parser.getAttributeCount();
                    for (int i = 0; i < count; i++) {
                        name = parser.getAttributeName(i);
                        if ("version-code".equals(name)) {
                            try {
                                // A non-numeric value such as "abc" is logged, and the return just
                                // below still runs, so the result is 0 rather than a continued
                                // search.
                                versionCode = Integer.parseInt(
                                        parser.getAttributeValue(i));
                            } catch (Exception e) {
                                CloudAppUtils.logInfoIfEnabled("FileUtil",
                                        "e = " + e.getClass().getSimpleName(),
                                        true);
                            }
                            return versionCode;
                        }
                    }
                }
                // Advancing here, at the end of the loop, means the first event (START_DOCUMENT)
                // is checked too, even though it never matches.
                type = parser.next();
            }
        } catch (UnsupportedEncodingException e) {
            CloudAppUtils.logError("FileUtil",
                    "UnsupportedEncodingException " + e.getClass().getSimpleName());
        } catch (IOException e) {
            CloudAppUtils.logError("FileUtil", "IOException " + e.getClass().getSimpleName());
        } catch (XmlPullParserException e) {
            CloudAppUtils.logError("FileUtil",
                    "XmlPullParserException " + e.getClass().getSimpleName());
        } catch (Exception e) {
            CloudAppUtils.logError("FileUtil", "Exception " + e.getClass().getSimpleName());
        }
        return versionCode;
    }
    /**
     * Loads the site configuration twice, once from the app's files directory and once from the
     * bundled asset of the same name, then parses whichever has the higher version-code; on a tie
     * the files-directory copy wins. Each site element becomes a new SiteListInfo filled by
     * SiteListInfo.a and appended to siteListInfos. A site-list element fills siteDefaultInfo
     * through SiteDefaultInfo.a. A copy that cannot be read is logged and left as an empty string,
     * which getXmlVersionCode reports as version 0. Parse errors on the chosen text are thrown to
     * the caller.
     */
    public static void parseSiteCountryXml(Context context, ArrayList<SiteListInfo> siteListInfos, SiteDefaultInfo siteDefaultInfo)
            throws IOException, XmlPullParserException {
        if (context == null) {
            CloudAppUtils.logInfo("IpCountryUtil", "parseSiteCountryXML mContext == null");
            return;
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String xmlDataFilePath = "";
        String xmlDataFile = "";
        StringBuilder tempDataString = null;
        String tempDataLine = null;
        CloudAppUtils.logInfoIfEnabled("IpCountryUtil", "getFromDataFile", true);
        // Cleared before any reading, so the static field never keeps an entry from an earlier
        // parse.
        siteListInfo = null;
        FileInputStream inputStream = null;
        try {
            // The canonical form of the files directory is used as the base path. The directory's
            // file name is appended after the trailing slash.
            xmlDataFilePath = context.getFilesDir().getCanonicalPath() + "/";
            inputStream = new FileInputStream(xmlDataFilePath + "global_cfg_for_android_mobile_honor.xml");
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            tempDataString = new StringBuilder();
            // readLine strips the line terminators and the lines are appended without them, so the
            // text handed to the parser contains no newlines.
            while ((tempDataLine = bufferedReader.readLine()) != null) {
                tempDataString.append(tempDataLine);
            }
            xmlDataFile = tempDataString.toString();
        } catch (UnsupportedEncodingException e) {
            CloudAppUtils.logInfoIfEnabled("IpCountryUtil",
                    "getFromDataFile UnsupportedEncodingException " + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            CloudAppUtils.logInfoIfEnabled("IpCountryUtil",
                    "getFromDataFile IOException " + e.getClass().getSimpleName(), true);
        } finally {
            // Runs whether or not reading succeeded. Arguments that were never assigned are still
            // null and are skipped.
            closeQuietly(bufferedReader, inputStreamReader, inputStream);
        }

        String xmlAssetsFile = "";
        tempDataString = null;
        tempDataLine = null;
        // The second copy comes from the APK assets and is read the same way as the
        // files-directory copy.
        AssetManager assetManager = context.getResources().getAssets();
        InputStreamReader inputStreamReader1 = null;
        BufferedReader bufferedReader1 = null;
        try {
            // The asset stream is not held in its own variable. Closing inputStreamReader1 closes
            // it too, which is why null is passed for the file-stream slot below.
            inputStreamReader1 = new InputStreamReader(assetManager.open("global_cfg_for_android_mobile_honor.xml"), "UTF-8");
            bufferedReader1 = new BufferedReader(inputStreamReader1);
            tempDataString = new StringBuilder();
            while ((tempDataLine = bufferedReader1.readLine()) != null) {
                tempDataString.append(tempDataLine);
            }
            xmlAssetsFile = tempDataString.toString();
        } catch (UnsupportedEncodingException e) {
            CloudAppUtils.logInfo("IpCountryUtil",
                    "UnsupportedEncodingException" + e.getClass().getSimpleName());
        } catch (IOException e) {
            CloudAppUtils.logInfo("IpCountryUtil", "IOException " + e.getClass().getSimpleName());
        } finally {
            closeQuietly(bufferedReader1, inputStreamReader1, null);
        }
        // Example: files copy at version 3 and asset copy at 5 parses the asset text. Versions 5
        // and 5, or a missing asset (0), parse the files copy.
        int xmlDataFileCode = getXmlVersionCode(context, xmlDataFile);
        int xmlAssetsFileCode = getXmlVersionCode(context, xmlAssetsFile);
        CloudAppUtils.logError("IpCountryUtil",
                "parseSiteCountryXML xmlDataFileCode " + xmlDataFileCode);
        CloudAppUtils.logError("IpCountryUtil",
                "parseSiteCountryXML xmlAssetsFileCode " + xmlAssetsFileCode);
        XmlPullParser pullParser = null;
        // The comparison is strict, so the asset copy is chosen only when it is newer.
        if (xmlDataFileCode < xmlAssetsFileCode) {
            CloudAppUtils.logError("IpCountryUtil",
                    "parseSiteCountryXML xmlDataFileCode < xmlAssetsFileCode");
            pullParser = CommonUtil.newPullParser(xmlAssetsFile.getBytes("UTF-8"));
        } else {
            CloudAppUtils.logError("IpCountryUtil", "parseSiteCountryXML else ");
            pullParser = CommonUtil.newPullParser(xmlDataFile.getBytes("UTF-8"));
        }
        int evtType = pullParser.getEventType();
        String tag = "";
        String sitesTag = "site";
        String siteListTag = "site-list";
        long st = System.currentTimeMillis();
        CloudAppUtils.logInfoIfEnabled("IpCountryUtil", "start to Parser", true);
        // Event codes 0, 2 and 3 are START_DOCUMENT, START_TAG and END_TAG. Only start tags do any
        // work.
        while (1 != evtType) {
            tag = pullParser.getName();
            switch (evtType) {
                case 0: {
                    break;
                }
                case 2: {
                    // begin element
                    if ((sitesTag + "").equals(tag)) {
                        // A fresh object for every site element keeps entries from sharing state.
                        // The same object ends up both in the list and in the static field.
                        siteListInfo = new SiteListInfo();
                        SiteListInfo.a(context, pullParser, siteListInfo, tag);
                        siteListInfos.add(siteListInfo);
                    } else {
                        if ((siteListTag + "").equals(tag)) {
                            // The same caller-owned siteDefaultInfo receives every site-list
                            // element. A later one is applied on top of the earlier ones by
                            // SiteDefaultInfo.a.
                            SiteDefaultInfo.a(pullParser, siteDefaultInfo);
                            break;
                        }
                    }
                    break;
                }
                case 3: {
                    break;
                }
                default:
                    break;
            }
            // next is called after every event, including after the helper calls above, so parsing
            // resumes from wherever those helpers left the parser.
            evtType = pullParser.next();
        }
        // The elapsed milliseconds are only logged and do not affect the result.
        long cost = System.currentTimeMillis() - st;
        CloudAppUtils.logInfoIfEnabled("IpCountryUtil", "end to Parser time:" + cost, true);
        CloudAppUtils.logInfoIfEnabled("IpCountryUtil", "isProductEnv", true);
    }
    /**
     * Closes up to three readers and streams. Each argument may be null and is then skipped, and
     * an IOException from one close is logged without stopping the others or reaching the caller.
     */
    public static void closeQuietly(BufferedReader xmlBufferedReader, InputStreamReader fileReader,
                              FileInputStream fileInputStream) {
        if (fileReader != null) {
            try {
                fileReader.close();
            } catch (IOException e) {
                CloudAppUtils.logInfo("IpCountryUtil", "IOException" + e.getClass().getSimpleName());
            }
        }
        if (xmlBufferedReader != null) {
            try {
                xmlBufferedReader.close();
            } catch (IOException e) {
                CloudAppUtils.logInfoIfEnabled("IpCountryUtil", "IOException" + e.getClass().getSimpleName(), true);
            }
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                CloudAppUtils.logInfo("IpCountryUtil", "IOException" + e.getClass().getSimpleName());
            }
        }
    }
    /**
     * Builds the event JSON from pageName, type and actionId (the third builder argument is passed
     * as null). It wraps that JSON, extraData, both event ids and the current process name into
     * one UsageEvent with a fixed type code, and hands a one-element list to the ConfigManager
     * cache instead of sending it directly.
     */
    public static void reportUsageEvent(String pageName, long type, String eventIdString, String actionId,
                                  long eventId, String extraData) {
        JSONObject jsonObject = CommonUtils.buildEventJson(pageName, type, null, actionId);
        LinkedList<UsageEvent> usageEvents = new LinkedList<>();
        usageEvents.add(new UsageEvent(extraData, 0, eventIdString, 41, eventId,
                DeviceUtils.getProcessName(), jsonObject.toString(), null, 0, null, null));
        ConfigManager.getInstance().cacheEvents(usageEvents);
    }
    /**
     * Reports a dialog click as an analytics event with a fixed event id. The LinkedHashMap keeps
     * keys in insertion order, so the timestamp and event-name entries added first precede
     * pageName, dialogName, source, action and the optional channel fields.
     */
    public static void reportDialogClick(String pageName, String actionId, String eventName) {
        LinkedHashMap<String, String> options = new LinkedHashMap<>();
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "Dialog_Common_Click", options);
        options.put("pageName", pageName);
        options.put("dialogName", actionId);
        options.put("source", HiAnalyticsUtil.getSdkVersion());
        options.put("action", eventName);
        // The channel values are static fields read at call time. Each one is left out when it is
        // null or empty, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(HiAnalyticsUtil.srcChannel)) {
            options.put("srcChannel", HiAnalyticsUtil.srcChannel);
        }
        if (!TextUtils.isEmpty(HiAnalyticsUtil.channelId)) {
            options.put("channelId", HiAnalyticsUtil.channelId);
        }
        HiAnalyticsUtil.sendBiEvent("880701070003", options);
    }
    /**
     * Reports the verify-account dialog outcome with a fixed dialog name and event id.
     * confirmClicked is sent as "1" or "0", and StringBuilderHelper.putPageFields receives the
     * isConfirm value together with the source key to add to the same map.
     */
    public static void reportVerifyAccountClick(String pageName, boolean confirmClicked) {
        LinkedHashMap<String, String> options = new LinkedHashMap<>();
        LogUtil2.putTimestampAndEvent("timestamp", "eventName",
                "DeviceBackupDetailDataPage_VerifyAccountDialog_Click", options);
        options.put("pageName", pageName);
        options.put("dialogName", "VerifyAccountDialog");
        String isConfirm = confirmClicked ? "1" : "0";
        StringBuilderHelper.putPageFields("isConfirm", isConfirm, "source", options);
        if (!TextUtils.isEmpty(HiAnalyticsUtil.srcChannel)) {
            options.put("srcChannel", HiAnalyticsUtil.srcChannel);
        }
        if (!TextUtils.isEmpty(HiAnalyticsUtil.channelId)) {
            options.put("channelId", HiAnalyticsUtil.channelId);
        }
        HiAnalyticsUtil.sendBiEvent("880703080016", options);
    }

    /**
     * Turns a key-parameter object into a PKCS#8 PrivateKeyInfo. The runtime class is tested
     * against each supported type in order and the first match builds the algorithm identifier and
     * private-key encoding, so a new type must be placed before any of its supertypes. The
     * publicKey set is passed as the attributes argument of PrivateKeyInfo where a branch uses it,
     * and some branches pass null instead. An unrecognised type throws IOException.
     */
    public static PrivateKeyInfo toPrivateKeyInfo(AbstractByteArray keyParams, ASN1Set publicKey)
            throws IOException {
        if (keyParams instanceof CategoryPrivateKey) {
            CategoryPrivateKey params = (CategoryPrivateKey) keyParams;

            // The algorithm identifier comes from the key's security category, and the secret
            // bytes become a plain octet string.
            AlgorithmIdentifier algorithmIdentifier = KeyParamLookup.hashKeyAlgorithm(params.securityCategory);

            byte[] keyEnc = ByteUtils2.copy(params.secret);
            DEROctetString keyOctetString = new DEROctetString(keyEnc);

            return new PrivateKeyInfo(algorithmIdentifier, keyOctetString, publicKey, null);
        } else if (keyParams instanceof TreeDigestPrivateKey) {
            TreeDigestPrivateKey params = (TreeDigestPrivateKey) keyParams;
            // Uses the sphincs256 OID with key parameters naming the tree digest. This branch
            // passes no attributes.
            ASN1ObjectIdentifier oid = PQCObjectIdentifiers.sphincs256;

            org.bouncycastle.pqc.asn1.SPHINCS256KeyParams keyAlgParams = new org.bouncycastle.pqc.asn1.SPHINCS256KeyParams(KeyParamLookup.treeDigestAlgorithm(params.algorithm));
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid, keyAlgParams);

            byte[] keyBytes = ByteUtils2.copy(params.keyBytes);
            DEROctetString keyOctetString = new DEROctetString(keyBytes);

            return new PrivateKeyInfo(algorithmIdentifier, keyOctetString, null, null);
        } else if (keyParams instanceof ShortArrayWrapper) {
            ShortArrayWrapper params = (ShortArrayWrapper)keyParams;
            ASN1ObjectIdentifier shortKey = PQCObjectIdentifiers.newHope;
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(shortKey);

            // Each short becomes two bytes, low byte first: 0x1234 is written as 0x34 then 0x12,
            // so the output is exactly twice values.length bytes long.
            short[] encodedKey = ByteUtils2.copyOf(params.values);
            byte[] out = new byte[encodedKey.length * 2];
            for (int encodedKeyIdx = 0; encodedKeyIdx != encodedKey.length; encodedKeyIdx++) {
                out[2 * encodedKeyIdx] = ((byte)encodedKey[encodedKeyIdx]);
                out[2 * encodedKeyIdx + 1] = ((byte)(encodedKey[encodedKeyIdx] >>> 8));
            }
            DEROctetString keyOctetString = new DEROctetString(out);

            return new PrivateKeyInfo(algorithmIdentifier, keyOctetString, null, null);
        } else if (keyParams instanceof LmsPrivateKey) {
            LmsPrivateKey lmsPrivateKey = (LmsPrivateKey) keyParams;

            byte[] enc = null;
            {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                // Four bytes 0,0,0,1 form a big-endian 32-bit 1. This is the same prefix layout
                // the HSS branch writes for keys.levels, so a single LMS key is encoded as one
                // level.
                outStream.write(0);
                outStream.write(0);
                outStream.write(0);
                outStream.write(1);

                try {
                    // Encoding failures are rethrown unchecked with the original as cause, because
                    // the method only declares IOException.
                    outStream.write(lmsPrivateKey.getEncoded());
                } catch (Exception e)
                {
                    throw new RuntimeException(e.getMessage(), e);
                }

                enc = outStream.toByteArray();
            }

            byte[] pub = null;
            {  
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                outStream.write(0);
                outStream.write(0);
                outStream.write(0);
                outStream.write(1);

                // The public key gets the same one-level prefix, and these bytes become the
                // public-key field of PrivateKeyInfo.
                LmsPublicKey key = lmsPrivateKey.getPublicKey();
                try
                {
                    outStream.write(key.encodeToBytes());
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e.getMessage(), e);
                }

                pub = outStream.toByteArray();
            }

            AlgorithmIdentifier lms = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig);

            return new PrivateKeyInfo(lms, new DEROctetString(enc), publicKey, pub);

        }
        else if (keyParams instanceof HssPrivateKey)
        {
            HssPrivateKey keys = (HssPrivateKey)keyParams;

            byte[] enc = null;
            {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                // keys.levels is written big-endian in four bytes; for example, 2 levels gives 00
                // 00 00 02. The private and public encodings carry the same prefix.
                outStream.write((byte)(keys.levels >>> 24));
                outStream.write((byte)(keys.levels >>> 16));
                outStream.write((byte)(keys.levels >>> 8));
                outStream.write((byte)keys.levels);

                try
                {
                    outStream.write(keys.getEncoded()); 
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e.getMessage(), e);
                }

                enc = outStream.toByteArray();
            }

            byte[] pub = null;
            {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                outStream.write((byte)(keys.levels >>> 24));
                outStream.write((byte)(keys.levels >>> 16));
                outStream.write((byte)(keys.levels >>> 8));
                outStream.write((byte)keys.levels);

                LmsPublicKey key;
                // The first LMS key is read while holding keys' monitor, so the read is consistent
                // with other code that locks the same object. The list must contain at least one
                // key, or get(0) throws.
                synchronized (keys)
                {
                    LmsPrivateKey currentTree = keys.privateKeys.get(0);

                    key = currentTree.getPublicKey();
                }

                try
                {
                    outStream.write(key.encodeToBytes());
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e.getMessage(), e);
                }

                pub = outStream.toByteArray();
            }

            AlgorithmIdentifier hss = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig);

            return new PrivateKeyInfo(hss, new DEROctetString(enc), publicKey, pub);

        } 
        else if (keyParams instanceof CompositeKeyParams) {
            // The parameters must be SPHINCSPlusParameters registered in compositeOids, and both
            // parts must hold byte arrays, or the casts fail.
            CompositeKeyParams compositePublicKey = (CompositeKeyParams)keyParams;

            org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusParameters paramSet = (org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusParameters) compositePublicKey.parameters;
            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.compositeOids.get(paramSet);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            byte[] pk = ByteUtils2.copy((byte[]) compositePublicKey.parameterPart.target);
            byte[] pkt = ByteUtils2.copy((byte[]) compositePublicKey.parameterPart.secondary);
            org.bouncycastle.pqc.asn1.SPHINCSPLUSPublicKey publicKeyPairBytes = new org.bouncycastle.pqc.asn1.SPHINCSPLUSPublicKey(pk, pkt);

            byte[] sk = ByteUtils2.copy((byte[]) compositePublicKey.keyPart.keyFirst);
            byte[] skt = ByteUtils2.copy((byte[]) compositePublicKey.keyPart.keySecond);
            // The private-key structure has version 0 and holds the two secret parts followed by
            // the public key assembled just above.
            org.bouncycastle.pqc.asn1.SPHINCSPLUSPrivateKey compositePrivateKey = new org.bouncycastle.pqc.asn1.SPHINCSPLUSPrivateKey(0, sk, skt, publicKeyPairBytes);

            return new PrivateKeyInfo(algorithmIdentifier, compositePrivateKey, publicKey, null);

        } 
        else if (keyParams instanceof EncodedExtension) {
            EncodedExtension encodedExtension = (EncodedExtension)keyParams;

            // The raw data becomes the octet string, and the OID comes from extensionOids keyed by
            // the parameter set.
            byte[] targetArray = ByteUtils2.copy(encodedExtension.data);
            SeedOnlyParams paramSet = (SeedOnlyParams) encodedExtension.parameters;
            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.extensionOids.get(paramSet);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);
            DEROctetString keyOctetString = new DEROctetString(targetArray);

            return new PrivateKeyInfo(algorithmIdentifier, keyOctetString, publicKey, null);

        } 
        else if (keyParams instanceof SphincsKeyParams) {
            // Rebuilds the public key from the private key, then packs both into CMCE ASN.1
            // structures. The first 32 private-key bytes are expanded with SHAKE256 into a
            // permutation of the field elements, and the polynomial coefficients are read from
            // private-key bytes starting at 40. A binary matrix is built from 1/g(a) over the
            // permuted support points and reduced by Gaussian elimination, and the columns after
            // the identity part are copied into pk.
            SphincsKeyParams params = (SphincsKeyParams)keyParams;

            SphincsParams sphincsParams = params.params;
            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.sphincsOids.get(sphincsParams);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            SphincsParamSet paramSet = params.params.engineParams;
            byte[] publicKeyBytes = new byte[paramSet.publicKeySize()];
            byte[] seed = params.privateKey;
            byte[] pk = new byte[paramSet.publicKeySize()];
            int fieldBits = paramSet.fieldBits;
            // fieldSize is 2^fieldBits; for example, 12 bits gives 4096 field elements, with one
            // 32-bit permutation word and one sort key each.
            int fieldSize = 1 << fieldBits;
            short[] pi = new short[fieldSize];
            int[] perm = new int[fieldSize];
            int codeLength = paramSet.codeLength;
            int rowBytes = codeLength / 8;
            int permBytes = fieldSize * 4;
            int randomLength = permBytes + rowBytes;
            byte[] random = new byte[randomLength];
            // Example with fieldBits 12 and codeLength 3488: permBytes is 16384, rowBytes 436,
            // randomLength 16820, so the permutation words start at 404 - controlBytes in the
            // squeezed output.
            int permOffset = randomLength - 32 - paramSet.controlBytes - permBytes;
            // expand the seed into the permutation source bytes
            org.bouncycastle.crypto.digests.SHAKEDigest shake = new org.bouncycastle.crypto.digests.SHAKEDigest(256);
            shake.update((byte) 64);
            shake.update(seed, 0, 32);
            shake.doFinal(random, 0, randomLength);
            for (int idx = 0; idx < fieldSize; idx++) {
                // Each permutation word is four little-endian bytes at permOffset + 4 * idx.
                perm[idx] = org.bouncycastle.util.Pack.littleEndianToInt(random, idx * 4 + permOffset);
            }
            boolean unaligned = paramSet.unaligned;
            int fieldMask = paramSet.fieldMask;
            FieldArithmetic field = paramSet.field;
            int rows = paramSet.rowCount;
            int degree = paramSet.degree;
            short[] goppa = new short[degree + 1];
            // The polynomial is monic: its leading coefficient is fixed at 1 and the lower degree
            // coefficients come from the private key.
            goppa[degree] = 1;
            for (int idx = 0; idx < degree; idx++) {
                int offset = idx * 2;
                // Coefficient idx is the little-endian 16-bit value at private-key bytes 40 + 2idx
                // and 41 + 2idx, masked to the field. Example: bytes 0x34, 0x1A with mask 0xFFF
                // give 0xA34.
                goppa[idx] = (short) ((short) (seed[offset + 40] & 0xff | (seed[offset + 41] & 0xff) << 8) & fieldMask);
            }
            long[] sortKeys = new long[fieldSize];
            for (int idx = 0; idx < fieldSize; idx++) {
                // Each key holds the low 32 bits of the permutation word in bits 31 to 62 and the
                // element index in bits 0 to 30. The final AND clears the sign bit, so every key
                // is non-negative and sorting keys orders indices by their permutation word.
                sortKeys[idx] = perm[idx];
                sortKeys[idx] <<= 31;
                sortKeys[idx] |= idx;
                sortKeys[idx] &= 0x7fffffffffffffffL;
            }
            // constant-time sorting network over the keys
            if (fieldSize >= 2) {
                int top;
                // The empty loop only doubles top until it is at least half of fieldSize; for
                // 4096, top ends at 2048.
                for (top = 1; top < fieldSize - top; top += top) {
                }
                for (int p = top; p > 0; p >>>= 1) {
                    for (int i = 0; i < fieldSize - p; i++) {
                        if ((i & p) == 0) {
                            int j = i + p;
                            long right = sortKeys[j];
                            long left = sortKeys[i];
                            // Because both keys are non-negative, right - left cannot overflow,
                            // and its top bit is 1 exactly when right < left. The mask is then all
                            // ones and the two XORs exchange the values; otherwise it is zero and
                            // nothing changes, with no branch on the data.
                            long swap = -(right - left >>> 63) & (left ^ right);
                            sortKeys[i] = left ^ swap;
                            sortKeys[j] ^= swap;
                        }
                    }
                    // i is declared outside the q loop, so each smaller q continues from where the
                    // previous one stopped instead of starting again at 0.
                    int i = 0;
                    for (int q = top; q > p; q >>>= 1) {
                        for (; i < fieldSize - q; i++) {
                            if ((i & p) == 0) {
                                int target = i + p;
                                long value = sortKeys[target];
                                for (int r = q; r > p; r >>>= 1) {
                                    int other = i + r;
                                    long otherValue = sortKeys[other];
                                    // The smaller of the two values stays in value, headed for
                                    // position i + p, and the larger moves to the higher index i +
                                    // r, keeping the order ascending.
                                    long swap = -(otherValue - value >>> 63) & (value ^ otherValue);
                                    value ^= swap;
                                    sortKeys[other] = otherValue ^ swap;
                                }
                                sortKeys[target] = value;
                            }
                        }
                    }
                }
            }
            // the permutation is only usable when all sorted keys are distinct
            boolean distinct = true;
            // Shifting right by 31 drops the index bits, so adjacent equal results mean two
            // elements drew the same permutation word. In that case the matrix work below is
            // skipped and pk is left as allocated.
            for (int idx = 1; idx < fieldSize; idx++) {
                if (sortKeys[idx - 1] >> 31 == sortKeys[idx] >> 31) {
                    distinct = false;
                    break;
                }
            }
            if (distinct) {
                short[] support = new short[codeLength];
                for (int idx = 0; idx < fieldSize; idx++) {
                    // After sorting, the low bits of each key are the original index, so pi lists
                    // the element indices ordered by their permutation words.
                    pi[idx] = (short) (int) (sortKeys[idx] & fieldMask);
                }
                for (int idx = 0; idx < codeLength; idx++) {
                    short value = pi[idx];
                    // Reverses the 16 bits by swapping bytes, then nibbles, then bit pairs, then
                    // single bits. The shift drops the unused low bits: with 12 field bits, 2
                    // becomes 0x4000 and then 0x400.
                    short swapped = (short) ((value & 0xff00) >> 8 | (value & 0xff) << 8);
                    short nibbles = (short) ((swapped & 0xf0f0) >> 4 | (swapped & 0xf0f) << 4);
                    short pairs = (short) ((nibbles & 0xcccc) >> 2 | (nibbles & 0x3333) << 2);
                    short reversed = (short) ((pairs & 0xaaaa) >> 1 | (pairs & 0x5555) << 1);
                    support[idx] = (short) (fieldBits == 12 ? reversed >> 4 : reversed >> 3);
                }
                short[] inverse = new short[codeLength];
                for (int idx = 0; idx < codeLength; idx++) {
                    short point = support[idx];
                    short value = goppa[degree];
                    // Horner's rule evaluates the polynomial at the support point, starting from
                    // the leading coefficient.
                    for (int k = degree - 1; k >= 0; k--) {
                        value = (short) (field.multiply(value, point) ^ goppa[k]);
                    }
                    inverse[idx] = value;
                }
                for (int idx = 0; idx < codeLength; idx++) {
                    // Each entry becomes 1/g(a), the first row of values placed into the matrix.
                    inverse[idx] = field.invert(inverse[idx]);
                }
                byte[][] matrix = new byte[rows][rowBytes];
                for (int row = 0; row < rows; row++) {
                    for (int col = 0; col < rowBytes; col++) {
                        matrix[row][col] = 0;
                    }
                }
                int index;
                // For every power index, bit `bit` of eight consecutive entries is packed into one
                // byte, with column + j landing at bit j, in matrix row index * fieldBits + bit.
                // Columns are read in groups of eight, so codeLength must be a multiple of 8.
                for (index = 0; index < degree; index++) {
                    for (int column = 0; column < codeLength; column += 8) {
                        for (int bit = 0; bit < fieldBits; bit++) {
                            byte packed = (byte) (inverse[column + 7] >>> bit & 1);
                            packed = (byte) ((byte) (packed << 1) | inverse[column + 6] >>> bit & 1);
                            packed = (byte) ((byte) (packed << 1) | inverse[column + 5] >>> bit & 1);
                            packed = (byte) ((byte) (packed << 1) | inverse[column + 4] >>> bit & 1);
                            packed = (byte) ((byte) (packed << 1) | inverse[column + 3] >>> bit & 1);
                            packed = (byte) ((byte) (packed << 1) | inverse[column + 2] >>> bit & 1);
                            packed = (byte) ((byte) (packed << 1) | inverse[column + 1] >>> bit & 1);
                            packed = (byte) ((byte) (packed << 1) | inverse[column] >>> bit & 1);
                            matrix[index * fieldBits + bit][column / 8] = packed;
                        }
                    }
                    for (int k = 0; k < codeLength; k++) {
                        // Multiplying by the support point turns a^k/g(a) into a^(k+1)/g(a) for
                        // the next power index.
                        inverse[k] = field.multiply(inverse[k], support[k]);
                    }
                }
                // Gaussian elimination, then copy the remaining columns out
                int row = 0;
                // The elimination proceeds row by row, using column `row` as the pivot. The label
                // lets the pivoting step abandon the whole loop when it finds no usable pivot.
                gaussian:
                while (true) {
                    // All rows are reduced, so the left part is the identity and only the columns
                    // after it are copied into pk.
                    if (row >= rows) {
                        if (unaligned) {
                            int tail = rows % 8;
                            if (tail == 0) {
                                byte[] source = matrix[index];
                                rows--;
                                System.arraycopy(source, rows / 8, pk, 0, rowBytes);
                                break;
                            }
                            // When rows is not a multiple of 8, the copied part starts partway
                            // through a byte. Each output byte takes the upper bits of one matrix
                            // byte shifted down by tail and the low bits of the next byte shifted
                            // up by 8 - tail, and each row ends with a byte holding only the
                            // shifted remainder.
                            int sourceRow = 0;
                            int out = 0;
                            while (sourceRow < rows) {
                                int col = (rows - 1) / 8;
                                while (col < rowBytes - 1) {
                                    byte[] source = matrix[sourceRow];
                                    int low = (source[col] & 0xff) >>> tail;
                                    col++;
                                    pk[out] = (byte) (source[col] << 8 - tail | low);
                                    out++;
                                }
                                pk[out] = (byte) ((matrix[sourceRow][col] & 0xff) >>> tail);
                                sourceRow++;
                                out++;
                            }
                            break;
                        }
                        // Byte-aligned case: each row contributes the bytes from rows / 8 onward.
                        // For example, codeLength 3488 and 768 rows give 340 bytes per row,
                        // starting at byte 96.
                        int length = (codeLength - rows + 7) / 8;
                        for (int sourceRow = 0; sourceRow < rows; sourceRow++) {
                            System.arraycopy(matrix[sourceRow], rows / 8, pk, length * sourceRow, length);
                        }
                        break;
                    }
                    // The pivot bit for a row is at byte row >>> 3, bit row & 7; for example, row
                    // 10 uses byte 1, bit 2.
                    index = row >>> 3;
                    int bit = row & 7;
                    if (paramSet.usePivots) {
                        // With pivoting enabled, the elimination pauses at row rows - 32 and
                        // chooses, inside the 64 columns starting at column pivotRow, a pivot
                        // column for each of the last 32 rows.
                        int pivotRow = rows - 32;
                        if (row == pivotRow) {
                            // Each used entry holds 64 bits of one of the 32 rows, starting at
                            // column pivotRow.
                            long[] columns = new long[64];
                            long[] pivots = new long[32];
                            byte[] buffer = new byte[9];
                            int blockIndex = pivotRow / 8;
                            int shift = pivotRow % 8;
                            // When pivotRow is not a multiple of 8, the 64-bit window starts
                            // mid-byte. Nine bytes are read and shifted down by shift to line it
                            // up.
                            if (unaligned) {
                                for (int r = 0; r < 32; r++) {
                                    for (int k = 0; k < 9; k++) {
                                        buffer[k] = matrix[pivotRow + r][blockIndex + k];
                                    }
                                    for (int k = 0; k < 8; k++) {
                                        buffer[k] = (byte) ((buffer[k] & 0xff) >> shift | buffer[k + 1] << 8 - shift);
                                    }
                                    columns[r] = org.bouncycastle.util.Pack.littleEndianToLong(buffer, 0);
                                }
                            } else {
                                for (int r = 0; r < 32; r++) {
                                    columns[r] = org.bouncycastle.util.Pack.littleEndianToLong(matrix[pivotRow + r], blockIndex);
                                }
                            }
                            for (int r = 0; r < 32; r++) {
                                long combined = columns[r];
                                for (int k = r + 1; k < 32; k++) {
                                    combined |= columns[k];
                                }
                                // If this row and all later rows are zero in the window, no pivot
                                // exists and the whole elimination stops.
                                if (combined == 0L) {
                                    break gaussian;
                                }
                                long ones = 72340172838076673L;
                                long inverted = ~combined;
                                long counts = 0L;
                                for (int k = 0; k < 8; k++) {
                                    ones &= inverted >>> k;
                                    counts += ones;
                                }
                                long high = counts & 0x808080808080808L;
                                long spread = high | high >>> 1;
                                long mask = spread | spread >>> 2;
                                long shifted = counts >>> 8;
                                long total = counts + (shifted & mask);
                                for (int k = 2; k < 8; k++) {
                                    mask &= mask >>> 8;
                                    shifted >>>= 8;
                                    total += shifted & mask;
                                }
                                // position ends as the index of the lowest set bit of combined,
                                // found with shifts and masks only; combined = 0b1000 gives 3.
                                int position = (int) total & 0xff;
                                pivots[r] = position;
                                for (int k = r + 1; k < 32; k++) {
                                    long current = columns[r];
                                    // While row r has a zero at position, each later row is XORed
                                    // into it; after its bit becomes 1, the mask is zero and later
                                    // rows are left out.
                                    columns[r] = current ^ columns[k] & (current >> position & 1L) - 1L;
                                }
                                for (int k = r + 1; k < 32; k++) {
                                    long current = columns[k];
                                    // Every later row with a 1 at position has row r XORed in,
                                    // clearing that bit below the pivot.
                                    columns[k] = columns[r] & -(current >> position & 1L) ^ current;
                                }
                            }
                            for (int r = 0; r < 32; r++) {
                                for (int k = r + 1; k < 64; k++) {
                                    int first = pivotRow + r;
                                    short value = pi[first];
                                    int second = pivotRow + k;
                                    // The mask is all ones only when k equals pivots[r], because
                                    // (x - 1) >>> 63 is 1 just for x = 0. pi thus records the
                                    // column swap without branching on the pivot value.
                                    long swap = (value ^ pi[second]) & -(((short) k ^ (short) (int) pivots[r]) - 1L >>> 63);
                                    pi[first] = (short) (int) (value ^ swap);
                                    pi[second] = (short) (int) (pi[second] ^ swap);
                                }
                            }
                            for (int r = 0; r < rows; r++) {
                                long value;
                                if (unaligned) {
                                    for (int k = 0; k < 9; k++) {
                                        buffer[k] = matrix[r][blockIndex + k];
                                    }
                                    for (int k = 0; k < 8; k++) {
                                        buffer[k] = (byte) ((buffer[k] & 0xff) >> shift | buffer[k + 1] << 8 - shift);
                                    }
                                    value = org.bouncycastle.util.Pack.littleEndianToLong(buffer, 0);
                                } else {
                                    value = org.bouncycastle.util.Pack.littleEndianToLong(matrix[r], blockIndex);
                                }
                                // The same column swaps are applied to every row's window: diff is
                                // 1 when bits k and pivot differ, and XORing it into both
                                // positions exchanges them.
                                for (int k = 0; k < 32; k++) {
                                    int pivot = (int) pivots[k];
                                    long diff = (value >> k ^ value >> pivot) & 1L;
                                    value = diff << k ^ (diff << pivot ^ value);
                                }
                                if (unaligned) {
                                    org.bouncycastle.util.Pack.longToLittleEndian(value, buffer, 0);
                                    byte[] target = matrix[r];
                                    int last = blockIndex + 8;
                                    // Writing back an unaligned window keeps the bits outside it:
                                    // the low shift bits of the first byte and the high bits of
                                    // the last byte.
                                    int kept = (target[last] & 0xff) >>> shift << shift;
                                    int carry = buffer[7] & 0xff;
                                    int complement = 8 - shift;
                                    target[last] = (byte) (kept | carry >>> complement);
                                    target[blockIndex] = (byte) ((buffer[0] & 0xff) << shift
                                            | (target[blockIndex] & 0xff) << complement >>> complement);
                                    for (int k = 7; k >= 1; k--) {
                                        byte[] destination = matrix[r];
                                        int upper = (buffer[k] & 0xff) << shift;
                                        destination[blockIndex + k] = (byte) ((buffer[k - 1] & 0xff) >>> complement | upper);
                                    }
                                } else {
                                    org.bouncycastle.util.Pack.longToLittleEndian(value, matrix[r], blockIndex);
                                }
                            }
                        }
                    }
                    int following = row + 1;
                    for (int next = following; next < rows; next++) {
                        // The mask is all ones when the current row and a later row differ at the
                        // pivot bit. XORing the later row in then makes the pivot bit 1 whenever
                        // any later row has it set.
                        byte mask = (byte) -(byte) ((byte) ((byte) (matrix[row][index] ^ matrix[next][index]) >> bit) & 1);
                        for (int col = 0; col < rowBytes; col++) {
                            matrix[row][col] ^= matrix[next][col] & mask;
                        }
                    }
                    // A zero pivot after that means no row can supply this column, so the
                    // elimination stops and the copy-out step is not reached.
                    if ((matrix[row][index] >> bit & 1) == 0) {
                        break;
                    }
                    // The pivot row is XORed into every other row holding a 1 in this column,
                    // which clears the column everywhere except the pivot.
                    for (int other = 0; other < rows; other++) {
                        if (other != row) {
                            byte mask = (byte) -(byte) ((byte) (matrix[other][index] >> bit) & 1);
                            for (int col = 0; col < rowBytes; col++) {
                                matrix[other][col] ^= matrix[row][col] & mask;
                            }
                        }
                    }
                    row = following;
                }
            }
            org.bouncycastle.pqc.asn1.CMCEPublicKey sphincsPublicKey = new org.bouncycastle.pqc.asn1.CMCEPublicKey(pk);


            // The private key is split at fixed offsets: bytes 0 to 32, 32 to 40, 40 to 40 + 2 *
            // degree, that point up to length - 32, and the last 32 bytes. These become the five
            // byte fields of the private-key structure.
            byte[] sk2 = ByteUtils2.copyRange(0, 32, params.privateKey);
            byte[] skPrf = ByteUtils2.copyRange(32, 40, params.privateKey);
            byte[] pkKey = ByteUtils2.copyRange(40, 40 + 2 * params.params.degree, params.privateKey);
            byte[] pkRoot = ByteUtils2.copyRange(40 + 2 * params.params.degree, params.privateKey.length - 32, params.privateKey);
            byte[] pkSeed = ByteUtils2.copyRange(params.privateKey.length - 32, params.privateKey.length, params.privateKey);

            org.bouncycastle.pqc.asn1.CMCEPrivateKey sphincsPrivateKey = new org.bouncycastle.pqc.asn1.CMCEPrivateKey(0, ByteUtils2.copy(sk2),
                    ByteUtils2.copy(skPrf), ByteUtils2.copy(pkKey), ByteUtils2.copy(pkRoot), ByteUtils2.copy(pkSeed), sphincsPublicKey);

            return new PrivateKeyInfo(algorithmIdentifier, sphincsPrivateKey, publicKey, null);
        } 
        else if (keyParams instanceof TreeSignaturePrivateKey) {
            // The key's own encoding is parsed in this order: a 4-byte index, then four n-byte
            // fields, with n the digest size, then the serialized tree state. For n = 32, the
            // fields start at 4, 36, 68 and 100, and the state at 132.
            TreeSignaturePrivateKey params = (TreeSignaturePrivateKey)keyParams;

            ASN1ObjectIdentifier oid = PQCObjectIdentifiers.xmss;
            org.bouncycastle.pqc.asn1.XMSSKeyParams algorithmIdentifier = new org.bouncycastle.pqc.asn1.XMSSKeyParams(params.xmssParams.height, KeyParamLookup.digestAlgorithm(params.algorithm));
            AlgorithmIdentifier keyAlgorithmIdentifier = new AlgorithmIdentifier(oid, algorithmIdentifier);

            byte[] keyData = params.getEncoded();
            int n = params.xmssParams.digestSize;

            int position = 0;

            int pubKeyLength = params.xmssParams.height;
            int index = (int)DataUtils.bytesToLong(4, keyData);
            // The index must fit in height bits; for example, height 10 allows up to 1023.
            if (!DataUtils.fitsInBits(pubKeyLength, index)) {
                throw new IllegalArgumentException("index out of bounds");
            }

            position += 4;
            byte[] privKey = DataUtils.copyOfRange(position, n, keyData);
            position += n;

            byte[] secretKeySeed = DataUtils.copyOfRange(position, n, keyData);
            position += n;

            byte[] secretKeyPRF = DataUtils.copyOfRange(position, n, keyData);
            position += n;

            byte[] publicSeed = DataUtils.copyOfRange(position, n, keyData);
            position += n;

            byte[] problem = DataUtils.copyOfRange(position, keyData.length - position, keyData);
            BDS bdsState = null;
            try {
                bdsState = (BDS)DataUtils.deserialize(problem, BDS.class);
            } catch (ClassNotFoundException e) {
                throw new IOException("cannot parse BDS: " + e.getMessage());
            }
            // When the state's maximum index is not 2^height - 1 (1023 for height 10), it is
            // stored explicitly in the key structure; otherwise it is left out.
            if (bdsState.getMaxIndex() != (1 << pubKeyLength) - 1) {
                int maxIndex = bdsState.getMaxIndex();

                return new PrivateKeyInfo(keyAlgorithmIdentifier,
                        new org.bouncycastle.pqc.asn1.XMSSPrivateKey(index, privKey, secretKeySeed, secretKeyPRF, publicSeed, problem, maxIndex), publicKey, null);
            }

            return new PrivateKeyInfo(keyAlgorithmIdentifier,
                    new org.bouncycastle.pqc.asn1.XMSSPrivateKey(index, privKey, secretKeySeed, secretKeyPRF, publicSeed, problem), publicKey, null);
        } 
        else if (keyParams instanceof MultiTreeSignaturePrivateKey) {
            // Multi-tree variant. The index occupies (height + 7) / 8 bytes, for example 3 bytes
            // for height 20, and the remaining layout matches the single-tree branch.
            MultiTreeSignaturePrivateKey keyParams1 = (MultiTreeSignaturePrivateKey)keyParams;

            ASN1ObjectIdentifier oid = PQCObjectIdentifiers.xmss_mt;
            org.bouncycastle.pqc.asn1.XMSSMTKeyParams keyAlgorithmIdentifier = new org.bouncycastle.pqc.asn1.XMSSMTKeyParams(keyParams1.mtParams.height, keyParams1.mtParams.layers, KeyParamLookup.digestAlgorithm(keyParams1.algorithm));

            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid, keyAlgorithmIdentifier);

            byte[] keyData = keyParams1.getEncoded();
            int n = keyParams1.mtParams.xmssParams.digestSize;

            int position = 0;

            int pubKeyLength = keyParams1.mtParams.height;
            int bytes = (pubKeyLength + 7) / 8;
            long index = (int)DataUtils.bytesToLong(bytes, keyData);
            if (!DataUtils.fitsInBits(pubKeyLength, index)) {
                throw new IllegalArgumentException("index out of bounds");
            }

            position += bytes;
            byte[] privKey = DataUtils.copyOfRange(position, n, keyData);
            position += n;

            byte[] secretKeySeed = DataUtils.copyOfRange(position, n, keyData);
            position += n;

            byte[] secretKeyPRF = DataUtils.copyOfRange(position, n, keyData);
            position += n;

            byte[] publicSeed = DataUtils.copyOfRange(position, n, keyData);
            position += n;

            byte[] problem = DataUtils.copyOfRange(position, keyData.length - position, keyData);

            BDSStateMap bdsState = null;
            try {
                bdsState = (BDSStateMap)DataUtils.deserialize(problem, BDSStateMap.class);
            } catch (ClassNotFoundException e) {
                throw new IOException("cannot parse BDSStateMap: " + e.getMessage());
            }

            // 1L keeps the shift in 64 bits, since total heights can reach 32 or more where an int
            // shift would wrap.
            if (bdsState.getMaxIndex() != (1L << pubKeyLength) - 1)
            {
                long maxIndex = bdsState.getMaxIndex();

                return new PrivateKeyInfo(algorithmIdentifier,
                        new org.bouncycastle.pqc.asn1.XMSSMTPrivateKey(index, privKey, secretKeySeed, secretKeyPRF, publicSeed, problem, maxIndex), publicKey, null);
            }
            else
            {
                return new PrivateKeyInfo(algorithmIdentifier,
                        new org.bouncycastle.pqc.asn1.XMSSMTPrivateKey(index, privKey, secretKeySeed, secretKeyPRF, publicSeed, problem), publicKey, null);
            }

        } else if (keyParams instanceof GoppaPrivateKey) {
            // Packs the Goppa key into FiniteFieldParams: n and t as stored, the field polynomial,
            // the Goppa coefficients and the permutation, each as a byte array, plus the digest
            // algorithm. The DER encoding is then parsed back into an ASN1Primitive. No attributes
            // are attached.
            GoppaPrivateKey params = (GoppaPrivateKey)keyParams;

            FiniteFieldParams finiteFieldParams = new FiniteFieldParams();
            finiteFieldParams.version = params.n;
            finiteFieldParams.keyLength = params.t;

            int order = params.field.polynomial;
            // The field polynomial is stored as four little-endian bytes; 0x1234 becomes 34 12 00
            // 00.
            finiteFieldParams.pBytes = (new byte[]{(byte)order, (byte)(order >>> 8), (byte)(order >>> 16), (byte)(order >>> 24)});

            int byteCount = 1;
            int shift;
            // Finds the bytes needed per coefficient, at least one; shift ends as 8 times that
            // count. Degree 11 gives 2 bytes (shift 16), and degree 8 gives 1 byte.
            for (shift = 8; params.goppaPolynomial.field.degree > shift; shift += 8) {
                byteCount++;
            }

            byte[] buffer = new byte[params.goppaPolynomial.coefficients.length * byteCount];
            int index = 0;
            for (int i = 0; i < params.goppaPolynomial.coefficients.length; i++) {
                for (int j = 0; j < shift; j += 8) {
                    // Each coefficient is written low byte first across byteCount bytes.
                    buffer[index] = (byte)(params.goppaPolynomial.coefficients[i] >>> j);
                    index++;
                }
            }
            finiteFieldParams.qBytes = buffer;

            int[] h = params.permutation.values;
            int byteLen = h.length;
            int bLen;
            // bLen is the number of bytes needed to hold length - 1. A length of 256 gives 1 byte
            // and 257 gives 2; lengths 0 and 1 both give 1.
            if (byteLen - 1 == 0) {
                bLen = 1;
            } else {
                int w = byteLen - 1;
                if (w < 0) {
                    w *= -1;
                }

                bLen = 0;
                while (w > 0) {
                    bLen++;
                    w >>>= 8;
                }
            }

            byte[] hArray = new byte[byteLen * bLen + 4];
            // The first four bytes hold the permutation length, and the values follow.
            PageTracker.writeInt(byteLen, 0, hArray);

            for (int i = 0; i < byteLen; i++) {
                int j = h[i];

                for (int k = bLen - 1; k >= 0; k--) {
                    // Offset k receives bits 8k and up, so each value is little-endian; 0x0102
                    // with bLen 2 becomes 02 01.
                    hArray[i * bLen + 4 + k] = (byte)(j >>> k * 8);
                }
            }
            finiteFieldParams.gBytes = hArray;

            finiteFieldParams.algorithm = KeyParamLookup.ntruDigestAlgorithm(params.digest);
            ASN1ObjectIdentifier oid = PQCObjectIdentifiers.mcElieceCca2;
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algorithmIdentifier, org.bouncycastle.asn1.ASN1Primitive.fromByteArray(finiteFieldParams.getEncoded("DER")), null, null);

        } else if (keyParams instanceof ByteArrayPayload2) {
            ByteArrayPayload2 byteArrayPayload2 = (ByteArrayPayload2)keyParams;

            byte[] targetArray = ByteUtils2.copy(byteArrayPayload2.data);
            EncodedSecretParams paramSet = (EncodedSecretParams) byteArrayPayload2.parameters;
            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.payload2Oids.get(paramSet);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);
            DEROctetString keyOctetString = new DEROctetString(targetArray);

            // Like the two branches after it, this wraps the raw byte array as an octet string.
            // The OID comes from the map registered for that parameter type.
            return new PrivateKeyInfo(algorithmIdentifier, keyOctetString, publicKey, null);

        } else if (keyParams instanceof ByteArrayPayload) {
            ByteArrayPayload byteArrayPayload1 = (ByteArrayPayload)keyParams;

            byte[] targetArray = ByteUtils2.copy(byteArrayPayload1.payload);
            PackedSecretParams paramSet = (PackedSecretParams) byteArrayPayload1.parameters;
            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.payloadOids.get(paramSet);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);
            DEROctetString keyOctetString = new DEROctetString(targetArray);

            return new PrivateKeyInfo(algorithmIdentifier, keyOctetString, publicKey, null);

        } else if (keyParams instanceof BytesData) {
            BytesData bytesData = (BytesData)keyParams;

            byte[] targetArray = ByteUtils2.copy(bytesData.data);
            PolySecretParams paramSet = (PolySecretParams) bytesData.parameters;
            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.bytesDataOids.get(paramSet);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);
            DEROctetString keyOctetString = new DEROctetString(targetArray);

            return new PrivateKeyInfo(algorithmIdentifier, keyOctetString, publicKey, null);

        } else if (keyParams instanceof CipherKeyMaterial) {
            CipherKeyMaterial params = (CipherKeyMaterial)keyParams;

            CompactLatticeParams paramSet = (CompactLatticeParams) params.parameters;
            // The parameter set must be registered in cipherOids. The sequence holds keyA, keyB
            // and keyC in that order, followed by keyD wrapped in its own structure.
            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.cipherOids.get(paramSet);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            byte[] seedArray = ByteUtils2.copy(params.keyD);
            DomainValidationParams seedBytes = new DomainValidationParams(seedArray);
            byte[] BKey = ByteUtils2.copy(params.keyA);
            byte[] sigma1Key = ByteUtils2.copy(params.keyB);
            byte[] sigma2Key = ByteUtils2.copy(params.keyC);
            DhParameterSequence dhParameterSequence = new DhParameterSequence(BKey, sigma1Key, sigma2Key, seedBytes);

            return new PrivateKeyInfo(algorithmIdentifier, org.bouncycastle.asn1.ASN1Primitive.fromByteArray(dhParameterSequence.getEncoded("DER")), publicKey, null);
        } else if (keyParams instanceof KeyBundle) {
            KeyBundle params = (KeyBundle)keyParams;

            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.keyBundleOids.get(params.parameters);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            // Build pkcs8KeyBundle
            org.bouncycastle.pqc.asn1.KyberPublicKey firstBundle = new org.bouncycastle.pqc.asn1.KyberPublicKey(params.getFourth(), params.getFifth());
            // A version-0 structure holding the first three parts and a nested public key built
            // from the fourth and fifth. The three-argument constructor attaches no public-key
            // bytes.
            org.bouncycastle.pqc.asn1.KyberPrivateKey pkcs8KeyBundle = new org.bouncycastle.pqc.asn1.KyberPrivateKey(0, params.getFirst(), params.getSecond(), params.getThird(), firstBundle);

            PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(algorithmIdentifier, pkcs8KeyBundle, publicKey);
            return privateKeyInfo;
        } else if (keyParams instanceof NtruLPrimePrivateKey) {
            NtruLPrimePrivateKey params = (NtruLPrimePrivateKey)keyParams;

            // Build pkcs8KeyBundle
            EncodableVector pkcs8KeyBundle = new EncodableVector((byte) 0, 0);
            DerOctets firstBundle = new DerOctets(params.getKey());
            // Element order is key, salt, iv, mac; a reader of this sequence depends on that
            // order.
            pkcs8KeyBundle.addElement(firstBundle);
            DerOctets secondBundle = new DerOctets(params.getSalt());
            pkcs8KeyBundle.addElement(secondBundle);
            DerOctets thirdBundle = new DerOctets(params.getIv());
            pkcs8KeyBundle.addElement(thirdBundle);
            DerOctets fourthBundle = new DerOctets(params.getMac());
            pkcs8KeyBundle.addElement(fourthBundle);

            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.keyMaterialOids.get(params.parameters);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            DerSequence topLevelBundle = new DerSequence(pkcs8KeyBundle);
            PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(algorithmIdentifier, org.bouncycastle.asn1.ASN1Primitive.fromByteArray(topLevelBundle.getEncoded("DER")), publicKey);
            return privateKeyInfo;
        } else if (keyParams instanceof CryptoParams) {
            CryptoParams params = (CryptoParams)keyParams;

            // Build pkcs8KeyBundle
            EncodableVector pkcs8KeyBundle = new EncodableVector((byte) 0, 0);
            DerOctets firstBundle = new DerOctets(params.getKeyBytes());
            // Element order is key, iv, salt, tag, nonce. This differs from the branch above, so
            // each type must be read back with its own layout.
            pkcs8KeyBundle.addElement(firstBundle);
            DerOctets secondBundle = new DerOctets(params.getIvBytes());
            pkcs8KeyBundle.addElement(secondBundle);
            DerOctets thirdBundle = new DerOctets(params.getSaltBytes());
            pkcs8KeyBundle.addElement(thirdBundle);
            DerOctets fourthBundle = new DerOctets(params.getTagBytes());
            pkcs8KeyBundle.addElement(fourthBundle);
            DerOctets fifthBundle = new DerOctets(params.getNonceBytes());
            pkcs8KeyBundle.addElement(fifthBundle);

            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.cryptoOids.get(params.parameters);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            DerSequence topLevelBundle = new DerSequence(pkcs8KeyBundle);
            PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(algorithmIdentifier, org.bouncycastle.asn1.ASN1Primitive.fromByteArray(topLevelBundle.getEncoded("DER")), publicKey);
            return privateKeyInfo;
        }
        else if (keyParams instanceof EncryptedKeyMaterial) {
            EncryptedKeyMaterial params = (EncryptedKeyMaterial)keyParams;

            EncodableVector fullEncodingVector = new EncodableVector((byte) 0, 0);

            Asn1Integer version = new Asn1Integer(0L);
            // The sequence starts with version 0, followed by six bit strings in getKeyA through
            // getKeyF order.
            fullEncodingVector.addElement(version);

            DERBitString k = new DERBitString(params.getKeyA());
            fullEncodingVector.addElement(k);
            DERBitString l = new DERBitString(params.getKeyB());
            fullEncodingVector.addElement(l);
            DERBitString r = new DERBitString(params.getKeyC());
            fullEncodingVector.addElement(r);
            DERBitString t = new DERBitString(params.getKeyD());
            fullEncodingVector.addElement(t);
            DERBitString s = new DERBitString(params.getKeyE());
            fullEncodingVector.addElement(s);
            DERBitString a = new DERBitString(params.getKeyF());
            fullEncodingVector.addElement(a);

            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.encryptedKeyOids.get(params.parameters);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            byte[] seedA = ByteUtils2.copy(params.keyA);
            byte[] seedB = ByteUtils2.copy(params.keyG);

            DerSequence derEncodingVector = new DerSequence(fullEncodingVector);
            // The public-key field of PrivateKeyInfo gets the keyA bytes followed by the keyG
            // bytes.
            byte[] concatSeedArray = org.bouncycastle.util.Arrays.concatenate(seedA, seedB);

            PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(algorithmIdentifier, org.bouncycastle.asn1.ASN1Primitive.fromByteArray(derEncodingVector.getEncoded("DER")), publicKey, concatSeedArray);

            return privateKeyInfo;
        } else if (keyParams instanceof ByteArrayBundle) {
            ByteArrayBundle params = (ByteArrayBundle)keyParams;

            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.bundleOids.get(params.parameters);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            // The three arrays are joined in order into one octet string; for example, 32 + 32 +
            // 64 bytes give 128.
            byte[] keyArray = org.bouncycastle.util.Arrays.concatenate(params.firstBytes, params.secondBytes, params.thirdBytes);
            DEROctetString testKey = new DEROctetString(keyArray);
            PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(algorithmIdentifier, testKey, publicKey);

            return privateKeyInfo;

        } else if (keyParams instanceof EncodedBlob) {
            EncodedBlob params = (EncodedBlob)keyParams;

            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.blobOids.get(params.parameters);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            // The object's own encoding is wrapped as is, and only the OID comes from the lookup
            // map.
            byte[] encArray = params.getEncoded();
            DEROctetString encKey = new DEROctetString(encArray);
            PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(algorithmIdentifier, encKey, publicKey);

            return privateKeyInfo;
        } else if (keyParams instanceof RainbowPrivateKey) {
            RainbowPrivateKey params = (RainbowPrivateKey)keyParams;

            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)KeyParamLookup.rainbowOids.get(params.getParameters());
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid);

            byte[] encArray = params.getEncoded();
            DEROctetString encKey = new DEROctetString(encArray);
            PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(algorithmIdentifier, encKey, publicKey);

            return privateKeyInfo;
        } else {
            // Reached for null or for any type not listed above.
            throw new IOException("key parameters not recognized");
        }
    }

    /**
     * Decodes a hex secret with a key read from a bundled asset and returns the plaintext as
     * UTF-8, or "" on any failure. The asset is read once and cached in honorDevsBytes; the
     * package name's UTF-8 bytes go to decrypt as its third input. Context must be non-null.
     */
    public static String decodeHonorSecret(Context context, String secret) {

        if (honorDevsBytes == null) {
            AssetManager assets = context.getAssets();
            InputStream is = null;
            try {
                is = assets.open("honordevs.png");
                // readStreamBytes returns null on a read error, which leaves the cache empty so a
                // later call retries.
                honorDevsBytes = readStreamBytes(is);
            } catch (Exception e) {
                ShareCloudTools.warn("SkitAppUtils", "read file error");
            } finally {
                if (is != null) {
                    try {
                        // The stream is closed here because readStreamBytes never closes what it
                        // reads.
                        is.close();
                    } catch (Exception e) {
                        ShareCloudTools.warn("SkitAppUtils", "close stream error");
                    }
                }
            }
        }

        byte[] key = honorDevsBytes;

        if (key != null) {
            try {
                // Bad hex, a decrypt failure or any other exception is caught below and turned
                // into "".
                byte[] secretByte = HexUtils.decode(secret);
                byte[] decodeBytes = ActiveDialogReport.decrypt(key, secretByte, context.getPackageName().getBytes(StandardCharsets.UTF_8));
                return new String(decodeBytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                ShareCloudTools.info("SkitAppUtils", "decode secret error - " + e.getMessage());
                return "";
            }
        } else {
            ShareCloudTools.info("SkitAppUtils", "honordevs.png load failure");
            return "";
        }
    }

    /**
     * Picks the sync-status text from the age of the last update. On the same day as
     * currentTimeMillis, the result is "just finished" under one minute, "N minutes ago" under an
     * hour, the update's clock time under 24 hours, and "" otherwise. On an earlier day, the
     * result is the last-update date, or, when updateTimeNeedTex is set and more than 30 days have
     * passed, a tip carrying the day count. Example: 125 seconds earlier on the same day gives the
     * minutes text with 2.
     */
    public static String getSyncStatusText(Context context, long currentTimeMillis, long updateTimeMillis, boolean updateTimeNeedTex) {
        String result = "";
        long updateTime = currentTimeMillis - updateTimeMillis;
        if (TimeUtil.isSameDay(currentTimeMillis, updateTimeMillis)) {
            // A negative difference, with the update later than currentTimeMillis on the same day,
            // also lands here.
            if (updateTime < 60 * 1000) {
                ShareCloudTools.info("DateShowUtil", "getSyncStatusText within a minute");
                return CommonUtils2.getStringById(context, R.string.backup_just_finish);
            } else if (updateTime < 60 * 60 * 1000) {
                ShareCloudTools.info("DateShowUtil", "getSyncStatusText within a hour");
                return CommonUtils2.getQuantityStringById(context,
                        R.plurals.backup_data_updated_minutes_ago,
                        (int) (updateTime / (60 * 1000)));
            } else if (updateTime < 24 * 60 * 60 * 1000) {
                ShareCloudTools.info("DateShowUtil", "getSyncStatusText within a day");
                String backupTimeStr = DateUtils.formatDateTime(context,
                        updateTimeMillis,
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
                return String.format(context.getString(R.string.backup_update_time), backupTimeStr);
            } else {
                ShareCloudTools.warn("DateShowUtil", "getSyncStatusText is today but not within a day");
            }
            return result;
        } else {
            String mCreateTimeStr;
            int mAlertDateCount;
            StringBuilderHelper.logValue(updateTimeMillis, "createTime: ", "DateShowUtil");
            mCreateTimeStr = TimeUtil.formatDate(context,
                    TimeUtil.toDateTime(updateTimeMillis));
            // The day count uses the device clock at call time and integer division. 45 days and
            // some hours give 45.
            mAlertDateCount = (int) ((System.currentTimeMillis() - updateTimeMillis)
                    / (24 * 3600 * 1000));
            // Counts of 30 or fewer are zeroed; the tip below is shown only when more than 30 days
            // have passed.
            if (mAlertDateCount <= 30) {
                mAlertDateCount = 0;
            }
            if (updateTimeNeedTex) {
                // toDays truncates the same way as the division above, so both checks agree; for
                // example, 10 days gives the last-update string.
                if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - updateTimeMillis) > 30) {
                    return CommonUtils2.getQuantityStringById(context, R.plurals.backup_time_tip, mAlertDateCount);
                }
            }
            return context.getString(R.string.backup_last_update_time, mCreateTimeStr);
        }
    }

    /**
     * Writes one INFO line in the form "time <version>[tag][process]:[first] second". Nothing is
     * written when logging is disabled, and the raw message is written with no prefix when context
     * is null.
     */
    public static void logPrint(Context context, String tag, String msg) {
        if (!logEnabled) {
            return;
        }

        if (context == null) {
            Log.println(Log.INFO, tag, msg);
            return;
        }

        StringBuilder formatMsg = new StringBuilder();

        try {
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe, between threads.
            SimpleDateFormat fd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String now = fd.format(new Date());
            formatMsg.append(now);
        } catch (Exception e) {
            e.getMessage();
            formatMsg.append("");
        }

        formatMsg.append(" <")
            .append(DeviceUtils.getAppVersionName(context))
            .append(">[")
            .append(tag)
            .append("][");

        try {
            // If the process name cannot be read, the exception is swallowed and the brackets stay
            // empty.
            formatMsg.append(android.app.Application.getProcessName());
        } catch (Exception e) {
            e.getMessage();
        }

        formatMsg.append("]:");

        if (!TextUtils.isEmpty(msg)) {
            // Only the first two '|'-separated parts are used: "init|ok" gives "[init] ok",
            // "a|b|c" gives "[a] b", and "abc|" gives "[abc]" because split drops trailing empty
            // strings.
            String[] msgs = msg.split("\\|");
            if (msgs.length > 1) {
                formatMsg.append("[").append(msgs[0]).append("] ").append(msgs[1]);
            } else {
                formatMsg.append("[").append(msgs[0]).append("]");
            }
        }

        Log.println(Log.INFO, tag, formatMsg.toString());
    }

    /**
     * Reads the stream to its end in 1 KB chunks and returns all the bytes, or null if any read
     * fails. The caller keeps ownership of the input stream and must close it.
     */
    public static byte[] readStreamBytes(InputStream is) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int len;
        try {
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            ShareCloudTools.warn("SkitAppUtils", "write file error");
            return null;
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                ShareCloudTools.error("SkitAppUtils", "outputStream.close failed", e);
            }
        }
    }


    /** Whether dir is a directory with no entries. */
    public static boolean isEmptyDirectory(java.nio.file.Path dir) throws IOException {
        // Paths that are not directories, including ones that do not exist, give false without
        // opening anything. An IOException while listing goes to the caller.
        if (!java.nio.file.Files.isDirectory(dir)) {
            return false;
        }
        // Only the first entry is asked for, so the cost does not grow with directory size, and
        // try-with-resources closes the listing.
        try (java.nio.file.DirectoryStream<java.nio.file.Path> entries = java.nio.file.Files.newDirectoryStream(dir)) {
            return !entries.iterator().hasNext();
        }
    }

    /** Directory of the cached phone-cleanup backup logs. */
    public static String getNewManageApp() {
        // Relies on the static CommonUtils4.context having been set before this call. The
        // directory File is converted to its path string and the subdirectory name is appended.
        return CommonUtils4.context.getFilesDir() + "/newManageApp";
    }
}
