/*
 * Renders a breadcrumb trail of directory levels from a list of DirNavViewData, where index 0 is
 * the root and the last entry is the current directory. setData fills a fixed head item plus one
 * inflated item per deeper level, and bindItem styles each entry. Earlier entries are clickable
 * links with arrows and report their data through onItemClick. The current entry is plain and has
 * no arrow. After a rebuild, a posted scrollToEnd call moves the horizontal scroll toward the
 * newest level, taking right-to-left layouts into account.
 */
package com.hihonor.hncloud.drive.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemNaviDirBinding
import com.hihonor.hncloud.drive.databinding.LayoutDirNavigatorBinding
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

import java.util.function.Consumer

import unnamed.AppUtils
import unnamed.CommonUtils2

class DirNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The view is inflated without attaching and then added by hand, so it becomes this layout's
     * only initial child.
     */
    private var binding: LayoutDirNavigatorBinding =
        LayoutDirNavigatorBinding.inflate(LayoutInflater.from(context), this, false).also { addView(it.root) }

    /**
     * Receives the data of a tapped ancestor entry. While this is null, taps on entries do
     * nothing.
     */
    var onItemClick: Consumer<DirNavViewData>? = null

    /**
     * Styles one entry. An ancestor gets the blue functional color, a visible arrow, a selector
     * background and a click listener. The current entry gets the primary text color, no arrow and
     * no background.
     */
    fun bindItem(view: HwTextView, arrow: HwImageView, isCurrent: Boolean,
        data: DirNavViewData) {
        val textColor = if (isCurrent) R.color.magic_text_primary else R.color.magic_functional_blue
        view.setTextColor(context.getColor(textColor))
        arrow.visibility = if (isCurrent) View.GONE else View.VISIBLE

        if (!isCurrent) {
            view.setOnClickListener { onItemClick?.accept(data) }
            view.setBackgroundResource(R.drawable.dir_navi_selector)
        } else {
            view.background = null
        }
    }

    /**
     * An empty list leaves the current views untouched.
     */
    fun setData(dirNavDataList: List<DirNavViewData>) {
        if (dirNavDataList.isNotEmpty()) {
            val navHeadItemRoot = binding.navHeadItem
            val llNav = binding.llNav
            // The head always shows the fixed drive name, not the first entry's fileName. Its
            // click still delivers entry 0's data.
            navHeadItemRoot.nav.text = CommonUtils2.getStringById(context, R.string.honor_drive)

            // Example: with three entries, the head links to entry 0, llNav gets entries 1 and 2,
            // and only entry 2 is styled as current.
            if (dirNavDataList.size > 1) {
                bindItem(navHeadItemRoot.nav, navHeadItemRoot.arrow, false, dirNavDataList[0])
                llNav.visibility = View.VISIBLE
                // Clearing first stops repeated calls from piling up stale level items.
                llNav.removeAllViews()

                val inflater = LayoutInflater.from(context)
                for (index in DEFAULT_INDEX + 1 until dirNavDataList.size) {
                    val binding = ItemNaviDirBinding.inflate(inflater, this, false)
                    val tv = binding.nav
                    val data = dirNavDataList[index]
                    tv.text = data.fileName
                    bindItem(tv, binding.arrow, index == dirNavDataList.size - 1, data)
                    llNav.addView(binding.root)
                }
                // The scroll is posted so it runs after the newly added items have been measured.
                // Until then the content width is not yet known.
                this.binding.scrollView.post { scrollToEnd(this) }
            } else {
                llNav.visibility = View.GONE
                // With a single entry, the head itself is the current directory, so it is shown as
                // non-clickable.
                bindItem(navHeadItemRoot.nav, navHeadItemRoot.arrow, true, dirNavDataList[DEFAULT_INDEX])
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        @JvmStatic
        fun scrollToEnd(view: DirNavigationView) {
            // Under right-to-left layout the end of the trail sits at x 0. Otherwise the target x
            // is the first child's full width, which lies at or beyond the far end of the content.
            if (AppUtils.isRtlLayout()) {
            view.binding.scrollView.smoothScrollTo( DEFAULT_INDEX,  DEFAULT_INDEX)
            } else {
                view.binding.scrollView.smoothScrollTo(view.binding.scrollView.getChildAt(DEFAULT_INDEX).width, DEFAULT_INDEX);
            }
        }
    }
}
