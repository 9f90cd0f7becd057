/*
 * Lazily created singleton that keeps one shared list, which its methods read as permission
 * listeners, sync items or type bindings. Adding, removing and notifying listeners lock the
 * instance. When a permission request is denied, onPermissionDenied records the permissions in a
 * new PermissionManager. It then either shows a permission dialog or collects the enabled, shown
 * app types and starts a sync with them.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.blur.BaseBlurActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomePermissionDelegate implements PermissionRequester {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance whose
     * list is already set.
     */
    public static volatile HomePermissionDelegate instance;

    /**
     * Entries are cast to PermissionListener, SyncItem or TypeConverterBinding depending on the
     * method reading them.
     */
    public ArrayList listeners;

    public static HomePermissionDelegate getInstance() {
        if (instance == null) {
            synchronized (HomePermissionDelegate.class) {
                if (instance == null) {
                    // The list is assigned before the static field is written, so no thread sees
                    // an instance with a null list.
                    HomePermissionDelegate instance = new HomePermissionDelegate();
                    instance.listeners = new ArrayList();
                    HomePermissionDelegate.instance = instance;
                }
            }
        }
        return instance;
    }

    @Override
    public void cancel() {}

    public void addListener(PermissionListener listener) {
        synchronized (this) {
            // Duplicates are ignored, so a listener added twice stays in the list once and is
            // notified once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * For each list entry it scans every permission entry, so one item can be added more than once
     * if several entries match it. An empty list logs a warning and returns before any sync
     * starts.
     */
    public void closeSyncAppPermissions(PermissionManager permissionManager) {
        ArrayList arrayList = listeners;
        if (arrayList.isEmpty()) {
            ShareCloudTools.logWarningWithError(null, "HomePermissionDelegate", "closeSyncAppPermission empty list");
            return;
        }

        ArrayList appsTypeListToClose = new ArrayList();
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object sync = arrayList.get(index);
            index++;
            SyncItem item = (SyncItem) sync;
            Iterator iterator = permissionManager.permissionEntries.iterator();
            Preconditions2.checkNotNullExpression(iterator, "iterator(...)");
            while (iterator.hasNext()) {
                PermissionEntry appBean = (PermissionEntry) iterator.next();
                String itemType = item.appId;
                // The mapping only affects the comparison; the original appId is what gets
                // collected. For example, item "addressbook" matches entry key "contact", and
                // "addressbook" is added.
                if ("addressbook".equals(itemType)) {
                    itemType = "contact";
                }
                // The false flag makes the key match case-sensitive.
                boolean matches = kotlin.text.StringsKt.equals(appBean.key, itemType, false);
                if (matches && appBean.show && item.enabled) {
                    appsTypeListToClose.add(item.appId);
                }
            }
        }

        // Missing tokens are replaced by empty strings before being passed to the syncer.
        String userToken = HiAnalyticsUtil.userToken;
        if (userToken == null) {
            userToken = "";
        }
        String deviceToken = HiAnalyticsUtil.deviceToken;
        if (deviceToken == null) {
            deviceToken = "";
        }
        SyncManager manager = SyncManager.instance;
        SyncManager.syncer.startSync(userToken, deviceToken, appsTypeListToClose, false);
    }

    /**
     * If targetInterface is assignable from sourceClass, the result is just that interface and no
     * binding is checked. Otherwise it keeps each binding's targetClass once, in list order. A
     * binding qualifies when its sourceClass is a supertype of sourceClass and its targetClass
     * implements targetInterface.
     */
    public synchronized ArrayList findImplementations(Class sourceClass, Class targetInterface) {
        ArrayList result = new ArrayList();
        if (targetInterface.isAssignableFrom(sourceClass)) {
            result.add(targetInterface);
            return result;
        }

        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            Object listener = listeners.get(index);
            index++;
            TypeConverterBinding binding = (TypeConverterBinding) listener;
            boolean match = binding.sourceClass.isAssignableFrom(sourceClass)
                    && targetInterface.isAssignableFrom(binding.targetClass);
            if (match && !result.contains(binding.targetClass)) {
                result.add(binding.targetClass);
            }
        }
        return result;
    }

    public void notifyListeners() {
        synchronized (this) {
            ArrayList listeners = this.listeners;
            // The size is read once before the loop, and each non-null listener is called while
            // the instance lock is held.
            int size = listeners.size();
            int index = 0;
            while (index < size) {
                Object item = listeners.get(index);
                index++;
                PermissionListener listener = (PermissionListener) item;
                if (listener != null) {
                    listener.onPermissionReady();
                }
            }
        }
    }

    /**
     * In the dialog branch the context is cast to both HnCloudMainActivity and BaseBlurActivity,
     * so it must be both there.
     */
    public void onPermissionDenied(Context context, PermissionGroup result, boolean isPermissionsDenied) {
        ShareCloudTools.logInfo(
                "HomePermissionDelegate",
                "permissionDenied:" + result + " showDialog:" + isPermissionsDenied);
        PermissionManager permissionManager = new PermissionManager(context);
        // Recorded before either branch reads the manager, whether for the dialog list or for the
        // entries closeSyncAppPermissions scans.
        permissionManager.setShowPermissionKey(context, result.getPermissions());
        if (isPermissionsDenied) {
            ArrayList permissionList = permissionManager.getShowPermissionList();
            TaskDispatcher dispatcher = new TaskDispatcher((HnCloudMainActivity) context, this, 4, permissionManager);
            DispatchCallback callback = new DispatchCallback(11, this, permissionManager);
            PermissionDialog.show((BaseBlurActivity) context, permissionList, dispatcher, callback);
        } else {
            closeSyncAppPermissions(permissionManager);
        }
    }

    @Override
    public void setListener(TaskDispatcher dispatcher) {
        // The dispatcher argument is used only to request permissions with null; no listener is
        // stored.
        dispatcher.requestPermissions(null);
    }

    public void removeListener(PermissionListener listener) {
        synchronized (this) {
            // Removing a listener that is not in the list leaves the list unchanged.
            listeners.remove(listener);
        }
    }
}
