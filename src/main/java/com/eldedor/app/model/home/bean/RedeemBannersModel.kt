/*
 * Holds banners, each with an untyped image value and a nullable app link.
 */
package com.eldedor.app.model.home.bean

data class RedeemBannersModel(
    val banner: List<Banner>
) {
    data class Banner(
        val imageUrl: Any,
        val appUrl: String?
    )
}
