/*
 * Renders the company review form and turns it into a flat string map for the presenter. The
 * presenter must call showCommentView before the user interacts; until then the state and picture
 * adapters are null. Picture-grid taps either open the photo popup or ask the presenter for a
 * preview. Camera shots are written to a MediaStore URI kept in mPhotoUri, and every activity
 * result goes to the presenter with that URI before the grid is refreshed. On submit, ratings and
 * checked tags are read directly from the list's bound item views.
 */
package com.eldedor.app.decor.page.commentcompany;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.commentcompany.adapter.CommentStateAdapter;
import com.eldedor.app.decor.page.commentcompany.adapter.CompanyCommentRecyclerAdapter;
import com.eldedor.app.decor.page.commentcompany.adapter.PicSelectAdapter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.pickview.SingLayerSelector;
import com.eldedor.app.decor.widget.popupwindow.PhotoPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.view.ZoomGridView;
import com.eldedor.app.model.ju.bean.CommenDataBean;
import com.willy.ratingbar.RotationRatingBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentCompanyFragment
        extends BaseFragment<CommentCompanyContract.Presenter>
        implements CommentCompanyContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.tv_title_company)
    TextView mTvTitleCompany;
    @BindView(R.id.grid_state)
    GridView mGridState;
    @BindView(R.id.recycler_comment)
    RecyclerView commentRecycler;
    @BindView(R.id.et_opinion)
    EditText mEtOpinion;
    @BindView(R.id.grid_camera)
    ZoomGridView mZoomGridView;
    @BindView(R.id.edit_community)
    EditText mEtCommunity;
    @BindView(R.id.edit_house_area)
    EditText mEtHouseSpace;
    @BindView(R.id.tv_choose_style)
    TextView mChooseStyle;
    /**
     * Root of the inflated layout, also used as the anchor view for the photo popup.
     */
    private View mLayoutRoot;

    private SingLayerSelector mStyleSelector;

    private CompanyCommentRecyclerAdapter mCompanyCommentRecyclerAdapter;
    private CommentStateAdapter mCommentStateAdapter;

    private PicSelectAdapter mPicSelectAdapter;
    private PhotoPopupWindow mPopupWindow;
    /**
     * Set only when a camera capture starts, so it holds the latest capture's URI, or null if none
     * was started.
     */
    private Uri mPhotoUri;

    /**
     * Upper bound on pictures handed to PicSelectAdapter.
     */
    public static final int MAX_PICTURE_SIZE = 6;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mLayoutRoot = inflater.inflate(R.layout.activity_commen_company, container, false);
        // Binds the @BindView fields and @OnClick methods to this layout, so the views are usable
        // from here on.
        mUnbinder        = ButterKnife.bind(this, mLayoutRoot);
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        initComment();
        setupHideKeyUI(mLayoutRoot);
        // Created once per view; its listener writes the chosen name into mChooseStyle, which
        // clickSubmit later sends as house_style.
        mStyleSelector = new SingLayerSelector(getActivity(), mStyleSelectorListener);
        return mLayoutRoot;
    }

    /**
     * The click listener keeps the same list object, so it reads its current size on each tap. For
     * example, with 2 pictures, position 2 opens the photo popup, while positions 0 and 1 ask the
     * presenter to show that picture.
     */
    private void initImageSelector(final List<Bitmap> bitmaps) {
        mPicSelectAdapter = new PicSelectAdapter(bitmaps, MAX_PICTURE_SIZE, true);
        mZoomGridView.setAdapter(mPicSelectAdapter);
        mZoomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (position >= bitmaps.size()) {
                    showSelectPic();
                } else {
                    mPresenter.gotoPhotoShow(position);
                }
            }
        });
    }

    /**
     * Creates the popup on first use, then toggles it, so a second tap while it is showing closes
     * it.
     */
    private void showSelectPic() {
        if (mPopupWindow == null) {
            mPopupWindow = new PhotoPopupWindow(getActivity(), mLayoutRoot, onPopupClickListener);
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.switchPopup(false);
        } else {
            mPopupWindow.switchPopup(true);
        }
    }

    private void initComment() {
        commentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off for the list; the adapter starts empty until
        // renderCommentOption supplies data.
        commentRecycler.setNestedScrollingEnabled(false);
        mCompanyCommentRecyclerAdapter = new CompanyCommentRecyclerAdapter(R.layout.item_company_comment);
        commentRecycler.setAdapter(mCompanyCommentRecyclerAdapter);
    }

    @Override
    public void showCommentView(@NonNull List<CommenDataBean.CommentSettingBean> commentPoints, @NonNull List<CommenDataBean.CommentSettingBean.TagBean> options, @NonNull List<Bitmap> pictures) {
        // initState must run before the final setSelection(0), because mCommentStateAdapter is
        // created there.
        initState(commentPoints);
        initImageSelector(pictures);
        renderCommentOption(options);
        // Highlights the first state only; onStateItemClick is not called, so the presenter is not
        // told about this default.
        mCommentStateAdapter.setSelection(0);
    }

    @Override
    public void hidePopWindow() {
        // Assumes showSelectPic already created the popup; mPopupWindow stays null until the
        // picture grid's add cell is first tapped.
        mPopupWindow.switchPopup(false);
    }

    @Override
    public void renderCommentOption(@NonNull List<CommenDataBean.CommentSettingBean.TagBean> options) {
        mCompanyCommentRecyclerAdapter.setNewData(options);
    }

    private void initState(List<CommenDataBean.CommentSettingBean> commentSettings) {
        mCommentStateAdapter = new CommentStateAdapter(getActivity(), commentSettings);
        mGridState.setAdapter(mCommentStateAdapter);
        // Each state tap updates the highlight first and then tells the presenter the same
        // position.
        mGridState.setOnItemClickListener(mGlideOnItemClickListener);
    }


    /**
     * Camera capture is handled here; gallery picking is left to the presenter.
     */
    PhotoPopupWindow.OnPopupClickListener onPopupClickListener = new PhotoPopupWindow.OnPopupClickListener() {

        @Override
        public void onTakePhoto() {
            /**
             * 拍摄图片
             */
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
                mPhotoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                startActivityForResult(intent, 209);
            } else {
                showMessage("内存卡不存在");
            }
            // The popup closes in both branches, including when storage is missing.
            mPopupWindow.switchPopup(false);
        }

        @Override
        public void onSelectGallery() {
            mPresenter.onSelectGallery();
        }

    };

    private SingLayerSelector.StyleSelectorListener mStyleSelectorListener = new SingLayerSelector.StyleSelectorListener() {
        @Override
        public void onOptionsSelect(String dictName) {
            mChooseStyle.setText(dictName);
        }
    };

    AdapterView.OnItemClickListener mGlideOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            // The highlight is updated before the presenter is notified, so the grid already shows
            // the new state when the presenter reacts.
            mCommentStateAdapter.setSelection(position);
            mPresenter.onStateItemClick(position);
        }
    };

    public static final int SHOW_CODE = 20;

    @OnClick(R.id.tv_choose_style)
    void clickChoseStyle() {
        // The cast through Object lets the instanceof check compile whatever SingLayerSelector's
        // type is. A Dialog is shown through VdsAgent.showDialog; anything else is shown with its
        // own show().
        SingLayerSelector styleSelector = mStyleSelector;
        if (!((Object) styleSelector instanceof Dialog)) {
            styleSelector.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) styleSelector);
        }
    }

    @OnClick(R.id.btn_apply)
    void clickSubmit() {
        // Each criterion adds two entries: its rating under the rating bar's tag, and its checked
        // tags under the tag list's own tag. The text fields, house_style, source and is_virtual
        // are added afterwards.
        Map<String, String> params = new HashMap<>(9);
        //条目
        if (mCompanyCommentRecyclerAdapter != null) {
            for (int i = 0; i < mCompanyCommentRecyclerAdapter.getItemCount(); i++) {
                String keyRating = "";
                // getViewByPosition only finds items that currently have a bound view. For an item
                // without one, the key stays "" and the rating is 0, so several such items share a
                // single "" entry.
                RotationRatingBar ratingBar = (RotationRatingBar) mCompanyCommentRecyclerAdapter.getViewByPosition(commentRecycler, i, R.id.rating_bar);
                if (ratingBar != null) {
                    keyRating = (String) ratingBar.getTag();
                }
                // Rounds half up: a rating of 3.5 becomes 4 and 3.4 becomes 3.
                int rating = ratingBar != null ? (int) (ratingBar.getRating() + 0.5) : 0;
                params.put(keyRating, rating + "");

                //选项
                String keyTag = "";
                RecyclerView recyclerTag = (RecyclerView) mCompanyCommentRecyclerAdapter.getViewByPosition(commentRecycler, i, R.id.gv_tag);
                if (recyclerTag != null) {
                    keyTag = (String) recyclerTag.getTag();
                }
                StringBuilder tagParam = new StringBuilder();
                if (recyclerTag != null) {
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerTag.getAdapter();
                    for (int j = 0; j < adapter.getItemCount(); j++) {
                        CheckBox container = (CheckBox) adapter.getViewByPosition(recyclerTag, j, R.id.cb_tag);
                        if (container != null && container.isChecked()) {
                            // Each checked label is trimmed and followed by a space, e.g. two
                            // checked tags give "A B " with a trailing space; no checked tags give
                            // "".
                            tagParam.append(container.getText().toString().trim()).append(" ");
                        }
                    }
                }
                params.put(keyTag, tagParam.toString());
            }
        }
        // Fields are added only when Empty.isNotEmpty accepts their text, so blank optional fields
        // leave their key out.
        addParams(mEtOpinion.getText(), "content", params);
        addParams(mEtCommunity.getText(), "community", params);
        addParams(mEtHouseSpace.getText(), "area", params);
        addParams(mChooseStyle.getText(), "house_style", params);

        // house_style is put again without the emptiness check, so the key is always present, even
        // when no style was chosen.
        params.put("house_style", mChooseStyle.getText().toString().trim());
        params.put("source", "APP店铺详情");

        params.put("is_virtual", "0");
        mPresenter.submitComment(params);
    }

    /**
     * Java picks this overload for EditText text, which is an Editable; both overloads trim before
     * storing.
     */
    private void addParams(Editable editTextContent, String key, Map<String, String> params) {
        if (Empty.isNotEmpty(editTextContent)) {
            params.put(key, editTextContent.toString().trim());
        }
    }

    private void addParams(CharSequence editTextContent, String key, Map<String, String> params) {
        if (Empty.isNotEmpty(editTextContent)) {
            params.put(key, editTextContent.toString().trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mPhotoUri is passed for every result, not only camera ones. The grid refresh afterwards
        // assumes showCommentView has already created mPicSelectAdapter.
        mPresenter.onActivityResult(requestCode, resultCode, data, mPhotoUri);
        mPicSelectAdapter.notifyDataSetChanged();
    }


    @Override
    public void setCompanyName(@NonNull String name) {
        // The company name is inserted into a fixed prompt shown as the form's heading.
        String result = String.format("写下您对%s的评价，以便我们更好的服务", name);
        mTvTitleCompany.setText(result);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "店铺点评页";
    }

}
