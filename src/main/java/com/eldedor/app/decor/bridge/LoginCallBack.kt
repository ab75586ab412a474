/*
 * Reports the outcome of a page-triggered login back to the waiting bridge call.
 */
package com.eldedor.app.decor.bridge

import com.eldedor.app.model.profile.bean.UserBean

interface LoginCallBack {
    fun loginSuccess(user: UserBean)
    fun loginFailed(errorMessage: String)
}
