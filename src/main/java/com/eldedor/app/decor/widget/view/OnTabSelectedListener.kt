package com.eldedor.app.decor.widget.view

/**
 * 切换监听
 *
 */
interface OnTabSelectedListener {

    /**
     * 切换监听
     * @param tab 当前选中的 Tab
     * @param position 当前选中的位置
     */
    fun onTabSelected(
      tab: Pair<CharSequence, CharSequence>,
      position: Int
    )

    /**
     * 再一次选中已经选中的 Tab
     * @param tab 当前选中的 Tab
     * @param position 当前选中的位置
     */
    fun onTabReselected(
      tab: Pair<CharSequence, CharSequence>,
      position: Int
    )

}
