/*
 * Colours every place the search keyword matches a file name in a search-result row. updateName
 * splits keyword into words and gathers highlight ranges for each word from three passes:
 * case-insensitive substring hits, single Han characters whose transliterated reading starts with
 * the word, and hits in the CollectionUtils.getInitials string mapped back to a Han character in
 * the name. All ranges become colour spans on the unaltered name. keyword must be set before
 * binding; when it is null or empty the name shows plain.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import unnamed.LogUtil2

import android.icu.text.Transliterator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemListDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import java.util.Locale
import kotlin.math.max
import unnamed.CharUtils
import unnamed.ChineseCharUtils
import unnamed.HighlightRange
import unnamed.LogHelper
import unnamed.CollectionUtils

/**
 *@desc 搜索结果列表项，高亮文件名中匹配的关键字
 */
class DriveSearchListViewHolder(binding: ViewBinding) : CloudDriveFileListViewHolder(binding) {
    /**
     * Throws ClassCastException if the holder is built with any other binding type.
     */
    var binding5: ItemListDriveFileBinding = binding as ItemListDriveFileBinding
    var keyword: String? = null
    override fun getViewModelClass(): Class<DriveFileListViewModel> {
        return DriveFileListViewModel::class.java
    }

    override fun updateName(entity: CloudDriveFileUIEntity) {
        LogUtil2.logParts(
            "bindFileName entity.fileName:",
            entity.fileName,
            " lightText:",
            keyword,
            "DriveSearchListViewHolder"
        )
        val fileName = entity.fileName
        val lightText = keyword
        val ranges = ArrayList<HighlightRange?>()
        if (!lightText.isNullOrEmpty()) {
            // Each word is matched on its own, so "ab  cd" yields ["ab", "cd"]; ranges from
            // different words may overlap, which only recolours the same characters.
            val keywords = lightText.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.map { it.trim() }
            val lowerText = fileName.lowercase(Locale.getDefault())
            for (word in keywords) {
                val lowerKeyword = word.lowercase(Locale.getDefault())
                // 文件名直接包含关键字
                var index = lowerText.indexOf(lowerKeyword)
                while (index != -1) {
                    ranges.add(HighlightRange(index, lowerKeyword.length))
                    // Skipping a full word length keeps hits apart: in "aaaa" the word "aa" is
                    // found at 0 and 2, not at 1.
                    index = lowerText.indexOf(lowerKeyword, max(1, lowerKeyword.length) + index)
                }
                // 单个汉字的拼音以关键字开头
                val transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII")
                // A character read as "zhong" is highlighted for "z" or "zhong" but not for
                // "zhongg"; a word can never span two characters in this pass.
                fileName.forEachIndexed { i, c ->
                    if (!CharUtils.isSkipped(c) && (c in '\u4e00' until '\ua000' ||
                                c in '\u3400' until '\u4dc0' ||
                                c.code in 0x20000 until 0x2A6E0 ||
                                c.code in 0x2A700 until 0x2B740 ||
                                c.code in 0x2B740 until 0x2B820 ||
                                c.code in 0x2B820 until 0x2CEB0)
                    ) {
                        val pinyin = transliterator.transliterate(c.toString()).lowercase(Locale.getDefault())
                        if (pinyin.startsWith(lowerKeyword)) {
                            ranges.add(HighlightRange(i, 1))
                        }
                    }
                }
                // 拼音首字母匹配
                val initials = CollectionUtils.getInitials(fileName).lowercase(Locale.getDefault())
                // Only a match at the very start of the initials opens the loop; if there is none,
                // later occurrences are never looked at.
                var initialIndex = if (initials.startsWith(lowerKeyword)) 0 else -1
                LogHelper.logInfo(
                    "SearchHelper",
                    "search pinyinInitials:$initials  lowerKeyword:$lowerKeyword  index:$initialIndex"
                )
                while (initialIndex != -1) {
                    // 将拼音中的位置换算为文件名中的字符位置
                    var position = -1
                    if (initialIndex >= 0) {
                        var offset = 0
                        for (i in fileName.indices) {
                            val c = fileName[i]
                            if (c.isLetter() && (c in 'a'..'z' || c in 'A'..'Z')) {
                                if (offset == initialIndex) {
                                    position = i
                                    break
                                }
                                offset++
                            } else if (!c.isDigit()) {
                                if (ChineseCharUtils.isChinese(c)) {
                                    val sortName = CollectionUtils.getSortName(c.toString())
                                        .lowercase(Locale.getDefault()).replace(" ", "")
                                    if (initialIndex in offset until sortName.length + offset) {
                                        position = i
                                        break
                                    }
                                    offset += sortName.length
                                } else {
                                    if (offset == initialIndex) {
                                        position = i
                                        break
                                    }
                                    offset++
                                }
                            } else {
                                if (offset == initialIndex) {
                                    position = i
                                    break
                                }
                                offset++
                            }
                        }
                    }
                    // Only hits landing on a Han character are kept, coloured for the word's
                    // length from there.
                    if (position >= 0 && position < fileName.length && ChineseCharUtils.isChinese(fileName[position])) {
                        ranges.add(HighlightRange(position, word.length))
                    }
                    initialIndex = initials.indexOf(lowerKeyword, max(1, lowerKeyword.length) + initialIndex)
                }
            }
        }
        val fileNameSpannableString =
            SpannableString(entity.fileName)
        ranges.forEach {
            if (it != null) {
                // Each range needs its own span object, since setting an already attached span
                // moves it rather than adding another.
                val typeFaceSpan = ForegroundColorSpan(
                    context.getColor(R.color.magic_subtab_line_on)
                )
                fileNameSpannableString.setSpan(
                    typeFaceSpan, it.start, it.start + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding5.fileName.text = fileNameSpannableString
    }
}
