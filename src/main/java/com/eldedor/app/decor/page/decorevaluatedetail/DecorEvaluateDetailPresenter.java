/*
 * Drives the page for writing, viewing or editing a comment on a build or decor order. start(true)
 * loads the waiting-comment data and picks one order by mFrom and mPosition, then renderView draws
 * it according to mState. Picked, shot or downloaded images go into two parallel lists, capped at
 * MAX_SIZE. submitComment sends the map together with the image paths, and on success switchState
 * moves to STATE_SUCCESS and counts down to the order list. The order beans are set only in
 * start's success callback, so rendering and submitting depend on that load having finished.
 */
package com.eldedor.app.decor.page.decorevaluatedetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvonia.togo.util.BitmapUtils;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserPresenter;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;
import com.eldedor.app.decor.page.photoalbum.PhotoAlbumActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;
import com.umeng.socialize.sina.helper.MD5;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DecorEvaluateDetailPresenter extends BasePresenter implements DecorEvaluateDetailContract.Presenter {

    // from
    public static final int FROM_DECOR = 1;
    /**
     * The mFrom value selects which order list is read in start and which request submitComment
     * sends.
     */
    public static final int FROM_BUILD = 2;

    // state
    public static final int STATE_COMMENT = 1;
    /**
     * The mState value picks the view method in renderView and decides whether comment_id is sent
     * and whether back asks for confirmation.
     */
    public static final int STATE_CHECK = 2;
    public static final int STATE_UPDATE = 3;
    public static final int STATE_SUCCESS = 4;

    /**
     * Caps mListBitmap, and addBitmap enforces the same cap on both lists; it is also passed to
     * the album as the selection limit.
     */
    public static final int MAX_SIZE = 6;

    @NonNull
    private final ProfileInterface mProfileInterface;

    private DecorEvaluateBean mDecorEvaluateBean;

    private final DecorEvaluateDetailContract.View mView;

    /**
     * Only the bean that matches mFrom is assigned; the other stays null.
     */
    private DecorEvaluateBean.CityOrderBean mCityOrderBean;
    private DecorEvaluateBean.CrmOrderBean mCrmOrderBean;
    /**
     * Seconds left before the page jumps to the order list, counted down by the timer task.
     */
    private int mCountdown;
    private Timer mTimer;

    private final int mFrom;
    private final int mPosition;
    private int mState;

    /**
     * mListBitmap and mListImagePath are parallel: index i in both refers to the same image, and
     * every add or remove touches both lists.
     */
    private List<Bitmap> mListBitmap;
    private List<String> mListImagePath;

    /**
     * Set by renderView for each state and forwarded in the image browser URL.
     */
    private int mUsage;

    DecorEvaluateDetailPresenter(@NonNull final DecorEvaluateDetailContract.View view,
                                 int from, int position, int state) {
        mView = view;
        mFrom = from;
        mPosition = position;
        mState = state;

        mListBitmap = new ArrayList<>();
        mListImagePath = new ArrayList<>();

        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean isRefresh) {
        // Passing false does nothing, so no data is loaded and nothing is drawn.
        if (isRefresh) {
            mView.showLoadingIndicator("加载中");
            mProfileInterface.getWaitingCommentList(new ProfileInterface.GetWaitingCommentListCallBack() {
                @Override
                public void onAuthFailed() {
                    mView.logOutShowLogIn();
                }

                @Override
                public void onSuccess(@NonNull DecorEvaluateBean model) {
                    // Stops here if the view is no longer active, so the callback does not touch a
                    // detached view.
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mDecorEvaluateBean = model;

                    if (mFrom == FROM_BUILD) {
                        // mPosition must index an existing entry of the list chosen by mFrom.
                        mCityOrderBean = mDecorEvaluateBean.getCityOrder().get(mPosition);
                    } else if (mFrom == FROM_DECOR) {
                        mCrmOrderBean = mDecorEvaluateBean.getCrmOrder().get(mPosition);
                    }

                    renderView();
                }

                @Override
                public void onFailed(int errorCode, @NonNull String errorMessage) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showMessage(errorMessage);
                }

                @Override
                public void onEmpty() {
                    mView.hideLoadingIndicator();
                    mView.showMessage("未知错误");
                    mView.goBack();
                }
            });
        }
    }

    private void renderView() {
        // STATE_SUCCESS and unknown states draw nothing here.
        switch (mState) {
            case STATE_COMMENT:
                mUsage = 241;
                if (mFrom == FROM_BUILD) {
                    mView.showBuildCommentView(mCityOrderBean, mDecorEvaluateBean.getReminder(), mListBitmap);
                } else if (mFrom == FROM_DECOR) {
                    mView.showDecorEvaluateView(mCrmOrderBean, mListBitmap);
                }
                break;
            case STATE_CHECK:
                mUsage = 240;
                if (mFrom == FROM_BUILD) {
                    // The build order's add time is turned into a string with + "", while the
                    // decor order's is passed as it is.
                    mView.lookBuildComment(mCityOrderBean, mListBitmap,
                            isBeforeDeadline(mCityOrderBean.getAddTime() + ""));
                    // The view receives mListBitmap while it is still empty; the images arrive
                    // later through addListBitmap, which re-renders after each one.
                    if (Empty.isNotEmpty(mCityOrderBean.getImages())) {
                        addListBitmap(mCityOrderBean.getImages());
                    }
                } else {
                    mView.lookDecorComment(mCrmOrderBean, mListBitmap, isBeforeDeadline(mCrmOrderBean.getAddTime()));
                    if (Empty.isNotEmpty(mCrmOrderBean.getImages())) {
                        addListBitmap(mCrmOrderBean.getImages());
                    }
                }
                break;
            case STATE_UPDATE:
                mUsage = 241;
                if (mFrom == FROM_BUILD) {
                    mView.updateBuildComment(mCityOrderBean, mListBitmap,
                            isBeforeDeadline(mCityOrderBean.getAddTime() + ""));
                    if (Empty.isNotEmpty(mCityOrderBean.getImages())) {
                        addListBitmap(mCityOrderBean.getImages());
                    }
                } else {
                    mView.updateDecorComment(mCrmOrderBean, mListBitmap, isBeforeDeadline(mCrmOrderBean.getAddTime()));
                    if (Empty.isNotEmpty(mCrmOrderBean.getImages())) {
                        addListBitmap(mCrmOrderBean.getImages());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads each URL as a bitmap. The callbacks append in the order downloads finish, not in URL
     * order. Each bitmap is also saved to a local file so the path list holds files that can be
     * uploaded again.
     */
    private void addListBitmap(List<String> images) {
        for (final String imageUrl : images) {
            Glide.with(mView.getActivity())
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The file name is the MD5 hex of the URL, so the same URL maps to the
                            // same file.
                            String fileName = MD5.hexdigest(imageUrl);
                            File file = BitmapUtils.saveBitmapFile(mView.getActivity(), resource, fileName);
                            addBitmap(resource, file.getAbsolutePath());
                            // Re-renders after every image, so a list of three URLs causes three
                            // renders.
                            mView.render(mListBitmap);
                        }
                    });
        }
    }

    /**
     * 提交评论结果
     *
     * @param map 请求参数
     */
    @Override
    public void submitComment(@NonNull Map<String, String> map) {
        // Adds to the caller's map in place; comment_id is sent only in update state, which marks
        // the request as an edit.
        if (mFrom == FROM_BUILD) {
            map.put("brander_id", mCityOrderBean.getBranderId() + "");
            map.put("order_id", mCityOrderBean.getOrderId());
            if (mState == STATE_UPDATE) {
                map.put("comment_id", mCityOrderBean.getCommentId() + "");
            }
            mView.showLoadingIndicator("提交中...");
            mProfileInterface.addBuildComment(map, mListImagePath,
                    new ProfileInterface.AddBuildCommentCallBack() {
                        @Override
                        public void onAuthFailed() {
                            if (mView.noActive()) {
                                return;
                            }
                            mView.logOutShowLogIn();
                        }

                        @Override
                        public void onSuccess(@NonNull String msg) {
                            if (mView.noActive()) {
                                return;
                            }
                            mView.hideLoadingIndicator();
                            // The success state and countdown start only after the server accepts
                            // the comment.
                            switchState();
                        }

                        @Override
                        public void onFailed(int errorCode, @NonNull String errorMessage) {
                            if (mView.noActive()) {
                                return;
                            }
                            mView.hideLoadingIndicator();
                            mView.showMessage(errorMessage);
                        }
                    });
        } else if (mFrom == FROM_DECOR) {
            map.put("order_id", mCrmOrderBean.getOrderId());
            if (mState == STATE_UPDATE) {
                map.put("comment_id", mCrmOrderBean.getCommentId() + "");
            }
            mProfileInterface.addDecorComment(map, mListImagePath,
                    new ProfileInterface.AddDecorCommentCallBack() {
                        @Override
                        public void onAuthFailed() {
                            if (mView.noActive()) {
                                return;
                            }
                            mView.logOutShowLogIn();
                        }

                        @Override
                        public void onSuccess(@NonNull String msg) {
                            if (mView.noActive()) {
                                return;
                            }
                            mView.hideLoadingIndicator();
                            switchState();
                        }

                        @Override
                        public void onFailed(int errorCode, @NonNull String errorMessage) {
                            if (mView.noActive()) {
                                return;
                            }
                            mView.hideLoadingIndicator();
                            mView.showMessage(errorMessage);
                        }
                    });
        }
    }

    /**
     * Shows success with the order's deadline, then starts a three-second countdown to the order
     * list.
     */
    private void switchState() {
        String deadTime;
        if (mFrom == FROM_BUILD) {
            deadTime = Format.getDeadline(mCityOrderBean.getAddTime() + "");
        } else {
            deadTime = Format.getDeadline(mCrmOrderBean.getAddTime() + "");
        }
        // The message is chosen before mState is overwritten: the first comment gets the success
        // text, and any other state gets the edit text.
        String msg = mState == STATE_COMMENT ? "评价成功！" : "修改成功！";
        mState = STATE_SUCCESS;
        mView.showSuccess(msg, deadTime);
        // Reset on each call, so a later success starts again from 3.
        mCountdown = 3;
        // One Timer is reused across calls and cancelled in onClose.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mCountdown--;
                final int countdown = mCountdown;
                if (countdown <= 0) {
                    cancel();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            jumpBuildList();
                        } else {
                            mView.renderCountDown(countdown);
                        }
                    }
                });
            }
        };
        // The first run is immediate, so with mCountdown at 3 the view shows 2 at once and 1 after
        // one second, and at two seconds it reaches 0 and jumpBuildList fires. run() executes on
        // the Timer's own thread, so it stops ticking at 0 itself and posts each tick to the main
        // thread, where the view is updated and the page left.
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * Opens the order list and closes this page, both from the countdown and from clickCountDown.
     */
    private void jumpBuildList() {
        mView.jumpTo("native://DecorEvaluateList");
        mView.close();
    }

    /**
     * 点击图片：最后一格选择图片，其余打开图片浏览
     *
     * @param position 位置
     */
    @Override
    public void clickImgItem(int position) {
        // The cell after the last image adds a new one: with 2 images, positions 0 and 1 open the
        // browser and position 2 opens the picker. With no images, position 0 equals the size, so
        // the picker opens.
        if (position == mListBitmap.size()) {
            mView.showSelectPic();
        } else if (mListBitmap.size() > 0) {
            mView.jumpTo("native://ImageBrowser?usage=" + mUsage);
            // Posted sticky, so the browser page receives the list and position even though it
            // subscribes after this post.
            EventBus.getDefault().postSticky(new ImageBrowserEvent(position, mListBitmap));
        }
    }

    @Override
    public void onSelectGallery() {
        // Copies the current paths so the album can show them as already selected, with MAX_SIZE
        // as its limit.
        List<String> currentSelect = new ArrayList<>();
        currentSelect.addAll(mListImagePath);

        final Intent content = new Intent(mView.getActivity(), PhotoAlbumActivity.class);
        content.putExtra("max_select_length", MAX_SIZE);
        content.putStringArrayListExtra("current_select_images",
                (ArrayList<String>) currentSelect);
        // REQUEST_CODE_GALLERY is the request code that handActivityResult matches for album results.
        mView.getActivity().startActivityForResult(content, DecorEvaluateDetailFragment.REQUEST_CODE_GALLERY);
        mView.hidePopWindow();
    }

    @Override
    public void handActivityResult(int requestCode, int resultCode, Intent data, Uri uri) {
        // Only successful results add images; a non-OK result matters only when it comes from the
        // image browser.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DecorEvaluateDetailFragment.REQUEST_CODE_GALLERY:
                    // images picked from the album
                    ArrayList<String> images =
                            data.getStringArrayListExtra("image_data");
                    // Each path goes through addBitmap, so past six images every extra path is
                    // rejected with a message.
                    for (String imagePath : images) {
                        addBitmap(BitmapUtils.getBitmapFromPath(mView.getActivity(), imagePath), imagePath);
                    }
                    break;
                // For request code 209 the bitmap comes from the uri argument rather than from
                // data, and that uri's text is stored as the path.
                case 209:
                    // photo taken with the camera
                    Bitmap bitmap = BitmapUtils.getBitmapFromUri(mView.getActivity(), uri);
                    addBitmap(bitmap, uri.toString());
                    break;
                default:
                    break;
            }
        } else if (requestCode == DecorEvaluateDetailFragment.SHOW_CODE && data != null) {
            // image removed in the image browser
            int index = data.getIntExtra(ImageBrowserPresenter.IMAGE_POSITION, -1);
            mListBitmap.remove(index);
            mListImagePath.remove(index);
        }
    }

    /**
     * 更新数据点击修改按钮
     */
    @Override
    public void update() {
        // Reopens this page in update state with the same from and position, then closes the
        // current page.
        destroy();
        mView.jumpTo("native://DecorEvaluateDetail?is_from=" + mFrom + "&position=" + mPosition
                + "&state=" + STATE_UPDATE);
        mView.close();
    }

    /**
     * 处理返回键
     */
    @Override
    public void onBackPressed() {
        // While a comment is being written or edited, back asks for confirmation; in the other
        // states it closes at once.
        if (mState == STATE_UPDATE || mState == STATE_COMMENT) {
            mView.showDialog();
        } else {
            mView.close();
        }
    }

    @Override
    public void clickCountDown() {
        jumpBuildList();
    }

    @Override
    public void onClose() {
        // Stops the countdown so no further ticks are posted after the page closes.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Appends to both lists together or to neither; a null bitmap is reported, and so is an image
     * over the cap.
     */
    private void addBitmap(Bitmap bitmap, String imagePath) {
        if (bitmap != null) {
            if (mListBitmap.size() < MAX_SIZE) {
                mListBitmap.add(bitmap);
                mListImagePath.add(imagePath);
            } else {
                mView.showMessage("图片最多六张");
            }
        } else {
            mView.showMessage("选择的图片不正确");
        }
    }

    /**
     * 判断当前时间是否未超过截止时间
     */
    public boolean isBeforeDeadline(String submitTime) {
        // Compares the two times as strings, so this relies on both Format calls producing the
        // same layout in which text order matches time order; equal counts as before the deadline.
        String deadline = Format.getDeadline(submitTime);
        String currentTime = Format.timeFormat(System.currentTimeMillis());
        return deadline.compareToIgnoreCase(currentTime) >= 0;
    }
}
