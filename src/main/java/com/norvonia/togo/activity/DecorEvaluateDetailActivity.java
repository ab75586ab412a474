/*
 * Shows one evaluation of an order and lets the user publish a new one, read a posted one, or edit
 * it, with the mode held in status and the kind of evaluation chosen by from. When from is 1 the
 * page uses CompanyEvaluate and posts with loadAddComment or loadUpdateComment; when it is 2 it
 * uses BuildingEvaluateFragment and posts with loadBuildComment. initData reads the intent, the
 * logged-in user and the order bean, then fetches the order's existing images with Glide into
 * listBitmap. initView reads commentBean and listBitmap, so it depends on initData having run
 * first; it then applies the mode's layout and attaches the rating fragment. listBitmap is shared
 * by the grid adapter, the picture results and the uploads, and it is copied into the
 * BitmapListBean singleton after each change.
 */
package com.norvonia.togo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.norvonia.togo.R;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.bean.BitmapListBean;
import com.norvonia.togo.bean.EvaluateBean;
import com.norvonia.togo.bean.Status;
import com.norvonia.togo.fragment.BuildingEvaluateFragment;
import com.norvonia.togo.fragment.CompanyEvaluate;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.BitmapUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.ZoomGridView;
import com.norvonia.togo.widget.toast.TextToast;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.page.commentcompany.adapter.PicSelectAdapter;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.bean.UserBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * Receives clicks from the photo-source popup through onClick, and its result code for the caller
 * is kept in codeResult.
 */
public class DecorEvaluateDetailActivity extends TogoBaseActivity implements View.OnClickListener {


    public final static String STATUS = "STATUS";
    public final static String PHONE="phone";
    public static final String ISFROM = "isFrom";
    /**
     * Serves both as the request code for opening PhotoShowActivity and as the result code whose
     * data carries the position of a bitmap to remove.
     */
    public static final int SHOW_CODE = 20;
    public static final String BITMAPPOSITION = "Position";
    /**
     * Caps how many bitmaps onActivityResult will add, and is also handed to PicSelectAdapter.
     */
    private static final int SIZE_MAX_LENGTH = 6;
    private Unbinder mUnbinder;

    @BindString(R.string.ac_evaluate_title_publish)
    String strTitlePublish;
    @BindString(R.string.ac_evaluate_title_modify)
    String strTitleModify;
    @BindString(R.string.ac_evaluate_right_publish)
    String strRightPublish;
    @BindString(R.string.ac_evaluate_right_modify)
    String strRightModify;

    /**
     * Page modes kept in status: add posts a new comment, check shows a posted one read-only, and
     * update edits it and posts again.
     */
    private static final int STATUS_ADD = 1;
    private static final int STATUS_CHECK = 2;
    private static final int STATUS_UPDATE = 3;

    @BindView(R.id.toolbar)
    TogoToolbar toolbar;
    @BindView(R.id.ac_decor_evaluate_detail_img_logo)
    ImageView imgLogo;
    @BindView(R.id.ac_decor_evaluate_detail_edit_content)
    EditText editContent;
    @BindView(R.id.ac_decor_evaluate_detail_tv_des_1)
    TextView tvDes1;
    @BindView(R.id.ac_decor_evaluate_detail_tv_des_2)
    TextView tvDes2;
    @BindView(R.id.ac_decor_evaluate_detail_gv_pic)
    ZoomGridView gvPic;
    @BindView(R.id.ac_decor_evaluate_detail_btn_submit)
    Button btnSubmit;

    /**
     * The bean travels in the intent under ORDER, put there by startActivity, and initData reads
     * it back, so a page made again after the process was reclaimed still has its order.
     */
    private static final String ORDER = "order";
    /**
     * Order being evaluated, read from the intent; it must be present because initData reads
     * order_id from it straight away.
     */
    private EvaluateBean.CrmOrder commentBean;
    ProgressDialog mProgressDialog;
    private TextView mTvPhone;

    /**
     * Rebuilt on each changeLayoutByStatus call, always over the same listBitmap instance.
     */
    private PicSelectAdapter adapter;
    /**
     * Bitmaps shown in the grid and uploaded on submit; grid positions index straight into it.
     */
    private ArrayList<Bitmap> listBitmap;

