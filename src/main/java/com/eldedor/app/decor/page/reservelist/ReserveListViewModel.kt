/*
 * Loads reservations from the design data source into LiveData, and handles customer-service taps
 * on a row by navigating to a fixed app route.
 */
package com.eldedor.app.decor.page.reservelist

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.reservelist.binder.ReserveListDelegate
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.DesignDataSource
import com.eldedor.app.model.design.entity.ReserveModel

class ReserveListViewModel: TGViewModel(),ReserveListDelegate {

    protected val designDataSource = ModelFactory.getDesignDataSource()

    val reserveList = MutableLiveData<List<ReserveModel>>()

    /**
     * Each call adds another subscription to the shared disposable; success replaces the whole
     * list, and failure shows a toast with the error message or, when the message is null, the
     * error itself.
     */
    fun fetchReserveList() {
        designDataSource.getReserveList()
            .subscribe({ models ->
                reserveList.value = models
            }, { error ->
                toast("${error.message ?: error}")
            })
            .addTo(disposable)
    }

    override fun onCostumerServiceClick(item: ReserveModel) {
        navigate("app://10800")
    }
}
