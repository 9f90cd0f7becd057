/*
 * Static helpers that shorten repeated call sequences: building strings from a StringBuilder plus
 * primitives, folding ints and booleans into running hash values, and short glue calls into an
 * algorithm provider, an ASN.1 identifier map, a Bundle, a transaction state object and an XML
 * response parser. The append helpers write into the caller's builder, so its earlier contents
 * stay at the front of the returned text.
 */
package unnamed;

import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.obs.services.internal.handler.XmlResponsesSaxParser;
import com.obs.services.internal.io.HttpMethodReleaseInputStream;
import com.obs.services.model.BaseBucketRequest;
import com.obs.services.model.SpecialParamEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public abstract class CodeUtils {
    /**
     * Appends suffix to the caller's builder and registers the builder's full text under key, so
     * any prefix already in sb becomes part of the registered value.
     */
    public static void addAlgorithm(StringBuilder sb, String suffix, ConfigurableProvider configurableProvider, String key) {
        sb.append(suffix);
        configurableProvider.addAlgorithm(key, sb.toString());
    }

    /**
     * Succeeds only for null; any non-null argument raises ClassCastException.
     */
    public static void assertNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String appendErrorMessage(IOException exception, StringBuilder sb) {
        sb.append(exception.getMessage());
        return sb.toString();
    }

    public static void appendClassNameTo(Class cls, StringBuilder sb, String suffix) {
        sb.append(cls.getName());
        sb.append(suffix);
    }

    /**
     * Appends the message to sb and logs the combined text through the static AgentLog.log call.
     */
    public static void logError(Throwable throwable, StringBuilder sb, com.networkbench.agent.impl.logging.AgentLog logger) {
        sb.append(throwable.getMessage());
        com.networkbench.agent.impl.logging.AgentLog.log(sb.toString());
    }

    public static void putTypeEntry(HashMap map, ASN1ObjectIdentifier identifier) {
        map.put(identifier, new DigestConfig(18));
    }

    /**
     * Integer.hashCode returns the value itself, so this is (value + hash) * multiplier: value 3,
     * hash 10 and multiplier 31 give 403, and overflow wraps.
     */
    public static int hashCombine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int hashMix(int first, int second, int third, int amount) {
        return Integer.rotateLeft(first + second + third, amount);
    }

    /**
     * Same rotation as Integer.rotateLeft, written by hand, with addend added afterwards: a sum of
     * 1 with shift 4 gives 16 + addend. Shift 0 leaves the sum unchanged because Java masks shift
     * counts.
     */
    public static int rotateAdd(int first, int second, int third, int shift, int addend) {
        int sum = first + second + third;
        return ((sum << shift) | (sum >>> (32 - shift))) + addend;
    }

    public static String concatInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntStrings(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Like the other append helpers, this mutates sb and returns all of its text, not just the new
     * part.
     */
    public static String appendLongAndString(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntAndSuffix(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendLongAndChar(StringBuilder sb, long value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendClassNameAndSuffix(Class cls, StringBuilder sb, String suffix) {
        sb.append(cls.getName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; 1 and 2 with "(",
     * "," and ")" give "(1,2)".
     */
    public static StringBuilder buildWithInts(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder newBuilderWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderFive(String prefix, int value, String second, String third, String fourth) {
        return new StringBuilder(prefix).append(value).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * intern returns the shared instance for an equal identifier, so repeated lookups yield the
     * same object.
     */
    public static ASN1ObjectIdentifier oidOf(String identifier) {
        return new ASN1ObjectIdentifier(identifier).intern();
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false; true with hash 0 and multiplier 31
     * gives 38161.
     */
    public static int hashBoolean(int hash, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + hash) * multiplier;
    }

    /**
     * The error code is recorded with the exception's toString text before the status code is set.
     */
    public static void reportError(Exception exception, NBSTransactionState transactionState, int errorCode, int statusCode) {
        transactionState.setErrorCode(errorCode, exception.toString());
        transactionState.setStatusCode(statusCode);
    }

    public static Bundle bundleInt(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /**
     * Offset counts from the end, so 1 returns the last element; 0 or an offset above the size
     * throws IndexOutOfBoundsException.
     */
    public static Object fromEnd(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    public static Object parseResponse(Response response, XmlResponsesSaxParser parser, Class cls, boolean flag) {
        return parser.parse(new HttpMethodReleaseInputStream(response), cls, flag);
    }

    /**
     * Stores value under the enum's original string code and returns the request's bucket name;
     * the map is changed even though only the name comes back.
     */
    public static String putParamAndGetBucket(SpecialParamEnum specialParamEnum, HashMap map, String value, BaseBucketRequest request) {
        map.put(specialParamEnum.getOriginalStringCode(), value);
        return request.getBucketName();
    }
}
