/*
 * Defines a source-retained lint annotation for Int parameters that limits them to five ask-source
 * constants, each a distinct power of two from 1 to 16.
 */
package com.eldedor.app.model.home

import android.support.annotation.IntDef

/**
 * 家居提问通知权限来源
 */
@IntDef(value = [ASK_BY_LAUNCH, ASK_BY_SOCIAL, ASK_BY_RESERVE,
    ASK_BY_GOODS_VIEW, ASK_BY_GOODS_BUY])
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class AskNotificationSource

// 首次启动APP时
const val ASK_BY_LAUNCH = 1
// 参与社交互动时
const val ASK_BY_SOCIAL = 1 shl 1
// 预约加入时
const val ASK_BY_RESERVE = 1 shl 2
// 查看商品时
const val ASK_BY_GOODS_VIEW = 1 shl 3
// 购买商品时
const val ASK_BY_GOODS_BUY = 1 shl 4
