/*
 * Lets a page show the ware info dialog; JsBridge ignores showWareInfoDialog for callbacks that do
 * not implement it.
 */
package com.eldedor.app.decor.bridge

import com.eldedor.app.decor.bridge.bean.WareInfoDialogModel

interface WareJsBridgeCallback : JsBridgeCallback {
    fun showWareDialog(wareDialogModel: WareInfoDialogModel)
}
