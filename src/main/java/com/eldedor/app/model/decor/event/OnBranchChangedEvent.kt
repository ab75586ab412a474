/*
 * Event carrying the changed BranchBean; context defaults to 0, and @JvmOverloads also gives Java
 * callers a one-argument constructor.
 */
package com.eldedor.app.model.decor.event

import com.eldedor.app.model.decor.bean.BranchBean

data class OnBranchChangedEvent @JvmOverloads constructor(
    val branch: BranchBean, val context: Int = 0)
