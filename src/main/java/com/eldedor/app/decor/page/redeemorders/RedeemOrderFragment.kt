/*
 * Shows the user's redeem orders as a paged list whose data is owned by RedeemOrderViewModel. The
 * view model fetches a page, appends it to its orders list and emits that page on newOrders; this
 * fragment either fills the adapter with the whole orders list or appends the page, and a null or
 * empty page ends paging. Reaching the list end calls loadMoreOrder, and a failed load-more comes
 * back through showRequestFailed. Row buttons go to the view model by index, and a confirmed
 * cancel returns as a position and order pair that replaces one row. Adapter positions are used as
 * indexes into viewModel.orders, so both lists must stay in the same order.
 */
package com.eldedor.app.decor.page.redeemorders

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.page.pinorderlists.pinorderlist.PinOrderListAdapter
import com.eldedor.app.decor.widget.dialog.CommonTextDialog
import com.eldedor.app.decor.widget.view.TogoToolbar
import com.eldedor.app.model.pin.bean.PinOrder
import kotlinx.android.synthetic.main.redeem_order_fragment.*

class RedeemOrderFragment : TGFragment<RedeemOrderViewModel>() {

    private val orderAdapter = PinOrderListAdapter(object : PinOrderListAdapter.OnOrderClickListener {

        // Position is passed on unchanged as an index into viewModel.orders; indexes 0, 1 and 3
        // are routed, and any other index does nothing.
        override fun onButtonClicked(position: Int, buttonIndex: Int, orderButton: PinOrder.PinOrderButton) {
            when (buttonIndex) {
                0 -> {
                    viewModel.onClickOrder(pos = position)
                }
                1 -> {
                    viewModel.onClickPayOrder(pos = position, button = orderButton)
                }
                3 -> {
                    showCancelOrderDialog(position, orderButton)
                }
            }
        }
    })

    private fun showCancelOrderDialog(position: Int, orderButton: PinOrder.PinOrderButton) {
        // Only the positive button calls the view model; the negative button is given no action,
        // so it just closes the dialog.
        CommonTextDialog.Builder(activity)
                .setTitle("温馨提醒")
                .setSubTitle("确定取消订单吗?")
                .setPositiveText("确认") {
                    viewModel.onClickCancelOrder(position, orderButton)
                }
                .setNegativeText("取消", null)
                .setCancelable(true)
                .show()
    }

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(RedeemOrderViewModel::class.java)

        // Bound to viewLifecycleOwner, so a recreated view gets a new observer and receives the
        // last emitted page again. Example: page one brings 10 orders to an empty adapter, which
        // gets a copy of all 10; page two brings 10 more and they are appended, giving 20 rows
        // that match orders.
        viewModel.newOrders.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) {
                // A view made anew (the phone turned) gets only the last page again: it shows every
                // order loaded so far.
                if (orderAdapter.data.isEmpty()) {
                    orderAdapter.setNewData(ArrayList(viewModel.orders))
                }
                // The empty view is built once and reused, and its button leads to the redeem tab.
                if (orderAdapter.emptyView == null) {
                    orderAdapter.emptyView = View.inflate(requireContext(), R.layout.empty_no_redeem_order, null).apply {
                        findViewById<View>(com.norvonia.togo.R.id.tvButton).setOnClickListener {
                            viewModel.onClickGotoRedeem()
                        }
                    }
                }
                // Stops the adapter from asking for more pages after a null or empty page.
                orderAdapter.loadMoreEnd()
            } else {
                // Clears the loading state so the next scroll to the end can request another page.
                orderAdapter.loadMoreComplete()

                // An empty adapter means this is the first page, or a view made anew, so every
                // order loaded so far replaces the list. Later pages are appended.
                if (orderAdapter.itemCount == 0) {
                    orderAdapter.setNewData(ArrayList(viewModel.orders))
                } else {
                    orderAdapter.addData(it)
                }
            }
        })


        // Replaces the row at the given position after a successful cancel, using the order
        // already edited in the view model.
        viewModel.orderLocalUpdate.observe(viewLifecycleOwner, Observer {
            orderAdapter.setData(it.first, it.second)
        })
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<TogoToolbar>(R.id.toolbar).setOnLeftImg1Listener(object : TogoToolbar.OnLeft1ClickListener {
            override fun onLeft1Click() {
                close()
            }
        })

        recyclerOrder.asVerticalList()
        recyclerOrder.addItemDecoration(SpacingItemDecoration(0, 0, 0, DimensionKit.getDp(8)))
        recyclerOrder.adapter = orderAdapter
        orderAdapter.setEnableLoadMore(true)
        // The listener is tied to recyclerOrder; each trigger fetches the next page through the
        // view model.
        orderAdapter.setOnLoadMoreListener({
            viewModel.loadMoreOrder()
        }, recyclerOrder)
    }

    override fun showRequestFailed(failed: RequestState.Failed) {
        super.showRequestFailed(failed)
        // Only load-more failures change the adapter's loading state; other failures are handled
        // by the base class alone.
        if (failed is RequestState.LoadMoreFailed) {
            orderAdapter.loadMoreFail()
        }
    }

    override val pageName: String = "换购记录"

    override val layoutRes: Int = R.layout.redeem_order_fragment

}
