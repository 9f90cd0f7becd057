/*
 * Shows a card with a net-disk section: it inflates the layout, builds a fixed one-entry list of
 * NetDiscBean from string and icon resources, and displays it in a RecyclerView through
 * CloudNetDiscAdapter. The layout registers itself as the adapter's click listener. onItemClick
 * casts onItemClickListener to HnCloudMainActivity and reads that activity's netDiscLayout data,
 * so the listener must be that activity before clicks can act. A click on the entry named like the
 * Baidu string logs an exposure event and opens a VIEW intent limited to the com.baidu.netdisk
 * package.
 */
package com.hihonor.hncloud.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.activity.HnCloudMainActivity
import com.hihonor.hncloud.adapter.CloudNetDiscAdapter
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.data.NetDiscBean
import com.hihonor.hncloud.home.R
import com.hihonor.secure.android.common.intent.SafeIntent
import unnamed.AppLogger
import unnamed.ExposureTracker
import unnamed.ActivityNavigator
import unnamed.LogHelper
import unnamed.CollectionUtil
import unnamed.ItemClickListener

class CloudNetDiscLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    private val netDiscList: MutableList<NetDiscBean> = ArrayList()

    /**
     * appNameArray, appDescArray and iconArray are parallel by index; the init loop reads entry i
     * from each.
     */
    private val appNameArray =
        arrayOf(context.getString(R.string.baidu_net_disc))

    private val appDescArray =
        arrayOf(context.getString(R.string.baidu_net_disc_desc))

    val recycleView: RecyclerView?
    private val adapter: CloudNetDiscAdapter
    var onItemClickListener: ItemClickListener? = null

    init {
        val iconArray =
            intArrayOf(R.mipmap.ic_baidu)
        val view = inflate(context, R.layout.cloud_netdisc_layout, this)
        val title: TextView = view.findViewById<View>(R.id.hwsubheader_title_left) as TextView
        title.setText(context.getString(R.string.net_disc_group))

        val layout: LinearLayout = view.findViewById<View>(R.id.title_third_netdisc) as LinearLayout
        // Colour value 0 is fully transparent, so the title row shows whatever is behind it.
        layout.setBackgroundColor(0)

        recycleView = view.findViewById<View>(R.id.rv_cloud_net_disc) as RecyclerView
        // Nested scrolling is off so the list scrolls with its outer container, and zero move and
        // change durations make updates appear without animation.
        recycleView?.setNestedScrollingEnabled(false)
        recycleView?.setHasFixedSize(true)
        recycleView?.getItemAnimator()?.setMoveDuration(0)
        recycleView?.getItemAnimator()?.setChangeDuration(0)
        val layoutManager = LinearLayoutManager(context)
        recycleView?.setLayoutManager(layoutManager)
        // Runs once with i = 0, taking element 0 of each array; an index past iconArray's end
        // would make getOrNull return null and the !! throw.
        for (i in 0 until 1) {
            val netDiscBean = NetDiscBean()
            netDiscBean.appName = appNameArray.getOrNull(i)
            netDiscBean.icon = iconArray.getOrNull(i)!!
            netDiscBean.desc = appDescArray.getOrNull(i)
            netDiscList.add(netDiscBean)
            AppLogger.debug("CloudNetDiscLayout", "mNetDiscList is " + GsonUtil.GsonString(netDiscList))
        }
        adapter =
            CloudNetDiscAdapter(netDiscList)
        recycleView?.setAdapter(adapter)
        // Adapter clicks arrive at onItemClick below.
        adapter.setOnItemClickListener(this)
    }

    fun getNetDiscData(): List<NetDiscBean> {
        return netDiscList
    }

    fun refreshData(){
        // Hands the same list back to the adapter, then logs its size.
        adapter.notifyDataSetChanged(netDiscList)
        LogHelper.logSize(
            netDiscList.size,
            "mNetDiscList size is ",
            "CloudNetDiscLayout"
        )
    }

    override fun onItemClick(index: Int) {
        onItemClickListener?.let {
            // Throws ClassCastException if the listener is not HnCloudMainActivity.
            val netDiscLayout = (it as HnCloudMainActivity).netDiscLayout
            val data = netDiscLayout.getNetDiscData()
            if (CollectionUtil.isEmpty(data) || data[index] == null) {
                return
            }
            val appName = data[index].appName
            // Compares against the localized name, so only the Baidu entry launches anything.
            if (it.getString(R.string.baidu_net_disc) == appName) {
                val params: MutableMap<String, String?> = LinkedHashMap()
                params["netDiskName"] = appName
                ExposureTracker.trackEvent(
                    "HnCloudMainActivity",
                    "880713030006",
                    "NetDisk_Click",
                    params
                )
                val intent = SafeIntent(Intent("android.intent.action.VIEW"))
                // setPackage limits the intent to that one app.
                intent.setPackage("com.baidu.netdisk")
                intent.setData(Uri.parse(it.getString(R.string.url_baidu_netdisk)))
                ActivityNavigator.startActivity(it, intent)
            }
        }
    }


}
