package com.eldedor.app.decor.page.newmycollection;

import com.eldedor.app.decor.page.mycollection.MyCollectionActivity;

/**
 * 我的收藏 as the account page opens it (native://NewMyCollection): the summary of collected
 * categories, each row opening that category's list.
 */
public class NewMyCollectionActivity extends MyCollectionActivity {
}
