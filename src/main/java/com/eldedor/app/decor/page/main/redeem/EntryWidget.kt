/*
 * Binds an EntryModel to the redeem entry area: three text entries whose clicks go to the
 * delegate, a badge area, and an auto-playing image banner with a separate indicator view.
 * setState reads entries at indexes 0 to 2, so the model must carry at least three. Banner items
 * must be RedeemPageModel.Banner objects because the image loader casts each path to that type.
 * updateBadge switches between the two badge views and is also called from the timeline click.
 */
package com.eldedor.app.decor.page.main.redeem

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.pelredex.eldedor.ui.widget.StatefulWidget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.main.redeem.binder.RedeemEntriesDelegate
import com.eldedor.app.decor.widget.view.BannerIndicatorView
import com.eldedor.app.model.home.bean.EntryModel
import com.eldedor.app.model.pin.bean.RedeemPageModel
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.loader.ImageLoaderInterface

class EntryWidget(
    view: View,
    delegate: RedeemEntriesDelegate
) : StatefulWidget<EntryModel>(view), RedeemEntriesDelegate by delegate {
    override fun setState(state: EntryModel) {
        containerView.findViewById<TextView>(R.id.tvRedeemTips).text = state.entries[0].text
        containerView.findViewById<TextView>(R.id.tvRedeemTimeline).text = state.entries[1].text
        containerView.findViewById<TextView>(R.id.tvRedeemRecord).text = state.entries[2].text
        containerView.findViewById<TextView>(R.id.tvRedeemTips).setOnClickListener { onClickRedeemTips(state.entries[0]) }
        containerView.findViewById<TextView>(R.id.tvRedeemTimeline).setOnClickListener {
            // The delegate handles the click first, then updateBadge(0) hides both badge views.
            onClickRedeemTimeline(state.entries[1])
            //点进去自动消除红点
            updateBadge(0)
        }
        containerView.findViewById<TextView>(R.id.tvRedeemRecord).setOnClickListener { onClickRedeemRecord(state.entries[2]) }
        // Clicking the new-point image hides only that view; redeemBadge stays as it is.
        containerView.findViewById<ImageView>(R.id.imgHaveNewPoint).setOnClickListener{
            //消除红点
            it.visibility = View.GONE
        }
        val banner = containerView.findViewById<Banner>(R.id.redeemBanner)
        banner.apply {
            // Slides change every 4000 ms. The built-in indicator is off, and bannerIndicator
            // shows the count and follows scroll offsets instead.
            setImageLoader(imageLoader)
            setDelayTime(4000)
            setBannerStyle(BannerConfig.NOT_INDICATOR)
            setImages(state.banners)
            start()
            startAutoPlay()
        }
        containerView.findViewById<BannerIndicatorView>(R.id.bannerIndicator).setIndicatorCount(state.banners.size)
        // The listener's index points into state.banners, so the matching banner is passed along
        // with it.
        banner.setOnBannerListener { onClickBanner(it, state.banners[it]) }
        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                containerView.findViewById<BannerIndicatorView>(R.id.bannerIndicator).onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {

            }

        })
    }

    private val imageLoader = object : ImageLoaderInterface<ImageView> {
        override fun createImageView(context: Context?) = ImageView(context)

        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            val image = (path as RedeemPageModel.Banner).image
            // A null view is skipped. Images are center-cropped, with a grey placeholder while
            // they load.
            if (imageView != null) {
                Glide.with(imageView)
                    .load(image)
                    .apply(RequestOptions().centerCrop().placeholder(R.drawable.placeholder_grey))
                    .into(imageView)
            }
        }
    }

    // 0:nothing display
    // 1:day point
    // 2:new point
    /**
     * 更新显示气泡
     */
    fun updateBadge(pointDisplay: Int) {
        // 0 hides both views, 1 shows only redeemBadge, and 2 shows only imgHaveNewPoint; any
        // other value leaves visibility unchanged.
        when (pointDisplay) {
            0 -> {
                containerView.findViewById<ImageView>(R.id.imgHaveNewPoint).visibility = View.GONE
                containerView.findViewById<View>(R.id.redeemBadge).visibility = View.GONE
            }
            1 -> {
                containerView.findViewById<ImageView>(R.id.imgHaveNewPoint).visibility = View.GONE
                containerView.findViewById<View>(R.id.redeemBadge).visibility = View.VISIBLE
            }
            2 -> {
                containerView.findViewById<ImageView>(R.id.imgHaveNewPoint).visibility = View.VISIBLE
                containerView.findViewById<View>(R.id.redeemBadge).visibility = View.GONE
            }
        }

    }

}
