/*
 * Holds the WeChat AppId as a compile-time constant.
 */
package com.eldedor.app.core.helper

object Const {

    //微信AppId
    const val WEIXIN_ID ="YOUR_WEIXIN_APP_ID"

}
