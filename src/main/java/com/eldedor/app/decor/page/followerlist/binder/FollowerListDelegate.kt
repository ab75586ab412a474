/*
 * Callbacks a follower row fires for a cancel-follow tap or a row tap.
 */
package com.eldedor.app.decor.page.followerlist.binder

import com.eldedor.app.model.design.entity.AttentionListModel

interface FollowerListDelegate {
    fun onCancleFollow(item: AttentionListModel)
    fun onFollowerItemClick(item: AttentionListModel)
}
