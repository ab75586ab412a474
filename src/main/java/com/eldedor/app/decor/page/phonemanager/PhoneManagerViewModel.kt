/*
 * Backs the phone-manager screen: it reads the mobile number from the profile service's logged-in
 * user, giving null when none is loaded, and routes the rebind click to a native change-mobile
 * route.
 */
package com.eldedor.app.decor.page.phonemanager

import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.profile.ProfileInterface

/**
 * <b>Fun: </b>
 * 手机号管理 viewModel
 *
 */

class PhoneManagerViewModel : TGViewModel() {

    private val profileDataSource: ProfileInterface = ModelFactory.getProfileService()

    fun getUserPhoneNumber(): CharSequence? {
        return profileDataSource.loginUserBean?.mobile
    }

    fun onClickRebindPhone() {
        navigate("native://ChangeMobile")
    }
}
