package com.hihonor.hm.h5.container.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.util.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.Preconditions2;
import unnamed.ScreenShotObserver;

public final class ScreenShotUtil {
    public ArrayList<WeakReference<Consumer<String>>> observers;
    public Context context;

    /**
     * Returns the first entry whose referent equals the consumer. Returns null when the list is
     * absent or nothing matches.
     */
    public final WeakReference findObserverRef(Consumer consumer) {
        ArrayList<WeakReference<Consumer<String>>> arrayList = this.observers;
        if (arrayList != null) {
            for (WeakReference item : arrayList) {
                if (Preconditions2.areEqual(item.get(), consumer)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns the path and add time of the most recently inserted matching row. Returns null when
     * there is no cursor, no row, or an Exception.
     */
    public final ScreenShotUtil$ScreenShotInfo getLatestScreenShot() {
        Cursor cursor = null;
        ScreenShotUtil$ScreenShotInfo screenShotInfo = null;
        try {
            String[] strArr = {"image/png", "image/jpeg"};
            String[] strArr2 = {"_data", "date_added"};
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // Newest image first
            cursor = context.getContentResolver().query(contentUri, strArr2, "media_type=1 AND mime_type=? or mime_type=?", strArr, "_id DESC");
            if (cursor == null) {
                if (cursor != null) cursor.close();
                return null;
            }
            if (cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow(strArr2[0]));
                Preconditions2.checkNotNullExpressionValue(string, "getString(...)");
                long j = cursor.getLong(cursor.getColumnIndexOrThrow(strArr2[1]));
                // Built with default fields, then filled from the first row only.
                screenShotInfo = new ScreenShotUtil$ScreenShotInfo(null, 0L, 3, null);
                screenShotInfo.setPath(string);
                screenShotInfo.setAddTime(j);
            }
        } catch (Exception e) {
            // Any Exception is reported as null. Other Throwables propagate after the cursor is
            // closed.
            if (cursor != null) cursor.close();
            return null;
        } catch (Throwable th) {
            if (cursor != null) cursor.close();
            throw th;
        }
        // Reached only on the normal path, where the cursor is non-null.
        cursor.close();
        return screenShotInfo;
    }

    public final void registerObserver(Consumer consumer) {
        Preconditions2.checkNotNullParameter(consumer, "consumer");
        if (this.observers == null) {
            this.observers = new ArrayList<>();
        }
        ScreenShotUtil$registerObserver$1 screenShotUtil = new ScreenShotUtil$registerObserver$1(this);
        // Change callbacks are delivered on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        ScreenShotObserver screenShotObserver = new ScreenShotObserver(screenShotUtil, handler);
        // Watches the external images URI and its descendants. A new observer is registered on
        // every call, even for a consumer that is already listed.
        context.getContentResolver().registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
        WeakReference findObserverRef = findObserverRef(consumer);
        // Add only if the consumer is not registered yet or its reference was cleared
        if ((findObserverRef != null ? (Consumer) findObserverRef.get() : null) == null) {
            ArrayList arrayList = this.observers;
            if (arrayList != null) {
                arrayList.add(new WeakReference(consumer));
            }
        }
    }

    public final void unregisterObserver(Consumer consumer) {
        Preconditions2.checkNotNullParameter(consumer, "consumer");
        // When the consumer is not found, remove(null) leaves the list unchanged, because it holds
        // only reference objects.
        WeakReference findObserverRef = findObserverRef(consumer);
        ArrayList arrayList = this.observers;
        if (arrayList != null) {
            arrayList.remove(findObserverRef);
        }
        ArrayList arrayList2 = this.observers;
        // Dropping the empty list means the next registerObserver starts from a fresh one.
        if (arrayList2 != null && arrayList2.isEmpty()) {
            this.observers = null;
        }
    }
}
