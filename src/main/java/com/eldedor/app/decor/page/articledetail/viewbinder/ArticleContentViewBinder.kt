/*
 * Binds the article body row by showing a placeholder image and then building a bridge web view
 * for the model's URL inside the row's container. The placeholder is hidden when a page finishes
 * loading. The first created holder and the built web view are cached, so later binds reuse the
 * same web view instead of building another, and forceDestroy drops both caches. Login requests
 * from the page go out through the delegate, and loginResult passes the current login state back
 * into the web view.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.eldedor.app.core.foundation.Doge
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.bridge.BridgeConfig
import com.eldedor.app.decor.bridge.BridgeWebView
import com.eldedor.app.decor.bridge.BridgeWebViewClient
import com.eldedor.app.decor.bridge.NativeInjection
import com.eldedor.app.decor.bridge.OnClickShareListener
import com.eldedor.app.decor.bridge.bean.WareInfoDialogModel
import com.eldedor.app.decor.ext.context
import com.eldedor.app.decor.widget.image.AspectRatioImageView
import com.eldedor.app.model.ModelFactory

class ArticleContentViewBinder (
    delegate : ArticleContentDelegate
) : TGItemViewBinder<ArticleContentModel>(),
    ArticleContentDelegate by delegate {


    override val itemViewRes: Int = R.layout.article_content_element

    /**
     * Keeps only the first holder created, and every bind draws into it rather than into the
     * holder passed in.
     */
    private var strongHolder : TGViewHolder? = null

    override fun onViewHolderCreated(holder: TGViewHolder) {
        strongHolder = strongHolder ?: holder
    }

    override fun onBindViewHolder(item: ArticleContentModel, holder: TGViewHolder) {
        // This fails with a null error when no holder is cached, for example after forceDestroy
        // and before another holder is created.
        val placeHolder = strongHolder!!
        val context = placeHolder.context
        Glide.with(context)
            .load(R.drawable.img_placeholder_inspiration_detail)
            .into(placeHolder.containerView.
                findViewById<AspectRatioImageView>(R.id.imgArticlePlaceholder)
            )

        // A new web view is built only when none is cached, so item.webUrl from later binds is
        // ignored until forceDestroy clears the cache.
        mBridgeWebView = mBridgeWebView ?: BridgeWebView.Builder(context)
            .setLinkUrl(item.webUrl, null)
            .setWebContainer(placeHolder.containerView.findViewById<FrameLayout>(R.id.layoutWebContainer),
                BridgeConfig.generateFrameWrapLayoutParams() as ViewGroup.LayoutParams
            )
            .injectNativeImpl(object : NativeInjection{
                override fun toast(text: String?) {
                    Doge.bark(context, text)
                }

                override fun showLogin(entryId: String?) {
                    // A null entry id becomes an empty string, and the message passed is always
                    // empty.
                    this@ArticleContentViewBinder.logout(entryId ?: "", "")
                }

                override fun showShareButton(onClickShareListener: OnClickShareListener?) {

                }

                override fun showWareInfoDialog(wareInfoDialogModel: WareInfoDialogModel?) {

                }
            })
            .injectWebViewClient(object : BridgeWebView.Builder.ClientInjection{
                override fun injectWebViewClient(webView: BridgeWebView): BridgeWebViewClient {
                    return object : BridgeWebViewClient(webView){
                        override fun shouldUrlIntercept(uri: Uri, url: String): Boolean {
                            // Returns true only for the plain http scheme, so an https URL gives
                            // false.
                            return uri.scheme == "http"
                        }

                        override fun shouldSchemeIntercept(scheme: String): Boolean {
                            return "app" == scheme
                        }

                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            // This runs on every finished page load: it hides the placeholder in
                            // the cached holder and then asks the web view for a new layout pass.
                            placeHolder.containerView.
                                findViewById<AspectRatioImageView>(R.id.imgArticlePlaceholder)
                                .visibility = View.GONE

                            view.requestLayout()
                        }
                    }
                }
            }).disableLoadingProgress()
            .enableWebScroll(false)
            .build()
            .also {
                // Width matches the parent and height wraps content; these are set on the built
                // view after build returns.
                it.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                it.tag = "RecyclerWebView"
            }
    }

    /**
     * Null until the first bind, and null again after forceDestroy.
     */
    var mBridgeWebView: BridgeWebView? = null

    /**
     * Only clears references so that the next bind builds a fresh web view; nothing is called on
     * the old web view.
     */
    fun forceDestroy() {
        mBridgeWebView = null
        strongHolder = null
    }

    /**
     * A null login user is reported as logged out, and nothing happens if no web view is cached.
     */
    fun loginResult() {
        val profileService = ModelFactory.getProfileService()
        val userBean = profileService.loginUserBean
        val isLogin = userBean != null
        mBridgeWebView?.loginCallback(isLogin, userBean)
    }

}
