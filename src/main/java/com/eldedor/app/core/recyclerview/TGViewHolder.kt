/*
 * Base view holder that exposes its item view as a LayoutContainer for synthetic view lookups.
 */
package com.eldedor.app.core.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

open class TGViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
