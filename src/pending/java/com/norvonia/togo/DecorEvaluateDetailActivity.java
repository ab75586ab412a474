/*
 * Shows one decoration review in three modes (adding, checking and editing) and submits it as a
 * multipart form. startActivity stores the review bean in a static field. initData reads that bean
 * and the logged-in user and starts Glide loads of the review's images, and switchByStatus
 * configures toolbar, ratings, text box and picture grid for the current status. Rating listeners,
 * the picture grid and camera or album results change the shared rank strings and listBitmap,
 * which is also published to the BitmapListBean singleton. submitForm checks the inputs;
 * loadComment then either flips checking into editing or posts an add or update request, after
 * which the screen returns to checking.
 */
package com.norvonia.togo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.norvonia.togo.adapter.PicSelectAdapter;
import com.norvonia.togo.bean.BitmapListBean;
import com.norvonia.togo.bean.Status;
import com.norvonia.togo.bean.comment.CommentBean;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.BitmapUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.TogoRatingBar;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.ZoomGridView;
import com.norvonia.togo.widget.toast.TextToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.joda.time.DateTime;

public class DecorEvaluateDetailActivity extends TogoBaseActivity implements View.OnClickListener {
    public static final String ISDELETE = "ISDELETE";
    /**
     * Result handed to the caller by onBackPressed and the toolbar's left icon; it stays 0, equal
     * to RESULT_CANCELED, until an add or update succeeds and sets RESULT_OK.
     */
    private int codeResult;
    /**
     * RESULT_CODE and SHOW_CODE are compared with the result code, not the request code, in
     * onActivityResult: 10 is handled as an album selection and 20 as a picture-viewer result
     * carrying a position to delete.
     */
    public static final int RESULT_CODE = 10;
    public static final int SHOW_CODE = 20;
    public static final String IMAGEDATA = "ImageData";
    public static final String BITMAPPOSITION = "Position";
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_decor_evaluate_detail_tv_des_1)
    TextView tvDes1;
    @Bind(R.id.ac_decor_evaluate_detail_tv_des_2)
    TextView tvDes2;
    @Bind(R.id.ac_decor_evaluate_detail_img_logo)
    ImageView imgLogo;
    @Bind(R.id.ac_decor_evaluate_detail_rating_design)
    TogoRatingBar ratingBarDesign;
    @Bind(R.id.ac_decor_evaluate_detail_tv_design)
    TextView tvDesign;
    @Bind(R.id.ac_decor_evaluate_detail_rating_build)
    TogoRatingBar ratingBarBuild;
    @Bind(R.id.ac_decor_evaluate_detail_tv_build)
    TextView tvBuild;
    @Bind(R.id.ac_decor_evaluate_detail_rating_service)
    TogoRatingBar ratingBarService;
    @Bind(R.id.ac_decor_evaluate_detail_tv_service)
    TextView tvService;
    @Bind(R.id.ac_decor_evaluate_detail_edit_content)
    EditText editContent;
    @Bind(R.id.ac_decor_evaluate_detail_gv_pic)
    ZoomGridView gvPic;
    @Bind(R.id.ac_decor_evaluate_detail_btn_submit)
    Button btnSubmit;
    @BindString(R.string.ac_evaluate_title_publish)
    String strTitlePublish;
    @BindString(R.string.ac_evaluate_right_publish)
    String strRightPublish;
    @BindString(R.string.ac_evaluate_title_modify)
    String strTitleModify;
    @BindString(R.string.ac_evaluate_right_modify)
    String strRightModify;
    /**
     * Dialog shown while the review's images load; the handler dismisses it.
     */
    ProgressDialog mProgressDialog;
    private static final int WHAT_REFRESH_COMPLETE = 0;
    private PopupWindow popupWindow;
    /**
     * Request code used when launching the camera intent.
     */
    public final static int SELECT_PIC_BY_TACK_PHOTO = 1;
    private PicSelectAdapter adapter;
    private String picPath;
    private ArrayList<Bitmap> listBitmap;
    private ArrayList<String> listImagePath;
    private Uri photoUri;
    private boolean isPicEditable; //图片是否编辑
    /**
     * Set equal to the clickable flag in changeLayoutByStatus and passed to the picture viewer
     * under ISDELETE.
     */
    private boolean isDelete; //标志当是否编辑模式是删除按钮
    private static final int SIZE_MAX_LENGTH = 6; //照片数量上限
    /**
     * Modes read from the STATUS extra; the value selects the branch in switchByStatus,
     * loadComment and onWindowFocusChanged.
     */
    private static final int STATUS_ADD = 1;
    private static final int STATUS_CHECK = 2;
    private static final int STATUS_UPDATE = 3;
    private int status;
    /**
     * Labels indexed by score minus one, so score 1 shows arrayLevel[0].
     */
    private String[] arrayLevel;
    /**
     * The three ranks are kept as strings. They start from the bean, are overwritten by the rating
     * listeners and are sent as form fields as they stand.
     */
    private String rank_design;
    private String rank_cons;
    private String rank_service;
    private String user_id;
    private String skey;
    private String order_id;
    /**
     * Static so startActivity can hand the bean to the new instance; initData dereferences it, so
     * it must be set before the activity starts.
     */
    private static CommentBean.DataBean commentBean;
    private String commentId;
    private String content;
    private static final String STATUS = "STATUS";
    private String addTime;
    /**
     * imagesExpected counts non-empty image URLs and imagesFinished counts Glide callbacks,
     * success or failure; loading is done when the two are equal.
     */
    private int imagesExpected;
    private int imagesFinished;

    /**
     * Puts only the mode into the extras; the bean travels through the static field rather than
     * the bundle.
     */
    public static void startActivity(Activity activity, int status, CommentBean.DataBean sCommentbean) {
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        commentBean = sCommentbean;
        ActivityUtils.startActivity(activity, DecorEvaluateDetailActivity.class, bundle, 1);
    }

    /**
     * Dismisses the loading dialog. initData and onImageFinished send WHAT_REFRESH_COMPLETE with
     * no delay, so the dismissal runs on a later pass of the message loop rather than inside the
     * caller.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_REFRESH_COMPLETE:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Re-applies the text box minimum height on every focus gain: 80 dp for adding and editing, 0
     * for checking, which replaces the 20 dp that switchByStatus set for checking.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            switch (status) {
                case STATUS_ADD:
                    editContent.setMinHeight(DisplayUtils.dp2px(this, 80));
                    break;
                case STATUS_CHECK:
                    editContent.setMinHeight(DisplayUtils.dp2px(this, 0));
                    break;
                case STATUS_UPDATE:
                    editContent.setMinHeight(DisplayUtils.dp2px(this, 80));
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decor_evaluate_detail;
    }

    @Override
    public void initData() {
        // A missing extra falls back to adding.
        status = getIntent().getIntExtra(STATUS, STATUS_ADD);
        user_id = UserManager.getInstance().getUser(this).getData().getUser_id();
        skey = UserManager.getInstance().getUser(this).getData().getSkey();
        order_id = commentBean.getOrder_id();

        rank_design = commentBean.getRank_design();
        rank_cons = commentBean.getRank_cons();
        rank_service = commentBean.getRank_service();
        arrayLevel = getResources().getStringArray(R.array.array_decor_evaluate_level);
        commentId = commentBean.getComment_id();
        content = commentBean.getContent();
        addTime = commentBean.getAdd_time();

        listBitmap = new ArrayList<>();
        List<String> list;
        // The loading dialog appears only when the bean has a non-empty image list, and the user
        // can cancel it.
        if (commentBean.getImages() != null && commentBean.getImages().size() != 0) {
            list = commentBean.getImages();
            mProgressDialog = ProgressDialog.show(this, null, "加载中", false, true);
        } else {
            list = new ArrayList<>();
        }
        // Counts only non-empty URLs, because the loop below starts a load only for those; with
        // URLs "a", "" and "b", two callbacks are awaited.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                imagesExpected++;
            }
        }
        // With nothing to wait for, the dismiss message goes out at once; this also closes the
        // dialog when the list held only empty strings.
        if (imagesExpected == 0) {
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_COMPLETE, 0);
        }
        for (int i = 0; i < list.size(); i++) {
            String content = list.get(i);
            if (!TextUtils.isEmpty(content)) {
                final List<String> finalList = list;
                // Bitmaps are appended in the order their loads complete, which may differ from
                // the URL order. RESULT caches the decoded, transformed image on disk.
                Glide.with(this).load(content).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        listBitmap.add(resource);
                        // Finishes once every non-empty URL has loaded or failed. Only then is the
                        // list published and the dialog closed.
                        onImageFinished();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load still counts toward the total so the dialog can close; it
                        // just adds no bitmap.
                        onImageFinished();
                    }
                });
            }
        }
    }

    /**
     * Runs once per image callback. When the count reaches imagesExpected it publishes listBitmap,
     * refreshes the grid adapter built in changeLayoutByStatus and closes the dialog.
     */
    private void onImageFinished() {
        imagesFinished++;
        if (imagesFinished == imagesExpected) {
            BitmapListBean.getInstance().setBitmapList(listBitmap);
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_COMPLETE, 0);
        }
    }

    /**
     * Null entries in the list are skipped.
     */
    private void deleteFiles(List<File> files) {
        for (File file : files) {
            if (file != null) {
                file.delete();
            }
        }
    }

    @Override
    public void initView() {
        // SOURCE caches the original download rather than the resized result.
        Glide.with(this).load(CommonUtils.formatImageUrl(commentBean.getLogo())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgLogo);
        switchByStatus();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void switchByStatus() {
        // Adding shows an empty editable form with a grey padded text box. Checking shows the
        // saved review read-only and offers the modify action only until the deadline. Editing
        // shows the same editable form as adding, with the rank labels filled in and the text box
        // keeping its current text.
        switch (status) {
            case STATUS_ADD:
                editContent.setMinHeight(DisplayUtils.dp2px(this, 80));
                toolbar.setMiddleText(strTitlePublish);
                toolbar.setRightText(strRightPublish);
                tvDes1.setVisibility(View.GONE);
                editContent.setBackgroundColor(0xFFF6F6F6);
                final int padding = DisplayUtils.dp2px(this, 8);
                editContent.setPadding(padding, padding, padding, padding);
                tvDes2.setText(Html.fromHtml(getString(R.string.ac_decor_evaluate_detail_des_2_1)));

                changeLayoutByStatus(true, View.VISIBLE);
                break;
            case STATUS_CHECK:
                // Past the deadline, the right toolbar text is cleared and the deadline line
                // hidden. Within it, the right text becomes the modify label: tapping it runs
                // submitForm, which in checking mode switches to editing.
                if (!isBeforeDeadline()) {
                    toolbar.setRightText(null);
                    tvDes2.setVisibility(View.GONE);
                } else {
                    toolbar.setRightText(strRightModify);
                    tvDes2.setVisibility(View.VISIBLE);
                    tvDes2.setText(getString(R.string.ac_decor_evaluate_detail_des_2, getDeadline(addTime)));
                }
                toolbar.setMiddleText(null);
                editContent.setBackgroundColor(0xFFFFFFFF);
                editContent.setText(content);
                editContent.setPadding(0, 0, 0, 0);
                editContent.setMinHeight(DisplayUtils.dp2px(this, 20));
                tvDes1.setVisibility(View.VISIBLE);

                // Integer.parseInt needs each rank to be a decimal integer string; a null or empty
                // rank throws NumberFormatException.
                ratingBarDesign.setStar(Integer.parseInt(rank_design), false);
                ratingBarBuild.setStar(Integer.parseInt(rank_cons), false);
                ratingBarService.setStar(Integer.parseInt(rank_service), false);

                changeLayoutByStatus(false, View.GONE);
                break;
            case STATUS_UPDATE:
                tvDes1.setVisibility(View.GONE);
                toolbar.setMiddleText(strTitleModify);
                toolbar.setRightText(strRightPublish);
                tvDes2.setText(Html.fromHtml(getString(R.string.ac_decor_evaluate_detail_des_2_1)));
                editContent.setMinHeight(DisplayUtils.dp2px(this, 80));
                editContent.setBackgroundColor(0xFFF6F6F6);
                final int padding1 = DisplayUtils.dp2px(this, 8);
                editContent.setPadding(padding1, padding1, padding1, padding1);


                // A rank of 3 selects arrayLevel[2]; a rank below 1 or past the array's end
                // throws.
                tvDesign.setText(arrayLevel[Integer.parseInt(rank_design) - 1]);
                tvBuild.setText(arrayLevel[Integer.parseInt(rank_cons) - 1]);
                tvService.setText(arrayLevel[Integer.parseInt(rank_service) - 1]);

                changeLayoutByStatus(true, View.VISIBLE);
                break;
        }
    }

    /**
     * Makes ratings, text box, labels, submit button and picture grid editable or read-only
     * together. isDelete follows the same flag. The adapter is rebuilt over the same listBitmap so
     * it picks up the mode.
     */
    private void changeLayoutByStatus(final boolean clickable, int goneOrVisible) {
        isDelete = clickable;

        ratingBarDesign.setClickable(clickable);
        ratingBarBuild.setClickable(clickable);
        ratingBarService.setClickable(clickable);

        tvDesign.setVisibility(goneOrVisible);
        tvBuild.setVisibility(goneOrVisible);
        tvService.setVisibility(goneOrVisible);

        editContent.setEnabled(clickable);

        btnSubmit.setVisibility(goneOrVisible);

        adapter = new PicSelectAdapter(listBitmap, SIZE_MAX_LENGTH, clickable);
        gvPic.setAdapter(adapter);
    }

    /**
     * Treats add_time as seconds since the epoch: "86400" becomes 86,400,000 ms, then 30 days are
     * added in the default time zone and the result is formatted as yyyy-MM-dd. An empty value
     * returns an empty string.
     */
    private String getDeadline(String day) {
        if (TextUtils.isEmpty(day)) {
            return "";
        }
        DateTime dateTime = new DateTime(Long.parseLong(day) * 1000);
        long thirtyDays = dateTime.plusDays(30).getMillis();
        return DateUtils.format(thirtyDays, "yyyy-MM-dd");
    }

    /**
     * In checking mode, submit only switches the screen to editing; no request is sent until the
     * next submit in editing mode.
     */
    public void loadComment() {
        switch (status) {
            case STATUS_ADD:
                loadAddComment();
                break;
            case STATUS_CHECK:
                status = STATUS_UPDATE;
                switchByStatus();
                break;
            case STATUS_UPDATE:
                loadUpdateComment();
                break;
        }
    }

    /**
     * 添加评论
     */
    private void loadAddComment() {
        // This dialog is a local that shadows the mProgressDialog field, so the handler never
        // touches it; each callback dismisses it.
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, null, "正在玩命上传中...");
        PostFormBuilder builder = OkHttpUtils.post();
        // content holds the trimmed text stored by isDataCompleted, which submitForm runs before
        // this.
        builder.addParams("user_id", user_id)
                .addParams("skey", skey)
                .addParams("app_name", "eldedor")
                .addParams("order_id", order_id)
                .addParams("rank_design", rank_design)
                .addParams("rank_cons", rank_cons)
                .addParams("rank_service", rank_service)
                .addParams("content", content);

        List<String> listFilePath = new ArrayList<>();
        final List<File> listFile = new ArrayList<>();

        // Each bitmap is written to a file through BitmapUtils and then attached under images[]
        // with the generated name.
        for (int i = 0; i < listBitmap.size(); i++) {
            // The three parts are joined as text before ".jpg" is appended.
            // Millis 1000, random 5 and i 2 give "100052.jpg".
            String filePath = System.currentTimeMillis() + "" + new Random().nextInt(1000) + i + ".jpg";
            listFilePath.add(filePath);
            File file = BitmapUtils.saveBitmapFile(this, listBitmap.get(i), filePath);
            listFile.add(file);
        }

        for (int i = 0; i < listFile.size(); i++) {
            builder.addFile("images[]", listFilePath.get(i), listFile.get(i));
        }

        builder.url("https://api.decor.example/user/AddComment/")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mProgressDialog.dismiss();
                        // The temporary image files are deleted on failure and on success alike.
                        deleteFiles(listFile);
                        T.showShort(DecorEvaluateDetailActivity.this, "评论提交失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        if (TextUtils.isEmpty(response)) {
                            Log.e("isEmpty", "isEmpty");
                        } else {
                            Gson gson = new Gson();
                            // The reply is parsed with Gson into Status; error "0" means success,
                            // and any other value shows the server's message.
                            Status item = gson.fromJson(response, Status.class);
                            if (item.getError().equals("0")) {
                                codeResult = Activity.RESULT_OK;
                                // The server's comment id and add time are kept, so a later update
                                // targets this comment and isBeforeDeadline measures the edit
                                // window from this add time.
                                commentId = item.getComment_id();
                                addTime = item.getAdd_time();
                                status = STATUS_CHECK;
                                switchByStatus();
                                T.showShort(DecorEvaluateDetailActivity.this, "评论成功");
                            } else {
                                T.showShort(DecorEvaluateDetailActivity.this, item.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 编辑之后更新评论
     */
    private void loadUpdateComment() {
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, null, "正在玩命上传中...");
        PostFormBuilder builder = OkHttpUtils.post();
        // Same form as loadAddComment except that comment_id replaces order_id, so the existing
        // comment is changed.
        builder.addParams("user_id", user_id)
                .addParams("skey", skey)
                .addParams("app_name", "eldedor")
                .addParams("comment_id", commentId)
                .addParams("rank_design", rank_design)
                .addParams("rank_cons", rank_cons)
                .addParams("rank_service", rank_service)
                .addParams("content", content);

        List<String> listFilePath = new ArrayList<>();
        final List<File> listFile = new ArrayList<>();

        // Every bitmap in listBitmap is sent, including those loaded from the existing comment's
        // URLs.
        for (int i = 0; i < listBitmap.size(); i++) {
            // Joined as text before ".jpg", as in loadAddComment: millis 1000, random 5 and i 2 give
            // "100052.jpg".
            String filePath = System.currentTimeMillis() + "" + new Random().nextInt(1000) + i + ".jpg";
            listFilePath.add(filePath);
            File file = BitmapUtils.saveBitmapFile(this, listBitmap.get(i), filePath);
            listFile.add(file);
        }

        for (int i = 0; i < listFile.size(); i++) {
            builder.addFile("images[]", listFilePath.get(i), listFile.get(i));
        }

        builder.url("https://api.decor.example/user/UpdateComment/")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        T.showShort(DecorEvaluateDetailActivity.this, "评论修改失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        if (TextUtils.isEmpty(response)) {
                            Log.e("isEmpty", "isEmpty");
                        } else {
                            Gson gson = new Gson();
                            Status item = gson.fromJson(response, Status.class);
                            if (item.getError().equals("0")) {
                                // commentId and addTime are left unchanged, so the deadline still
                                // runs from the original add time.
                                codeResult = Activity.RESULT_OK;
                                status = STATUS_CHECK;
                                switchByStatus();
                                T.showShort(DecorEvaluateDetailActivity.this, "评论成功");
                            } else {
                                T.showShort(DecorEvaluateDetailActivity.this, item.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initListener() {
        // The left icon and the back key both return codeResult to the caller before finishing.
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                setResult(codeResult);
                finish();
            }
        });
        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                submitForm();
            }
        });
        // Each rating listener maps the score to its label and stores the score as a string; score
        // 4 shows arrayLevel[3] and sets the rank to "4".
        ratingBarDesign.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object object, int RatingScore) {
                tvDesign.setText(arrayLevel[RatingScore - 1]);
                rank_design = String.valueOf(RatingScore);
            }
        });
        ratingBarBuild.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object object, int RatingScore) {
                tvBuild.setText(arrayLevel[RatingScore - 1]);
                rank_cons = String.valueOf(RatingScore);
            }
        });
        ratingBarService.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object object, int RatingScore) {
                tvService.setText(arrayLevel[RatingScore - 1]);
                rank_service = String.valueOf(RatingScore);

            }
        });
        // The position just past the last bitmap is treated as the add slot: with 3 bitmaps,
        // positions 0 to 2 open the viewer and position 3 opens the picker.
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == listBitmap.size()) {
                    showSelectPic();
                } else {
                    Intent intent = new Intent(DecorEvaluateDetailActivity.this, PhotoShowActivity.class);
                    intent.putExtra(BITMAPPOSITION, position);
                    // isDelete tells the viewer whether the grid is in editable mode.
                    intent.putExtra(ISDELETE, isDelete);
                    startActivityForResult(intent, SHOW_CODE);
                }
            }
        });
    }

    private void showSelectPic() {
        View pwView = LayoutInflater.from(this).inflate(R.layout.pw_jyb_select_pic, null);
        // A full-screen focusable popup. Touching its root view dismisses it, and the listener
        // returns false so the touch is not consumed.
        popupWindow = new PopupWindow(pwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 要为popWindow设置一个背景才有效
        popupWindow.showAtLocation(pwView, Gravity.CENTER, 0, 0);
        pwView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });

        initPWData(pwView);
    }

    /**
     * All three options route to this activity's onClick.
     */
    private void initPWData(View view) {
        TextView mTvPhotograph = (TextView) view.findViewById(R.id.tv_photograph_pwselect);
        TextView mTvPhotoalbum = (TextView) view.findViewById(R.id.tv_photoalbum_pwselect);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel_pwselect);
        mTvPhotograph.setOnClickListener(this);
        mTvPhotoalbum.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photograph_pwselect:
                // The camera writes into a new MediaStore entry whose URI is kept in photoUri,
                // because onActivityResult reads the captured file's path back from it.
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
                    photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
                } else {
                    T.showShort(this, "内存卡不存在");
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_photoalbum_pwselect:
                // Passes the limit and the current count to the album screen.
                Intent intent = new Intent(this, PhotoalbumActivity.class);
                intent.putExtra("MAX_SELECT_LENGTH", SIZE_MAX_LENGTH);
                intent.putExtra("CURRENT_SELECT_LENGTH", listBitmap.size());
                startActivityForResult(intent, RESULT_CODE);
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel_pwselect:
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles RESULT_CODE as an album list of paths, RESULT_OK as a camera capture and
        // SHOW_CODE as a deletion; any other code falls through to the refresh at the end.
        if (resultCode == RESULT_CODE) {
            listImagePath = data.getStringArrayListExtra(IMAGEDATA);
            // Each path is decoded and rotated by its stored degree, and once the list holds six,
            // further paths only show a toast: with 4 bitmaps and 3 paths, two are added and the
            // third is refused.
            for (String picPath : listImagePath) {
                int degree = BitmapUtils.readBitmapDegree(picPath);
                Bitmap bitmap = BitmapUtils.createBitmap(this, picPath);
                if (bitmap != null) {
                    if (listBitmap.size() < SIZE_MAX_LENGTH) {
                        if (degree == 0) {
                            listBitmap.add(bitmap);
                        } else {
                            listBitmap.add(BitmapUtils.rotateBitmap(degree, bitmap));
                        }
                    } else {
                        Toast.makeText(this, R.string.ac_evaluate_max_pic, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            String[] arrayCol = new String[]{MediaStore.Images.Media.DATA};
            // Reads the file path of the MediaStore entry created before the capture.
            Cursor cursor = getContentResolver().query(photoUri, arrayCol, null, null, null);
            if (cursor != null) {
                int columnIndex_data = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                picPath = cursor.getString(columnIndex_data);
                cursor.close();
            }

            // Accepts only paths ending in .jpg, .jpeg or .png, spelled all lower or all upper
            // case; anything else, including a null path, shows an error toast.
            if (picPath != null
                    && (picPath.endsWith(".jpeg") || picPath.endsWith(".JPEG")
                    || picPath.endsWith(".png") || picPath.endsWith(".PNG")
                    || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
                int degree = BitmapUtils.readBitmapDegree(picPath);
                Bitmap bitmap = BitmapUtils.createBitmap(this, picPath);
                if (bitmap != null) {
                    if (listBitmap.size() < SIZE_MAX_LENGTH) {
                        if (degree == 0) {
                            listBitmap.add(bitmap);
                        } else {
                            listBitmap.add(BitmapUtils.rotateBitmap(degree, bitmap));
                        }
                    } else {
                        Toast.makeText(this, R.string.text_MaxPhoto, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == SHOW_CODE) {
            if (data != null) {
                // Removes the bitmap at the position the viewer returned.
                int deletePosition = data.getIntExtra(BITMAPPOSITION, -1);
                listBitmap.remove(deletePosition);
            }
        }
        // Every result, including a cancellation, republishes listBitmap and refreshes the grid.
        BitmapListBean.getInstance().setBitmapList(listBitmap);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ac_decor_evaluate_detail_btn_submit)
    void onBtnClick() {
        submitForm();
    }

    /**
     * Both the submit button and the right toolbar text end here; incomplete input only shows a
     * toast.
     */
    private void submitForm() {
        if (isDataCompleted()) {
            loadComment();
        } else {
            TextToast.with().show("请您填写完整信息再提交");
        }
    }

    /**
     * Has a side effect: content is replaced by the trimmed text box value, which the requests
     * then send.
     */
    public boolean isDataCompleted() {
        content = editContent.getText().toString().trim();
        return CommonUtils.isNotTextEmpty(rank_design, rank_cons, rank_service, content);
    }

    @Override
    public void onBackPressed() {
        setResult(codeResult);
        finish();
    }

    /**
     * Both dates are yyyy-MM-dd strings with fixed-width fields, so string order matches date
     * order, and the deadline day itself still counts. An empty add time gives an empty deadline,
     * which sorts before any date, so the result is false.
     */
    public boolean isBeforeDeadline() {
        String deadline = getDeadline(addTime);
        String currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
        int differ = deadline.compareToIgnoreCase(currentTime);
        if (differ >= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
