/*
 * Adapter for a list of membership privileges. Each row has an icon, a title, an HTML description
 * and a detail section that a click on the row expands or collapses. The icon URL comes from the
 * per-level dark or light variant, chosen by dark mode, or else from the plain iconUrl. The
 * fallback drawable depends on the membership level. The description HTML is parsed, each URLSpan
 * gets a RichTextSpan laid over it, and each blank paragraph line gets a fixed height for spacing.
 * Each bind restores the layout's initial expand state, so recycled rows start collapsed or
 * expanded as the XML declares.
 */
package com.hihonor.hncloud.vippay.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.LineHeightSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hncloud.base.bean.LevelIconUrl
import com.hihonor.hncloud.base.bean.PrivilegeDetail
import com.hihonor.hncloud.base.bean.Privileges
import com.hihonor.hncloud.constant.MembershipLevel
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.ui.PrivilegesDetailsActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.CloudGroupManager
import unnamed.CollectionUtils
import unnamed.ScreenLayoutUtils
import unnamed.PositionedViewCallback
import unnamed.RichTextSpan
import unnamed.ShareCloudTools

@NBSInstrumented
class PrivilegesDetailsAdapter(
    @JvmField val activity: PrivilegesDetailsActivity,
    private var privileges: List<PrivilegeDetail>,
    private val level: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Inner class, so each holder keeps a reference to the adapter. The two default fields are
     * read right after inflation, before any bind changes the views.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.img_vip_privileges)
        val title: TextView = view.findViewById(R.id.text_vip_privileges)
        val describe: TextView = view.findViewById(R.id.text_vip_privileges_describe)
        val container: ConstraintLayout = view.findViewById(R.id.cst_privileges_item)
        val detailLayout: LinearLayout =
            view.findViewById(R.id.vip_item_membership_privileges_detail)
        val expandIcon: ImageView =
            view.findViewById(R.id.img_vip_privileges_expand_icon)
        /**
         * Restored on every bind, so a recycled row does not keep another row's expanded state or
         * icon.
         */
        val defaultDetailGone: Boolean = detailLayout.isGone
        val defaultExpandIcon = expandIcon.drawable
    }

    override fun getItemCount(): Int {
        return privileges.size
    }

    //给item的组件绑定数据
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        val public_holder = holder as ViewHolder
        val describeTextView = public_holder.describe
        val iconImageview = public_holder.icon
        // getItemCount is 0 for an empty list, so this branch is normally not reached. If it is,
        // it only logs and leaves the holder's views as they were.
        if (CollectionUtils.isEmpty(privileges)) {
            ShareCloudTools.logWarningWithError(
                null, "PrivilegesDetailsAdapter",
                "mPrivilegesList is empty."
            )
        } else {
            // privileges is declared as List<PrivilegeDetail> but read as Privileges, so
            // PrivilegeDetail must be a subtype of Privileges.
            val privilegeDetail: Privileges = privileges[position]
            val iconUrl: String?

            val iconUrlList: LevelIconUrl? = privilegeDetail.levelIconUrl
            // Example: with levelIconUrl present in dark mode the dark URL is used, otherwise the
            // light one. When levelIconUrl is null, the plain iconUrl is used instead.
            iconUrl = if (iconUrlList != null) {
                if (ScreenLayoutUtils.isDarkMode(activity)) {
                    iconUrlList.dark
                } else {
                    iconUrlList.light
                }
            } else {
                privilegeDetail.iconUrl
            }
            // 加载图片
            var iconUrlError: Int = -1
            if (level == MembershipLevel.DEFAULT.value) {
                iconUrlError = R.drawable.ic_home_privilege_5_gb_error
            } else if (level == MembershipLevel.LEVEL_1.value) {
                iconUrlError = R.drawable.ic_home_privilege_50_gb_error
            } else if (level == MembershipLevel.LEVEL_2.value) {
                iconUrlError = R.drawable.ic_home_privilege_200_gb_error
            } else if (level == MembershipLevel.LEVEL_3.value) {
                iconUrlError = R.drawable.ic_home_privilege_2048_gb_error
            }
            // A null or empty URL skips the network load and shows the level's error drawable
            // directly.
            if (TextUtils.isEmpty(iconUrl)) {
                iconImageview.setImageDrawable(activity.getDrawable(iconUrlError))
            } else {
                CloudGroupManager.loadImage(iconImageview, iconUrl, iconUrlError)
            }
            // 填充数据
            public_holder.title.text = privilegeDetail.title


            // Stays empty when desc fails the check, so the description view then shows empty
            // text.
            var text: CharSequence = ""
            if (!CollectionUtils.isEmpty(privilegeDetail.desc)) {

                val desc: String = privilegeDetail.desc
                // Legacy mode separates block elements such as paragraphs with two newlines. That
                // is the pattern the spacing loop below searches for.
                var spanned = HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY)

                val spannableString = SpannableStringBuilder(spanned)
                val spans = spannableString.getSpans(0, desc.length, URLSpan::class.java)
                if (spans != null && spans.size != 0) {
                    for (span in spans) {
                        val start = spannableString.getSpanStart(span)
                        val endPoint = spannableString.getSpanEnd(span)
                        val flagPoint = spannableString.getSpanFlags(span)
                        // url is the visible link text covered by the span, not its href. The
                        // original URLSpan is handed to RichTextSpan as well.
                        val url = spannableString.subSequence(start, endPoint).toString()
                        // The new span covers the same range with the same flags. The original
                        // URLSpan is not removed, so both stay on the text.
                        spannableString.setSpan(
                            RichTextSpan(span, this, url),
                            start,
                            endPoint,
                            flagPoint
                        )
                    }
                }
                text = spannableString
            }
            // Copies the text and its spans, including the RichTextSpans, into a buffer that can
            // take the spacing spans.
            val builder = SpannableString(text)
            val spannableString = text
            val doubleBr = "\n\n"
            // Example: for "A\n\nB" the index is 1, so the span covers index 2 to 3, the second
            // newline, which sets the height of that empty line. The next search starts at 3 and
            // finds nothing.
            var index = spannableString.indexOf(doubleBr)
            while (index != -1) {
                // A new span is created for each match, because setting the same span object again
                // would move it off the earlier range.
                val spacingSpan = LineHeightSpan.Standard(
                    activity.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle)
                )
                builder.setSpan(spacingSpan, index + 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching from index + 2 skips both newlines of the match. In a run of three
                // newlines, only the first pair gets a span.
                index = spannableString.indexOf(doubleBr, index + 2)
            }
            describeTextView.text = builder
            //设置文本内容
            //设置文本中超链接可点可跳转
            describeTextView.movementMethod = LinkMovementMethod.getInstance()

            public_holder.detailLayout.isGone = public_holder.defaultDetailGone
            public_holder.expandIcon.setImageDrawable(public_holder.defaultExpandIcon)
            // Replaces any previous listener. The closure captures this holder rather than the
            // position, so a click always toggles the row's current views.
            public_holder.container.setOnClickListener(
                object : OnClickListener {
                    override fun onClick(v: View?) {
                        // After the toggle, a hidden detail shows the putaway icon and a visible
                        // one shows the unfold icon. On bind, the layout's own icon is restored
                        // instead of following this rule.
                        public_holder.detailLayout.isGone = !public_holder.detailLayout.isGone
                        val img: Int =
                            if (public_holder.detailLayout.isGone) R.drawable.ic_putaway_privileges_memberships_32_basic else R.drawable.ic_unfold_privileges_memberships_32_basic
                        public_holder.expandIcon.setImageDrawable(activity.getDrawable(img))
                    }
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.vip_item_membership_privileges, parent,
            false
        )
        return ViewHolder(view)
    }

    fun setOnItemClickListener(mOnItemClickListener: PositionedViewCallback?) {}

}
