/*
 * Loads one author's profile and works by a fixed id, and handles the follow and reserve actions,
 * exposing results as LiveData for the fragment. Each request is added to disposable, and every
 * failure is shown as a toast of its message. Both actions first check login; without it they call
 * logout with an entry source id and send no request.
 */
package com.eldedor.app.decor.page.authordetail

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.requiredValue
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.BuildConfig
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.AuthorDetailModel
import com.eldedor.app.model.design.entity.ProductsModel
import com.eldedor.app.model.home.ASK_BY_RESERVE

class AuthorDetailViewModel(val id: Int) : TGViewModel() {

    private val homeDataSource = ModelFactory.getHomeService()
    private val designDataSource = ModelFactory.getDesignDataSource()
    private val profileDataSource = ModelFactory.getProfileService()

    val authorDetail = MutableLiveData<AuthorDetailModel>()
    val workList = MutableLiveData<List<ProductsModel>>()
    val followed = MutableLiveData<Boolean>()
    val notificationDialogSignal = SingleLiveEvent<Unit>()

    fun fetchAuthorViewModel() {
        designDataSource.getAuthorInfo(id).subscribe({
            authorDetail.value = it
            followed.value = it.userIsFollow
            // Works are posted only when the list is non-empty and not equal to the current value.
            // An empty list keeps the previous tabs, and an unchanged list rebuilds nothing.
            if (it.products.isNotEmpty()) {
                if (workList.value != it.products)
                    workList.value = it.products
            }
        }, { toast(it.message) }).addTo(disposable)
    }

    fun tapFollow() {
        if (!profileDataSource.isUserLogin()) {
            logout(Entry.AUTHOR_FOLLOW.sourceId)
            return
        }
        // Requires a loaded author first; before that followed is null and the tap is ignored.
        val current = followed.value ?: return
        // Sends the opposite of the current state. On success it flips followed locally instead of
        // fetching again. Example: current false sends follow = true, then followed becomes true
        // and the success toast is shown.
        designDataSource.followAuthor(authorId = id, follow = !current).subscribe({
            followed.value = !followed.value!!
            followed.value?.apply {
                toast(if (this) "关注成功" else "已取消关注")
            }
        }, { toast(it.message) }).addTo(disposable)
    }

    /**
     * 尝试预约
     */
    fun tapToDesign() {
        if (!profileDataSource.isUserLogin()) {
            logout(Entry.AUTHOR_DESIGN.sourceId)
            return
        }
        // The reservation target is the loaded author's id with the "wz" prefix, read from
        // authorDetail rather than from the constructor id.
        designDataSource.reserveDesign(Entry.RESERVE_AUTHOR.sourceId, "wz" + authorDetail.requiredValue.id, BuildConfig.CHANNEL).subscribe({
            toast(it.message)
            if (homeDataSource.shouldAskNotificationPermission(ASK_BY_RESERVE)) {
                notificationDialogSignal.value = Unit
            }
        }, { toast(it.message) }).addTo(disposable)
    }

    /**
     * Re-runs the same fetch, which re-posts the author and follow state; works are posted only if
     * they changed.
     */
    fun refreshPage() {
        fetchAuthorViewModel()
    }
}
