/*
 * Callback that the view model implements for customer-service taps on a reservation.
 */
package com.eldedor.app.decor.page.reservelist.binder

import com.eldedor.app.model.design.entity.ReserveModel

interface ReserveListDelegate {

    fun onCostumerServiceClick(item: ReserveModel)
}
