/*
 * Wraps a single title string in an immutable value with data-class equality.
 */
package com.eldedor.app.model.design.entity

data class SocialReserveEvent(val title: String)
