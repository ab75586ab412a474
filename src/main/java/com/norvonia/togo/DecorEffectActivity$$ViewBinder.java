/*
 * Attaches the activity's layout views to its fields. bind looks up each required view by id
 * through the Finder, casts it to the field's declared type and stores it on the target. unbind
 * sets every one of those fields back to null.
 */
package com.norvonia.togo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;

import me.fangx.haorefresh.HaoRecyclerView;

/**
 * Works for any subclass of DecorEffectActivity because it only touches the fields it declares.
 */
public class DecorEffectActivity$$ViewBinder<T extends DecorEffectActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails if the id is missing from the inflated layout, and the quoted field
     * name is used in that failure message. A layout without any one of these ids therefore cannot
     * be bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (TogoToolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.ac_decoration_effect_view_type, "field 'tvSpace'");
        target.tvSpace = (TextView) finder.castView(view, R.id.ac_decoration_effect_view_type, "field 'tvSpace'");
        view = (View) finder.findRequiredView(source, R.id.ac_decoration_effect_view_area, "field 'tvPart'");
        target.tvPart = (TextView) finder.castView(view, R.id.ac_decoration_effect_view_area, "field 'tvPart'");
        view = (View) finder.findRequiredView(source, R.id.ac_decoration_effect_view_style, "field 'tvStyle'");
        target.tvStyle = (TextView) finder.castView(view, R.id.ac_decoration_effect_view_style, "field 'tvStyle'");
        view = (View) finder.findRequiredView(source, R.id.ac_decoration_effect_view_color, "field 'tvColor'");
        target.tvColor = (TextView) finder.castView(view, R.id.ac_decoration_effect_view_color, "field 'tvColor'");
        view = (View) finder.findRequiredView(source, R.id.ac_decoration_effect_swipe, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.ac_decoration_effect_swipe, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ac_decoration_effect_recycler, "field 'togoRecyclerView'");
        target.togoRecyclerView = (HaoRecyclerView) finder.castView(view, R.id.ac_decoration_effect_recycler, "field 'togoRecyclerView'");
        // viewEmpty is declared as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.ac_decoration_effect_no_pic, "field 'viewEmpty'");
        target.viewEmpty = view;
    }

    /**
     * After this runs, togoRecyclerView is null. The activity's network and timeout callbacks
     * check for that and skip their work once the views are gone.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tvSpace = null;
        target.tvPart = null;
        target.tvStyle = null;
        target.tvColor = null;
        target.swipeRefreshLayout = null;
        target.togoRecyclerView = null;
        target.viewEmpty = null;
    }
}
