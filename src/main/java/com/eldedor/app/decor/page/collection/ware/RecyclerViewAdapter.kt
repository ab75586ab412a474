/*
 * Binds collected pinned-ware items into list rows showing the title, the price with its unit and
 * a rounded cover image. It also supplies an error row whose reload button leads back to the
 * listener given at construction. The adapter implements OnReloadClickListener only to pass each
 * reload tap on to that listener, which WareFragment supplies as the WareViewModel.
 */
package com.eldedor.app.decor.page.collection.ware

import android.view.View
import com.pelredex.eldedor.kit.format.FormatKit
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.ext.clicksThrottleFirst
import com.eldedor.app.core.recyclerview.TGBaseQuickAdapter
import com.eldedor.app.core.recyclerview.TGBaseViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.decor.page.helper.presenter.Format
import com.eldedor.app.decor.page.main.design.binder.dp_px
import com.eldedor.app.model.pin.bean.PinWareCollectionBean
import kotlinx.android.synthetic.main.layout_common_error.view.*
import kotlinx.android.synthetic.main.list_item_collection_pin.view.*

internal class RecyclerViewAdapter(
    private val listener: OnReloadClickListener
) : TGBaseQuickAdapter<PinWareCollectionBean, TGBaseViewHolder>(R.layout.list_item_collection_pin),
    OnReloadClickListener {

    // Error layout; convertError binds the tv_reload view from it.
    override val errorId: Int = R.layout.layout_common_error

    override fun convert(holder: TGBaseViewHolder, item: PinWareCollectionBean) {
        with(holder) {
            containerView.tvTitle.text = item.title
            // The price unit follows the formatted number directly, with no separator.
            containerView.tvPrice.text = "${Format.floatToString(item.price)}${item.priceUnit}"
            with(containerView.imgCollection) {
                Glide.with(this).load(FormatKit.toTGImageUrl(item.coverImageURL))
                    .apply(RequestOptions().also {
                        // The transforms run in order, so the corners are rounded on the already
                        // cropped image.
                        it.transforms(CenterCrop(), RoundedCorners(2f.dp_px().toInt()))
                    }).into(this)
            }
        }
    }

    override fun convertError(helper: TGBaseViewHolder) {
        with(helper) {
            // Reload taps go through clicksThrottleFirst before reaching onClickReload.
            containerView.tv_reload.clicksThrottleFirst {
                onClickReload(containerView.tv_reload)
            }
        }
    }

    // Passing the tap on keeps fetch logic out of the adapter, so the listener alone decides what
    // a reload does.
    override fun onClickReload(view: View) = listener.onClickReload(view)
}
