/*
 * Holds one message string; equality and copying come from the data class.
 */
package com.eldedor.app.model.profile.bean

data class RegisterCouponModel(val message: String)
