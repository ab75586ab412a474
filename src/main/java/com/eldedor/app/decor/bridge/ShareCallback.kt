/*
 * Reports whether sharing worked; on failure, the message is sent to the page.
 */
package com.eldedor.app.decor.bridge

interface ShareCallback {
    fun shareResult(success: Boolean, msg: String)
}
