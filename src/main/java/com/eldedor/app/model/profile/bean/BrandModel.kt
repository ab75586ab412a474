/*
 * Wraps a URL and can tag it with the logged-in user's id as a query parameter.
 */
package com.eldedor.app.model.profile.bean

import android.net.Uri

import com.eldedor.app.model.ModelFactory

data class BrandModel(val url: String) {

  fun getUrlWithUserId(): String {
    val profileService = ModelFactory.getProfileService()
    val token = profileService.getLoginUserBean()

    return if (token != null) {
      Uri.parse(url)
        .buildUpon()
        .appendQueryParameter("user_id", token.userId.toString())
        .toString()
    } else {
      // With no login user, the URL is returned unchanged.
      url
    }
  }
}
