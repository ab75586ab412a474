/*
 * Loads the collection from the collection data source into wareList and turns taps into
 * navigation. Opening an item's detail sets needRefresh, so the next start call fetches once more:
 * tap, return, onStart, fetch, flag cleared.
 */
package com.eldedor.app.decor.page.collection.ware

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.collection.CollectionDataSource
import com.eldedor.app.model.pin.bean.PinWareCollectionBean

class WareViewModel : TGViewModel(), OnReloadClickListener {

    private var needRefresh = false

    private val collectionApi: CollectionDataSource = ModelFactory.getCollectionDataSource()

    val wareList = MutableLiveData<List<PinWareCollectionBean>>()

    fun fetchPinWareCollection() {
        collectionApi.getPinWareCollection()
            .subscribe(
                { wareList.value = it },
                {
                    // On failure the message is shown as a toast, and requestState becomes Failed,
                    // using the error's toString when it has no message.
                    toast(it.message)
                    requestState.value = RequestState.Failed(it.message ?: "$it")
                }
            ).addTo(disposable)
    }

    fun onTapItem(position: Int) {
        // Does nothing before the first list arrives; position must be a valid index into the
        // current list.
        wareList.value?.let {
            navigate("native://PinWareDetail?ware_id=${it[position].pinWareId}")
            needRefresh = true
        }
    }

    fun start() {
        if (needRefresh) {
            needRefresh = false
            fetchPinWareCollection()
        }
    }

    fun onTapEmptyButton() {
        navigate("native://Main?tag=credit")
    }

    override fun onClickReload(view: View) {
        fetchPinWareCollection()
    }
}
