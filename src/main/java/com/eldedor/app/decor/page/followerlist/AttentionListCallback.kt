/*
 * Diff callback for the follower list that treats two rows as the same item when both are
 * AttentionListModel entries with equal id.
 */
package com.eldedor.app.decor.page.followerlist

import com.eldedor.app.core.recyclerview.CommonDiffCallback
import com.eldedor.app.model.design.entity.AttentionListModel

class AttentionListCallback(oldList: List<Any>, newList: List<Any>) : CommonDiffCallback(oldList, newList) {

    /**
     * A missing position or a non-model entry yields null, so two such entries count as the same
     * item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            (old?.getOrNull(oldItemPosition) as? AttentionListModel)?.id == (new?.getOrNull(newItemPosition) as? AttentionListModel)?.id
}
