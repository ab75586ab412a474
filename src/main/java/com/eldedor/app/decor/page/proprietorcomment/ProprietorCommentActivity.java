/*
 * Opens the store-comment list: it reads the store id and comment state from the launch arguments
 * and builds a ProprietorCommentFragment whose presenter holds those two values. The fragment is
 * placed in the content frame over a light grey window background.
 */
package com.eldedor.app.decor.page.proprietorcomment;

import android.graphics.Color;
import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class ProprietorCommentActivity extends BaseActivity {

    /**
     * Int 业主点评的店铺 id
     */
    public static final String STORE_ID = "store_id";
    /**
     * Int 业主点评的状态
     */
    public static final String COMMENT_STATE = "comment_state";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowBackgroundColor(Color.parseColor("#F5F5F5"));

        setContentView(R.layout.activity_blank);

        // The comment state is only the presenter's starting value until its first server query
        // answers.
        int storeId = getIntArgument(STORE_ID);
        int commentState = getIntArgument(COMMENT_STATE);
        ProprietorCommentFragment fragment = new ProprietorCommentFragment();
        fragment.setPresenter(new ProprietorCommentPresenter(fragment, storeId, commentState));
        // A new fragment and presenter are created on every onCreate, including after recreation.
        replaceFragment(fragment, R.id.content_frame);

    }
}
