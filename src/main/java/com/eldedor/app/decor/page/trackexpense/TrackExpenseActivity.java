/*
 * An activity that hosts TrackExpenseFragment and picks its presenter from the "from" extra.
 * "item" builds the presenter with the expense id extra, "page" builds it with no id, and any
 * other value finishes the activity at once. Activity results and back presses are passed on to
 * the fragment.
 */
package com.eldedor.app.decor.page.trackexpense;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class TrackExpenseActivity extends EldedorActivity {

  private static final String FROM_ITEM = "item";
  private static final String FROM_PAGE = "page";

  public static final String FROM = "from";
  public static final String EXPENSE_ID = "id";

  public static final int REQUEST_CODE = 100;

  /**
   * Created in every onCreate, even when the activity finishes right away, so the forwarding
   * methods below always have a fragment to call.
   */
  TrackExpenseFragment mTrackExpenseFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blank);
    getWindow().getDecorView().setBackgroundColor(Color.parseColor("#FFFFFF"));
    mTrackExpenseFragment = new TrackExpenseFragment();
    String from = getStringArgument(FROM);
    // A switch on a String throws NullPointerException when the value is null, so the "from" extra
    // has to be present.
    switch (from) {
      case FROM_ITEM: {
        TrackExpensePresenter presenter = new TrackExpensePresenter(mTrackExpenseFragment,
            getStringArgument(EXPENSE_ID));
        mTrackExpenseFragment.setPresenter(presenter);
        replaceFragment(mTrackExpenseFragment, R.id.content_frame);
        break;
      }
      case FROM_PAGE: {
        TrackExpensePresenter presenter = new TrackExpensePresenter(mTrackExpenseFragment);
        mTrackExpenseFragment.setPresenter(presenter);
        replaceFragment(mTrackExpenseFragment, R.id.content_frame);
        break;
      }
      default:
        finish();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is passed on whatever its request code, so the fragment or its presenter must
    // filter them.
    mTrackExpenseFragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // A true return means the fragment handled the back press, so the activity is not closed.
    if (mTrackExpenseFragment.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }
}
