package com.eldedor.app.decor.page.main.design.binder

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.eldedor.app.decor.ext.application

/**
 * This many dp in pixels, e.g. 80f.dp_px() is 240f at density 3.
 */
fun Float.dp_px() = DimensionKit.dp2px(application, this)
