/*
 * Returns a value picked by the fixed kind code: a filtered set of file extensions, a new
 * repository or preferences data source, a gallery feature flag read from installed package
 * metadata, or the result of a static call on another class.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.lifecycle.ViewModelLazy;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.hihonor.android.hncloud.net.syncrecord.SyncRecordRepository;
import com.hihonor.hncloud.sync.core.SyncRepository;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each kind yields a different lazily built value. Kinds 9 and above all fall to the default
 * branch.
 */
public final class LazyFactory implements NullaryFunction {

    /**
     * Fixed at construction, so an instance takes the same branch on every call. Only 0 to 9 have
     * their own cases, and every other value, negatives included, goes to the default branch.
     */
    public final int kind;
    public LazyFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Nothing is cached here. Each call rebuilds its value, so kinds 0, 2 and 3 return new objects
     * every time.
     */
    @Override
    public final Object invoke() {
        switch(kind) {
            case 0 -> {
                // Keeps only extensions mapped to application/octet-stream, in registry order. The
                // result is the key set of a new map, not of the registry.
                LinkedHashMap<String, FileTypeInfo> linkedHashMap = FileTypeRegistry.extensionTypes;
                LinkedHashMap<String, FileTypeInfo> linkedHashMap2 = new LinkedHashMap();

                // Iteration follows the registry's insertion order. If it holds bin→octet-stream,
                // txt→text/plain, dat→octet-stream, the result is [bin, dat].
                for (Map.Entry<String, FileTypeInfo> entry : linkedHashMap.entrySet()) {
                    // The match is an exact, case-sensitive string comparison.
                    if (entry.getValue().mimeType.equals("application/octet-stream")) {
                        linkedHashMap2.put(entry.getKey(), entry.getValue());

                    }
                }
                Set<String> octetStreamExtensionSet = linkedHashMap2.keySet();

                ShareCloudTools.logDebugWithError(null, "RuleMimeTypeMap", "octetStreamExtensionSet = " + octetStreamExtensionSet);
                return octetStreamExtensionSet;
            }
            case 1 -> {
                return SavedStateRegistryImpl.b();
            }
            case 2 -> {
                return new SyncRecordRepository();
            }
            case 3 -> {
                Context appContext = SyncRepository.appContext;
                // Throws NullPointerException when appContext is unset, before any data source is
                // built.
                Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
                return new SyncPreferencesDataSource(appContext);
            }
            case 4 -> {
                Context context = CommonUtils4.context;

                // A null context throws here, outside the try, so it is not caught or logged
                // below.
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Both start at their failing values, so any caught exception leaves the result
                // false.
                boolean z = false;
                int i = 0;
                try {
                    // 128 is GET_META_DATA. A missing package or missing meta-data throws and is
                    // logged, while a missing key reads as 0.
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.hihonor.photos", 128);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");

                    int i2 = applicationInfo.metaData.getInt("GalleryFeatureVersion");
                    ShareCloudTools.logInfo("SyncUtil", "gallery feature version: " + i2);
                    // The version is stored only after it has been read and logged.
                    i = i2;
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable("SyncUtil", "geGalleryFeatureVersionVersion, " + e.getMessage(), e);
                }
                // Only a gallery feature version of exactly 1 gives true. 0, 2 and higher give
                // false.
                if (i == 1) {
                    z = true;
                }
                return z;
            }
            case 5 -> {
                return TriggerBasedInvalidationTracker.d();
            }
            case 6 -> {
                return TriggerBasedInvalidationTracker.a();
            }
            case 7 -> {
                return TriggerBasedInvalidationTracker.f();
            }
            case 8 -> {
                return TriggerBasedInvalidationTracker.e();
            }
            case 9 -> {
                return TriggerBasedInvalidationTracker.b();
            }
            // Reached by any kind outside 0 to 9.
            default -> {
                return ViewModelLazy.a();
            }
        }
    }
}
