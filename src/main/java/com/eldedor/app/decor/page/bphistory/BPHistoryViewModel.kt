/*
 * Loads the user's point history once, when the view model is created, and republishes it as a
 * balance, a button label and a timeline list. gotoRedeemCenter picks a navigation URL from the
 * cached model.
 */
package com.eldedor.app.decor.page.bphistory

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.isNotNullOrEmpty
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.credit.bean.BpHistoryModel

class BPHistoryViewModel : TGViewModel() {
    private val creditDataSource = ModelFactory.getCreditDataSource()
    /**
     * Assigned only in the success callback, before bpCount is set; gotoRedeemCenter reads it only
     * when bpCount has a value, which keeps this lateinit from being read unassigned.
     */
    private lateinit var bpHistory: BpHistoryModel

    val bpCount: MutableLiveData<Int> = MutableLiveData()
    val bpButtonText = MutableLiveData<String>()
    val bpTimeline: MutableLiveData<List<Any>> = MutableLiveData()

    init {
        fetchBpHistory()
    }

    private fun fetchBpHistory() {
        creditDataSource.getUserBpHistory()
                .subscribe(
                        {
                            bpHistory = it
                            bpCount.value = it.balance
                            // A balance of 0 or -3 selects the first label, and a balance of 15
                            // selects the second.
                            bpButtonText.value = if (it.balance <= 0) {
                                "赚取狗粮"
                            } else {
                                "去换购"
                            }
                            bpTimeline.value = it.creditLog
                        },
                        {
                            // On failure only a debug toast appears, and the LiveData keep no
                            // value.
                            debugToast(it.message)
                        }
                )
                .addTo(disposable)
    }

    fun gotoRedeemCenter() {
        // Before the history has loaded, bpCount is null and the call does nothing.
        bpCount.value?.let {
            // A balance of 0 with log entries opens ruleUrl. A balance of 0 with no entries, or
            // any other balance including negatives, opens creditUrl. A null URL means no
            // navigation.
            if (it == 0 && bpTimeline.value.isNotNullOrEmpty) {
                bpHistory.ruleUrl?.let { navigate(it) }
            } else {
                bpHistory.creditUrl?.let { navigate(it) }
            }
        }
    }
}
