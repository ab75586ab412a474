/*
 * Shows and edits the user's profile: avatar, nickname, city, an address link and WeChat binding.
 * Clicks and activity results go to the presenter, which calls back into the View methods here to
 * update the rows. City picks come through a CitySelector listener that updates the row and then
 * the presenter. Photo choices launch the camera or gallery with request codes. WeChat binding
 * runs a two-step UMShareAPI authorisation tracked by mStateLogin before the unionid goes to the
 * presenter. onCreateView must run first because it binds the views and creates the share API and
 * the city selector.
 */
package com.eldedor.app.decor.page.profiledetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.cropimage.event.CropImageEvent;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;
import com.eldedor.app.decor.widget.pickview.CitySelector;
import com.eldedor.app.decor.widget.pickview.CitySelectorListener;
import com.eldedor.app.decor.widget.popupwindow.PhotoPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

/**
 * 我的/个人中心/个人资料   详情页面
 */

public class ProfileDetailFragment extends BaseFragment<ProfileDetailContract.Presenter> implements ProfileDetailContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mTogoToolbar;

    // 头像
    @BindView(R.id.ac_personal_info_img_header)
    ImageView mIvHeader;
    @BindView(R.id.ac_personal_info_tv_no_img)
    TextView mTvNoImg;

    // 昵称
    @BindView(R.id.ac_personal_info_view_nickname)
    LinearLayout mLayoutNickname;
    // 所在城市
    @BindView(R.id.ac_personal_info_view_city)
    LinearLayout mLayoutCity;

    // 我的地址
    @BindView(R.id.layout_my_address)
    LinearLayout mLayoutMyAddress;

    //微信绑定
    @BindView(R.id.tv_bind_wechat)
    TextView mTvWeChat;

    @BindString(R.string.ac_person_info_community_hint)
    String strCommunityHint;

    @BindString(R.string.ac_person_info_community_tip)
    String strCommunityTip;

    @BindString(R.string.ac_person_info_nickname_hint)
    String strNicknameHint;

    @BindString(R.string.ac_person_info_nickname_tip)
    String strNicknameTip;

    @BindView(R.id.ac_personal_info_view_root)
    LinearLayout mLayoutRoot;

    /**
     * Created by showBindWechatDiaLog on first use and reused afterwards.
     */
    private PopDialogBox mPopDialogBox;
    private CitySelector mCitySelector;
    // 图片选择器
    private PhotoPopupWindow mPopupWindow;

    /**
     * Request codes for camera, gallery and crop results; the camera and gallery handlers here
     * pass the first two to startActivityForResult, and onActivityResult hands every code on to
     * the presenter.
     */
    public static final int REQUEST_SELECT_PICK = 1;
    public static final int REQUEST_TAKE_PHOTO = 2;
    public static final int REQUEST_CUTTING = 3;

    private UMShareAPI mUmShareAPI;
    private String mUnionid;
    /**
     * Step of the WeChat authorisation in umAuthListener: 0 before the OAuth verify completes, 1
     * once the platform-info request has been made; errors and cancels set it back to 0.
     */
    private int mStateLogin = 0;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // showBindWechatDiaLog and umAuthListener both use this, so neither may run before
        // onCreateView.
        mUmShareAPI = UMShareAPI.get(getActivity());
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.clickGoBack();
            }
        });
        // Built once per view creation at county level, so a pick reports province, city and
        // district; showCitySelector only shows this instance.
        mCitySelector = new CitySelector(getActivity(), CitySelector.Level.County, cityPickSelector);
        return view;

    }

    @Override
    public Context getContext() {
        // Returns the hosting Activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void showBindWechatDiaLog() {
        // The dialog and its two button listeners are built only on the first call; later calls
        // just show it again.
        if (mPopDialogBox == null) {
            mPopDialogBox = new PopDialogBox(getActivity(), R.style.dialogbox, AttributesShow.CENTER, 0.75, 0);
            View view = View.inflate(getActivity(), R.layout.layout_dialog_bind_wechat, null);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mPopDialogBox.dismiss();
                }
            });
            view.findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mPopDialogBox.dismiss();
                    // Dismisses first, then starts WeChat OAuth; the result arrives in
                    // umAuthListener.onComplete.
                    mUmShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                }
            });
            mPopDialogBox.setCustomView(view);
        }
        // Shows through VdsAgent when the box is a Dialog, otherwise through its own show method.
        if (mPopDialogBox instanceof Dialog) {
            VdsAgent.showDialog(mPopDialogBox);
        } else {
            mPopDialogBox.show();
        }
    }

    @Override
    public void render() {

        // Only fixed labels are set here; the nickname and city values arrive later through
        // editNickName and editCity.
        setLeftText(mLayoutNickname, strNicknameTip);
        setLeftText(mLayoutCity, "所在城市");
        setLeftText(mLayoutMyAddress, "我的地址");
        setRightText(mLayoutMyAddress, "点击管理地址");
    }

    @Override
    public void showAvatar(String avatar) {
        // An empty or null path shows the no-image text; a non-empty one is loaded circle-cropped
        // into mIvHeader, with the headicon placeholder shown while it loads, and the text is
        // hidden.
        if (TextUtils.isEmpty(avatar)) {
            mTvNoImg.setVisibility(View.VISIBLE);
        } else {
            Glide.with(getActivity()).load(avatar).apply(new RequestOptions().placeholder(R.drawable.headicon).circleCrop()).into(mIvHeader);
            mTvNoImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void editNickName(String name) {
        // Sets the value text to the fixed colour every time before writing it, unlike editCity,
        // which only recolours on change.
        setRightTextColor(mLayoutNickname, Color.parseColor("#444444"));
        setRightText(mLayoutNickname, name);
    }

    /**
     * Each row layout must contain the shared left and right TextView ids; otherwise findViewById
     * returns null and setText throws.
     */
    private void setLeftText(LinearLayout layout, String s) {
        TextView tvLeft = layout.findViewById(R.id.list_item_personal_info_tv_left);
        tvLeft.setText(s);
    }

    private void setRightText(LinearLayout layout, String s) {
        TextView tvRight = layout.findViewById(R.id.list_item_personal_info_tv_right);
        tvRight.setText(s);
    }

    private void setRightTextColor(LinearLayout layout, int color) {
        TextView tvRight = layout.findViewById(R.id.list_item_personal_info_tv_right);
        tvRight.setTextColor(color);
    }

    @Override
    public void editCity(String city, boolean isChange) {

        // With isChange false the text keeps its current colour, so an initial value can look
        // different from one the user just picked.
        if (isChange) {
            setRightTextColor(mLayoutCity, Color.parseColor("#444444"));
        }
        setRightText(mLayoutCity, city);
    }

    @Override
    public void showBindWeChat() {
        // Also removes every compound drawable, so the bound state shows as plain text.
        mTvWeChat.setText(R.string.already_bind_wechat);
        mTvWeChat.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void hidePopWindow() {
        // Needs showPopupWindow to have run first, since that is where mPopupWindow is created.
        mPopupWindow.switchPopup(false);
    }

    @Override
    public void startPhotoZoom(Uri uri) {
        //跳转裁剪Activity
        EventBus.getDefault().postSticky(new CropImageEvent(uri));
        // postSticky keeps the uri for a subscriber that registers after the navigation, which is
        // why the post comes before jumpTo.
        jumpTo("native://CropImage");
    }

    @Override
    public void showCitySelector() {
        // The cast to Object lets this instanceof compile whatever CitySelector's declared type
        // is; a Dialog goes through VdsAgent, anything else through show.
        if ((Object) mCitySelector instanceof Dialog) {
            VdsAgent.showDialog((Dialog) (Object) mCitySelector);
        } else {
            mCitySelector.show();
        }
    }

    @Override
    public void showPopupWindow() {
        // Created on first use with mLayoutRoot as its anchor; after that, each call switches it
        // between shown and hidden.
        if (mPopupWindow == null) {
            mPopupWindow = new PhotoPopupWindow(getActivity(), mLayoutRoot, onPopupClickListener);
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.switchPopup(false);
        } else {
            mPopupWindow.switchPopup(true);
        }
    }

    private CitySelectorListener cityPickSelector = new CitySelectorListener() {
        @Override
        public void onOptionsSelect(RegionBean province, RegionBean city, RegionBean disdt) {
            // Joins the three Chinese names with hyphens, so A, B and C become "A-B-C". The row is
            // recoloured and updated before the region ids go to the presenter.
            String cityStr = String.format("%s-%s-%s", province.getChineseName(), city.getChineseName(), disdt.getChineseName());
            // 渲染页面
            editCity(cityStr, true);
            int prov = province.getRegionId();
            int cityCode = city.getRegionId();
            int disd = disdt.getRegionId();
            mPresenter.updateCity(prov, cityCode, disd);
        }
    };

    PhotoPopupWindow.OnPopupClickListener onPopupClickListener = new PhotoPopupWindow.OnPopupClickListener() {
        @Override
        public void onTakePhoto() {
            // The camera writes to a file named temp in the public DCIM directory; the result
            // comes back under REQUEST_TAKE_PHOTO.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "/temp")));
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }

        @Override
        public void onSelectGallery() {
            Intent selectPick = new Intent(Intent.ACTION_PICK, null);
            selectPick.setType("image/*");
            // The gallery intent carries an output file in the same DCIM directory, named by the
            // current time in milliseconds plus .jpg.
            selectPick.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), Calendar.getInstance().getTimeInMillis() + ".jpg")));
            startActivityForResult(selectPick, REQUEST_SELECT_PICK);
        }
    };

    /**
     * These click handlers are wired by the binding class, and each forwards straight to the
     * matching presenter method.
     */
    @OnClick(R.id.ac_personal_info_img_header)
    public void clickHeaderIcon() {
        mPresenter.clickHeaderIcon();
    }


    @OnClick(R.id.ac_personal_info_view_nickname)
    public void clickNickName() {
        mPresenter.clickNickName();
    }

    @OnClick(R.id.layout_bind_wechat)
    public void clickBindWeChat() {
        mPresenter.clickBindWeChat();
    }

    @OnClick(R.id.layout_my_address)
    public void houseAddress() {
        mPresenter.clickHouseAddress();
    }

    @OnClick(R.id.ac_personal_info_view_city)
    public void selectCity() {
        mPresenter.clickSelectCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class handles it.
        mPresenter.handActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "个人资料";
    }


    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA serviceName, int action, Map<String, String> map) {
            // A null map is ignored and mStateLogin stays unchanged.
            if (map == null) {
                return;
            }
            // The first success is the OAuth verify. For WeChat it requests the platform info with
            // this same listener, so the next onComplete takes the else branch.
            if (mStateLogin == 0) {
                mStateLogin = 1;
                switch (serviceName) {
                    case WEIXIN:
                        mUmShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                        break;
                    default:
                        break;
                }
            } else {
                switch (serviceName) {
                    case WEIXIN:
                        // For WeChat the unionid is read from the info map; for other services
                        // mUnionid keeps its earlier value, null if it was never set, and is still
                        // passed on.
                        mUnionid = map.get("unionid");
                        break;
                    default:
                        break;
                }
                mPresenter.toBindWeChat(mUnionid);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A failure or cancel resets to step 0, so the next attempt starts again with the
            // verify step.
            mStateLogin = 0;
            showMessage("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            mStateLogin = 0;
            showMessage("授权取消");
        }


    };

}
