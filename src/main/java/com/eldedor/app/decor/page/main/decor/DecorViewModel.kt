/*
 * Builds the decoration page's mixed item list and handles the taps its item binders delegate back
 * to it. fetchDecorCompany combines the entry model, the company list and the case list into one
 * ordered list in decorList. It runs at construction, on branch change and on refresh. A coupon
 * claim made while logged out is stored in pendingCompanyReq. It is then completed either by a
 * ReserveEvent from the EventBus or by a retry in onResult after login. Most other taps navigate
 * to a URL and some also send a tracking event.
 */
package com.eldedor.app.decor.page.main.decor

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.requiredValue
import com.eldedor.app.core.foundation.LogoutEvent
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.helper.track
import com.eldedor.app.decor.widget.dialog.ReserveDialog
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ext.ModelKit
import com.eldedor.app.model.decor.bean.DecorCompanyModel
import com.eldedor.app.model.decor.bean.DecorEntryModel
import com.eldedor.app.model.decor.event.OnBranchChangedEvent
import com.eldedor.app.model.ju.JuInterface
import com.eldedor.app.model.ju.bean.DecorCaseHeader
import com.eldedor.app.model.ju.bean.DecorCaseModel
import org.greenrobot.eventbus.Subscribe

class DecorViewModel : TGViewModel(),
    DecorEntryDelegate,
    DecorCompanyDelegate,
    DecorCaseHeaderDelegate,
    DecorCaseDelegate,
    StickyAdDelegate {

    private val juDataSource: JuInterface = ModelFactory.getJuService()

    /**
     * Set only by onClickReceive when no user is logged in. onReserveCouponSuccess or the onResult
     * retry clears it, whichever runs first, so each stored request is reported at most once more.
     */
    private var pendingCompanyReq: Pair<DecorCompanyModel, (isSuccess: Boolean) -> Unit>? = null

    val decorList = MutableLiveData<List<Any>>()

    val reserveDialogSignal = SingleLiveEvent<Unit>()
    val reserveCouponDialogSignal = SingleLiveEvent<Int>()

    init {
        // Registers the @Subscribe handlers below for branch change, logout and reserve events.
        enableEventBus()

        fetchDecorCompany()
    }

    private fun fetchDecorCompany() {
        ModelKit.zipper(
            juDataSource.decorEntry,
            juDataSource.providerList,
            juDataSource.decorCase
        ) { decorEntry: DecorEntryModel, decorCompanyList: List<DecorCompanyModel>, decorCaseList: List<DecorCaseModel> ->

            val selectedBranch = ModelFactory.getDecorService().selectedBranch
            // The header text follows the selected branch, so a branch change must rebuild the
            // whole list.
            val selectedBranchText = selectedBranch.chineseName + "口碑装修公司"

            // The capacity counts the four fixed rows plus both lists. For example, 5 companies
            // and 8 cases give 4 + 5 + 8 = 17. The order is fixed: entry at 0, StickyAd at 1, the
            // branch text at 2, companies from 3, then the case header and the cases.
            ArrayList<Any>(3 + 1 + decorCompanyList.size + decorCaseList.size).apply {
                add(decorEntry)
                add(StickyAd())
                add(selectedBranchText)
                addAll(decorCompanyList)
                add(DecorCaseHeader())
                addAll(decorCaseList)
            }
        }.subscribe(
            {
                decorList.value = it
            }, {
                // On failure a debug toast is shown, decorList keeps its previous value, and the
                // failed state stops the page's loading indicators.
                debugToast(it.message)
                requestState.value = RequestState.Failed(it.message ?: it.toString())
            }
        )
            .addTo(disposable)
    }

    override fun onClickAd(title: String, url: String) {
        navigate(url)
        track(GIO.DECORATION_ADVERTISEMENT_CLICK, "label" to title)
    }

    override fun onClickEntry(url: String) {
        navigate(url)
    }

    override fun onClickCompany(company: DecorCompanyModel) {
        navigate(company.url)
        track(GIO.DECORATION_COMPANY_CLICK, "company_id" to company.id, "label" to company.name)
    }

    override fun onClickMoreDecorCase(url: String) {
        navigate(url)
    }

    override fun onClickDecorCase(url: String) {
        navigate(url)
    }

    /**
     * Claims a company coupon. When logged out it reports false at once, stores the request and
     * emits the company id for the view. The same callback may then be called again with true.
     */
    override fun onClickReceive(company: DecorCompanyModel, onResult: (isSuccess: Boolean) -> Unit) {
        val userInfo = ModelFactory.getProfileService().loginUserBean
        if (userInfo == null) {
            onResult(false)
            pendingCompanyReq = company to onResult

            reserveCouponDialogSignal.value = company.id
            return
        }
        juDataSource.applyCompany(
            company.id,
            "340301",
            "three",
            userInfo.mobile,
            ModelFactory.getDecorService().selectedBranch.branchId
        )
            .doOnSubscribe {
                // Marks the page busy while the apply request runs. doOnComplete then marks it
                // successful.
                requestState.value = RequestState.Fetching
            }
            .doOnComplete {
                requestState.value = RequestState.Success
            }
            .subscribe(
                {
                    toast("领取成功")
                    onResult(true)
                },
                {
                    // On error the caller gets false and the page shows the failed state, with no
                    // toast.
                    requestState.value = RequestState.Failed(it.message ?: it.toString())
                    onResult(false)
                }
            )
            .addTo(disposable)
    }

    /**
     * This is the StickyAdDelegate overload. It only signals the view to open the reserve dialog.
     */
    override fun onClickAd() {
        reserveDialogSignal.call()
    }

    override fun isCompanyReserved(id: Int) = juDataSource.isCompanyReserved(id)

    fun isCompanyItemAt(pos: Int): Boolean {
        // pos must index the current list. Positions 3 to 7 are companies when there are five of
        // them.
        val item = decorList.requiredValue[pos]
        return item is DecorCompanyModel
    }

    @Subscribe
    fun onReserveCouponSuccess(event: ReserveDialog.ReserveEvent) {
        // Ignored when no receive request is pending. The pending request is cleared once reported.
        val (_, onResult) = pendingCompanyReq ?: return
        pendingCompanyReq = null

        onResult.invoke(true)
    }

    @Subscribe
    fun onBranchChangeEvent(event: OnBranchChangedEvent) {
        fetchDecorCompany()
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        // map builds a new list but changes the company objects themselves. Assigning the new list
        // makes observers redraw the cleared claim state. Nothing happens if the list was never
        // loaded.
        decorList.value?.map {
            if (it is DecorCompanyModel) {
                it.haveReceived = false
            }
            it
        }?.let { decorList.value = it }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onResult(requestCode, resultCode, data)

        // Retry the pending receive request once the user is logged in
        pendingCompanyReq?.also { pair ->
            if (requestCode == 32 && ModelFactory.getProfileService().isUserLogin) {
                // Cleared before the retry, so a later ReserveEvent cannot report this request a
                // second time. The pending request stays if the user is still logged out.
                pendingCompanyReq = null
                onClickReceive(pair.first, pair.second)
            }
        }
    }

    fun refresh() {
        // Reloads all three sources, and the result replaces the whole list.
        fetchDecorCompany()
    }
}
