/*
 * Hosts a WebView sign-in page: it attaches a JavaScript bridge, styles the system bars and runs
 * the image-upload flow for web file inputs. In that flow, launchImageChooser checks the pending
 * permissions and requests the first one that is missing, then returns. onRequestPermissionsResult
 * reports the outcome through the SDK callback. It calls launchImageChooser again once every
 * pending permission is held, and otherwise answers filePathCallback with null. With the
 * permissions held, a chooser that combines gallery and camera intents is started, and
 * onActivityResult passes the picked or captured URIs to filePathCallback and clears it.
 * Subclasses supply the callback and JS config by overriding getSdkCallback and getJsConfig, which
 * return null here.
 */
package com.hihonor.honorid.lite.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.hihonor.honorid.lite.signin.SignInOptions;
import com.dorbebex.openSdk.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LogX;
import unnamed.AuthResult;
import unnamed.DispatchCallback;
import unnamed.LiteJsBridge;
import unnamed.LiteUtil;
import unnamed.LoginRunnable;
import unnamed.OpenAccountHelper;
import unnamed.PermissionStateResult;
import unnamed.QinXuanJsInterface;
import unnamed.SdkCallbackBase;
import unnamed.WebViewChromeClient;

public class BaseActivity extends Activity {

    public WebView webView;

    /**
     * Filled in onCreate from getPackageName; addJsBridge compares against it, so a bridge built
     * before onCreate sees null and falls back to the base bridge.
     */
    public String packageName;

    /**
     * onActivityResult reads this client's host as the activity whose callback is answered first,
     * so it must be set before any activity result arrives.
     */
    public WebViewChromeClient chromeClient;

    /**
     * Zero means the default WebView background colour; a non-zero colour resource id replaces it
     * on the next applyStatusBarStyle call.
     */
    public int statusBarColorRes = 0;

    /**
     * Picks the bridge class from the host package and exposes it to the page as "liteJs"; if
     * webView is still null the bridge is built but never attached, so call this after webView is
     * set.
     */
    public final void addJsBridge(SignInOptions signInOptions, AuthResult result) {
        LiteJsBridge liteJsBridge;
        // One specific host package gets a specialised bridge subclass; every other host gets the
        // base LiteJsBridge.
        if (TextUtils.equals(packageName, "cn.honor.qinxuan")) {
            liteJsBridge = new QinXuanJsInterface(this, signInOptions, result);
            LogX.i("QXLiteJs", "QXLiteJs create", true);
        } else {
            liteJsBridge = new LiteJsBridge(this, signInOptions, result);
        }
        OpenAccountHelper jsConfig = getJsConfig();
        if (jsConfig != null) {
            // The logout listener is only assigned when a subclass supplies a JS config; otherwise
            // the bridge keeps its own default.
            liteJsBridge.logoutListener = jsConfig;
        }
        if (webView != null) {
            webView.addJavascriptInterface(liteJsBridge, "liteJs");
        }
    }

