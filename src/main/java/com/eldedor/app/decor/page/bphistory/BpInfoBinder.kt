/*
 * Binds one credit log entry to an item_bp_info row, showing its description, signed credit change
 * and creation time.
 */
package com.eldedor.app.decor.page.bphistory

import android.widget.TextView
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.model.credit.bean.BpHistoryModel

class BpInfoBinder : TGItemViewBinder<BpHistoryModel.CreditLog>() {

    override val itemViewRes: Int get() = R.layout.item_bp_info

    override fun onBindViewHolder(item: BpHistoryModel.CreditLog, holder: TGViewHolder) {
        holder.containerView.findViewById<TextView>(R.id.tvBpChangeText).text = item.description
        // Only positive values get an explicit plus: 5 shows "+5", -3 shows "-3", and 0 shows "0".
        holder.containerView.findViewById<TextView>(R.id.tvBpChangeCount).text = if (item.credit > 0) "+" + item.credit else item.credit.toString()
        holder.containerView.findViewById<TextView>(R.id.tvBpChangeTime).text = item.createTime
    }
}
