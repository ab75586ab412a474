/*
 * Holds the follower list and handles its actions. It loads the attention list from the design
 * data source into followerList and supplies the diff callback that the fragment uses. It also
 * handles item clicks and unfollow requests. Opening an author page sets mustRefresh, so the next
 * start() reloads the list, while a successful unfollow reloads it at once. Load and unfollow
 * errors are shown as toasts, and each subscription is added to disposable.
 */
package com.eldedor.app.decor.page.followerlist

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.core.recyclerview.CommonDiffCallback
import com.eldedor.app.decor.page.followerlist.binder.FollowerListDelegate
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.AttentionListModel
import io.reactivex.functions.Action

class FollowerListViewModel : TGViewModel(), View.OnClickListener, FollowerListDelegate {

    val designDataSource = ModelFactory.getDesignDataSource()
    val followerList: MutableLiveData<List<AttentionListModel>> = MutableLiveData()
    /** 页面是否需要刷新 */
    var mustRefresh = false
    /**
     * One instance is reused for every diff, with its lists supplied through changeData.
     */
    private val attentionListCallback = AttentionListCallback(emptyList(), emptyList())

    fun getAttentionList() {
        designDataSource.getAttentionList()
            .subscribe({ followerList.value = it }, { toast(it.message ?: it.toString()) }).addTo(disposable)
    }

    /**
     * Reads followerList through getRequiredValue, so it is called from the observer after a value
     * has been set.
     */
    fun getAttentionListCallback(old: List<*>): CommonDiffCallback = attentionListCallback.changeData(old, followerList.getRequiredValue())

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
    }

    override fun onFollowerItemClick(item: AttentionListModel) {
        navigate("native://AuthorDashboard?id=${item.id}")
        // Flags the list so that start(), called from the fragment's onStart, refetches it when
        // the page is started again.
        mustRefresh = true
    }

    override fun onCancleFollow(item: AttentionListModel) {
        designDataSource.followAuthor(authorId = item.id, follow = false)
            .subscribe(Action { toast("取消关注成功"); getAttentionList() }, { toast(it.message ?: it.toString()) }).addTo(disposable)
    }

    fun start() {
        // The flag is cleared before the fetch, so repeated starts trigger at most one reload per
        // flagged click.
        if (mustRefresh) {
            mustRefresh = false
            getAttentionList()
        }
    }
}
