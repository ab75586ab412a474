/*
 * Callbacks for the entries row: a banner tap with its position, and one method for each of the
 * three shortcuts.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import com.eldedor.app.model.home.bean.EntryModel
import com.eldedor.app.model.pin.bean.RedeemPageModel

interface RedeemEntriesDelegate {
    fun onClickBanner(position: Int, banner: RedeemPageModel.Banner)
    fun onClickRedeemTips(entry: EntryModel.Entry)
    fun onClickRedeemTimeline(entry: EntryModel.Entry)
    fun onClickRedeemRecord(entry: EntryModel.Entry)
}
