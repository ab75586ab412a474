package com.eldedor.app.decor.widget.dialog

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.entity.TagModel

/**
 * Holds the form state for ReserveCompanyDialog: the city, the phone number and the line about
 * other users shown above the form.
 */
class ReserveCompanyViewModel(private val entryType: String) : ViewModel() {

    var cityList: List<TagModel>? = null
        get() {
            if (field == null && !loadingCities) loadCities()
            return field
        }
        private set
    private var loadingCities = false
    val cityName = MutableLiveData<String>()
    val fakeUser = MutableLiveData<String>()
    val toast = SingleLiveEvent<String>()
    val closeSignal = SingleLiveEvent<Unit>()
    private var selectedCity: TagModel
    var phoneNumber: String? = null

    /**
     * The initial city is the currently selected branch. The phone is filled only when a user is
     * logged in.
     */
    init {
        val currBranch = ModelFactory.getDecorService().selectedBranch
        selectedCity = TagModel(currBranch.branchId, currBranch.chineseName, 0)
        selectedCity.data = currBranch
        cityName.value = selectedCity.name
        ModelFactory.getProfileService().loginUserBean?.let {
            phoneNumber = it.mobile
        }
        // On a load error cityList stays null; reading it again starts a new load.
        loadCities()
    }

    private fun loadCities() {
        loadingCities = true
        ModelFactory.getDecorService().openingBranchesRx.subscribe({
            loadingCities = false
            cityList = it.map { bean ->
                TagModel(bean.branchId, bean.chineseName, 0).apply { this.data = bean }
            }
        }, {
            loadingCities = false
        })
    }

    val selectedCityId
        get() = selectedCity.id

    fun onSelectCity(city: TagModel) {
        selectedCity = city
        cityName.value = selectedCity.name
    }

    /**
     * Company 0: the reservation goes to the platform, which picks the companies. The phone goes
     * fourth, as in ReserveViewModel: JuLogic.applyCompany sends that argument as mobile.
     */
    @SuppressLint("CheckResult")
    fun onClickReserve(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        ModelFactory.getJuService()
            .applyCompany(0, entryType, "three", phoneNumber, selectedCityId)
            .subscribe({
                toast.value = "预约成功"
                closeSignal.call()
            }, {
                toast.value = it.message
            })
    }
}
