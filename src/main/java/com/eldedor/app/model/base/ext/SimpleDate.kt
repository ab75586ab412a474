package com.eldedor.app.model.base.ext

/**
 * 年月日时分的简单日期实体
 */
data class SimpleDate(
        val year: Int,
        val month: Int,
        val day: Int,
        val hour: Int,
        val min: Int
)
