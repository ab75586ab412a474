package com.eldedor.app.decor.page.main.home

/**
 * Keys for the daily sign-in and for each popup kind.
 */
private const val DAILY_SIGN_IN = "sign_in"
private const val POPUP_NEW_USER = "new_user"
private const val POPUP_NOTIFICATION = "notification"
private const val POPUP_UPDATE = "update"
private const val POPUP_PROMOTION = "promotion"
