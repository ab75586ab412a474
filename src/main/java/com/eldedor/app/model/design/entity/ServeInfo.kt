/*
 * Holds a title, subtitle and list of ServeItem entries, which Gson reads from the serve_item JSON
 * array.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

data class ServeInfo(
    @SerializedName("serve_title")
    val serveTitle: String,
    @SerializedName("serve_sub_title")
    val serveSubTitle: String,
    @SerializedName("serve_item")
    val serveItem: List<ServeItem>
)
