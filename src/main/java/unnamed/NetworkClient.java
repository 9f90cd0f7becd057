/*
 * Gathers several plug-in roles behind one class: a Retrofit converter that parses a response body
 * as a Short, a Glide encoder that writes GIF bytes to a file, a Glide model loader factory, a
 * Lottie JSON parser for colours or points, and setters that point media readers at an asset
 * slice. Static helpers build a TLS socket factory and the trust manager it uses, and two lazily
 * created singletons, of types 0 and 5, are kept under separate locks.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.ResponseBody;

/**
 * Each instance differs only in type: readValue switches on it (1 parses colours, others points), build checks
 * for 7, and the remaining methods ignore it.
 */
public final class NetworkClient implements retrofit2.Converter, ResourceEncoder, ModelLoaderFactory, Converter {
    public static final NetworkClient COLOR_PARSER = new NetworkClient(1);
    public static final NetworkClient TYPE_TWO = new NetworkClient(2);
    public static final NetworkClient POINT_PARSER = new NetworkClient(3);
    public static final NetworkClient TYPE_FOUR = new NetworkClient(4);
    /**
     * Created by the first getDefaultInstance call with type 0 and guarded by the class monitor.
     */
    public static NetworkClient instance;
    /**
     * LOCK serializes creation of appInstance, the type 5 client returned by getInstance.
     */
    public static final Object LOCK = new Object();
    public static volatile NetworkClient appInstance;
    public final int type;

    public NetworkClient(int i) {
        this.type = i;
    }

