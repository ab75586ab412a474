/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview): not the real library.
 * Told of a single tap on the view, with where it landed.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
