/*
 * Opens one experience article by passing the ID and URL extras to an ExperienceArticlePresenter,
 * which drives a new ExperienceArticleFragment.
 */
package com.eldedor.app.decor.page.experiencearticle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 装修经验文章: the article its route's id and url name, shown by ExperienceArticleFragment.
 */
public class ExperienceArticleActivity extends BaseActivity {

    public static final String ID = "id";
    public static final String URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // A new fragment and presenter are built on every onCreate, including after recreation, so
        // the presenter always receives the extras that this start read through getIntArgument and
        // getStringArgument.
        ExperienceArticleFragment fragment = new ExperienceArticleFragment();
        fragment.setPresenter(new ExperienceArticlePresenter(fragment, getIntArgument(ID), getStringArgument(URL)));
        replaceFragment(fragment);
    }
}