    /**
     * Wraps a TLS SSLContext that uses SecureX509TrustManager into a TlsCipherSocketFactory. If
     * that trust manager cannot be built the array stays null, and SSLContext.init then falls back
     * to the default trust managers of the installed providers.
     */
    public static TlsCipherSocketFactory createSslSocketFactory(Context context) throws IOException {
        TrustManager[] managers;
        CloudAppUtils.logInfoIfEnabled("NetworkClient", "getSSLSocketFactory", true);
        try {
            managers = new TrustManager[]{new SecureX509TrustManager(context)};
        } catch (Exception e) {
            CloudAppUtils.logError("NetworkClient", "SSLSocketFactory getSSLSocketFactory Exception");
            managers = null;
        }
        String defaultType = KeyStore.getDefaultType();
        try {
            KeyStore.getInstance(defaultType).load(null, null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean the context offers no client certificate; a null SecureRandom
            // uses the default source.
            sslContext.init(null, managers, null);
            return new TlsCipherSocketFactory(sslContext.getSocketFactory());
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            CloudAppUtils.logError("NetworkClient", "exception in getSSLSocketFactory");
            throw new IOException("getSSLSocketFactory");
        }
    }

    /**
     * Every call returns the same type 0 instance, created on the first call.
     */
    public static final NetworkClient getDefaultInstance() {
        NetworkClient defaultInstance;
        synchronized (NetworkClient.class) {
            if (instance == null) {
                instance = new NetworkClient(0);
            }
            defaultInstance = instance;
        }
        return defaultInstance;
    }

    /**
     * Only the first call uses the context, so it must be non-null then; later calls return the
     * stored type 5 client whatever context is passed.
     */
    public static NetworkClient getInstance(Context context) {
        NetworkClient networkClient;
        synchronized (LOCK) {
            if (appInstance == null) {
                if (context.getApplicationContext() != null) {
                    Context applicationContext = context.getApplicationContext();
                    NetworkClient client = new NetworkClient(5);
                    applicationContext.getPackageManager();
                    appInstance = client;
                } else {
                    NetworkClient client = new NetworkClient(5);
                    context.getPackageManager();
                    appInstance = client;
                }
            }
            networkClient = appInstance;
        }
        return networkClient;
    }

    public static SecureX509TrustManager getX509TrustManager(Context context) throws IOException {
        CloudAppUtils.logInfoIfEnabled("NetworkClient", "honorsdk getX509TrustManager SecureX509TrustManager", true);
        try {
            return new SecureX509TrustManager(context);
        } catch (Exception exception) {
            CloudAppUtils.logError("NetworkClient", "Failed to new SecureX509TrustManager instance :" + exception.getMessage());
            throw new IOException("Failed to get SecureX509TrustManager instance", exception);
        }
    }

    /**
     * These Lottie keyframe-style members describe an empty source: isEmpty is true, progress runs
     * from 0 to 1 with no start delay, and no cached value is used.
     */
    public final boolean isValueChanged(float f) {
        throw new IllegalStateException("not implemented");
    }

    public final Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    public final boolean isCachedValueEnabled(float f) {
        return false;
    }

    /**
     * Both arguments are ignored; the instance gets type 13, so readValue parses points and build
     * returns a StringLoader.
     */
    public NetworkClient(Object r, FragmentManager fragmentManager) {
        this.type = 13;
    }

    /**
     * Reads the whole body as text and parses it with Short.valueOf: "42" gives 42, while "40000"
     * or " 42" throws NumberFormatException.
     */
    @Override
    public Object convert(Object obj) {
        try {
            return Short.valueOf(((ResponseBody) obj).string());
        } catch (IOException e) {
            // rethrow passes the IOException on unchecked; the throw keyword here only satisfies
            // flow rules, since rethrow never returns.
            throw rethrow(e);
        }
    }

    public final float getEndProgress() {
        return 1.0f;
    }

    public final float getStartDelayProgress() {
        return 0.0f;
    }

    /**
     * Writes the GIF's source bytes unchanged, matching the SOURCE strategy from
     * getEncodeStrategy; the read-only view has its own position, so the drawable's buffer is not
     * moved.
     */
    @Override
    public final boolean encode(Object obj, File file, Options options) {
        GifDrawable drawable = (GifDrawable) ((Resource) obj).get();
        try {
            ByteBufferUtil.toFile(drawable.getBuffer().asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the failure is logged only when warnings are enabled for the
            // GifEncoder tag; false is returned either way.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    public final Object readValue(JsonReader reader, float f) throws IOException {
        switch (this.type) {
            case 1:
                // Colours may be a JSON array or bare numbers in the current container; alpha is
                // optional and defaults to 1.0.
                boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
                if (isArray) {
                    reader.beginArray();
                }
                double red = reader.nextDouble();
                double green = reader.nextDouble();
                double blue = reader.nextDouble();
                double alpha = reader.peek() == JsonReader.Token.NUMBER ? reader.nextDouble() : 1.0d;
                if (isArray) {
                    reader.endArray();
                }
                // Values are treated as 0 to 1 only if red, green and blue are all at most 1, then
                // scaled by 255; alpha is scaled only in that case and only if it is at most 1.
                // Example: [1, 0.5, 0] gives 255, 127.5, 0 and alpha 255, and the int casts
                // truncate this to argb(255, 255, 127, 0).
                if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
                    red *= 255.0d;
                    green *= 255.0d;
                    blue *= 255.0d;
                    if (alpha <= 1.0d) {
                        alpha *= 255.0d;
                    }
                }
                return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
            default:
                JsonReader.Token token = reader.peek();
                if (token == JsonReader.Token.BEGIN_ARRAY) {
                    // Arrays and objects are both handed to PointFParser with the same scale.
                    return PointFParser.INSTANCE.parse(reader, f);
                }
                if (token == JsonReader.Token.BEGIN_OBJECT) {
                    return PointFParser.INSTANCE.parse(reader, f);
                }
                if (token == JsonReader.Token.NUMBER) {
                    // Bare numbers are read as x then y, each multiplied by f: 2, 3 with f = 2
                    // gives (4, 6). Any further values in the enclosing container are skipped.
                    PointF pointF = new PointF((float) reader.nextDouble() * f, (float) reader.nextDouble() * f);
                    while (reader.hasNext()) {
                        reader.skipValue();
                    }
                    return pointF;
                }
                throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }

    @Override
    public final Object parse(JsonReader reader, float f) {
        try {
            return readValue(reader, f);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        // Type 7 yields the unit loader, which passes the model through as it is; every other type
        // wraps the factory's Uri-to-InputStream loader in a StringLoader, which turns string
        // models into Uris first.
        switch (this.type) {
            case 7:
                return UnitModelLoader.getInstance();
            default:
                return new StringLoader(factory.build(Uri.class, InputStream.class));
        }
    }

    /**
     * An AssetFileDescriptor can point into a larger file, so the start offset and length limit
     * reading to the asset's own bytes.
     */
    public final void initializeExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Same slice rule as initializeExtractor: only the asset's range of the shared descriptor is read.
     */
    public final void initializeRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final void teardown() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at run time because T is erased, so the throwable passes through
        // unchanged.
        throw (T) thrown;
    }
}
