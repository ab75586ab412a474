/*
 * Backs the redeem center page. On creation it marks the page as entered and loads the redeem
 * center from the pin service, which fills an entry row and a flat item list through LiveData.
 * Click callbacks from the list delegates record analytics events and then navigate to a route,
 * and a calendar reminder can be set for a brand-day product. Scroll offsets add up into a page
 * index, and a screen-view event is tracked only when that index passes the stored maximum for
 * today. setScreenHeight must run before onWareScrolled, because the page index divides by the
 * stored height.
 */
package com.eldedor.app.decor.page.main.redeem

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelredex.eldedor.mirror.logger.error
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.formatToString
import com.eldedor.app.core.ext.isNotNullOrEmpty
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.helper.track
import com.eldedor.app.decor.page.main.redeem.binder.RedeemEntriesDelegate
import com.eldedor.app.decor.page.main.redeem.binder.RedeemWareDelegate
import com.eldedor.app.decor.page.main.redeem.binder.SuperBrandDayDelegate
import com.eldedor.app.decor.util.CalendarKit
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ext.isToday
import com.eldedor.app.model.home.bean.EntryModel
import com.eldedor.app.model.ju.bean.SuperBrandDayModel
import com.eldedor.app.model.pin.bean.RedeemPageModel
import java.util.Date

class RedeemCenterViewModel : TGViewModel(),
    RedeemEntriesDelegate,
    SuperBrandDayDelegate,
    RedeemWareDelegate {

    private val redeemDataSource = ModelFactory.getCreditDataSource()

    // 刷新接口
    private fun fetchRedeemWares() {
        ModelFactory.getPinService()
            .redeemCenter
            .subscribe({
                // The entry row keeps the response's banners and adds three fixed entries: the
                // first links to the response's rule URL, and the other two use fixed app routes.
                entry.value = EntryModel(it.bannerList, listOf(
                    EntryModel.Entry("玩赚狗粮", "", it.ruleUrl),
                    EntryModel.Entry("狗粮明细", "", "app://17000"),
                    EntryModel.Entry("兑换记录", "", "app://17100")
                ))
                // The capacity leaves room for the optional brand-day block and the header string
                // on top of the wares.
                val list = java.util.ArrayList<Any>(it.wareList.size + 2)

                /* 显示当天的超级品牌日，如果当天不是超级品牌日则不显示 */
                if (it.superWare.productList.isNotNullOrEmpty)
                    // The brand-day block is added once, and only if some product starts today; if
                    // every product is dated another day, the block is left out.
                    it.superWare.productList.firstOrNull { product -> product.startDateInMills.isToday() }?.let { _ -> list.add(it.superWare) }
                // A plain string header sits in the Any list, so isProductCellAt tells rows apart
                // by their type.
                list.add("兑好物")
                list.addAll(it.wareList)
                redeemCenterList.value = list
            },{
                // Failures are only logged, so both LiveData values keep whatever they held
                // before.
                error(it, it.message)
            }).addTo(disposable)
    }

    // 点击商品
    override fun onClickWare(ware: RedeemPageModel.Ware) {
        GIO.trackAndShow(
            GIO.EVENT_INTEGRATION_COMMODITY_CLICK,
            mutableMapOf("label" to ware.title, "ware_id" to ware.id)
        )
        navigate("native://PinWareDetail?ware_id=${ware.id}")
    }

    override fun onClickRedeemTips(entry: EntryModel.Entry) {
        navigate(entry.url)
    }

    override fun onClickRedeemTimeline(entry: EntryModel.Entry) {
        navigate(entry.url)
    }

    override fun onClickRedeemRecord(entry: EntryModel.Entry) {
        navigate(entry.url)
    }

    override fun onClickBanner(position: Int, banner: RedeemPageModel.Banner) {
        track(GIO.INTEGRATION_BANNER_CLICK, "location_number" to position)
        navigate(banner.url)
    }

    // 超级品牌日
    override fun onClickProduct(product: SuperBrandDayModel.Product) {

        track(GIO.INTEGRATION_BRAND_COMMODITY_CLICK, "ware_id" to product.id)

        navigate("native://PinWareDetail?ware_id=${product.id}")
    }

    override fun onClickRemind(context: Context, product: SuperBrandDayModel.Product) {
        CalendarKit.addEvent(
            context,
            title = "狗粮超级品牌日开抢",
            description = product.productTitle,
            startTimeInMills = product.startTimeInMills,
            endTimeInMills = product.startTimeInMills + 10 * 60 * 1000,
            previousMinute = 10
        ).subscribe({
            // The date is marked as reminded only after the calendar insert succeeds.
            redeemDataSource.markDateReminded(product.startDateInMills)
            toast("设置提醒成功")
        }, {
            error(it, it.message)
        }).addTo(disposable)
    }

    override fun onClickBuy(product: SuperBrandDayModel.Product) {

        track(GIO.INTEGRATION_BRAND_COMMODITY_CLICK, "ware_id" to product.id)

        navigate("native://PinWareDetail?ware_id=${product.id}")
    }

    val redeemCenterList = MutableLiveData<java.util.ArrayList<Any>>()

    val entry = MutableLiveData<EntryModel>()

    // 积分变化
    val haveNewPoint = MutableLiveData<Int>()

    fun isProductCellAt(pos: Int): Boolean {
        // A null list returns false, but an index outside the list throws.
        return redeemCenterList.value?.get(pos) is RedeemPageModel.Ware
    }

    // 已上报的最大页数，每天更新
    var maxPage = 0
    var scrollY = 0
    private var screenHeight = 0
    fun onWareScrolled(y: Int) {
        scrollY += y

        // For example, with screenHeight 2000 and scrollY 4500, pos is 2.
        val pos = scrollY / screenHeight

        // The first screen is never reported.
        if (pos == 0) return

        if (pos > maxPage) {
            // The cached maximum is reloaded from the persisted value for today before comparing,
            // so the in-memory count alone does not decide.
            maxPage = redeemDataSource.getTodayMaxPage()

            if (pos > redeemDataSource.getTodayMaxPage()) {
                maxPage = pos
                redeemDataSource.updateTodayMaxPage(pos)

                track(
                    GIO.INTEGRATION_COMMODITY_SCREEN_SHOWS, "day" to Date().formatToString()
                )
            }
        }
    }

    fun setScreenHeight(offset: Int, height: Int) {
        // The offset is set so scrolling is measured from the visible bottom edge: with offset 300
        // and height 2000, scrollY starts at 1700, and 300 px more of scrolling gives pos 1.
        scrollY += height - offset
        screenHeight = height
    }

    init {
        // The page is marked as entered before the first fetch starts.
        redeemDataSource.markPageEntered()

        fetchRedeemWares()
    }

    fun refresh() {
        fetchRedeemWares()
    }

    fun checkPoint() {
        redeemDataSource
            .checkNewCredit()
            .subscribe({
                // The value emitted by checkNewCredit is published as is, and errors are ignored.
                haveNewPoint.value = it
            }, {

            })
            .addTo(disposable)
    }
}
