/*
 * Renders the home header from a HomeConfigBean as a banner pager, a four-column icon grid, a
 * single ad image and a row of shortcut images. setState decides for each section whether to show
 * or hide it. Each show method binds its views and forwards taps as plain indexes to the
 * HomeHeaderDelegate this widget delegates to. HomeViewModel is one implementation, and it looks
 * each index up in its own stored config. The sections share nothing but the container's views, so
 * they can be updated in any order.
 */
package com.eldedor.app.decor.page.main.home

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.widget.StatefulWidget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.ext.isNotNullOrEmpty
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.banner.BannerManager
import com.eldedor.app.decor.widget.banner.TGStageTransformer
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.home.bean.AdvantageData
import com.eldedor.app.model.home.bean.Banner
import com.eldedor.app.model.home.bean.Fix
import com.eldedor.app.model.home.bean.HomeConfigBean
import com.eldedor.app.model.home.bean.Icon
import kotlinx.android.extensions.LayoutContainer

class HomeHeaderWidget(
    override val containerView: View,
    delegate: HomeHeaderDelegate
) : StatefulWidget<HomeConfigBean>(containerView), LayoutContainer, HomeHeaderDelegate by delegate {

    init {
        containerView.findViewById<BannerManager>(R.id.pagerBanner)
            .run {
                setPageMargin(DimensionKit.getDp(8))
                // The listener passes the clicked page index, and onBannerClick uses it to index
                // bannerList, so pages must stay in the list's order.
                setOnBannerItemClickListener { onBannerClick(it) }
                // Banner keeps a 670:313 aspect ratio
                layoutParams = layoutParams.apply {
                    // Sizing happens once, at construction. Width is the display width less 40 dp,
                    // and height follows the ratio: a width of 1000 px gives 1000 / 670 * 313 =
                    // 467.1, truncated to 467.
                    width = DimensionKit.getDisplayWidth(widgetContext) - DimensionKit.getDp(40)
                    height = (width / 670f * 313).toInt()
                }
            }
    }

    override fun setState(state: HomeConfigBean) {
        // A section hides when its list is null or empty, so a later state without data removes a
        // section that was shown earlier.
        if (state.bannerList.isNotNullOrEmpty) showBanner(state.bannerList) else hideBanner()
        if (state.iconList.isNotNullOrEmpty) showIcon(state.iconList) else hideIcon()
        if (state.advertisementData.isNotNullOrEmpty) showAd(state.advertisementData) else hideAd()
        if (state.toolShortcutsList.isNotNullOrEmpty) showToolShortcut(state.toolShortcutsList) else hideToolShortcut()
    }

    private fun showBanner(bannerList: List<Banner>) {
        containerView.findViewById<FrameLayout>(R.id.layoutBanner)
            .visibility = View.VISIBLE
        containerView.findViewById<BannerManager>(R.id.pagerBanner).run {
            // Only picture URLs reach the pager, and the order of bannerList is kept so that click
            // indexes line up with it.
            changeData(bannerList.map { it.picUrl })
            setPageTransformer(TGStageTransformer())
            startAutoPlay()
        }
    }

    private fun hideBanner() {
        containerView.findViewById<FrameLayout>(R.id.layoutBanner)
            .visibility = View.GONE
    }

    private fun showIcon(iconList: List<Icon>) {
        containerView.findViewById<RecyclerView>(R.id.recyclerIcon)
            .visibility = View.VISIBLE
        containerView.findViewById<RecyclerView>(R.id.recyclerIcon).run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            // Each call sets a new adapter over a copy of iconList, replacing any previous one,
            // and taps report the item position.
            adapter = HomeIconAdapter(ArrayList(iconList)) { onIconClick(it) }
        }
        // Horizontal padding is a thirtieth of the display width; for example, 1080 px gives 36 px
        // on each side.
        val padding = DimensionKit.getDisplayWidth(containerView.context) / 30
        containerView.findViewById<RecyclerView>(R.id.recyclerIcon)
            .setPaddingRelative(padding, 0, padding, 0)
    }

    private fun hideIcon() {
        containerView.findViewById<RecyclerView>(R.id.recyclerIcon)
            .visibility = View.GONE
    }

    private fun showAd(adList: List<AdvantageData>) {
        val imgAd = containerView.findViewById<ImageView>(R.id.imgAd)
        // Only the first entry is shown, which is why the click below always reports index 0. The
        // list is non-empty here because setState checks it first.
        val url = adList.first().picUrl
        val request = Glide.with(containerView.findViewById<ImageView>(R.id.imgAd))
        // The suffix test ignores case, so both .gif and .GIF load as animated GIFs, and anything
        // else loads as a static image.
        if (url.endsWith(".gif",true)) {
            request.asGif().load(url).into(containerView.findViewById<ImageView>(R.id.imgAd))
        } else {
            request.load(url).into(containerView.findViewById<ImageView>(R.id.imgAd))
        }
        imgAd.visibility = View.VISIBLE
        imgAd.setOnClickListener { onAdClick(0) }
    }

    private fun hideAd() {
        containerView.findViewById<ImageView>(R.id.imgAd)
            .visibility = View.GONE
    }

    private fun showToolShortcut(shortcuts: List<Fix>) {
        containerView.findViewById<ConstraintLayout>(R.id.layoutFixRes)
            .visibility = View.VISIBLE
        // Every child of layoutFixRes must be an ImageView, or the cast throws. An image without a
        // shortcut of its own (fewer shortcuts than images) is hidden.
        containerView.findViewById<ConstraintLayout>(R.id.layoutFixRes)
            .children
            .map { it as ImageView }
            .forEachIndexed { index, imgView ->
                imgView.isVisible = index < shortcuts.size
                // Hidden images get no image load and no new click listener.
                if (!imgView.isVisible) return@forEachIndexed
                setOutlineProviderCompat(imgView, OutlineProviders.CORNER_2DP_ALPHA_4)
                val imgUrl = shortcuts[index].icon
                Glide.with(imgView)
                    .load(imgUrl)
                    .apply(RequestOptions().apply {
                        placeholder(R.drawable.placeholder_round_white_2dp)
                    })
                    .into(imgView)
                // index is the child's position, which matches the shortcut whose icon was loaded
                // into it.
                imgView.setOnClickListener { onToolShortcutClick(index) }
            }
    }

    private fun hideToolShortcut() {
        containerView.findViewById<ConstraintLayout>(R.id.layoutFixRes)
            .visibility = View.GONE
    }
}
