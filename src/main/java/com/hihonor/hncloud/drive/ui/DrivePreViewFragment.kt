/*
 * Fragment that previews a single drive image passed in the hosting activity's intent under
 * "KEY_PREVIEW_OBJECT". All of the work happens in initListener: it picks cachePath over lcdPath,
 * loads a GIF (by the file name's MIME type) through Glide as an animated GIF with resource disk
 * caching, and loads other images only from an existing local file. Image taps go to
 * ClickDispatcher2, and setOnClickListener stores an external listener in clickListener.
 */
package com.hihonor.hncloud.drive.ui

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.hihonor.hncloud.drive.databinding.FragmentCloudDrivePreViewBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DrivePreViewModel
import com.hihonor.hncloud.ui.BaseVMFragment
import com.hihonor.secure.android.common.intent.SafeIntent
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.io.File

import unnamed.ClickDispatcher2
import unnamed.LogHelper
import unnamed.Logger
import unnamed.MimeTypeUtils

@NBSInstrumented
class DrivePreViewFragment(
)  : BaseVMFragment<FragmentCloudDrivePreViewBinding, DrivePreViewModel>() {

    @JvmField var clickListener : View.OnClickListener? = null

    override fun initViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentCloudDrivePreViewBinding {
        // Uses the fragment's own layoutInflater rather than the inflater argument, and attaches
        // to no parent.
        return FragmentCloudDrivePreViewBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<DrivePreViewModel> {
        return DrivePreViewModel::class.java
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {
        val fragmentActivity = activity
        val safeIntent = SafeIntent(fragmentActivity?.intent)
        // fileItem is null when the extra is absent; every later read of it falls back through the
        // null checks below.
        val fileItem = safeIntent
            .getParcelableExtra<CloudDriveFileUIEntity>("KEY_PREVIEW_OBJECT")

        val context = this.context
        val imageView = binding.imageView
        // Without a context nothing is loaded, but the click listener below is still set.
        if (context == null) {
            LogHelper.logInfo("DrivePreViewModel", "context is null")
        } else {
            // 优先使用缓存路径，其次使用 LCD 路径
            var imagePath = fileItem?.lcdPath
            val cachePath = fileItem?.cachePath
            // Example: cachePath "/a.jpg" with lcdPath "/b.jpg" gives "/a.jpg"; an empty cachePath
            // with a null lcdPath gives "".
            if (!TextUtils.isEmpty(cachePath)) {
                imagePath = cachePath
            } else if (TextUtils.isEmpty(imagePath)) {
                imagePath = ""
            }
            val fileName = fileItem?.fileName ?: ""
            if (TextUtils.equals(MimeTypeUtils.getMimeType(fileName), "image/gif")) {
                // The GIF branch loads the path string directly, even when it is empty.
                Glide.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(imagePath).into(imageView)
            } else if (imagePath != null) {
                // For other images a missing file leaves the view empty, and any exception is
                // logged instead of propagating.
                try {
                    val file = File(imagePath)
                    if (file.exists()) {
                        val uri = Uri.fromFile(file)
                        Glide.with(imageView).load(uri).into(imageView)
                    }
                } catch (e: Exception) {
                    Logger.error("DrivePreViewModel", "load image error: " + e.message, null)
                }
            }
        }

        binding.imageView.setOnClickListener(ClickDispatcher2(this, 15))
    }

    /**
     * 设置点击监听
     */
    fun setOnClickListener(listener: View.OnClickListener){
        // Only stores the listener; the image view's click handling is set separately in
        // initListener.
        clickListener = listener
    }

}
