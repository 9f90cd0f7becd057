/*
 * Detects screenshots by watching the external MediaStore images URI and handing matches to
 * registered consumers on the main thread. registerObserver keeps consumers as weak references in
 * a shared list, and the first time it runs it registers one content observer with the resolver.
 * That observer's callback queries the newest png/jpeg row on the IO dispatcher and checks its
 * lower-cased path against keywords and its add time against a two-second window. It then passes
 * any match to each consumer that is still reachable. unregisterObserver removes a consumer, and
 * once the list is empty it drops the list and unregisters the resolver observer, so a later
 * registration starts fresh.
 */
package com.hihonor.hm.h5.container.utils

import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.util.Consumer

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ContentChangeObserver
import unnamed.Logger

class ScreenShotUtil(appContext: Context) {
    @JvmField
    val context: Context
    @JvmField
    var observers: ArrayList<WeakReference<Consumer<ScreenShotInfo>>>? = null
    /**
     * Non-null exactly while an observer is registered with the content resolver.
     */
    private var contentObserver: ContentChangeObserver? = null

    init {
        context = appContext
    }

    /**
     * Compares each referent with equals, so cleared references never match; returns null when the
     * list is null or has no match.
     */
    fun findObserverRef(consumer: Consumer<ScreenShotInfo>): WeakReference<Consumer<ScreenShotInfo>>? {
        observers?.forEach { ref ->
            if (ref.get() == consumer) {
                return ref
            }
        }
        return null
    }

    fun registerObserver(consumer: Consumer<ScreenShotInfo>) {
        observers ?: ArrayList<WeakReference<Consumer<ScreenShotInfo>>>().also { observers = it }
        val handler = Handler(Looper.getMainLooper())
        // The callback passed here does the query and notification; the handler is bound to the
        // main looper.
        val co = ContentChangeObserver({
            CoroutineScope(Dispatchers.IO).launch {
                var resInfo: ScreenShotInfo? = null
                try {
                    val info: ScreenShotInfo? = queryLatestImage()
                    if (info != null && !TextUtils.isEmpty(info.path)) {
                        // Locale.ROOT keeps matching independent of the device locale; the
                        // assertion is backed by the isEmpty check above.
                        val path = info.path!!.lowercase(Locale.ROOT)
                        val keys = arrayOf(
                            "screenshot", "screen_shot", "screen-sh", "screen shot",
                            "screencapture", "screen_capture ", "screen-capture", "screen capture",
                            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
                        )
                        // A screenshot is a recently added image whose path contains one of the keywords
                        for (key in keys) {
                            if (path.contains(key)) {
                                // DATE_ADDED is in seconds, hence the division; with now at 1000
                                // s, an image added at 999 s gives 1 and matches, one added at 998
                                // s gives 2 and is rejected.
                                if (System.currentTimeMillis() / 1000 - info.addTime < 2) {
                                    resInfo = info
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, "getLatestImage", e)
                }
                if (null != resInfo) {
                    // Consumers are always invoked on the main thread, even though the query ran
                    // on IO.
                    withContext(Dispatchers.Main) {
                        if (null != observers) {
                            observers!!.forEach { ref ->
                                val consumer1 = ref.get()
                                if (null == consumer1) {
                                    return@forEach
                                } else {
                                    consumer1.accept(resInfo)
                                }
                            }
                        }
                    }
                }
            }
        }, handler)
        // Only the first registration reaches the resolver; the descendants flag also reports
        // changes under sub-URIs of the images URI.
        if (null == contentObserver) {
            context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                co
            )
            contentObserver = co
        }
        val ref = findObserverRef(consumer)
        // Adds the consumer only when no equal live one is already listed, so repeated
        // registration does not duplicate callbacks.
        if (null == ref?.get()) {
            observers?.add(WeakReference(consumer))
        }
    }

    fun unregisterObserver(consumer: Consumer<ScreenShotInfo>) {
        val ref = findObserverRef(consumer)
        observers?.remove(ref)
        // Teardown waits until every consumer is gone.
        if (observers?.isEmpty() == true) {
            observers = null
            contentObserver?.let { context.contentResolver.unregisterContentObserver(it) }
            contentObserver = null
        }
    }

    fun queryLatestImage(): ScreenShotInfo? {
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED)
        val mimeType = arrayOf("image/png", "image/jpeg")
        var cursor: Cursor? = null
        try {
            // Sorting by _ID descending makes the first row the most recently inserted file.
            cursor = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                "media_type=1 AND mime_type=? or mime_type=?",
                mimeType,
                MediaStore.Files.FileColumns._ID + " DESC"
            )
            // A null cursor and an empty result both yield null.
            if (null == cursor) {
                return null
            } else if (!cursor.moveToFirst()) {
                return null
            }
            val path: String = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            val dateAdded =
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
            return ScreenShotInfo(path, dateAdded)
        } catch (e: Exception) {
            Logger.error(TAG, "queryImages", e)
            return null
        } finally {
            // Runs on every exit, including the early returns and the catch path.
            cursor?.close()
        }
    }

    class ScreenShotInfo(var path: String? = null, var addTime: Long = 0) : Parcelable {

        /**
         * Reads path then addTime, the same order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readLong())

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeLong(addTime)
        }

        companion object CREATOR : Parcelable.Creator<ScreenShotInfo> {
            override fun createFromParcel(parcel: Parcel): ScreenShotInfo {
                return ScreenShotInfo(parcel)
            }

            override fun newArray(size: Int): Array<ScreenShotInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val TAG = "ScreenShotManager"
    }
}
