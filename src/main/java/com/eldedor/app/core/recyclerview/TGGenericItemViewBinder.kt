package com.eldedor.app.core.recyclerview

import com.pelredex.eldedor.mirror.logger.Corgi

import me.drakeet.multitype.ItemViewBinder

/**
 * [TGGenericItemViewBinder] represents a binder for [TGViewHolder].
 *
 * @param T the type of item class
 * @param VH the type of ViewHolder
 *
 */
@Suppress("DEPRECATION")
abstract class TGGenericItemViewBinder<T : Any, VH : TGViewHolder> : ItemViewBinder<T, VH> (), Corgi
