/*
 * A base view holder that exposes its item view as the LayoutContainer root for synthetic child
 * view lookups.
 */
package com.eldedor.app.core.recyclerview

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.extensions.LayoutContainer

class TGBaseViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer
