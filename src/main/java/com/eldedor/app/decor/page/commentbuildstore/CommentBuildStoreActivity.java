/*
 * Declares an empty activity that takes all its behavior from BaseActivity.
 */
package com.eldedor.app.decor.page.commentbuildstore;

import com.eldedor.app.decor.page.base.BaseActivity;

public class CommentBuildStoreActivity extends BaseActivity {
}
