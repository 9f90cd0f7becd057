/*
 * Backs the "file" namespace of the JS bridge. getLocalFiles opens the system content picker under
 * a fixed request code and does not reply itself. The reply is sent from onActivityResult, which
 * is bound to the same code. It turns the picked URI into a local path, copying content URIs into
 * the external cache directory, and answers with the path, file name and a readable size.
 * getSdCardPath answers at once with the external storage root.
 */
package com.hihonor.hm.h5.container.js.method;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.annotation.ActivityCallback;
import com.hihonor.hm.h5.container.annotation.ActivityStart;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.BaseJsMethod;

@Keep
@AutoService(BaseJsMethod.class)
public class FileMethods extends BaseJsMethod {

    /**
     * Links the picker started in getLocalFiles to the onActivityResult handler registered for the
     * same code.
     */
    private static final int REQUEST_CODE_FILE_SELECT = 0x0F000F13;
    private static final String TAG = "FileMethods";

    @Override
    public String getNamespace() {
        return "file";
    }

    /**
     * Starts the activity only when both arguments are non-null. Any exception is swallowed, in
     * which case nothing is launched and no result comes back.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        if (activity != null && intent != null) {
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                // 没有安装任何可以响应请求的应用，会抛出ActivityNotFoundException
            }
        }
    }

    @ActivityStart
    @TargetJsGroup({"HONOR"})
    public void getLocalFiles(JSONObject param) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResultSafe(getActivity(), intent, REQUEST_CODE_FILE_SELECT);
    }

    @ActivityCallback(requestCode = REQUEST_CODE_FILE_SELECT)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_FILE_SELECT) {
            // A null Intent is treated as the user backing out, so the cancel callback is sent.
            if (data == null) {
                callbackFailCancel();
                return;
            }
            Uri[] uris = null;
            // Only the single data URI is read from the result.
            String dataString = data.getDataString();
            if (dataString != null) {
                uris = new Uri[]{Uri.parse(dataString)};
            }
            if (uris != null) {
                String filePath = null;
                Context context = getContext();
                Uri uri = uris[0];
                if (context != null && uri != null) {
                    String uriAuthority = uri.getAuthority();
                    String packageName;
                    if (TextUtils.isEmpty(uriAuthority)) {
                        packageName = "";
                    } else {
                        // Resolves the URI's authority to the package that owns its provider; an
                        // empty or unknown authority gives "".
                        ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(uriAuthority, PackageManager.MATCH_DEFAULT_ONLY);
                        packageName = providerInfo != null ? providerInfo.packageName : "";
                    }
                    // URIs served by this app's own providers are not handled: filePath stays null
                    // and "data is empty" is reported.
                    if (!Objects.equals(packageName, context.getPackageName())) {
                        boolean uriExistsUserInfo = false;
                        if (uri.getUserInfo() != null) {
                            // Dividing the uid by 100000 gives the Android user ID, so uid 1010123
                            // gives user 10. A numeric userInfo is accepted only if it matches, a
                            // non-numeric one is rejected, and a URI with no userInfo is accepted.
                            int userId = android.os.Process.myUid() / 100000;
                            try {
                                int inputUserId = Integer.parseInt(uri.getUserInfo());
                                uriExistsUserInfo = inputUserId == userId;
                            } catch (NumberFormatException e) {
                                uriExistsUserInfo = false;
                            }
                        } else {
                            uriExistsUserInfo = true;
                        }
                        File file = null;
                        if (uriExistsUserInfo) {
                            // A file URI is used directly and a content URI is copied locally. Any
                            // other scheme leaves file null, which leads to "data is empty".
                            if (Objects.equals(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
                                file = new File(uri.getPath());
                            } else if (Objects.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
                                ContentResolver cr = context.getContentResolver();
                                Cursor cursor = cr.query(uri, null, null, null, null);
                                try {
                                if (cursor != null && cursor.moveToFirst()) {
                                    String displayName = cursor.getString(
                                            cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                    try (InputStream is = cr.openInputStream(uri)) {
                                        File parentDir = new File(context.getExternalCacheDir().getAbsolutePath());
                                        // The copy is named with a prefix from 1000 to 2000, from
                                        // Math.round(1000 * (1 + random)), followed by the display
                                        // name, for example "1537report.pdf".
                                        file = new File(context.getExternalCacheDir().getAbsolutePath(), Math.round(1000 * (1 + Math.random())) + displayName);
                                        // A display name whose canonical path leaves the cache
                                        // directory, such as one containing "../", is dropped by
                                        // setting file to null.
                                        if (!file.getCanonicalPath().startsWith(parentDir.getCanonicalPath())) {
                                            file = null;
                                        } else {
                                            FileOutputStream fos = new FileOutputStream(file);
                                            try {
                                                // FileUtils.copy streams every byte of the content
                                                // into the cache file; an IOException during open or
                                                // copy sets file to null.
                                                FileUtils.copy(is, fos);
                                            } finally {
                                                try {
                                                    fos.close();
                                                    is.close();
                                                } catch (IOException e) {
                                                    e.getMessage();
                                                }
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.getMessage();
                                        file = null;
                                    }
                                }
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                        if (file != null) {
                            try {
                                // The canonical path is preferred, with the absolute path used if
                                // canonicalization fails.
                                filePath = file.getCanonicalPath();
                            } catch (IOException e) {
                                e.getMessage();
                                filePath = file.getAbsolutePath();
                            }
                        }
                    }
                }
                if (filePath == null) {
                    callbackFailOther("data is empty");
                    return;
                }
                File file = new File(filePath);
                String fileName = file.getName();
                // The size is divided by 1024 per unit and truncated to two decimals at each step.
                // For example, 500 gives "500.0B", 1536 gives "1.5KB", and 5000000 gives 4882.81
                // and then "4.76MB". Anything from 1024 MB up is shown in GB.
                double fileSize = (double) file.length();
                String formatFileSize;
                if (fileSize < 1024.0) {
                    formatFileSize = fileSize + "B";
                } else {
                    fileSize = java.math.BigDecimal.valueOf(fileSize / 1024.0).setScale(2, RoundingMode.DOWN).doubleValue();  // 单位是KB
                    if (fileSize < 1024.0) {
                        formatFileSize = fileSize + "KB";
                    } else {
                        fileSize = java.math.BigDecimal.valueOf(fileSize / 1024.0).setScale(2, RoundingMode.DOWN).doubleValue();  // 单位是MB
                        if (fileSize < 1024.0) {
                            formatFileSize = fileSize + "MB";
                        } else {
                            fileSize = java.math.BigDecimal.valueOf(fileSize / 1024.0).setScale(2, RoundingMode.DOWN).doubleValue();  // 单位是GB
                            formatFileSize = fileSize + "GB";
                        }
                    }
                }
                // The reply carries filePath, fileName and fileSize as strings.
                Map<String, String> result = new HashMap<>();
                result.put("filePath", filePath);
                result.put("fileName", fileName);
                result.put("fileSize", formatFileSize);
                callbackSuccess(result);
            } else {
                callbackFailOther("data is empty");
            }
        }
    }

    /**
     * 获取存储卡根路径
     */
    @TargetJsGroup({"HONOR"})
    public void getSdCardPath(JSONObject param) {
        // Replies with the external storage root under the key "sdRootPath"; param is not read.
        callbackSuccess("sdRootPath" , Environment.getExternalStorageDirectory().getAbsolutePath());
    }
}
