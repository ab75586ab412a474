/*
 * Banners from RedeemPageModel plus text-and-icon entries; only each entry's url can be
 * reassigned.
 */
package com.eldedor.app.model.home.bean

import com.eldedor.app.model.pin.bean.RedeemPageModel

data class EntryModel(val banners: List<RedeemPageModel.Banner>, val entries: List<Entry>) {

    data class Entry(val text: String,val icon:String, var url: String)
}
