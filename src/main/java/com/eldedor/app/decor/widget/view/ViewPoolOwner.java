/*
 * Lets an owner hand out a RecyclerView.RecycledViewPool for lists to share.
 */
package com.eldedor.app.decor.widget.view;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewPoolOwner {
    RecyclerView.RecycledViewPool provideViewPool();
}
