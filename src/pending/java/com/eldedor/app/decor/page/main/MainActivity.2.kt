package com.eldedor.app.decor.page.main

/**
 * Fixed tab positions; dynamically configured tabs may not match these indices.
 */
const val INDEX_HOME = 0
const val INDEX_DESIGN = 1
const val INDEX_MALL = 2
const val INDEX_ACCOUNT = 3

const val EXTRA_TAG = "tag"
const val EXTRA_JUMP_URL = "jumpUrl"
@Deprecated("Tab 的索引在动态配置的情况下不再可靠, 请使用 Tag 来指定", level = DeprecationLevel.WARNING)
const val EXTRA_TAB = "tab"
