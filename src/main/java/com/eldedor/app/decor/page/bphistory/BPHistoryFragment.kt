/*
 * Screen showing a point balance, a button and a timeline of credit log entries, driven by three
 * LiveData streams from BPHistoryViewModel. onCreateViewModel builds the view model, registers the
 * row binder and attaches the observers. onViewAppear sets up the list, toolbar and button. An
 * empty or null timeline hides the balance area and list and inflates a placeholder. The
 * placeholder's button, like the main one, calls gotoRedeemCenter.
 */
package com.eldedor.app.decor.page.bphistory

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.google.android.material.button.MaterialButton
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.foundation.getDrawableCompat
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.widget.view.TogoToolbar
import com.eldedor.app.model.credit.bean.BpHistoryModel

class BPHistoryFragment : TGFragment<BPHistoryViewModel>() {
    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(BPHistoryViewModel::class.java)
        // Rows whose model is a CreditLog are bound by BpInfoBinder.
        timelineAdapter.register(BpHistoryModel.CreditLog::class.java, BpInfoBinder())
        // Observers are tied to viewLifecycleOwner and dereference view!!, so they rely on the
        // fragment's view existing whenever a value is delivered.
        viewModel.bpCount.observe(viewLifecycleOwner, Observer { newBalance ->
            view!!.findViewById<TextView>(R.id.tvBpCount).text = newBalance.toString()
        })
        viewModel.bpButtonText.observe(viewLifecycleOwner, Observer { newText ->
            view!!.findViewById<MaterialButton>(R.id.btnGotoRedeemCenter).text = newText
        })
        viewModel.bpTimeline.observe(viewLifecycleOwner, Observer { newData ->
            if (newData.isNullOrEmpty()) {
                showPlaceholder()
            } else {
                view!!.findViewById<LinearLayout>(R.id.layoutBpCount).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.recyclerBpTimeline).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tvBp).visibility = View.VISIBLE
                view!!.findViewById<MaterialButton>(R.id.btnGotoRedeemCenter).visibility = View.VISIBLE
                // Assigning models replaces the whole list the RecyclerView shows.
                timelineAdapter.models = newData
            }
        })
    }

    private fun showPlaceholder() {
        view!!.findViewById<LinearLayout>(R.id.layoutBpCount).visibility = View.GONE
        view!!.findViewById<View>(R.id.divider).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.recyclerBpTimeline).visibility = View.GONE
        // The stub has no parent once it has been inflated
        if (view!!.findViewById<ViewStub>(R.id.stubEmpty)?.parent != null) {
            view!!.findViewById<ViewStub>(R.id.stubEmpty).inflate()
                    .findViewById<View>(com.norvonia.togo.R.id.tvButton)
                    .setOnClickListener {
                        viewModel.gotoRedeemCenter()
                    }
        }
    }

    private val timelineAdapter = TGMultiAdapter()
    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recyclerBpTimeline)
                .apply {
                    asVerticalList()
                    // Items are separated by a 1dp simple divider drawable.
                    addItemDecoration(SpacingItemDecoration(0).apply {
                        setDivider(requireContext().getDrawableCompat(R.drawable.divider_simple))
                        // The divider inset is given as a pair of 20dp values.
                        setDividerInset(DimensionKit.getDp(20) to DimensionKit.getDp(20))
                        setDividerHeight(DimensionKit.getDp(1))
                    })
                    // The same adapter instance that onCreateViewModel feeds is attached here, so
                    // observed timeline data lands in this list.
                    adapter = timelineAdapter
                }
        view.findViewById<TogoToolbar>(R.id.toolbar).setOnLeftImg1Listener(object : TogoToolbar.OnLeft1ClickListener {
            override fun onLeft1Click() {
                // The toolbar's left icon closes the page.
                close()
            }
        })
        view.findViewById<MaterialButton>(R.id.btnGotoRedeemCenter).setOnClickListener {
            viewModel.gotoRedeemCenter()
        }
    }

    override val pageName: String get() = "狗粮明细"
    override val layoutRes: Int get() = R.layout.bp_timeline_fragment
}