    /**
     * Wraps the permission list and flag in a PermissionStateResult for the SDK callback, and does
     * nothing when no callback exists; this class sends "1" before a request and "-1" on refusal
     * or malformed results.
     */
    public final void notifyPermissionResult(String[] permissions, String flag) {
        if (getSdkCallback() != null) {
            PermissionStateResult permissionStateResult = new PermissionStateResult();
            permissionStateResult.mPermissionStateFlag = flag;
            permissionStateResult.mPermissionStrings = permissions;
            WeakReference weakReference = new WeakReference(this);
            // Off the main thread the delivery is posted to the UI thread through LoginRunnable;
            // on the main thread the callback, cast to DispatchCallback, is called directly.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                LoginRunnable loginRunnable = new LoginRunnable(this, permissionStateResult);
                runOnUiThread(loginRunnable);
            } else {
                ((DispatchCallback) getSdkCallback()).onResponse(permissionStateResult);
            }
            LogX.i("BaseActivity", "setApplyPermission : " + Arrays.toString(permissions) + flag, true);
        }
    }

    /**
     * Returning null here turns off every permission notification in this class until a subclass
     * overrides it.
     */
    public SdkCallbackBase getSdkCallback() {
        return null;
    }

    /**
     * Null means the bridge gets no logout listener.
     */
    public OpenAccountHelper getJsConfig() {
        return null;
    }

    /**
     * Paints the status and navigation bars in one colour and lays content out behind the status
     * bar; any Throwable is logged and swallowed, so a styling failure never stops the activity.
     */
    public final void applyStatusBarStyle() {
        try {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With statusBarColorRes at 0 the default WebView background colour is used; once the
            // sign-in handler sets its own resource, that colour is used instead.
            final int color = getResources().getColor(statusBarColorRes != 0 ? statusBarColorRes : R.color.magic_color_bg_webview);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);

            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            LogX.i("BaseActivity", "visibility: " + visibility, true);
            boolean isNightMode = LiteUtil.isHonorNightMode(this);
            LogX.i("BaseActivity", "isNightMode: " + isNightMode, true);
            // In day mode LIGHT_STATUS_BAR asks for dark icons on the light bar; night mode keeps
            // the base flags only.
            if (!isNightMode) {
                window.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(visibility);
            }
        } catch (Throwable e) {
            LogX.i("BaseActivity", "setMAGIC6Bar error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Pending answer to the web page's file chooser; each path that ends the upload flow answers
     * it once (null means nothing chosen) and then clears it, so it is never answered twice.
     */
    public ValueCallback filePathCallback = null;
    /**
     * Only checked in onActivityResult; launchImageChooser starts its chooser with UPLOAD_PICTURES
     * instead.
     */
    private static final int TAKE_PICTURE = 36865;

    final static int UPLOAD_PICTURES = 1;
    /**
     * After launchImageChooser this holds the FileProvider content URI of the capture file, which
     * is returned when the chooser result carries no data.
     */
    public Uri captureUri; // 选择照片上传的拍照缓存文件路径
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 10002;

    private static final int CAMERA_PERMISSION_REQUEST_CODE = 10004;

    /**
     * The permissions this launch needs; onRequestPermissionsResult relaunches the chooser once
     * all of them are held.
     */
    public String[] pendingPermissions;
    /**
     * These flags record that a request was already made during this activity's life; a second
     * attempt with no rationale to show is then treated as a lasting denial.
     */
    public boolean storageRequested = false;
    public boolean cameraRequested = false;

    /**
     * Reports "1", then asks for the permission and returns true, unless no rationale is shown and
     * it was already requested. In that case it reports "-1", answers the chooser with null and
     * returns false. Example: the first call with isRequested false requests; after a "don't ask
     * again" denial, the next call sees shouldShow false and isRequested true and returns false.
     */
    public final boolean requestPermissionWithRationale(int requestCode, String permission, boolean isRequested) {
        String[] permissions = {permission};
        notifyPermissionResult(permissions, "1");

        LogX.i("BaseActivity", "requestPermissions : " + permission, true);
        boolean shouldShow = shouldShowRequestPermissionRationale(permission);
        // A first-ever request also has no rationale to show, which is why isRequested is needed
        // to tell the two cases apart.
        if (!shouldShow && isRequested) {
            notifyPermissionResult(new String[]{permission}, "-1");
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return false;
        }
        requestPermissions(permissions, requestCode);
        return true;
    }

    public final void launchImageChooser() {
        LogX.i("BaseActivity", "take start", true);

        LogX.i("BaseActivity", "checkSdAndCameraPermission", true);
        if (Build.VERSION.SDK_INT < 33) {
            // 33 以下：先录存储权限，相机通过回调补齐
            pendingPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        } else {
            // 33 及以上：只需要相机权限
            pendingPermissions = new String[]{
                    Manifest.permission.CAMERA
            };
        }
        if (pendingPermissions != null && pendingPermissions.length != 0) {
            // Only the first missing permission is requested, storage before camera below API 33,
            // and the method returns; the permission result re-enters this method.
            for (String permission : pendingPermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                        if (requestPermissionWithRationale(STORAGE_PERMISSION_REQUEST_CODE, permission, storageRequested)) {
                            storageRequested = true;
                        }
                    } else if (Manifest.permission.CAMERA.equals(permission)) {
                        if (requestPermissionWithRationale(CAMERA_PERMISSION_REQUEST_CODE, permission, cameraRequested)) {
                            cameraRequested = true;
                        }
                    }
                    LogX.i("BaseActivity", "Permission needs to be requested", true);
                    return;
                }
            }
        }
        try {
            StringBuilder path = new StringBuilder();
            File tempDir;
            // Uses the app's external files directory when storage is mounted, and the internal
            // files directory otherwise.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                tempDir = getExternalFilesDir(null);
            } else {
                tempDir = getFilesDir();
            }
            File file = new File(tempDir, "h5pic");
            if (!file.exists()) {
                file.mkdirs();
            }
            // A fixed file name means each launch reuses the same capture file.
            path.append(file.getPath()).append("/temp.jpg");
            File takePhotoCacheFile = new File(path.toString());
            if (!takePhotoCacheFile.getCanonicalFile().exists()) {
                takePhotoCacheFile.getCanonicalFile().mkdirs();
            }
            // Deleting the earlier capture keeps a stale photo from standing in for a new one.
            if (takePhotoCacheFile.exists()) {
                takePhotoCacheFile.delete();
            }
            captureUri = Uri.fromFile(takePhotoCacheFile);
            List<Intent> cameraIntents = new ArrayList<>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The content URI uses the authority "<app package>.honoridfileprovider"; if no
            // matching provider is declared, getUriForFile throws and the catch block answers
            // null.
            captureUri = FileProvider.getUriForFile(this,
                getApplicationInfo().packageName + ".honoridfileprovider", takePhotoCacheFile);
            PackageManager packageManager = getPackageManager();
            // Builds one explicit intent per camera app, each with EXTRA_OUTPUT pointing at
            // captureUri so the photo is written to the capture file.
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                cameraIntents.add(intent);
            }
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");
            // The gallery intent is the chooser's main target; the camera intents go in as initial
            // intents, so the user picks either source from one dialog.
            Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
            startActivityForResult(chooserIntent, UPLOAD_PICTURES);
            return;
        } catch (Exception e) {
            LogX.i("BaseActivity", "takeException : " + e.getMessage(), true);
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("BaseActivity", "requestCode = " + requestCode + " resultCode = " + resultCode, true);
        // Assumes chromeClient is set and that its host is a BaseActivity.
        BaseActivity activity = (BaseActivity) chromeClient.host;
        Log.e("requestCode===",requestCode+"====");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PICTURE && activity.filePathCallback != null) {
                Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                activity.filePathCallback.onReceiveValue(new Uri[]{uri});
                activity.filePathCallback = null;

            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (activity.filePathCallback != null) {
                activity.filePathCallback.onReceiveValue(null);
                activity.filePathCallback = null;
            }
        }
        if (requestCode == UPLOAD_PICTURES) {
            if (filePathCallback == null) {
                return;
            }
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            if (filePathCallback != null) {
                Uri[] results = null;
                if (requestCode == UPLOAD_PICTURES) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Camera apps that write to EXTRA_OUTPUT often return no data, so the
                        // capture file's URI is used.
                        if (data == null) {
                            results = new Uri[]{captureUri};
                        } else {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            // A multi-select gives one URI per ClipData item, but a non-null data
                            // string then replaces them all; for example, three clip items plus a
                            // data string yield one URI.
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            if (dataString != null)
                                results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    // OK data with neither a clip nor a string, or a result code that is neither
                    // OK nor canceled, falls back to captureUri.
                    if (results == null) {
                        results = new Uri[]{captureUri};
                    }
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } else {
                    LogX.e("BaseActivity", "onActivityResultAboveL conditions not met");
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getPackageName();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogX.i("BaseActivity", "onRequestPermissionsResult " + requestCode, true);
        // isCloseFlag stays true when each permission was granted or can still be asked again (a
        // rationale shows). Then "0" is sent with the grant results; otherwise "-1" is sent.
        // Example: CAMERA denied while its rationale still shows gives "0".
        if (STORAGE_PERMISSION_REQUEST_CODE == requestCode || CAMERA_PERMISSION_REQUEST_CODE == requestCode) {
            if (permissions != null && grantResults != null) {
                if (permissions.length == grantResults.length) {
                    boolean isCloseFlag = true;
                    for (int index = 0; index < permissions.length; index++) {
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(permissions[index])) {
                            continue;
                        }
                        isCloseFlag = false;
                        break;
                    }
                    if (isCloseFlag) {
                        if (getSdkCallback() != null) {
                            PermissionStateResult permissionStateResult = new PermissionStateResult();
                            permissionStateResult.mPermissionStateFlag = "0";
                            permissionStateResult.mPermissionStrings = permissions;
                            permissionStateResult.mGrantResultIntArray = grantResults;
                            WeakReference weakReference = new WeakReference(this);
                            ((DispatchCallback) getSdkCallback()).onResponse(permissionStateResult);
                            LogX.i("BaseActivity", "setApplyPermissionClose Flag 0 ：" + Arrays.toString(permissions) + Arrays.toString(grantResults), true);
                        }
                    } else {
                        notifyPermissionResult(permissions, "-1");
                    }
                } else {
                    LogX.i("BaseActivity", "permissions and grantResults not match", true);
                    notifyPermissionResult(permissions, "-1");
                }
            } else {
                LogX.i("BaseActivity", "permissions or grantResults is null", true);
                notifyPermissionResult(permissions, "-1");
            }
        }

        // 判断是否在等待这些权限
        if (STORAGE_PERMISSION_REQUEST_CODE == requestCode || CAMERA_PERMISSION_REQUEST_CODE == requestCode) {
            // Once every pending permission is held the chooser is launched again, and the return
            // skips the steps below so the callback is not cleared.
            if (pendingPermissions != null) {
                boolean allPermissionGranted = true;
                for (String permission : pendingPermissions) {
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        allPermissionGranted = false;
                        break;
                    }
                }

                if (allPermissionGranted) {
                    launchImageChooser();
                    return;
                }
            }
        }
        // Marks the camera as requested whatever the call returns. An empty grantResults, as when
        // a request is interrupted, asks for nothing more.
        if (STORAGE_PERMISSION_REQUEST_CODE == requestCode) {
            boolean cameraGranted = grantResults.length != 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    cameraGranted = false;
                    break;
                }
            }
            // Below API 33, a granted storage request goes straight on to ask for the camera; that
            // result comes back here under the camera request code.
            if (cameraGranted) {
                requestPermissionWithRationale(CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA, cameraRequested);
                cameraRequested = true;
            }
        }
        // Any denial answers the pending chooser with null. An empty grantResults, as when a
        // request is interrupted, also answers it with null.
        boolean result = grantResults.length != 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        if (!result) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }
}
