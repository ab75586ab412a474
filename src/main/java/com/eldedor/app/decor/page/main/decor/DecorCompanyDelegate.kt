/*
 * Callbacks the company binder forwards to: reservation lookup, company click and coupon receipt
 * with its result.
 */
package com.eldedor.app.decor.page.main.decor

import com.eldedor.app.model.decor.bean.DecorCompanyModel

interface DecorCompanyDelegate {
    fun isCompanyReserved(id: Int): Boolean

    fun onClickCompany(company: DecorCompanyModel)

    fun onClickReceive(company: DecorCompanyModel, onResult: (Boolean) -> Unit)
}
