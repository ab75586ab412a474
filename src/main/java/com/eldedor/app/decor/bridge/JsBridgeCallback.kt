/*
 * Operations that a page hosting the JS bridge must provide; JsBridge calls them on the top
 * registered callback. Login and share report back through their callback objects, and
 * showShareButton receives a listener that answers the page on each tap.
 */
package com.eldedor.app.decor.bridge

import com.eldedor.app.decor.bridge.bean.AliMallClass
import com.eldedor.app.decor.bridge.bean.ConsultationClass
import com.eldedor.app.decor.bridge.bean.CopyTextClass
import com.eldedor.app.decor.bridge.bean.ShareClass

interface JsBridgeCallback {
    fun toast(text: String)
    fun onLogin(source: String, callBack: LoginCallBack)
    fun onShare(shareClass: ShareClass, shareCallback: ShareCallback)
    fun onCopy(copyTextBean: CopyTextClass)
    fun onConsultation(consultationClass: ConsultationClass)
    fun onLocation(url :String)
    fun openAliMall(aliMallClass: AliMallClass)
    fun showShareButton(onClickShareListener: OnClickShareListener)
}
