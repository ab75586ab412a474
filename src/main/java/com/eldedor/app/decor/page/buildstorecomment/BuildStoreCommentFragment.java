/*
 * Renders the store-comment form and passes each user action to its presenter, which decides what
 * to show back through the display methods. render must run first, because it wires the rating,
 * toolbar, tag and photo-grid listeners and creates the style picker and add-photo popup that
 * later calls use. The popup's album choice goes through the presenter. Its camera choice checks
 * the camera permission, then starts the camera writing into a new MediaStore entry. That entry's
 * Uri is held until the result returns and is then passed to the presenter.
 */
package com.eldedor.app.decor.page.buildstorecomment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.decoration.GridItemDecoration;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class BuildStoreCommentFragment extends BaseFragment<BuildStoreCommentContract.Presenter>
  implements BuildStoreCommentContract.View {

  /**
   * Request codes matched in onRequestPermissionsResult and onActivityResult below.
   */
  private static final int PERMISSIONS_REQUEST_CAMERA = 999;
  private static final int REQUEST_TAKE_PHOTO = 888;
  @BindView(R.id.toolbar)
  TogoToolbar mToolbar;
  @BindView(R.id.rating_bar)
  TogoRatingBarLayout mRatingBar;
  @BindView(R.id.tv_rating_text)
  TextView mTvRatingText;
  @BindView(R.id.flow_comment_tags)
  TagFlowLayout mFlowCommentTags;
  @BindView(R.id.edit_comment_detail)
  EditText mEditCommentDetail;
  @BindView(R.id.edit_community)
  EditText mEditCommunity;
  @BindView(R.id.edit_house_area)
  EditText mEditHouseArea;
  @BindView(R.id.tv_choose_style)
  TextView mTvChooseStyle;
  @BindView(R.id.grid_photos)
  RecyclerView mGridPhotos;

  /**
   * Starts with an empty list, so the grid shows nothing until the presenter calls
   * showCommentImages.
   */
  private PhotoAdapter mPhotoAdapter = new PhotoAdapter();
  private OptionsPickerView mStylePicker;
  private PopupWindow mAddPhotoWindow;
  private View mPopupWindowView;
  /**
   * Set by takePhoto before the camera starts and read back when the capture result returns, so it
   * holds the Uri of the most recent capture request.
   */
  Uri mPhotoUri;

  private TogoRatingBarLayout.OnRatingListener ratingChangeListener = new TogoRatingBarLayout.OnRatingListener() {
    @Override
    public void onRating(Object o, int rating) {
      // The presenter gets the raw rating, and any text to display comes back through
      // showRatingText.
      mPresenter.changeRating(rating);
    }
  };

  private BaseQuickAdapter.OnItemClickListener mClickPhotoListener = new BaseQuickAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
      mPresenter.clickPhotoGridCell(position);
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_build_store_comment, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void render(final List<String> pickerList) {
    mRatingBar.setOnRatingListener(ratingChangeListener);
    mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
      @Override
      public void onLeft1Click() {
        goBack();
      }
    });
    // Each change hands the presenter the whole set of selected tag positions, as the layout
    // reports it.
    mFlowCommentTags.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
      @Override
      public void onSelected(Set<Integer> set) {
        mPresenter.changeSelectedTags(set);
      }
    });
    // Only the first option index is forwarded; the picker gets a single list, so the other two
    // indices are unused.
    mStylePicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        mPresenter.selectStyle(options1);
      }
    })
      .setTitleText("选择装修风格")
      .setCyclic(false, false, false)
      .setOutSideCancelable(true)
      .build();
    mStylePicker.setPicker(pickerList);

    mPhotoAdapter.setOnItemClickListener(mClickPhotoListener);

    // Six dp, converted to pixels, is the gap in a three-column grid, and the decoration's column
    // count has to match the layout manager's.
    int space = DisplayUtils.dp2px(getActivity(), 6f);
    mGridPhotos.setHasFixedSize(true);
    mGridPhotos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    mGridPhotos.addItemDecoration(new GridItemDecoration(3, space));
    mGridPhotos.setAdapter(mPhotoAdapter);

    // A null parent is passed because this view becomes the popup's content, not part of the
    // fragment's own view tree.
    mPopupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_select_pic, null);
    //实例化popupWindow
    mAddPhotoWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    // The popup fills the screen, so a touch anywhere on its content closes it; returning false
    // leaves the event unconsumed.
    mPopupWindowView.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        mAddPhotoWindow.dismiss();
        return false;
      }
    });
    mAddPhotoWindow.setOutsideTouchable(true);
  }

  @Override
  public void showCommentTags(@NonNull List<String> tagNames) {
    // Each call builds a new adapter over the given names and inflates every tag as its own
    // TextView.
    TagAdapter tagAdapter = new TagAdapter<String>(tagNames) {
      @Override
      public View getView(FlowLayout parent, int position, String tagText) {
        TextView flowTextView = (TextView) LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_store_comment_tag, parent, false);
        flowTextView.setText(tagText);
        return flowTextView;
      }
    };
    mFlowCommentTags.setAdapter(tagAdapter);
  }

  @Override
  public void showRatingText(@NonNull String text) {
    mTvRatingText.setText(text);
  }

  @Override
  public void showChooseStyle(String name) {
    mTvChooseStyle.setText(name);
  }

  @Override
  public void showCommentImages(List<String> paths) {
    mPhotoAdapter.setNewData(paths);
  }

  @Override
  public void showAddPhotoWindow() {
    // The click handlers are set again on every show, replacing the previous ones, and each
    // handler closes the popup before it acts.
    mAddPhotoWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
    mPopupWindowView.findViewById(R.id.tv_photograph).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mAddPhotoWindow.dismiss();
        // Without permission, the grant result arrives in onRequestPermissionsResult, which starts
        // the capture if the permission was granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
          // Permission is not granted
          BuildStoreCommentFragment.this.requestPermissions(
            new String[]{Manifest.permission.CAMERA},
            PERMISSIONS_REQUEST_CAMERA);
        } else {
          takePhoto();
        }
      }
    });
    mPopupWindowView.findViewById(R.id.tv_photoalbum).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mAddPhotoWindow.dismiss();
        mPresenter.clickSelectPhoto();
      }
    });
  }

  /**
   * Starts the system camera only when external storage is mounted; otherwise it shows a message
   * and sets no Uri.
   */
  private void takePhoto() {
    String sdState = Environment.getExternalStorageState();
    if (sdState.equals(Environment.MEDIA_MOUNTED)) {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      ContentValues values = new ContentValues();
      // A new MediaStore image row, titled with the current time in milliseconds, gives the camera
      // a Uri to write into through EXTRA_OUTPUT, so the result intent does not need to carry the
      // image.
      values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
      mPhotoUri = getActivity().getContentResolver()
        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
      startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    } else {
      showMessage("内存卡不存在");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The data intent is not read, because the captured image is already stored at mPhotoUri.
    if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
      mPresenter.addCapturePhoto(mPhotoUri);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Logger.d(permissions);
    Logger.d(grantResults);
    if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
      // Only the camera permission is requested, so one granted entry starts the capture; a denial
      // does nothing further.
      for (int grantResult : grantResults) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
          takePhoto();
          return;
        }
      }
    }
  }

  @OnClick(R.id.btn_commit_comment)
  public void onCommitCommentClicked() {
    // The field text is passed as it stands, with no checks made in this method.
    String detailText = mEditCommentDetail.getText().toString();
    String communityName = mEditCommunity.getText().toString();
    String houseArea = mEditHouseArea.getText().toString();
    mPresenter.commitComment(detailText, communityName, houseArea);
  }

  @OnClick(R.id.tv_choose_style)
  public void onChooseClicked() {
    // The keyboard is hidden first so it does not cover the picker.
    hideKeyboard();
    mStylePicker.show();
  }

  @NonNull
  @Override
  public String getPageName() {
    return "装修店铺评价";
  }

  /**
   * Shows one grid cell per path, and setNewData replaces the whole list at once.
   */
  static class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    PhotoAdapter() {
      super(R.layout.item_comment_photo, Collections.<String>emptyList());
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
      ImageView imageView = holder.getView(R.id.img_photo);
      // an empty path is the "add photo" cell
      if (Empty.isEmpty(path)) {
        Glide.with(holder.itemView.getContext())
          .load(R.drawable.ic_camera)
          .into(imageView);
      } else {
        // Non-empty paths go through Format.formatImageUrl before loading and are center-cropped
        // to fill the cell.
        Glide.with(holder.itemView.getContext())
          .load(Format.formatImageUrl(path))
          .apply(new RequestOptions().centerCrop())
          .into(imageView);
      }
    }
  }
}
