/*
 * Hosts the store-comment screen: it reads the provider id from its launch arguments, builds the
 * fragment and a presenter bound to that id, and shows the fragment in the content frame. Photo
 * picks that come back to the activity go straight to that presenter.
 */
package com.eldedor.app.decor.page.buildstorecomment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.imagepicker.ImagePickerActivity;

public class BuildStoreCommentActivity extends BaseActivity {

  public static final String PROVIDER_ID = "provider_id";

  BuildStoreCommentPresenter mPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setWindowBackgroundColor(Color.parseColor("#FFFFFF"));
    setContentView(R.layout.activity_blank);

    // An absent id comes back as an empty string, so the emptiness check below covers both the
    // missing and the blank case.
    String id = getStringArgument(PROVIDER_ID, "");
    if (Empty.isEmpty(id)) {
      finish();
    }
    BuildStoreCommentFragment fragment = new BuildStoreCommentFragment();
    mPresenter = new BuildStoreCommentPresenter(fragment, id);
    fragment.setPresenter(mPresenter);
    replaceFragment(fragment, R.id.content_frame);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed picks are dropped before the intent's "images" extra is read.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case ImagePickerActivity.REQUEST_CODE:
        mPresenter.addPhotos(data.getStringArrayListExtra("images"));
        break;
      // Results for request code 101 replace the current photo list instead of adding to it.
      case 101:
        mPresenter.changePhotos(data.getStringArrayListExtra("images"));
        break;
    }
  }
}
