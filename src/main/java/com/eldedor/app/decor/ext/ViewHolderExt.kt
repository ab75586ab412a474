package com.eldedor.app.decor.ext

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

/**
 * The context the holder's item view was inflated with (the hosting activity).
 */
fun RecyclerView.ViewHolder.getContext(): Context = itemView.context
