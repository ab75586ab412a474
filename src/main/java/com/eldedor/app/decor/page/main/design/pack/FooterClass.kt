/*
 * Wraps a list of Advantage entries as a single value with data-class equality.
 */
package com.eldedor.app.decor.page.main.design.pack

import com.eldedor.app.model.design.entity.Advantage

data class FooterClass(val list: List<Advantage>)
