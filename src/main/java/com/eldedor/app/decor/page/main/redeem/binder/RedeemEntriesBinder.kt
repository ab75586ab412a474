/*
 * Binds an EntryModel to one row holding three text shortcuts and an auto-playing image carousel
 * with a separate indicator. Each shortcut's text and tap callback come from a fixed slot of
 * item.entries. The carousel shows item.banners through a Glide-backed loader. Taps go to methods
 * of RedeemEntriesDelegate, which the class forwards to the supplied delegate. The carousel's
 * scroll progress is passed to the indicator so the two move together.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import android.content.Context
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.model.home.bean.EntryModel
import com.youth.banner.BannerConfig
import com.youth.banner.loader.ImageLoaderInterface
import kotlinx.android.synthetic.main.item_redeem_entries.view.*

// Banner + Action Entries
class RedeemEntriesBinder(delegate: RedeemEntriesDelegate)
    : TGItemViewBinder<EntryModel>()
        , RedeemEntriesDelegate by delegate {
    override val itemViewRes: Int = R.layout.item_redeem_entries

    override fun onBindViewHolder(item: EntryModel, viewHolder: TGViewHolder) = viewHolder.run {
        // Slots 0, 1 and 2 map to tips, timeline and record, so item.entries must hold at least
        // three elements or these reads fail.
        containerView.tvRedeemTips.text = item.entries[0].text
        containerView.tvRedeemTips.setOnClickListener {
            onClickRedeemTips(item.entries[0])
        }

        containerView.tvRedeemTimeline.text = item.entries[1].text
        containerView.tvRedeemTimeline.setOnClickListener {
            onClickRedeemTimeline(item.entries[1])
        }

        containerView.tvRedeemRecord.text = item.entries[2].text
        containerView.tvRedeemRecord.setOnClickListener {
            onClickRedeemRecord(item.entries[2])
        }

        // The images and the loader are set before start(), which builds the pages from them.
        containerView.redeemBanner.apply {
            setDelayTime(4000)
            setBannerStyle(BannerConfig.NOT_INDICATOR)
            setImages(item.banners)
            setImageLoader(imageLoader)
            // The listener position indexes item.banners directly.
            setOnBannerListener { onClickBanner(it, item.banners[it]) }
            start()
            startAutoPlay()
        }

        // The indicator count comes from the same list the carousel shows, so their positions line
        // up.
        containerView.bannerIndicator.setIndicatorCount(item.banners.size)
        containerView.redeemBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                viewHolder.containerView.bannerIndicator.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {}
        })

    }

    // Created once per binder and reused for every bound row; it keeps no per-row state.
    private val imageLoader = object : ImageLoaderInterface<ImageView> {
        override fun createImageView(context: Context?): ImageView {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            imageView?:return

            Glide.with(imageView)
                .load(path)
                .apply(RequestOptions().apply {
                    placeholder(R.drawable.placeholder_grey)
                })
                .into(imageView)
        }

    }
}
