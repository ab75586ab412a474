/*
 * ERROR_VIEW marks both the error panel's view type and the adapter's error state.
 */
package com.eldedor.app.core.recyclerview

const val STATE_OTHER = 0
const val ERROR_VIEW = 1638
