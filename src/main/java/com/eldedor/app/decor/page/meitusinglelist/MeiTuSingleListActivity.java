/*
 * Hosts MeiTuSingleListFragment in a blank layout and gives it a MeiTuSingleListPresenter built
 * from the space id and space title passed in the start arguments.
 */
package com.eldedor.app.decor.page.meitusinglelist;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class MeiTuSingleListActivity extends BaseActivity {

    /**
     * Argument keys read with getStringArgument when the presenter is built.
     */
    public static final String SPACE_TITLE = "spaceTitle";
    public static final String SPACE_ID = "spaceId";

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // activity_blank supplies the content_frame container the fragment is placed in.
        setContentView( R.layout.activity_blank );

        MeiTuSingleListFragment fragment = ( MeiTuSingleListFragment ) getSupportFragmentManager()
                .findFragmentById( R.id.content_frame );

        // A fragment already in content_frame (after recreation) is reused, and a new presenter
        // is built for it here.
        boolean restored = fragment != null;
        if ( !restored ) {
            fragment = new MeiTuSingleListFragment();
        }

            MeiTuSingleListPresenter presenter = new MeiTuSingleListPresenter(
                    fragment,
                    getStringArgument( SPACE_ID ),
                    getStringArgument( SPACE_TITLE )
            );

            fragment.setPresenter( presenter );

        // Added only when new; a restored fragment is already in content_frame.
        if ( !restored ) {
            addFragment( fragment, R.id.content_frame );
        }
    }

}