    /**
     * Session key from the login user bean, sent as "skey" with every post.
     */
    private String skey;
    private String user_id;
    /**
     * Rating values sent as text; they stay null until the setters fill them, apart from check
     * mode, where initData copies them from the order.
     */
    private String rank_design;
    private String rank_cons;
    private String rank_service;
    private String rank_goods;
    /**
     * Trimmed text of the edit box, stored by the completeness checks just before posting.
     */
    private String content;
    private String addTime;
    private String order_id;
    private String commentId;
    /**
     * Counts the image loads that have not yet finished; it reaches zero exactly once, when the
     * last load succeeds or fails.
     */
    private int imageLoadsPending;

    private String phone;
    /**
     * One of STATUS_ADD, STATUS_CHECK or STATUS_UPDATE; each successful add or building post moves
     * it to STATUS_CHECK.
     */
    private int status;
    /**
     * Passed as the last argument when this page is opened from startActivity, and used as the
     * camera's request code.
     */
    public final static int SELECT_PIC_BY_TACK_PHOTO = 1;
    private PopupWindow popupWindow;
    /**
     * Result code whose data carries a list of picture paths under IMAGEDATA.
     */
    public final static int RESULT_CODE = 10;
    /**
     * Starts at 0, the value of RESULT_CANCELED, and becomes RESULT_OK after a successful post; it
     * is set as the result on back or on the left icon.
     */
    private int codeResult;
    public final static String IMAGEDATA = "ImageData";
    public final static String AREA = "area";
    public final static String HOUSESTYLE = "housestyle";
    public final static String COMMUNITY = "community";
    /**
     * Path of the last camera photo, read from the MediaStore row behind photoUri.
     */
    private String picPath;
    private static final String PHOTO_URI = "photo_uri";
    /**
     * MediaStore entry created before the camera opens; the photo is read back through it when
     * RESULT_OK arrives.
     */
    private Uri photoUri;
    private CompanyEvaluate companyEvaluate;
    private BuildingEvaluateFragment buildingEvaluate;
    //区分装修公司评论还是楼盘评论：1代表装修公司评论，2代表楼盘评论
    private int from;
    /**
     * Mirrors whether the page is editable, and is handed to PhotoShowActivity under its ISDELETE
     * key.
     */
    private boolean isDelete;

