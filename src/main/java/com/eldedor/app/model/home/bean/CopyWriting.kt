/*
 * Holds configurable tab text as two TabConfig lists that Gson fills from the bottom_button and
 * title keys. Getters read an entry by position. Setters insert an entry at a position and shift
 * the later entries back.
 */
package com.eldedor.app.model.home.bean

import com.google.gson.annotations.SerializedName

data class CopyWriting(
        /**
         * 底部导航文案按钮列表
         */
        @SerializedName("bottom_button")
        val bottomButtonList: MutableList<TabConfig> = mutableListOf(),
        /**
         * 标题列表
         */
        @SerializedName("title")
        val titleList: MutableList<TabConfig> = mutableListOf()
) {

    companion object {
        const val TAB_HOME = "index"
        const val TAB_CREDIT = "credit"
        const val TAB_DECOR = "ju"
        const val TAB_ME = "me"
    }

    /**
     * An out-of-range index yields an empty string, not an exception; with two titles, index 2 or
     * -1 returns "".
     */
    fun getTitle(index: Int): String? {
        return if (index < titleList.size && index >= 0)
            titleList[index].name
        else
            ""
    }

    /**
     * Bounds-checked like getTitle; returns the tag, or the name when no tag is set.
     */
    fun getTag(index: Int): String? {
        return if (index < titleList.size && index >= 0)
            titleList[index].getTag()
        else
            ""
    }

    /**
     * Inserts rather than replaces, so index must lie in 0..size and later titles shift back one
     * place.
     */
    fun setTitleConfig(index: Int, title: String) {
        titleList.add(index, TabConfig(title, null))
    }

    /**
     * Unchecked: an index outside bottomButtonList throws IndexOutOfBoundsException.
     */
    fun getBottomButton(index: Int): String? {
        return bottomButtonList[index].name
    }

    fun setTabConfig(index: Int, title: String, url: String?) {
        setTabConfig(index, title, url, null, null, null)
    }

    fun setTabConfig(
            index: Int,
            title: String,
            url: String?,
            tag: String?,
            icon: String?,
            highlightIcon: String?
    ) {
        bottomButtonList.add(
                index,
                TabConfig(title, url, tag, icon, highlightIcon)
        )
    }

    data class TabConfig(
            val name: String,
            val url: String? = null,
            private val tag: String? = null,
            @SerializedName("icon_normal")
            val icon: String? = null,
            @SerializedName("icon_focus")
            val highlightIcon: String? = null
    ) {
        // 未配置 tag 时以名称代替
        fun getTag(): String {
            return tag ?: name
        }
    }
}
