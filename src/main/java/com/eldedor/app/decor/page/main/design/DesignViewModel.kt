/*
 * Holds the design page state: designModel, seeded from locally stored design info and replaced by
 * each successful fetch, and currentBranch, a snapshot of the decor service's selected branch.
 * Fetch results also set requestState, which the fragment uses to stop refreshing or to show the
 * error row. The class also acts as the jump, reload and ad delegate for the list binders. Ad
 * clicks and closes mark the ad hidden and re-post the same model so observers rebuild the list.
 */
package com.eldedor.app.decor.page.main.design

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.dispatchAfter
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.main.design.binder.DesignAdDelegate
import com.eldedor.app.decor.page.main.design.binder.JumpDelegate
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.decor.bean.BranchBean
import com.eldedor.app.model.design.entity.DesignModel

class DesignViewModel : TGViewModel(), JumpDelegate, OnReloadClickListener,
    DesignAdDelegate {
    private val designDataSource = ModelFactory.getDesignDataSource()
    private val decorService = ModelFactory.getDecorService()
    private val currentBranch = MutableLiveData<BranchBean>()
    val designModel = MutableLiveData<DesignModel>()

    /**
     * A stored copy, when present, reaches observers before any network result arrives.
     */
    init {
        designDataSource.getLocalDesignInfo()?.let {
            designModel.value = it
        }
    }

    /**
     * checkCity
     */
    fun tryRefreshPage() {
        val currentCity = currentBranch.value
        // A null snapshot means fetchBranchCity never ran, so nothing happens. For example, if the
        // snapshot holds branch 1 and the service now selects branch 2, both the branch and the
        // design info are fetched again.
        if (currentCity != null && currentCity.branchId != decorService.selectedBranch.branchId) {
            fetchBranchCity()
            fetchDesignInfo()
        }
    }

    fun refreshPage() {
        fetchBranchCity()
        fetchDesignInfo()
    }

    /**
     * 获取设计页数据
     */
    fun fetchDesignInfo() {
        // On success the state is set before the model. On failure a toast shows and the state
        // becomes Failed with the message, or the error's string form when the message is null.
        // The subscription is added to the view model's disposable.
        designDataSource.getDesignInfo()
            .subscribe({
                requestState.value = RequestState.Success
                designModel.value = it
            }) {
                (toast(it.message))
                requestState.value = RequestState.Failed(it.message ?: it.toString())

            }.addTo(disposable)
    }

    fun fetchBranchCity() {
        currentBranch.value = decorService.selectedBranch
    }

    override fun onClickReload(view: View) {
        fetchBranchCity()
        fetchDesignInfo()
    }

    /**
     * Navigates first. After 1000 ms it hides the ad and re-posts the model, then sends a click
     * event with a fixed title and the selected branch's Chinese name.
     */
    override fun onClickAd(url: String) {
        navigate(url)
        dispatchAfter(delay = 1000, action = {
            designDataSource.setNotShowAd()
            designModel.value = designModel.value
        })
        val currentYard = ModelFactory.getDecorService().selectedBranch
        GIO.trackAndShow(
            GIO.EVENT_DESIGN_LOCATION_CLICK, mutableMapOf(
                Pair(
                    "title",
                    "装修必看攻略"
                ),
                Pair(
                    "branch",
                    currentYard.chineseName
                )
            )
        )
    }

    /**
     * Unlike a click, closing hides the ad immediately.
     */
    override fun onCloseAd() {
        designDataSource.setNotShowAd()
        designModel.value = designModel.value
    }
}
