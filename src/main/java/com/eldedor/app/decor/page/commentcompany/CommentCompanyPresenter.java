/*
 * Runs the company comment screen. start leaves when there is no provider id; when asked to load,
 * it fetches the comment settings and keeps the settings and the tags of one setting in lists that
 * it shares with the view. Clicking a state refills the tag list and records that setting's title
 * as the decoration state. Pictures come from the album activity and the browser result through
 * onActivityResult, which keeps mListBitmap and mListImagePath aligned index by index.
 * submitComment adds the state and provider id to the caller's map and uploads it with the paths,
 * and gotoPhotoShow hands the bitmaps to the image browser as a sticky event.
 */
package com.eldedor.app.decor.page.commentcompany;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.norvonia.togo.util.BitmapUtils;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserPresenter;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;
import com.eldedor.app.decor.page.photoalbum.PhotoAlbumActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.bean.CommenDataBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论
 */
class CommentCompanyPresenter extends BasePresenter implements CommentCompanyContract.Presenter {


    /**
     * Request code passed to startActivityForResult in onSelectGallery and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_GALLERY = 10;//选择相册

    private final JuInterface mJuInterface;

    private CommentCompanyContract.View mView;

    private String mProviderId;//供应商id
    private String mCompanyName;//公司名字

    /**
     * Parallel lists: index i of mListImagePath is the source of bitmap i in mListBitmap, so every
     * add and remove touches both at the same index.
     */
    private List<String> mListImagePath;
    private List<Bitmap> mListBitmap;

    private List<CommenDataBean.CommentSettingBean> mSettingBeanArrayList;//标签数据

    /**
     * Cleared and refilled rather than reassigned, so the same list object reaches the view in
     * showCommentView and renderCommentOption.
     */
    private List<CommenDataBean.CommentSettingBean.TagBean> mTagBeanList;//标签下面的tag

    private String mDecorationState;//装修状态


    CommentCompanyPresenter(CommentCompanyContract.View view, String supplier_id, String company_name) {
        mView = view;
        mProviderId = supplier_id;
        mCompanyName = company_name;
        mJuInterface = ModelFactory.getJuService();
        mListImagePath = new ArrayList<>();
        mListBitmap = new ArrayList<>();
        mSettingBeanArrayList = new ArrayList<>();
        mTagBeanList = new ArrayList<>();
        // Default sent as decoration_status until onStateItemClick replaces it with a setting's
        // title.
        mDecorationState = "量房";
    }

    @Override
    public void start(boolean loadData) {
        // Without a provider id the screen closes at once and no request is made.
        if (Empty.isEmpty(mProviderId)) {
            mView.goBack();
            return;
        }
        if (loadData) {
            mView.showLoadingIndicator("加载中...");
            mJuInterface.getCompanyCommenState(mProviderId, new JuInterface.GetCompanyCommenStateCallBack() {
                @Override
                public void onSuccess(CommenDataBean commenData) {
                    // The callback can arrive after the view is gone, so nothing touches the view
                    // in that case.
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    List<CommenDataBean.CommentSettingBean> setting = commenData.getComment_setting();
                    // A null setting list hides the indicator but leaves the screen without
                    // comment options.
                    if (setting != null) {
                        mSettingBeanArrayList.clear();
                        mSettingBeanArrayList.addAll(setting);

                        mTagBeanList.clear();
                        if (!mSettingBeanArrayList.isEmpty()) {
                            // Until a state is clicked, the tags of the first setting are shown.
                            mTagBeanList.addAll(mSettingBeanArrayList.get(0).getTag());
                        }

                        mView.showCommentView(mSettingBeanArrayList, mTagBeanList, mListBitmap);


                    }
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showMessage(message);

                }
            });

            // Set as soon as the request is sent, without waiting for its answer.
            mView.setCompanyName(mCompanyName);

        }
    }

    @Override
    public void submitComment(@NonNull Map<String, String> map) {
        mView.showLoadingIndicator("提交中");
        // Written into the caller's map, replacing any entries it already had under these keys.
        map.put("decoration_status", mDecorationState);
        map.put("provider_id", mProviderId);
        mJuInterface.addCompanyCommen(map, mListImagePath, new JuInterface.AddCompanyCommenCallBack() {
            @Override
            public void onSuccess(@NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(message);
                mView.goBack();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                // An auth failure logs out and shows log-in instead of a message.
                mView.logOutShowLogIn();
            }
        });
    }


    @Override
    public void onSelectGallery() {
        // A fresh ArrayList copy is built because putStringArrayListExtra takes an ArrayList; it
        // passes the current choice so the album can show it as selected.
        List<String> list = new ArrayList<>();
        list.addAll(mListImagePath);
        Intent intent = new Intent(mView.getActivity(), PhotoAlbumActivity.class);
        intent.putExtra("max_select_length", CommentCompanyFragment.MAX_PICTURE_SIZE);
        intent.putStringArrayListExtra("current_select_images", (ArrayList<String>) list);
        mView.getActivity().startActivityForResult(intent, REQUEST_CODE_GALLERY);

        mView.hidePopWindow();

    }

    @Override
    public void onStateItemClick(int position) {
        // position indexes mSettingBeanArrayList; the title becomes the state sent by the next
        // submitComment.
        mDecorationState = mSettingBeanArrayList.get(position).getTitle();

        mTagBeanList.clear();
        mTagBeanList.addAll(mSettingBeanArrayList.get(position).getTag());
        mView.renderCommentOption(mTagBeanList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent intent, @NonNull Uri uri) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    List<String> imagePath = intent.getStringArrayListExtra("image_data");
                    // The album was handed the pictures shown and hands back the whole choice,
                    // which replaces them.
                    mListBitmap.clear();
                    mListImagePath.clear();
                    for (String path : imagePath) {
                        // addBitmap drops paths that fail to decode and any past MAX_PICTURE_SIZE,
                        // showing a message, so the lists can end up shorter than imagePath.
                        Bitmap bitmap = BitmapUtils.getBitmapFromPath(mView.getActivity(), path);
                        addBitmap(bitmap, path);
                    }
                    break;
                case 209:
                    // Request code 209 appends one picture from the uri, storing the uri string as
                    // its path, under the same cap.
                    addBitmap(BitmapUtils.getBitmapFromUri(mView.getActivity(), uri),uri.toString());
                    break;
            }
        }else if(resultCode == CommentCompanyFragment.SHOW_CODE){
            int pos = intent.getIntExtra(ImageBrowserPresenter.IMAGE_POSITION,-1);
            if(pos >= 0){
                mListBitmap.remove(pos);
                mListImagePath.remove(pos);
            }
        }
    }

    @Override
    public void gotoPhotoShow(int position) {
        mView.jumpTo("native://ImageBrowser?usage=241");
        // Posted sticky so the browser, started just before, can still receive the position and
        // bitmaps after it subscribes.
        EventBus.getDefault().postSticky(new ImageBrowserEvent(position,mListBitmap));
    }

    private void addBitmap(Bitmap bitmap, String path) {
        if (bitmap != null) {
            // Once the list holds MAX_PICTURE_SIZE bitmaps, every further picture is refused and
            // neither list grows.
            if (mListBitmap.size() < CommentCompanyFragment.MAX_PICTURE_SIZE) {
                mListBitmap.add(bitmap);
                mListImagePath.add(path);
            } else {
                mView.showMessage("图片最多六张");
            }
        } else {
            mView.showMessage("选择的图片不正确");
        }
    }
}