    /**
     * Packs the mode, the kind of evaluation and the order into a bundle; this overload sends no
     * phone, so the phone line stays hidden.
     */
    public static void startActivity(Activity activity, int code, EvaluateBean.CrmOrder sCommentbean,int isFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, code);
        bundle.putInt(ISFROM,isFrom);
        bundle.putSerializable(ORDER, sCommentbean);
        ActivityUtils.startActivity(activity, DecorEvaluateDetailActivity.class, bundle, SELECT_PIC_BY_TACK_PHOTO);
    }
    /**
     * Same as the overload above but adds a phone number, which switchByStatus shows in add and
     * update modes only when the order's comment_bonus is 1.
     */
    public static void startActivity(Activity activity, int code,String phone, EvaluateBean.CrmOrder sCommentbean,int isFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, code);
        bundle.putString(PHONE,phone);
        bundle.putInt(ISFROM,isFrom);
        bundle.putSerializable(ORDER, sCommentbean);
        ActivityUtils.startActivity(activity, DecorEvaluateDetailActivity.class, bundle, SELECT_PIC_BY_TACK_PHOTO);
    }

    /**
     * On each focus gain the edit box's minimum height is set again: 80dp in add and update, 0 in
     * check; any other status leaves it unchanged.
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
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decor_evaluate_detail;
    }

    /**
     * Mode defaults to STATUS_ADD and from defaults to 1 when the extras are absent.
     */
    @Override
    public void initData() {
        mUnbinder = ButterKnife.bind(this);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);

        status = getIntent().getIntExtra(STATUS, STATUS_ADD);
        phone=getIntent().getStringExtra(PHONE);
        from=getIntent().getIntExtra(ISFROM,1);

        UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();
        // The user id is turned into decimal text with "%d", so an id of 42 is sent as "42".
        user_id = String.format("%d", userBean.getUserId());
        skey = userBean.getToken();

        commentBean = (EvaluateBean.CrmOrder) getIntent().getSerializableExtra(ORDER);
        // Order id sent by the add and building posts; the update post uses commentId instead.
        order_id = commentBean.order_id;

        // Only check mode seeds the ratings from the order, because that mode shows an existing
        // comment.
        switch (status) {
            case STATUS_CHECK:
                setRank_design(commentBean.rank_design);
                setRank_cons(commentBean.rank_cons);
                setRank_service(commentBean.rank_service);
                setRank_goods(commentBean.rank_goods);
                break;
            default:
                break;
        }

        // Comment id, text and add time come from the order; addTime later decides whether the
        // check mode still allows editing.
        commentId = commentBean.comment_id;
        content = commentBean.content;
        addTime = commentBean.add_time;

        listBitmap = new ArrayList<>();
        List<String> listImage;
        if (commentBean.images == null || commentBean.images.size() == 0) {
            // With no image list the page starts with an empty grid and never shows the loading
            // dialog.
            listImage = new ArrayList<>();
        } else {
            // The order's own list is used as it is; empty strings in it are skipped below.
            listImage = commentBean.images;
            // The dialog is shown only when there are images to fetch. It is cancelable and is
            // dismissed by the handler once every load has finished.
            mProgressDialog = ProgressDialog.show(this, null, "加载中", false, true);
        }
        // Every load is counted before any starts, because Glide can deliver a memory-cached
        // bitmap during into(), and an early callback must not drive the counter to zero. For
        // example, ["a", "", "b"] gives 2, and completion comes after the second callback.
        imageLoadsPending = 0;
        for (String url : listImage) {
            if (!TextUtils.isEmpty(url)) {
                imageLoadsPending++;
            }
        }
        // With nothing to load the completion message is posted at once; if the dialog was never
        // shown, the handler finds it null and does nothing.
        if (imageLoadsPending == 0) {
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_COMPLETE, 0);
        }
        for (int i = 0; i < listImage.size(); i++) {
            // This local shadows the content field and holds an image URL.
            String content = listImage.get(i);
            if (!TextUtils.isEmpty(content)) {
                GlideApp.with(this)
                        .asBitmap()
                        .load(content)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                listBitmap.add(resource);
                                onImageLoadFinished();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                onImageLoadFinished();
                            }

                        });
            }
        }
    }

    /**
     * Completion is reached once every non-empty URL has loaded or failed. Only then is the shared
     * list published, the grid refreshed and the dialog dismissed. Bitmaps are appended in the
     * order their loads finish, not in URL order.
     */
    private void onImageLoadFinished() {
        // Pre-decrement means only the call that drops the count from 1 to 0 publishes the list,
        // refreshes the grid and posts the dismiss message.
        if (--imageLoadsPending == 0) {
            BitmapListBean.getInstance().setBitmapList(listBitmap);
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_COMPLETE, 0);
        }
    }

    /**
     * Removes the temporary JPEG files made for an upload; it runs after both success and failure,
     * skips null entries and ignores whether each delete succeeded.
     */
    private void deleteFiles(List<File> files) {
        for (File file : files) {
            if (file != null) {
                file.delete();
            }
        }
    }

    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity, and
     * handleMessage dismisses the dialog on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_REFRESH_COMPLETE:
                    // The dialog exists only when the order had images, hence the null check.
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private static final int WHAT_REFRESH_COMPLETE = 0;

    /**
     * Loads the logo, applies the mode's layout (which also creates the grid adapter) and then
     * places the rating fragment.
     */
    @Override
    public void initView() {
            GlideApp.with(this)
                    .load(CommonUtils.formatImageUrl(commentBean.logo))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgLogo);
        switchByStatus();
        // The fragment gets the current mode; when from is 2 it also gets the order's area, house
        // style and community.
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        switch (from){
            case 1:
                companyEvaluate = new CompanyEvaluate();
                companyEvaluate.setArguments(bundle);
                fragment = companyEvaluate;
                break;
            case 2:
                // Building evaluations replace the edit box hint.
                editContent.setHint(getResources().getString(R.string.text_evaluate_hint));
                bundle.putString(AREA, commentBean.area);
                bundle.putString(HOUSESTYLE, commentBean.house_style);
                bundle.putString(COMMUNITY, commentBean.community);
                buildingEvaluate = new BuildingEvaluateFragment();
                buildingEvaluate.setArguments(bundle);
                fragment = buildingEvaluate;
                break;
        }
        // The chosen fragment replaces whatever is in rl_replace.
        transaction.replace(R.id.rl_replace,fragment).commit();
    }

    /**
     * Sets the toolbar texts, the edit box look and the grid's editability for the current mode;
     * it runs on the first layout and again whenever status changes.
     */
    private void switchByStatus() {
        switch (status) {
            case STATUS_ADD:
                editContent.setMinHeight(DisplayUtils.dp2px(this, 80));
                toolbar.setMiddleText(strTitlePublish);
                toolbar.setRightText(strRightPublish);
                tvDes1.setVisibility(View.GONE);
                // 0xfff6f6f6 is an opaque light grey, used in both editable modes.
                editContent.setBackgroundColor(0xfff6f6f6);
                int padding = DisplayUtils.dp2px(this, 8);
                editContent.setPadding(padding, padding, padding, padding);
                tvDes2.setText(Html.fromHtml(getString(R.string.ac_decor_evaluate_detail_des_2_1)));
                changeLayoutByStatus(true, View.VISIBLE);
                // The phone line shows only for a non-null, non-empty phone and an order whose
                // comment_bonus is 1.
                if (phone!=null&&!"".equals(phone)&&commentBean.comment_bonus==1){
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvPhone.setText(phone);
                }
                break;
            case STATUS_CHECK:
                // After the deadline from addTime, check mode loses its right-hand action and the
                // deadline line, so the comment can no longer be edited.
                if (!isBeforeDeadline()) {
                    toolbar.setRightText(null);
                    tvDes2.setVisibility(View.GONE);
                } else {
                    toolbar.setRightText(strRightModify);
                    tvDes2.setVisibility(View.VISIBLE);
                    tvDes2.setText(getString(R.string.ac_decor_evaluate_detail_des_2, CommonUtils.getDeadline(addTime)));
                }
                toolbar.setMiddleText(null);
                // -1 is 0xFFFFFFFF, opaque white, which sets the read-only text apart from the
                // grey editable box.
                editContent.setBackgroundColor(-1);
                editContent.setText(content);
                int padding1 = 0;
                editContent.setPadding(padding1, padding1, padding1, padding1);
                tvDes1.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.GONE);
                // A read-only adapter, a disabled edit box and a hidden submit button.
                changeLayoutByStatus(false, View.GONE);
                break;
            case STATUS_UPDATE:
                tvDes1.setVisibility(View.GONE);
                toolbar.setMiddleText(strTitleModify);
                toolbar.setRightText(strRightPublish);
                tvDes2.setText(Html.fromHtml(getString(R.string.ac_decor_evaluate_detail_des_2_1)));
                editContent.setMinHeight(DisplayUtils.dp2px(this, 80));
                editContent.setBackgroundColor(0xfff6f6f6);
                int padding2 = DisplayUtils.dp2px(this, 8);
                editContent.setPadding(padding2, padding2, padding2, padding2);
                changeLayoutByStatus(true, View.VISIBLE);
                if (phone!=null&&!"".equals(phone)&&commentBean.comment_bonus==1){
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvPhone.setText(phone);
                }
                // Tells the fragment for the current kind of evaluation to switch state through
                // changStat.
                switch (from){
                    case 1:
                        companyEvaluate.changStat();
                        break;
                    case 2:
                        buildingEvaluate.changStat();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new adapter over the shared listBitmap each time, so mode changes redraw the grid
     * with the same bitmaps; clickable also becomes isDelete for the photo viewer.
     */
    private void changeLayoutByStatus(boolean clickable, int visibility) {
        isDelete=clickable;
        editContent.setEnabled(clickable);
        btnSubmit.setVisibility(visibility);
        adapter = new PicSelectAdapter(listBitmap, SIZE_MAX_LENGTH,clickable);
        gvPic.setAdapter(adapter);
    }


    /**
     * Called only after submitForm's check passes. In check mode it posts nothing and just turns
     * the page into update mode, so the copied ratings and text must already be complete to start
     * editing.
     */
    public void loadComment() {
        switch (status) {
            case STATUS_ADD:
                switch (from){
                    case 1:
                        loadAddComment();
                        break;
                    case 2:
                        loadBuildComment();
                        break;
                    }
                break;
            case STATUS_CHECK:
                status = STATUS_UPDATE;
                switchByStatus();
                break;
            case STATUS_UPDATE:
                switch (from){
                    case 1:
                        loadUpdateComment();
                        break;
                    case 2:
                        loadBuildComment();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a new company comment as a multipart form with the login fields, order id, three
     * ratings, text and one file for each bitmap; the local dialog shadows the field of the same
     * name and stays up until the request ends.
     */
    private void loadAddComment() {
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, null, "正在玩命上传中...");

        // The same random value is sent and used to build sign_token, so the pair is generated
        // fresh for each request.
        String random = CommonUtils.getRandom();
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addHeader("TG", "android/4.2.2/eldedor")
                .addParams("user_id", user_id)
                .addParams("skey", skey)
                .addParams("app_name", "eldedor")
                .addParams("order_id", order_id)
                .addParams("rank_design", getRank_design())
                .addParams("rank_cons", getRank_cons())
                .addParams("rank_service", getRank_service())
                .addParams("content", content)
                .addParams("random", random)
                .addParams("sign_token", CommonUtils.getSignToken(random));

        List<String> listFilePath = new ArrayList<>();
        List<File> listFile = new ArrayList<>();
        for (int i = 0; i < listBitmap.size(); i++) {
            // The long, the random int and the index are joined as text before ".jpg" is
            // appended. For example, millis 1000, random 7 and i 2 give "10007_2.jpg".
            String fileName = System.currentTimeMillis() + "" + new Random().nextInt(1000) + "_" + i + ".jpg";
            listFilePath.add(fileName);
            File file = BitmapUtils.saveBitmapFile(DecorEvaluateDetailActivity.this, listBitmap.get(i), fileName);
            listFile.add(file);
        }
        // Each file goes under "images[]" with its generated name, in listBitmap order.
        for (int j = 0; j < listFile.size(); j++) {
            builder.addFile("images[]", listFilePath.get(j), listFile.get(j));

        }
        builder.url(HttpMethods.getBaseUrl() + "user/AddComment/")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        T.showShort(DecorEvaluateDetailActivity.this, "网络异常，评论未保存");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        // An empty response only closes the dialog, with no toast and no change of
                        // mode.
                        if (!TextUtils.isEmpty(response)) {
                            Status item = new Gson().fromJson(response, Status.class);
                            // An error field of "0" is success; any other value shows the server's
                            // message and keeps the form as it is.
                            if (item.getError().equals("0")) {
                                // Setting it marks a successful post, so back and the left icon
                                // stop asking for confirmation and the caller receives RESULT_OK.
                                codeResult = Activity.RESULT_OK;
                                // The server's id and add time replace the order's, so a later
                                // edit targets this comment and the deadline counts from this
                                // time.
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
     * Same form as loadAddComment but identified by comment_id rather than order_id and sent to
     * the update path; on success it opens SuccessComment and closes this page instead of
     * returning to check mode.
     */
    private void loadUpdateComment() {
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, null, "正在玩命上传中...");

        String random = CommonUtils.getRandom();
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addHeader("TG", "android/4.2.2/eldedor")
                .addParams("user_id", user_id)
                .addParams("skey", skey)
                .addParams("app_name", "eldedor")
                .addParams("comment_id", commentId)
                .addParams("rank_design", getRank_design())
                .addParams("rank_cons", getRank_cons())
                .addParams("rank_service", getRank_service())
                .addParams("content", content)
                .addParams("random", random)
                .addParams("sign_token", CommonUtils.getSignToken(random));
        // Bitmaps are written to fresh files named as in loadAddComment, and the files are removed
        // by deleteFiles whatever the outcome.
        List<String> listFilePath = new ArrayList<>();
        List<File> listFile = new ArrayList<>();
        for (int i = 0; i < listBitmap.size(); i++) {
            String fileName = System.currentTimeMillis() + "" + new Random().nextInt(1000) + "_" + i + ".jpg";
            listFilePath.add(fileName);
            File file = BitmapUtils.saveBitmapFile(DecorEvaluateDetailActivity.this, listBitmap.get(i), fileName);
            listFile.add(file);
        }
        for (int j = 0; j < listFile.size(); j++) {
            builder.addFile("images[]", listFilePath.get(j), listFile.get(j));

        }
        builder.url(HttpMethods.getBaseUrl() + "user/UpdateComment/")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        T.showShort(DecorEvaluateDetailActivity.this, "网络异常，评论未保存");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        if (!TextUtils.isEmpty(response)) {
                            Status item = new Gson().fromJson(response, Status.class);
                            if (item.getError().equals("0")) {
                                codeResult = Activity.RESULT_OK;
                                status = STATUS_CHECK;
                                Intent intent = new Intent(DecorEvaluateDetailActivity.this, SuccessComment.class);
                                // Passes the addTime held by this page, which is the comment's
                                // original time because the update response is not read for one.
                                intent.putExtra("time", addTime);
                                startActivity(intent);
                                finish();
                            } else {
                                T.showShort(DecorEvaluateDetailActivity.this, item.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Wires the toolbar and the grid; the left icon behaves exactly like onBackPressed.
     */
    @Override
    public void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // The result is set before either path, so closing after a confirmation still
                // hands codeResult back.
                setResult(codeResult);
                if (status == STATUS_ADD && codeResult != Activity.RESULT_OK) {
                    showBackMessage();
                } else {
                    finish();
                }
            }
        });
        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                submitForm();
            }
        });
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the bitmap count opens the source picker; for example, with
                // 2 bitmaps, positions 0 and 1 open the viewer and position 2 opens the popup.
                if (position == listBitmap.size()) {
                    showSelectPic();
                } else {
                    if (listBitmap.size() > 0) {
                        Intent intent = new Intent(DecorEvaluateDetailActivity.this, PhotoShowActivity.class);
                        intent.putExtra(BITMAPPOSITION,position);
                        intent.putExtra(PhotoShowActivity.ISDELETE,isDelete);
                        startActivityForResult(intent,SHOW_CODE);
                    }
                }
            }
        });

    }

    /*楼盘评论*/
    private void loadBuildComment() {
        // Posts a building comment for both add and update, with goods and service ratings and the
        // community, style and area read from the building fragment.
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, null, "正在玩命上传中...");

        PostFormBuilder builder = OkHttpUtils.post();
        String random = CommonUtils.getRandom();
        builder.addHeader("TG", "android/4.2.2/eldedor")
                .url(HttpMethods.getBaseUrl() + "api/VerifiedCode/")
                .addParams("user_id", user_id)
                .addParams("skey", skey)
                .addParams("app_name", "eldedor")
                .addParams("order_id", order_id)
                .addParams("brander_id", commentBean.brander_id)
                .addParams("rank_goods", getRank_goods())
                .addParams("rank_service", getRank_service())
                .addParams("community", buildingEvaluate.getVillage())
                .addParams("housestyle", buildingEvaluate.getStyle())
                .addParams("area",buildingEvaluate.getSpace())
                .addParams("content", content)
                .addParams("random", random)
                .addParams("sign_token", CommonUtils.getSignToken(random));
        // comment_id is added only when the order already has one, which is how one request serves
        // both new and edited comments.
        if (!TextUtils.isEmpty(commentBean.comment_id)) {
            builder.addParams("comment_id", commentBean.comment_id);
        }
        List<String> listFilePath = new ArrayList<>();
        List<File> listFile = new ArrayList<>();
        for (int i = 0; i < listBitmap.size(); i++) {
            String fileName = System.currentTimeMillis() + "" + new Random().nextInt(1000) + "_" + i + ".jpg";
            listFilePath.add(fileName);
            File file = BitmapUtils.saveBitmapFile(DecorEvaluateDetailActivity.this, listBitmap.get(i), fileName);
            listFile.add(file);
        }
        for (int j = 0; j < listFile.size(); j++) {
            builder.addFile("images[]", listFilePath.get(j), listFile.get(j));
        }
        builder.url("https://api.decor.example/material/AddComment/")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        T.showShort(DecorEvaluateDetailActivity.this, "网络异常，评论未保存");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        deleteFiles(listFile);
                        if (!TextUtils.isEmpty(response)) {
                            Status item = new Gson().fromJson(response, Status.class);
                            // On success the page stays open in check mode with the server's id
                            // and time, as in loadAddComment.
                            if (item.getError().equals("0")) {
                                codeResult=Activity.RESULT_OK;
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
     * Handles the three popup options; each handled option closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photograph:
                // The camera opens only when external storage is mounted, because the photo is
                // written to an external MediaStore entry.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
                    photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    //通过系统默认的地址保存照片，拍照结果写入photoUri
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
                } else {
                    T.showShort(this, "内存卡不存在");
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_photoalbum:
                // The album page is told the limit of 6 and how many pictures are already chosen.
                Router.jumpTo(this, "native://PhotoAlbum?max_select_length=6&current_select_images="+listBitmap.size());   //跳转至相册页面，传递当前已选图片数量
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for a camera still open when the page is made again (the phone turned).
        outState.putParcelable(PHOTO_URI, photoUri);
    }

    /**
     * Brings photoUri back so a camera result that arrives after the page is rebuilt can still be
     * read.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable(PHOTO_URI);
    }

    /**
     * Branches on the result code, not the request code: RESULT_CODE carries album paths,
     * RESULT_OK a camera photo behind photoUri, and SHOW_CODE a position to remove.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE) {
            listImagePath = data.getStringArrayListExtra(IMAGEDATA);
            // This loop variable shadows the picPath field; each path is decoded, turned upright
            // when needed and added while there is room.
            for (String picPath : listImagePath) {
                int degree = BitmapUtils.readBitmapDegree(picPath);
                Bitmap bitmap = BitmapUtils.createBitmap(this, picPath);
                if (bitmap != null) {
                    // Once the list holds 6 bitmaps, each further picture only shows a toast; for
                    // example, 4 held and 3 picked adds 2 and shows one toast.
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
            // Reads the file path of the camera photo from the DATA column of the MediaStore row.
            String pathColums[] = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(photoUri, pathColums, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(pathColums[0]);
                //将cursor索引移动到开始位置
                cursor.moveToFirst();
                //再获取当前cursor的字段值 实质就是图片的路径
                picPath = cursor.getString(columnIndex);
                cursor.close();
            }
            // Only these six exact suffixes are accepted, so the match is case-sensitive apart
            // from the listed forms; a path ending in ".Jpg" shows the wrong-file toast.
            if (picPath != null && (picPath.endsWith(".jpeg") || picPath.endsWith(".JPEG") || picPath.endsWith(".png")
                    || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
                int degree = BitmapUtils.readBitmapDegree(picPath);
                Bitmap bitmap = BitmapUtils.createBitmap(DecorEvaluateDetailActivity.this, picPath);
                if (bitmap != null) {
                    if (listBitmap.size() < SIZE_MAX_LENGTH) {
                        if (degree == 0) {
                            listBitmap.add(bitmap);
                        } else {
                            listBitmap.add(BitmapUtils.rotateBitmap(degree, bitmap));
                        }
                    } else {
                        Toast.makeText(DecorEvaluateDetailActivity.this, R.string.text_MaxPhoto, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(DecorEvaluateDetailActivity.this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
            }
        }else if (resultCode == SHOW_CODE&&data!=null){
            // The viewer returns the position of the picture to remove.
            int deletePosition=data.getIntExtra(BITMAPPOSITION,-1);
            listBitmap.remove(deletePosition);

        }
        // Runs after every result, including cancels, so the singleton and the grid always match
        // listBitmap.
        BitmapListBean.getInstance().setBitmapList(listBitmap);
        adapter.notifyDataSetChanged();
    }

    /**
     * Paths from the last album result; it is only read inside onActivityResult.
     */
    private ArrayList<String> listImagePath;

    /**
     * The submit button and the toolbar's right text both lead to submitForm.
     */
    @OnClick(R.id.ac_decor_evaluate_detail_btn_submit)
    void onBtnClick() {
        submitForm();
    }

    /**
     * Validates the fields for the current kind of evaluation before loadComment; any from other
     * than 1 or 2 does nothing.
     */
    private void submitForm() {
        switch (from){
            case 1:
                if (isDataCompleted()) {
                    loadComment();
                } else {
                    TextToast.with().show("请您填写完整信息再提交");
                }

                break;
            case 2:
                if (isBuildDataCompeted()){
                    loadComment();
                }else {
                    TextToast.with().show("请您填写完整信息再提交");
                }
            default:
                break;
        }
    }

    /**
     * Opens a full-screen, focusable popup with the photo-source options; a touch that reaches its
     * root view closes it.
     */
    private void showSelectPic() {
        View pwView = LayoutInflater.from(this).inflate(R.layout.pw_select_pic, null);
        popupWindow = new PopupWindow(pwView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(pwView, Gravity.CENTER, 0, 0);
        pwView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                return false;
            }
        });
        initPWData(pwView);
    }

