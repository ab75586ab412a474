/*
 * Keeps the logged-in user's profile in a LiveData and applies the user's edits to it. Each edit
 * copies the current bean with the changed fields and passes it to updateProfile. updateProfile
 * publishes the copy right away, before the profile service answers. Server errors are ignored,
 * and the local value is not rolled back. Every subscription is added to the inherited disposable.
 */
package com.eldedor.app.decor.page.profile

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.pelredex.eldedor.kit.format.FormatKit
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.decor.bean.RegionBean
import com.eldedor.app.model.profile.ProfileInterface
import com.eldedor.app.model.profile.bean.UserBean
import com.eldedor.app.model.profile.bean.copy

class ProfileViewModel : TGViewModel() {

    private val profileDataSource: ProfileInterface = ModelFactory.getProfileService()

    val userProfile = MutableLiveData<UserBean>()

    val nickname: String
        get() = userProfile.getRequiredValue().nickname

    val houseArea: Int
        get() = userProfile.getRequiredValue().houseArea

    val phone: String
        get() = userProfile.getRequiredValue().mobile

    /**
     * When there is no profile or its birth is null or empty, toTriple returns today's date.
     * Otherwise it parses the first ten characters as yyyy-MM-dd.
     */
    val userBirthday: Triple<Int?, Int?, Int?>
        get() = userProfile.value?.birth.toTriple()

    /**
     * Set by clickWeChat to true when no WeChat union id is stored and to false when one is.
     */
    val callWxSignal = SingleLiveEvent<Boolean>()

    fun fetchUserProfile() {
        this.userProfile.value = profileDataSource.loginUserBean
    }

    fun updateAvatar(avatar: Bitmap) {
        // The avatar from the response goes through FormatKit.toTGImageUrl before it is stored. If
        // the upload fails, the old avatar stays.
        profileDataSource.updateAvatar(avatar).subscribe({ it ->
            this.userProfile.value = this.userProfile.value?.copy(avatar = FormatKit.toTGImageUrl(it.avatar))
        }, {
            // errors are ignored
        }).addTo(disposable)
    }

    fun updateNickname(nickname: String) {
        val copy = userProfile.value?.copy(nickname = nickname)
        updateProfile(copy)
    }

    fun clickPhone() {
        navigate("native://PhoneManager")
    }

    fun clickWeChat() {
        val value = userProfile.value
        // A null profile also gives true, because value?.wechatUnionId is then null.
        callWxSignal.value = value?.wechatUnionId.isNullOrEmpty()
    }

    fun updateLocation(province: RegionBean, city: RegionBean, county: RegionBean) {
        val copy = userProfile.value?.copy(
            provinceId = province.regionId,
            provinceName = province.chineseName,
            cityId = city.regionId,
            cityName = city.chineseName,
            countyId = county.regionId,
            countyName = county.chineseName
        )

        updateProfile(copy)
    }

    fun updateHouseType(houseType: String) {
        val copy = userProfile.value?.copy(houseType = houseType)
        updateProfile(copy)
    }

    fun updateArea(area: Int) {
        val copy = userProfile.value?.copy(houseArea = area)
        updateProfile(copy)
    }

    fun updateBirth(year: Int, month: Int, dayOfMonth: Int) {
        // For example, (1990, 3, 7) becomes "1990-03-07", the format toTriple reads back.
        val copy = userProfile.value?.copy(birth = "%d-%02d-%02d".format(year, month, dayOfMonth))
        updateProfile(copy)
    }

    fun updateGender(gender: Int) {
        val copy = userProfile.value?.copy(gender = gender)
        updateProfile(copy)
    }

    fun clickAddress() {
        navigate("native://AddressManager")
    }

    private fun updateProfile(newUser: UserBean?) {
        // This is set before the request. If no profile was loaded, the copy is null and null is
        // both published and sent.
        this.userProfile.value = newUser
        profileDataSource.updateProfile(newUser).subscribe({
            toast("修改成功")
        }, {
            // errors are ignored
        }).addTo(disposable)
    }

    fun bindWeChat(unionId: String) {
        profileDataSource.bindWeChat(unionId).subscribe({
            toast("绑定成功")
            // Unlike updateProfile, the union id is stored only after the server confirms.
            userProfile.value = userProfile.value?.copy(wechatUnionId = unionId)
        }, {
            // errors are ignored
        }).addTo(disposable)
    }
}
