/*
 * Stores string values for page script in a SharedPreferences file, encrypting each value on write
 * and decrypting it on read with a key and seed kept in that same file. The Context constructor
 * loads the key and seed or generates and saves them, so the storage methods need an instance
 * built that way. The no-argument constructor leaves the helper, key and seed null. onDestroy
 * drops the preferences helper.
 */
package com.hihonor.hm.h5.container.js.method;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;

import java.security.SecureRandom;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.BaseJsMethod;
import unnamed.JsonConverter;
import unnamed.SharedPrefsHelper;

@Keep
@AutoService(BaseJsMethod.class)
public class CacheMethods extends BaseJsMethod {
    /**
     * Names the preferences file and is also the entry name of the key; with "_seed" appended, it
     * names the seed entry.
     */
    private static final String CACHE_FILE_NAME = "cache_methods_data_sp";
    private SharedPrefsHelper sp;
    private String aesKey;
    private byte[] generateSeed;

    public CacheMethods() {
    }

    /**
     * On first use no key is stored, so 16 random characters, each a digit, an uppercase letter or
     * a lowercase letter with equal odds, become the key; if generation throws, the key stays
     * empty and nothing is saved.
     */
    public CacheMethods(Context context) {
        sp = new SharedPrefsHelper(context, CACHE_FILE_NAME);
        aesKey = sp.getString(CACHE_FILE_NAME, null);
        if (TextUtils.isEmpty(aesKey)) {
            StringBuffer sb = new StringBuffer();
            try {
                SecureRandom random = SecureRandom.getInstanceStrong();
                for (int i = 0; i < 16; i++) {
                    switch (random.nextInt(3)) {
                        case 0:
                            sb.append(random.nextInt(10));
                            break;
                        case 1:
                            // 65 and 97 are the ASCII codes of 'A' and 'a', so nextInt(26) covers
                            // the whole alphabet.
                            sb.append((char) (random.nextInt(26) + 65));
                            break;
                        case 2:
                            sb.append((char) (random.nextInt(26) + 97));
                            break;
                    }
                }
                String generatedKey = sb.toString();
                aesKey = generatedKey;
                sp.putString(CACHE_FILE_NAME, generatedKey);
            } catch (Exception e) {
                e.toString();
            }
        }
        String storedSeed = sp.getString(CACHE_FILE_NAME + "_seed", null);
        if (!TextUtils.isEmpty(storedSeed)) {
            // A stored seed is decoded and reused, so values written in earlier sessions stay
            // readable.
            this.generateSeed = Base64.decode(storedSeed, Base64.NO_WRAP);
            return;
        }
        try {
            SecureRandom seedRandom = SecureRandom.getInstanceStrong();
            this.generateSeed = seedRandom.generateSeed(16);
            // Saved as Base64 without line breaks so that the NO_WRAP decode above reads the bytes
            // back.
            sp.putString(CACHE_FILE_NAME + "_seed", Base64.encodeToString(this.generateSeed, Base64.NO_WRAP));
        } catch (Exception e) {
            callbackFailOther(e.getMessage());
        }
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void clearStorage(JSONObject params) {
        SharedPrefsHelper sp = this.sp;
        // Clearing the whole file also removes the stored key and seed, so the next instance built
        // with a Context creates new ones.
        SharedPreferences.Editor editor = sp.context.getSharedPreferences(sp.prefsName, 0).edit();
        editor.clear();
        editor.apply();
        callbackSuccess();
    }

    @Override
    public String getNamespace() {
        return "cache";
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void getStorage(JSONObject params) {
        String key = params.optString("key");
        if (TextUtils.isEmpty(key)) {
            callbackFailParam();
            return;
        }
        String value = this.sp.getString(key, "");
        try {
            // A key that is not stored reads as the empty string, and that string is what gets
            // passed to decrypt.
            callbackSuccess("value", JsonConverter.decrypt(value, this.aesKey, this.generateSeed));
        } catch (Exception e) {
            callbackFailOther(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.sp = null;
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void removeStorage(JSONObject params) {
        String key = params.optString("key");
        if (TextUtils.isEmpty(key)) {
            callbackFailParam();
        } else {
            SharedPrefsHelper sp = this.sp;
            SharedPreferences.Editor editor = sp.context.getSharedPreferences(sp.prefsName, 0).edit();
            editor.remove(key);
            editor.apply();
            callbackSuccess();
        }
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void setStorage(JSONObject params) {
        // Each top-level entry of params is stored under its own name, with non-string values
        // turned into text by optString; an empty object writes nothing and still reports success.
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = params.optString(key);
            try {
                this.sp.putString(key, JsonConverter.encrypt(value, this.aesKey, this.generateSeed));
            } catch (Exception e) {
                // Stops at the first failed encryption; entries written before it stay saved.
                callbackFailOther(e.getMessage());
                return;
            }
        }
        callbackSuccess();
    }
}
