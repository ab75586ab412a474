/*
 * Wraps a list of banner entries as a single value with data-class equality.
 */
package com.eldedor.app.decor.page.main.design.pack

import com.eldedor.app.model.design.entity.BannerData

data class BannerClass(val list: List<BannerData>)
