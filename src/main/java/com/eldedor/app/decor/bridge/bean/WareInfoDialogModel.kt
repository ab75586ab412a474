/*
 * Title and description lines that a page sends for showWareInfoDialog.
 */
package com.eldedor.app.decor.bridge.bean

data class WareInfoDialogModel(
    val title: String,
    val description: List<String>
)
