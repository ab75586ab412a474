/*
 * Connects DecorationExperienceActivity's annotated fields to views found under a source view, and
 * sends clicks on four views to its onDecorationBefore, onCancel, onDecorating and
 * onDecorationAfter handlers. The clicked views are kept in fields so that unbind can remove their
 * listeners and release the target. unbind works only once.
 */
package com.norvonia.togo.activity.decorexperiencefunc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;

public class DecorationExperienceActivity_ViewBinding implements Unbinder {
    private DecorationExperienceActivity target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View viewDecorationBefore;
    private View viewCancel;
    private View viewDecorating;
    private View viewDecorationAfter;

    @UiThread
    public DecorationExperienceActivity_ViewBinding (DecorationExperienceActivity target){
        // Uses the window's decor view as the root for every id lookup.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public DecorationExperienceActivity_ViewBinding(final DecorationExperienceActivity target,View source){
        this.target=target;
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.toolbar_title,"field 'tvTitle'",TextView.class);
        // findRequiredView throws if the id is missing under source; the description names the
        // field and method for that error message.
        View view = Utils.findRequiredView(source,R.id.ac_decoration_experience_view_before,"field 'viewDecorateBefore' and method 'onDecorationBefore'");
        target.viewDecorateBefore = view;
        viewDecorationBefore = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been processed,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDecorationBefore();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.ac_decoration_experience_recycler_view,"field 'recyclerView'",RecyclerView.class);
        target.imgTriangle = Utils.findRequiredViewAsType(source,R.id.ac_decoration_experience_triangle,"field 'imgTriangle'",ImageView.class);
        // The same local is reused; the cancel view is bound only for its click, with no field on
        // the target.
        view = Utils.findRequiredView(source,R.id.toolbar_cancel,"method 'onCancel'");
        viewCancel = view;
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source,R.id.ac_decoration_experience_view_ing,"method 'onDecorating'");
        viewDecorating = view;
        viewDecorating.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onDecorating();
            }
        });
        view = Utils.findRequiredView(source,R.id.ac_decoration_experience_view_after,"method 'onDecorationAfter'");
        viewDecorationAfter = view;
        viewDecorationAfter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDecorationAfter();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind(){
        DecorationExperienceActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception rather than touch
        // fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.viewDecorateBefore = null;
        target.recyclerView =null;
        target.imgTriangle=null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the released activity.
        viewDecorationBefore.setOnClickListener(null);
        viewDecorationBefore = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewDecorating.setOnClickListener(null);
        viewDecorating = null;
        viewDecorationAfter.setOnClickListener(null);
        viewDecorationAfter = null;
    }
}