/**
 * 为选择照片弹窗的各选项设置点击事件
 * */
    private void initPWData(View view) {
        // Each option is handled by this activity's onClick, which switches on the view id.
        TextView mTvPhotograph = (TextView) view.findViewById(R.id.tv_photograph);
        TextView mTvPhotoalbum = (TextView) view.findViewById(R.id.tv_photoalbum);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvPhotograph.setOnClickListener(this);
        mTvPhotoalbum.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * 检测三项评分和评论内容是否填全
     */
    public boolean isDataCompleted() {
        // Besides checking, it stores the trimmed text in content, which the post methods then
        // send, so it must run before any post.
        content = editContent.getText().toString().trim();
        return CommonUtils.isNotTextEmpty(getRank_design(), getRank_cons(), getRank_service(), content);
    }

    /**
     * Checks the goods and service ratings, the building fragment's area, style and community, and
     * the trimmed text; like isDataCompleted it also updates content.
     */
    public boolean isBuildDataCompeted(){
        content = editContent.getText().toString().trim();
         return CommonUtils.isNotTextEmpty(getRank_goods(), getRank_service(),buildingEvaluate.getSpace(),
                buildingEvaluate.getStyle(),buildingEvaluate.getVillage(),content);
    }

    /**
     * A confirmation dialog appears only in add mode when nothing has been posted; in every other
     * case the page closes at once.
     */
    @Override
    public void onBackPressed() {
        setResult(codeResult);
        if (status == STATUS_ADD && codeResult != Activity.RESULT_OK) {
            showBackMessage();
        } else {
            finish();
        }
    }

    /**
     * 弹出是否退出此次评论的弹出框
     */
    private void showBackMessage() {
        // Uses a custom layout inside an AlertDialog; the sure button closes the page and the
        // dismiss button only closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialog_dismiss);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_sure);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.setView(view);
        alertDialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 当前时间是否在截止时间之内
     */
    public boolean isBeforeDeadline() {
        // 截至日期
        String deadline = CommonUtils.getDeadline(addTime);
        // 当前日期
        String currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
        // The dates are compared as text, which orders them correctly when both strings share the
        // yyyy-MM-dd form; a result of zero or more means the deadline is today or later, so the
        // last day still allows editing.
        int differ = deadline.compareToIgnoreCase(currentTime);
        return differ >= 0;
    }

    /**
     * Plain accessors for the rating strings; they return null until a setter runs or check mode
     * seeds them.
     */
    public String getRank_design() {
        return rank_design;
    }

    public void setRank_design(String rank_design) {
        this.rank_design = rank_design;
    }

    public String getRank_cons() {
        return rank_cons;
    }

    public void setRank_cons(String rank_cons) {
        this.rank_cons = rank_cons;
    }

    public String getRank_service() {
        return rank_service;
    }

    public void setRank_service(String rank_service) {
        this.rank_service = rank_service;
    }

    public String getRank_goods() {
        return rank_goods;
    }
    public void setRank_goods(String rank_goods) {
        this.rank_goods = rank_goods;
    }


    /**
     * Releases the ButterKnife bindings made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
