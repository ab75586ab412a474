/*
 * Stand-in for BackgroundLibrary (com.noober.background): not the real library.
 * The real library builds view backgrounds from bl_* layout attributes while inflating. Here
 * inject keeps the activity's inflation unchanged: the app's layouts are expected to give
 * backgrounds through ordinary drawables.
 */
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
