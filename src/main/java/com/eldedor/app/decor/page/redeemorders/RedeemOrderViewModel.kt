/*
 * Loads the user's redeem history page by page from the credit data source, starting in init, and
 * keeps every loaded order in orders. Each result is appended to orders first and then set on
 * newOrders, so an observer reading orders already sees the new page. currentPage counts pages
 * that returned orders and decides which page is asked for next. Order clicks navigate by route,
 * and a cancel calls the pin service, edits the cached order in place on success and emits its
 * position on orderLocalUpdate.
 */
package com.eldedor.app.decor.page.redeemorders

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.isNotNullOrEmpty
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.helper.presenter.Empty
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.pin.PinInterface
import com.eldedor.app.model.pin.bean.PinOrder

class RedeemOrderViewModel : TGViewModel() {

    private val creditDataSource = ModelFactory.getCreditDataSource()

    /**
     * Adapter positions index into this list, so each page is appended here before it is
     * emitted; a view made anew shows this whole list.
     */
    val orders = ArrayList<PinOrder>()

    val newOrders = MutableLiveData<List<PinOrder>>()

    val orderLocalUpdate = SingleLiveEvent<Pair<Int, PinOrder>>()

    private var currentPage = 0

    init {
        fetchRedeemOrderList()
    }

    private fun fetchRedeemOrderList() {
        // Requests currentPage + 1. Example: the first call asks for page 1; if it returns orders,
        // currentPage becomes 1 and the next call asks for page 2, while a page with no orders
        // leaves it unchanged, so the same page is asked for again.
        creditDataSource.getUserRedeemHistory(currentPage + 1).subscribe({
            // Only advance the page when this page actually returned orders
            if (it.lastPage >= it.currentPage && it.orders.isNotNullOrEmpty) {
                currentPage += 1
            }
            orders.addAll(it.orders)
            newOrders.value = it.orders
        }, {
            // A failed load-more is marked failed on the list; either failure is shown as a message.
            if (currentPage > 0) {
                requestState.value = RequestState.LoadMoreFailed
            }
            toast(it.message ?: it.toString())
        }).addTo(disposable)
    }

    fun onClickOrder(pos: Int) {
        // Uses the order id from the cached list, while pay and cancel use the order id carried by
        // the button.
        orders[pos].let {
            navigate("native://PinOrderDetail?order_id=${it.orderId}")
        }
    }

    fun onClickPayOrder(pos: Int, button: PinOrder.PinOrderButton) {
        navigate("native://PinOrderConfirm?order_id=${button.orderId}")
    }

    fun onClickCancelOrder(pos: Int, button: PinOrder.PinOrderButton) {
        ModelFactory.getPinService().cancelOrder(button.orderId.toString(), object : PinInterface.CancelOrderCallback {
            override fun onFinally() {
            }

            override fun onSuccess() {
                // The adapter list is a copy of orders that holds the same order objects, so these
                // edits reach the row that orderLocalUpdate refreshes.
                val order = orders[pos]
                order.pinOrderButtons.clear()
                order.pinWare.apply {
                    // With a ware status other than 20, the ware and order are both marked
                    // cancelled; with 20, only the order changes, and only when its status text
                    // lacks the fixed marker string.
                    if (status != 20) {
                        status = 1
                        order.statusText = "已取消"
                        order.status = 80
                    } else {
                        if (!order.statusText.contains("核销")) {
                            order.statusText = "已取消"
                            order.status = 80
                        }
                    }
                }

                // Only the last sub-ware is changed.
                if (Empty.isNotEmpty(order.subPinWares)) {
                    order.subPinWares[order.subPinWares.size - 1].let {
                        it.statusText = "已取消"
                        it.pinOrderButtons.clear()
                    }
                }

                orderLocalUpdate.value = pos to order
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                toast(errorMessage)
            }

            override fun onAuthFailed() {
                logout("")
            }
        })
    }

    fun loadMoreOrder() {
        fetchRedeemOrderList()
    }

    fun onClickGotoRedeem() {
        navigate("native://Main?tab=3")
    }
}
