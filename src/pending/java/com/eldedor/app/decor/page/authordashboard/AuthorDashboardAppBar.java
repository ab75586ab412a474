/*
 * AppBarLayout with no behaviour of its own; it exposes only the code and XML-inflation
 * constructors so that layouts can reference it by this name.
 */
package com.eldedor.app.decor.page.authordashboard;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class AuthorDashboardAppBar extends AppBarLayout {

    public AuthorDashboardAppBar(Context context) {
        super(context);
    }

    public AuthorDashboardAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
