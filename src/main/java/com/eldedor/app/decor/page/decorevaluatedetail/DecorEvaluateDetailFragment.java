/*
 * Shows one comment form in three modes for two kinds of order: a new comment, a read-only view of
 * a posted one, and an edit of a posted one, for either a building-materials merchant order
 * (CityOrderBean) or a decoration-company order (CrmOrderBean). The presenter chooses the mode by
 * calling one show, look or update method, and each of these shows one of the two rating sections.
 * Every user action (back, picture tap, submit, modify, countdown tap) is sent back to the
 * presenter. Submit checks which section is visible to choose its parameter keys. After a
 * successful submit, showSuccess swaps in a confirmation panel whose countdown text the presenter
 * keeps updating.
 */
package com.eldedor.app.decor.page.decorevaluatedetail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.commentcompany.adapter.PicSelectAdapter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.popupwindow.PhotoPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.view.ZoomGridView;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.RotationRatingBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View half of the evaluate-detail contract, and mPresenter is supplied through BaseFragment. The
 * look, show and update methods each rebuild the picture adapter and the toolbar actions, so
 * calling a different one switches the screen to that mode.
 */
public class DecorEvaluateDetailFragment extends BaseFragment<DecorEvaluateDetailContract.Presenter>
        implements DecorEvaluateDetailContract.View {

    public static final int REQUEST_CODE_GALLERY = 10;
    public static final int SHOW_CODE = 20;
    /**
     * Passed as the size limit to every PicSelectAdapter built in this class, in the editable and
     * the read-only modes alike.
     */
    static final int SIZE_MAX_LENGTH = 6;
    /**
     * Choices for the house-style picker, in display order: all, minimalist, Chinese, American,
     * European, Japanese, pastoral, Mediterranean, mixed. The picker returns an index into this
     * array.
     */
    private static final String[] ARRAY_STYLE = {"全部", "简约", "中式", "美式", "欧式", "日式", "田园", "地中海", "混搭"};

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;
    @BindView(R.id.grid_pic)
    ZoomGridView mGridPic;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.layout_comment)
    LinearLayout mLayoutComment;
    @BindView(R.id.layout_ok)
    LinearLayout mLayoutOk;
    @BindView(R.id.layout_building)
    LinearLayout mLayoutBuild;
    @BindView(R.id.layout_company)
    LinearLayout mLayoutCompany;

    @BindView(R.id.ratingbar_product)
    RotationRatingBar mRatingBarProduct;
    @BindView(R.id.ratingbar_build_service)
    RotationRatingBar mRatingBarBuildService;
    @BindView(R.id.et_village)
    EditText mEtVillage;
    @BindView(R.id.tv_village_style)
    TextView mTvVillageStyle;
    @BindView(R.id.et_area)
    EditText mEtArea;
    @BindView(R.id.tv_des_1)
    TextView mTvDes1;
    @BindView(R.id.tv_des_2)
    TextView mTvDes2;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_build_tag)
    TextView mTvBuildTag; // 五星的下面的"非常满意""满意""一般""不满意""很不满意
    @BindView(R.id.tv_build_service_tag)
    TextView mTvBuildServiceTag;
    @BindView(R.id.ratingbar_design)
    RotationRatingBar mRatingBarDesign;
    @BindView(R.id.tv_design_tag)
    TextView mTvDesignTag;
    @BindView(R.id.ratingbar_build)
    RotationRatingBar mRatingBarBuild;
    @BindView(R.id.tv_product_tag)
    TextView mTvProductTag;
    @BindView(R.id.ratingbar_company_service)
    RotationRatingBar mRatingBarCompanyService;
    @BindView(R.id.tv_company_service_tag)
    TextView mTvCompanyServiceTag;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;

    /**
     * Created lazily by showSelectPic, so hidePopWindow requires showSelectPic to have run at
     * least once.
     */
    private PhotoPopupWindow mPopupWindow;
    private PicSelectAdapter mPicAdapter;
    /**
     * Set by onTakePhoto to the MediaStore row the camera writes into, then handed to the
     * presenter in onActivityResult so it can read the captured image.
     */
    private Uri mPhotoUri;
    private View mRootView;
    private RequestOptions mRequestOptions;
    /**
     * Built only by showBuildCommentView and updateBuildComment, so in every other mode it stays
     * null and tapping the style field does nothing.
     */
    private OptionsPickerView mStyleOptions;

    /**
     * One shared listener for the picture grid in all three modes. It reports only the position,
     * and the presenter decides whether that means add, preview or delete.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Analytics instrumentation call, made before the real handling.
            VdsAgent.onItemClick(this, parent, view, position, id);
            mPresenter.clickImgItem(position);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        mRootView = inflater.inflate(R.layout.fragment_evaluate_detail, container, false);
        // Must run before anything below touches a @BindView field, since those fields stay null
        // until binding.
        mUnbinder = ButterKnife.bind(this, mRootView);
        setupHideKeyUI(mRootView);

        // toolbar 点击事件
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.onBackPressed();
            }
        });
        // 重写发表页系统返回按钮的返回事件
        ((BaseActivity) getActivity()).setOnBackPressedListener(new BaseActivity.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                mPresenter.onBackPressed();
            }
        });

        // Shared by every logo load: grey placeholder and error image, corners rounded by 6dp
        // converted to pixels, and DATA caching, which stores the original downloaded data on
        // disk.
        mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder_grey)
                .transform(new RoundedCorners(DisplayUtils.dp2px(mRootView.getContext(), 6)))
                .error(R.drawable.placeholder_grey)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // Wires every rating bar to its label before the presenter calls any show method.
        initRatingBar();
        return mRootView;
    }

    @Override
    public void showSelectPic() {
        // Toggles the popup, so a second call while it is visible hides it instead of opening
        // another.
        if (mPopupWindow == null) {
            mPopupWindow = new PhotoPopupWindow(getActivity(), mRootView, onPopupClickListener);
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.switchPopup(false);
        } else {
            mPopupWindow.switchPopup(true);
        }
    }

    // 隐藏PopupWindow
    @Override
    public void hidePopWindow() {
        mPopupWindow.switchPopup(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片
        mPresenter.handActivityResult(requestCode, resultCode, data, mPhotoUri);
        // Refreshes the grid in case the presenter changed the picture list while handling the
        // result.
        mPicAdapter.notifyDataSetChanged();
    }

    // 弹出拍照，相册窗
    PhotoPopupWindow.OnPopupClickListener onPopupClickListener = new PhotoPopupWindow.OnPopupClickListener() {
        @Override
        public void onTakePhoto() {
            // The camera is launched only when external storage is mounted. Otherwise the user
            // sees a "memory card does not exist" message.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断存储卡是否可以用，可用进行存储
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 激活相机
                // Inserts an empty image row titled with the current time in milliseconds. The
                // returned Uri is where the camera stores the full-size photo, instead of
                // returning only a thumbnail in the result intent.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
                mPhotoUri = getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri); // 指定存放的路径
                // 209 is the request code that arrives in onActivityResult for camera shots.
                startActivityForResult(intentFromCapture, 209); // 开启一个带有返回值的Activity，请求码为拍照请求码
            } else {
                showMessage("内存卡不存在");
            }
        }

        @Override
        public void onSelectGallery() {
            // Gallery selection is left entirely to the presenter, which starts its own activity
            // and receives the result through onActivityResult above.
            mPresenter.onSelectGallery();
        }
    };

    // 设置星的点击效果
    private void initRatingBar() {
        // Each bar's tag holds its own label TextView, which lets the single listener below serve
        // all five bars.
        mRatingBarBuild.setOnRatingChangeListener(mOnRatingChangeListener);
        mRatingBarBuild.setTag(mTvBuildTag);

        mRatingBarCompanyService.setOnRatingChangeListener(mOnRatingChangeListener);
        mRatingBarCompanyService.setTag(mTvCompanyServiceTag);

        mRatingBarBuildService.setOnRatingChangeListener(mOnRatingChangeListener);
        mRatingBarBuildService.setTag(mTvBuildServiceTag);

        mRatingBarDesign.setOnRatingChangeListener(mOnRatingChangeListener);
        mRatingBarDesign.setTag(mTvDesignTag);

        mRatingBarProduct.setOnRatingChangeListener(mOnRatingChangeListener);
        mRatingBarProduct.setTag(mTvProductTag);
    }

    // 星号点击后,实时获取点击的第几颗星
    private BaseRatingBar.OnRatingChangeListener mOnRatingChangeListener = new BaseRatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(BaseRatingBar baseRatingBar, float rating) {
            // Reads back the label stored as the tag in initRatingBar.
            TextView tvRatingTag = (TextView) baseRatingBar.getTag();
            // Rounds half up to a whole star: 3.5 gives 4.0, cast to 4, which shows "满意". A rating
            // below 0.5 gives 0, which matches no case, so the label keeps its previous text.
            switch ((int) (rating + 0.5)) {
                case 1:
                    tvRatingTag.setText("很不满意");
                    break;
                case 2:
                    tvRatingTag.setText("不满意");
                    break;
                case 3:
                    tvRatingTag.setText("一般");
                    break;
                case 4:
                    tvRatingTag.setText("满意");
                    break;
                case 5:
                    tvRatingTag.setText("非常满意");
                    break;
            }
        }
    };

    private void initStyleOptions() {
        // Arrays.asList gives a fixed-size list backed by ARRAY_STYLE, used both as picker data
        // and for the index lookup.
        final List<String> styleList = Arrays.asList(ARRAY_STYLE);
        // options1 is the index picked in the single column. setSelectOptions(0, 0) opens the
        // picker on the first entry, "全部".
        mStyleOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTvVillageStyle.setText(styleList.get(options1));
            }
        }).setTitleText("选择装修风格")
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0)
                .setOutSideCancelable(true)
                .build();

        // The picker gets its single column of data here, after build.
        mStyleOptions.setPicker(styleList);
    }

    // 展示点评建材商 空内容
    @Override
    public void showBuildCommentView(@NonNull DecorEvaluateBean.CityOrderBean decorEvaluateBean,
                                     String customerPhone, List<Bitmap> pics) {
        // The building-materials section is shown and the company section hidden. The mode is
        // later read back from this visibility by onclickSubmit.
        mLayoutBuild.setVisibility(View.VISIBLE);
        mLayoutCompany.setVisibility(View.GONE);
        mTvDes1.setVisibility(View.GONE);

        Glide.with(getActivity()).load(decorEvaluateBean.getLogo())
                .apply(mRequestOptions)
                .into(mImgLogo);

        initConComment(pics); // 内容评论页的通用内容

        // The customer phone is shown only when it is non-empty and getCommentBonus() equals 1.
        // Otherwise mTvPhone keeps its visibility from the layout.
        if (!Empty.isEmpty(customerPhone) && decorEvaluateBean.getCommentBonus() == 1) {
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(customerPhone);
        }

        // Built last so that tapping the style field opens the picker in this mode.
        initStyleOptions();
    }

    /**
     * Editable setup shared by both new-comment modes. It undoes what initLookCommentCon sets: min
     * height, grey background, padding, enabled state, the submit button and an editable adapter.
     */
    private void initConComment(List<Bitmap> pics) {
        mToolbar.setMiddleText("发表评价");
        mToolbar.setRightText("提交");
        // The toolbar's "提交" text and the submit button both go to onclickSubmit, so both collect
        // the same parameters.
        mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                onclickSubmit();
            }
        });

        // 80dp minimum height, a light grey background and 8dp padding give the content box an
        // input look. In the read-only mode the height is 0 and the background white.
        mEtContent.setMinHeight(DisplayUtils.dp2px(getActivity(), 80));
        mEtContent.setBackgroundColor(0xFFF6F6F6);
        int padding = DisplayUtils.dp2px(getActivity(), 8);
        mEtContent.setPadding(padding, padding, padding, padding);

        mTvDes2.setText(Html.fromHtml(getString(R.string.ac_decor_evaluate_detail_des_2_1)));
        mEtContent.setEnabled(true);
        mBtnSubmit.setVisibility(View.VISIBLE);

        // The third argument is true in both editable modes and false in the read-only detail.
        mPicAdapter = new PicSelectAdapter(pics, SIZE_MAX_LENGTH, true);
        mGridPic.setAdapter(mPicAdapter); // 设置gridView的Adapter
        mGridPic.setOnItemClickListener(mOnItemClickListener);
    }


    // 展示点评装修公司 空内容
    @Override
    public void showDecorEvaluateView(@NonNull DecorEvaluateBean.CrmOrderBean decoreEvaluateBean, @NonNull List<Bitmap> pics) {
        // The company section is shown, so onclickSubmit will send rank_design, rank_cons and
        // rank_service.
        mLayoutBuild.setVisibility(View.GONE);
        mLayoutCompany.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(decoreEvaluateBean.getLogo())
                .apply(mRequestOptions)
                .into(mImgLogo);
        initConComment(pics); // 内容评论页的通用内容
    }

    // 查看点评建材商(评价详情)
    @Override
    public void lookBuildComment(@NonNull DecorEvaluateBean.CityOrderBean decorEvaluateBean, @NonNull List<Bitmap> pics, boolean needShowUpdate) {
        mLayoutBuild.setVisibility(View.VISIBLE);
        mLayoutCompany.setVisibility(View.GONE);
        mTvDes1.setVisibility(View.VISIBLE);

        Glide.with(getActivity()).load(decorEvaluateBean.getLogo())
                .apply(mRequestOptions)
                .into(mImgLogo);
        // Concatenating with "" turns addTime into a String before it goes to initLookCommentCon.
        initLookCommentCon(pics, needShowUpdate, "" + decorEvaluateBean.getAddTime());

        // setTouchable(false) freezes the stars, while setRating still shows the stored score.
        mRatingBarProduct.setTouchable(false);
        mRatingBarProduct.setRating(decorEvaluateBean.getRankGoods());

        mRatingBarBuildService.setTouchable(false);
        mRatingBarBuildService.setRating(decorEvaluateBean.getRankService());

        mEtVillage.setEnabled(false);
        // Disabled fields are given the same #444444 text colour so they read as normal text
        // instead of greyed-out input.
        mEtVillage.setTextColor(Color.parseColor("#444444"));
        mEtVillage.setText(decorEvaluateBean.getCommunity());

        // The style picker is not built in this mode, so the bound click on this field does
        // nothing.
        mTvVillageStyle.setText(decorEvaluateBean.getHouseStyle());
        mTvVillageStyle.setTextColor(Color.parseColor("#444444"));

        mEtArea.setEnabled(false);
        mEtArea.setTextColor(Color.parseColor("#444444"));
        mEtArea.setText(decorEvaluateBean.getArea());

        mEtContent.setText(decorEvaluateBean.getContent());
    }

    @Override
    public void lookDecorComment(@NonNull DecorEvaluateBean.CrmOrderBean decorEvaluateBean, @NonNull List<Bitmap> pics, boolean needShowUpdate) {
        mLayoutBuild.setVisibility(View.GONE);
        mLayoutCompany.setVisibility(View.VISIBLE);
        mTvDes1.setVisibility(View.VISIBLE);

        Glide.with(getActivity()).load(decorEvaluateBean.getLogo())
                .apply(mRequestOptions)
                .into(mImgLogo);

        initLookCommentCon(pics, needShowUpdate, decorEvaluateBean.getAddTime());

        // The three company bars are frozen the same way as the merchant bars in lookBuildComment.
        mRatingBarDesign.setTouchable(false);
        mRatingBarDesign.setRating(decorEvaluateBean.getRankDesign());

        mRatingBarBuild.setTouchable(false);
        mRatingBarBuild.setRating(decorEvaluateBean.getRankCons());

        mRatingBarCompanyService.setTouchable(false);
        mRatingBarCompanyService.setRating(decorEvaluateBean.getRankService());

        mEtContent.setText(decorEvaluateBean.getContent());

    }

    @SuppressLint("SetTextI18n")
    private void initLookCommentCon(List<Bitmap> pics, boolean needShowUpdate, String addTime) {
        mToolbar.setMiddleText(null);

        // When an edit is still allowed, the toolbar gets a "修改" action handled by
        // presenter.update(), and des2 shows the deadline that Format.getDeadline derives from
        // addTime.
        if (needShowUpdate) {
            mToolbar.setRightText("修改");
            mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
                @Override
                public void onRightTvClick() {
                    mPresenter.update();
                }
            });

            String deadline = Format.getDeadline("" + addTime);
            mTvDes2.setText(deadline + "前" + "您还可以修改该评价。");
        } else {
            // Without an edit option, des1 becomes the "evaluation details" heading. des2 is set
            // to INVISIBLE, which keeps its space in the layout.
            mTvDes1.setText("评价详情");
            mTvDes2.setVisibility(View.INVISIBLE);
        }
        // The minimum height goes to 0 so the read-only content box shrinks to fit its text.
        mEtContent.setMinHeight(DisplayUtils.dp2px(getActivity(), 00));
        mEtContent.setBackgroundColor(Color.WHITE);
        mEtContent.setEnabled(false);
        mEtContent.setTextColor(Color.parseColor("#444444"));

        // The submit button is hidden, so in this mode the toolbar action is the only way on.
        mBtnSubmit.setVisibility(View.GONE);

        // Built with false so the grid only displays the pictures. Taps still reach the presenter
        // through mOnItemClickListener.
        mPicAdapter = new PicSelectAdapter(pics, SIZE_MAX_LENGTH, false);
        mGridPic.setAdapter(mPicAdapter); // 设置gridView的Adapter
        mGridPic.setOnItemClickListener(this.mOnItemClickListener);
    }

    @Override
    public void render(@NonNull List<Bitmap> pics) {
        mPicAdapter.notifyDataSetChanged();
    }

    // 修改点评建材商
    @Override
    public void updateBuildComment(@NonNull DecorEvaluateBean.CityOrderBean decorEvaluateBean, @NonNull List<Bitmap> pics, boolean canUpdate) {
        mLayoutBuild.setVisibility(View.VISIBLE);
        mLayoutCompany.setVisibility(View.GONE);
        mTvDes1.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(decorEvaluateBean.getLogo()).apply(mRequestOptions).into(mImgLogo);

        // The style picker is built here, just as in showBuildCommentView, so the stored style can
        // be changed.
        initStyleOptions();
        initUpdateCommentCon(pics);
        // The bars are not frozen here, so the user can change the stored ratings before tapping
        // "完成".
        mRatingBarProduct.setRating(decorEvaluateBean.getRankGoods());
        mRatingBarBuildService.setRating(decorEvaluateBean.getRankService());

        mEtVillage.setText(decorEvaluateBean.getCommunity());
        mTvVillageStyle.setText(decorEvaluateBean.getHouseStyle());
        mEtArea.setText(decorEvaluateBean.getArea());
        mEtContent.setText(decorEvaluateBean.getContent());
    }

    /**
     * Editable setup for the update modes. It matches initConComment except that the title is
     * "修改评价", the action reads "完成", and mTvDes1 is hidden.
     */
    private void initUpdateCommentCon(@NonNull List<Bitmap> pics) {
        mTvDes1.setVisibility(View.GONE);
        mToolbar.setMiddleText("修改评价");
        mToolbar.setRightText("完成");
        mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                onclickSubmit();
            }
        });

        mEtContent.setMinHeight(DisplayUtils.dp2px(getActivity(), 80));
        mEtContent.setBackgroundColor(0xFFF6F6F6);
        int padding = DisplayUtils.dp2px(getActivity(), 8);
        mEtContent.setPadding(padding, padding, padding, padding);

        mTvDes2.setText(Html.fromHtml(getString(R.string.ac_decor_evaluate_detail_des_2_1)));
        mEtContent.setEnabled(true);
        mBtnSubmit.setVisibility(View.VISIBLE);

        mPicAdapter = new PicSelectAdapter(pics, SIZE_MAX_LENGTH, true);
        mGridPic.setAdapter(mPicAdapter); // 设置gridView的Adapter
        mGridPic.setOnItemClickListener(this.mOnItemClickListener);
    }

    // 修改点评装修公司
    @Override
    public void updateDecorComment(@NonNull DecorEvaluateBean.CrmOrderBean decorEvaluateBean, @NonNull List<Bitmap> pics, boolean needShowUpdate) {
        mLayoutBuild.setVisibility(View.GONE);
        mLayoutCompany.setVisibility(View.VISIBLE);
        mTvDes1.setVisibility(View.VISIBLE);

        Glide.with(getActivity()).load(decorEvaluateBean.getLogo()).apply(mRequestOptions).into(mImgLogo);
        // Unlike updateBuildComment, no style picker is built here, because the company section
        // has no style field.
        initUpdateCommentCon(pics);

        mRatingBarDesign.setRating(decorEvaluateBean.getRankDesign());
        mRatingBarBuild.setRating(decorEvaluateBean.getRankCons());

        mRatingBarCompanyService.setRating(decorEvaluateBean.getRankService());
        mEtContent.setText(decorEvaluateBean.getContent());
    }

    @OnClick(R.id.tv_village_style)
    void clickSelectStyle() {
        // The null check covers the modes in which initStyleOptions never ran.
        if (mStyleOptions != null) mStyleOptions.show();
    }

    @OnClick(R.id.btn_submit)
    void onclickSubmit() {
        Map<String, String> params = new HashMap<>(10);
        // The mode is chosen by which section is visible, so the keys sent always match what is on
        // screen.
        if (mLayoutBuild.getVisibility() == View.VISIBLE) {
            // Ratings are rounded half up and sent as strings: 4.5 becomes "5" and 2.0 becomes
            // "2". rank_service comes from a different bar in each branch.
            params.put("rank_goods", (int) (mRatingBarProduct.getRating() + 0.5) + "");
            params.put("rank_service", (int) (mRatingBarBuildService.getRating() + 0.5) + "");

            // Text fields are trimmed, so input made only of spaces is sent as an empty string.
            // Any check for empty values is left to the presenter.
            params.put("community", mEtVillage.getText().toString().trim());
            params.put("housestyle", mTvVillageStyle.getText().toString().trim());
            params.put("area", mEtArea.getText().toString().trim());
        } else {
            params.put("rank_design", (int) (mRatingBarDesign.getRating() + 0.5) + "");
            params.put("rank_cons", (int) (mRatingBarBuild.getRating() + 0.5) + "");
            params.put("rank_service", (int) (mRatingBarCompanyService.getRating() + 0.5) + "");
        }

        // Content is sent in both modes. submitComment receives the whole map and handles both
        // checking and sending.
        params.put("content", mEtContent.getText().toString().trim());
        mPresenter.submitComment(params);
    }


    // 提示返回对话框
    @Override
    public void showDialog() {
        // Uses a custom two-button layout instead of the builder's own buttons: dismiss only
        // closes the dialog, while sure closes it and then the page.
        View dialogView = View.inflate(getActivity(), R.layout.dialog_back, null);
        final TextView dialogDismiss = (TextView) dialogView.findViewById(R.id.dialog_dismiss);
        final TextView dialogSure = (TextView) dialogView.findViewById(R.id.dialog_sure);

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        VdsAgent.showDialog(dialog);

        // Captures the dialog in a final local so the anonymous listeners below can use it.
        final AlertDialog alertDialog = dialog;

        dialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                alertDialog.dismiss();
            }
        });

        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                alertDialog.dismiss();
                close();
            }
        });
    }

    // 关闭页面
    @Override
    public void close() {
        // The presenter is told first, so it can release its work before the activity finishes.
        mPresenter.onClose();
        getActivity().finish();
    }

    @Override
    @NonNull
    public String getPageName() {
        return "装修待评价";
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showSuccess(String contentStr, @NonNull String deadline) {
        // Success hides the whole comment form and shows the confirmation panel. The toolbar title
        // and action are cleared and the right-text listener is removed, so tapping the empty text
        // does nothing.
        mLayoutComment.setVisibility(View.GONE);
        mLayoutOk.setVisibility(View.VISIBLE);

        mToolbar.setMiddleText("");
        mToolbar.setOnRightTextListener(null);
        mToolbar.setRightText("");

        // The deadline arrives already formatted from the presenter and is put into the sentence
        // "you can edit this evaluation before …".
        mTvDeadline.setText("您可在" + deadline + "前修改该评价。");
        // Tapping the countdown text lets the presenter act before the timer runs out.
        mTvCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mPresenter.clickCountDown();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderCountDown(final int countdown) {
        // Posting to the view runs the update on the UI thread, so the presenter may call this
        // from a timer thread. Each call replaces the text with the seconds left.
        mTvCountdown.post(new Runnable() {
            @Override
            public void run() {
                mTvCountdown.setText(countdown + "S后自动跳转至建材订单");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Debug logs of lifecycle events under the tag "TEST", with no other effect.
        Log.d("TEST", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("TEST", "onStop");
    }
}
