/*
 * Gson-mapped redeem page: a rule URL, one SuperBrandDayModel, and banner and ware lists, each
 * nested class mapping one array element.
 */
package com.eldedor.app.model.pin.bean

import com.google.gson.annotations.SerializedName
import com.eldedor.app.model.ju.bean.SuperBrandDayModel

data class RedeemPageModel(
        @SerializedName("rule_url") val ruleUrl: String,
        @SerializedName("super_ware") val superWare: SuperBrandDayModel,
        @SerializedName("banner") val bannerList: List<Banner>,
        @SerializedName("ware_list") val wareList: List<Ware>
) {

    /**
     * title lacks SerializedName, so Gson matches it by field name to the JSON key title.
     */
    data class Banner(
            @SerializedName("link_url") val url: String,
            @SerializedName("image_url") val image: String,
            val title: String
    )

    /**
     * price is kept as a String; ware_id maps to id.
     */
    data class Ware(
            @SerializedName("image_url") val imageUrl: String,
            @SerializedName("price") val price: String,
            @SerializedName("price_description") val priceDescription: String,
            @SerializedName("title") val title: String,
            @SerializedName("ware_id") val id: Int
    )
}
