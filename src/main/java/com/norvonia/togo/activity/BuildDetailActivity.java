/*
 * Shows one order's renovation review in one of three modes: add, check or update. The mode comes
 * from the STATUS extra, and the order comes from a static field that the startActivity helpers
 * set before launch. initData reads the login credentials and order fields, then loads the order's
 * image URLs into listBitmap, counting completions so it can close the loading dialog. initView
 * adds the evaluation fragment, and switchByStatus sets the toolbar, text box and picture grid for
 * the mode. Submitting first validates, then either turns check mode into update mode or posts a
 * multipart form with every bitmap saved as a file.
 */
package com.norvonia.togo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import androidx.fragment.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.bean.BitmapListBean;
import com.norvonia.togo.bean.Order;
import com.norvonia.togo.bean.Status;
import com.norvonia.togo.fragment.BuildingEvaluateFragment2;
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

import org.joda.time.DateTime;

/**
 * 装修点评详情
 */
public class BuildDetailActivity extends TogoBaseActivity implements View.OnClickListener{

    /**
     * Bundle key for the mode; its value is STATUS_ADD, STATUS_CHECK or STATUS_UPDATE, and
     * initData falls back to STATUS_ADD when it is absent.
     */
    public static final String STATUS = "STATUS";
    public static final String ISFROM = "isFrom";
    /**
     * Keys under which initView passes the order's area, house style and community to
     * BuildingEvaluateFragment2.
     */
    public static final String AREA = "area";
    public static final String HOUSESTYLE = "housestyle";
    public static final String COMMUNITY = "community";
	/**
	 * Mode values compared against status throughout. Add and update are editable and upload on
	 * submit; check is read-only.
	 */
	private static final int STATUS_ADD = 1;
    private static final int STATUS_CHECK = 2;
    private static final int STATUS_UPDATE = 3;

    @BindString(R.string.ac_evaluate_title_publish)
    String strTitlePublish;
    @BindString(R.string.ac_evaluate_title_modify)
    String strTitleModify;
    @BindString(R.string.ac_evaluate_right_publish)
    String strRightPublish;
    @BindString(R.string.ac_evaluate_right_modify)
    String strRightModify;
    @BindView(R.id.ac_decor_evaluate_detail_tv_des_1)
    TextView tvDes1;
    @BindView(R.id.toolbar)
    TogoToolbar toolbar;
    @BindView(R.id.ac_decor_evaluate_detail_tv_des_2)
    TextView tvDes2;
    @BindView(R.id.ac_decor_evaluate_detail_edit_content)
    EditText editContent;
    @BindView(R.id.ac_decor_evaluate_detail_gv_pic)
    ZoomGridView gvPic;
    @BindView(R.id.ac_decor_evaluate_detail_btn_submit)
    Button btnSubmit;
    @BindView(R.id.ac_decor_evaluate_detail_img_logo)
    ImageView imgLogo;

    /**
     * Current mode. It changes at runtime: check becomes update in loadComment, and add becomes
     * check after a successful upload.
     */
    private int status;
    private PicSelectAdapter adapter;

    /**
     * Ratings sent to the server and required by isBuildDataCompeted. In the shown code they are
     * filled from the order only in check mode; otherwise only the public setters change them.
     */
    private String rank_service;
    private  String rank_goods;
    /**
     * Written by the startActivity helpers and read in initData, initView and loadBuildComment.
     * Being static, it holds the order from the most recent launch and must be set before this
     * activity is created.
     */
    private static Order.DataEntity commentBean;
    public static final String IMAGEDATA = "ImageData";

    private ArrayList<String> listImagePath;
    /**
     * Pictures shown by the grid adapter, published to BitmapListBean and uploaded on submit.
     * Every add and remove goes through this one list, which is capped at SIZE_MAX_LENGTH.
     */
    private ArrayList<Bitmap> listBitmap;
    private String user_id;
    private String skey;
    private String order_id;
    private String phone;
    private String rank_cons;
    private String commentId;
    /**
     * Mirrors the editable flag from changeLayoutByStatus and is passed to PhotoShowActivity, so
     * pictures can be deleted only in add or update mode.
     */
    private boolean isDelete;
    private BuildingEvaluateFragment2 buildingEvaluate;
    private CompanyEvaluate companyEvaluate;
    private Uri photoUri;
    /**
     * Review time in seconds since the epoch, kept as text. getDeadline multiplies it by 1000, and
     * a successful upload resets it to the current second.
     */
    private String addTime;
    /**
     * Trimmed text from editContent, stored by isBuildDataCompeted; loadBuildComment sends this
     * stored value, not the live field.
     */
    private String content;
    private String picPath;
    private PopupWindow popupWindow;
    /**
     * Result handed to setResult when leaving. It stays 0 (RESULT_CANCELED) until an upload
     * succeeds and sets RESULT_OK.
     */
    private int codeResult;
    /**
     * Number of order image URLs handled so far, counted by onImageLoadDone.
     */
    private int loadedCount;
    /**
     * Picture cap: passed to the adapter and to the album route, and checked before each add in
     * onActivityResult.
     */
    private static final int SIZE_MAX_LENGTH = 6;
    /**
     * Used both as the request code when a caller opens this activity and as the request code for
     * the camera intent.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    ProgressDialog mProgressDialog;
    private static final int WHAT_REFRESH_COMPLETE = 0;
    public static final String PHONE = "phone";
    /**
     * Result code from the album screen, whose intent carries image paths under IMAGEDATA.
     */
    public static final int RESULT_CODE = 10;
    /**
     * Request code for PhotoShowActivity and also the result code that means a picture was
     * deleted; the deleted index comes back under BITMAPPOSITION.
     */
    public static final int SHOW_CODE = 20;
    public static final String BITMAPPOSITION = "Position";
    private TextView mTvPhone;

    /**
     * Stores the order in the static field, then launches with request code
     * SELECT_PIC_BY_TACK_PHOTO, so the caller later receives codeResult as the result.
     */
    public static void startActivity(Activity sActivity, int status, Order.DataEntity sCommentbean){
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS,status);
        commentBean = sCommentbean;
        ActivityUtils.startActivity(sActivity,BuildDetailActivity.class,bundle, SELECT_PIC_BY_TACK_PHOTO);
    }

    /**
     * Same as the helper above, but also puts the phone under PHONE; initData reads the shown
     * phone from the order's reminder field.
     */
    public static void startActivity(Activity sActivity, int status, String phone, Order.DataEntity sCommentbean){
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS,status);
        bundle.putString(PHONE, phone);
        commentBean = sCommentbean;
        ActivityUtils.startActivity(sActivity,BuildDetailActivity.class,bundle, SELECT_PIC_BY_TACK_PHOTO);
    }

    /**
     * Reapplies the text box minimum height each time the window gains focus: 80dp in the editable
     * modes and 0 in check mode. This matches switchByStatus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            switch (status){
                //添加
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
        // Fills the annotated views and strings; everything below that touches them depends on
        // this running first.
        ButterKnife.bind(this);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        // A missing extra means add mode.
        status = getIntent().getIntExtra(STATUS,STATUS_ADD);
        // Shown by switchByStatus only when it is non-empty and the order's comment bonus flag is
        // 1.
        phone = commentBean.getReminder();
        // 用户数据
        UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();
        // Turns the numeric user id into decimal text, so 42 becomes "42".
        user_id = String.format("%d", userBean.getUserId());
        skey = userBean.getToken();

        //订单编号
        order_id = commentBean.getOrder_id();
        // Only check mode preloads the ratings from the order. In add and update mode they stay as
        // they are until the setters are called.
        switch (status){
            case STATUS_CHECK:
                // 星级
                setRank_service(commentBean.getRank_service());
                setRank_goods(commentBean.getRank_goods());
                break;
        }

        //评论内容
        content = commentBean.getContent();
        //评价时间
        addTime = commentBean.getAdd_time();

        listBitmap = new ArrayList<>();
        // Final so the Glide callbacks below can read its size.
        final List<String> listImage;
        // The loading dialog is shown only when there are images. It is dismissed through the
        // handler once every image has loaded or failed.
        if (commentBean.getImages() == null || commentBean.getImages().size() == 0) {
             listImage = new ArrayList<>();
        } else {
            listImage = commentBean.getImages();
            mProgressDialog = ProgressDialog.show(this,null,"加载中", false, true);
        }

        // Each entry counts exactly once, whether it is empty, loads or fails, so loadedCount
        // reaches the list size. For example, with three URLs where one is empty, the empty one
        // counts at once and the third count, from whichever load finishes last, completes the
        // list. An empty list skips the loop, and no dialog was shown.
        for (int i = 0; i < listImage.size(); i++) {
            final String content = listImage.get(i);
            if (!TextUtils.isEmpty(content)) {
                GlideApp.with(this).asBitmap().load(content)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Bitmaps are appended in completion order, which may differ from the URL
                        // order.
                        listBitmap.add(resource);
                        onImageLoadDone(listImage.size());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        onImageLoadDone(listImage.size());
                    }
                });
            } else {
                onImageLoadDone(listImage.size());
            }
        }

    }

    /**
     * Called once per image URL. When the count equals total, it publishes the list, refreshes the
     * grid and posts the message that closes the loading dialog.
     */
    private void onImageLoadDone(int total) {
        loadedCount++;
        // The list is complete when every URL has been handled, whether it loaded or not.
        if (loadedCount == total) {
            BitmapListBean.getInstance().setBitmapList(listBitmap);
            // The adapter exists only after changeLayoutByStatus has run, so this guard covers
            // loads that finish before that.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The message goes to the handler below, which dismisses mProgressDialog if one was
            // shown.
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_COMPLETE, 0);
        }
    }

    @Override
    public void initView() {
        // Loads the order's logo through CommonUtils.formatImageUrl into the header image.
        GlideApp.with(this).load(CommonUtils.formatImageUrl(commentBean.getLogo()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(this.imgLogo);
        switchByStatus();

        // The fragment receives the mode plus the order's area, house style and community through
        // its arguments.
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS,status);
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();

        editContent.setHint(getResources().getString(R.string.text_evaluate_hint));

        bundle.putString(AREA,commentBean.getArea());
        bundle.putString(HOUSESTYLE,commentBean.getHouse_style());
        bundle.putString(COMMUNITY,commentBean.getCommunity());
        buildingEvaluate = new BuildingEvaluateFragment2();
        buildingEvaluate.setArguments(bundle);
        fg.replace(R.id.rl_replace,buildingEvaluate).commit();
    }

    /**
     * Sets the toolbar texts, text box look, description lines, phone line and grid editability
     * for the current mode. loadComment and the upload callback call it again after changing
     * status.
     */
    private void switchByStatus(){
        switch (status){
            //添加
            case STATUS_ADD:
                editContent.setMinHeight(DisplayUtils.dp2px(this, 80));
                toolbar.setMiddleText(strTitlePublish);
                toolbar.setRightText(strRightPublish);
                tvDes1.setVisibility(View.GONE);
                editContent.setBackgroundColor(0xFFF6F6F6);
                // Editable modes use a grey box with 8dp padding; check mode uses white with no
                // padding.
                int padding = DisplayUtils.dp2px(this, 8);
                editContent.setPadding(padding, padding, padding, padding);
                tvDes2.setText(Html.fromHtml(getString(R.string.ac_decor_evaluate_detail_des_2_1)));
                changeLayoutByStatus(true, View.VISIBLE);
                // The phone line appears only when the phone is non-empty and the order's comment
                // bonus flag is 1.
                if(phone!=null&&!phone.equals("")&&commentBean.getComment_bonus()==1&&status==STATUS_ADD){
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvPhone.setText(phone);
                }
                break;
            //查看
            case STATUS_CHECK:
                // Check mode offers the modify action only until the deadline, which is 30 days
                // after addTime, and then prints that deadline date in tvDes2. After the deadline
                // both the action and the line are hidden.
                if (isBeforeDeadline()) {
                    toolbar.setRightText(strRightModify);
                    tvDes2.setVisibility(View.VISIBLE);
                    tvDes2.setText(getString(R.string.ac_decor_evaluate_detail_des_2, getDeadline(addTime)));
                } else {
                    toolbar.setRightText(null);
                    tvDes2.setVisibility(View.GONE);
                }
                toolbar.setMiddleText(null);
                editContent.setBackgroundColor(0xFFFFFFFF);
                // Check mode shows the saved review text read from the order, or the text just
                // submitted.
                editContent.setText(content);
                int padding2 = 0;
                editContent.setPadding(padding2, padding2, padding2, padding2);
                tvDes1.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.GONE);
                // Read-only grid with the submit button hidden.
                changeLayoutByStatus(false, View.GONE);
                break;
            //修改
            case STATUS_UPDATE:
                tvDes1.setVisibility(View.GONE);
                toolbar.setMiddleText(strTitleModify);
                toolbar.setRightText(strRightPublish);
                tvDes2.setText(Html.fromHtml(getString(R.string.ac_decor_evaluate_detail_des_2_1)));
                editContent.setMinHeight(DisplayUtils.dp2px(this, 80));
                editContent.setBackgroundColor(0xFFF6F6F6);
                int padding3 = DisplayUtils.dp2px(this, 8);
                editContent.setPadding(padding3, padding3, padding3, padding3);
                changeLayoutByStatus(true, View.VISIBLE);
                // Tells the evaluation fragment to switch its own state when entering update mode.
                buildingEvaluate.changStat();
                if(phone!=null&&!phone.equals("")&&commentBean.getComment_bonus()==1&&status==STATUS_UPDATE){
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvPhone.setText(phone);
                }
                break;
        }
    }

    /**
     * 根据是否为可编辑状态, 改变EditText和GridView的可编辑状态
     *
     * @param clickable true可编辑状态, false不可编辑
     * @param banVis    底部的提交按钮显示与否
     */
    private void changeLayoutByStatus(boolean clickable, int banVis) {
        // Kept so the picture viewer knows whether it may delete.
        isDelete = clickable;
        editContent.setEnabled(clickable);
        btnSubmit.setVisibility(banVis);
        // A new adapter is built on every mode change. It shares the same listBitmap list, so
        // later additions appear after notifyDataSetChanged.
        adapter = new PicSelectAdapter(listBitmap, SIZE_MAX_LENGTH, clickable);
        gvPic.setAdapter(adapter);
    }


    /**
     * Created during field initialization, so it handles messages on the main thread. Its only
     * message, WHAT_REFRESH_COMPLETE, dismisses the image loading dialog when one exists.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_REFRESH_COMPLETE:
                    if(mProgressDialog!=null) {
                        mProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Converts addTime from seconds to milliseconds, adds 30 days and formats the result as
     * yyyy-MM-dd. For example, "86400" becomes 86,400,000 ms before the 30 days are added. Empty
     * input gives "", and text that is not a number makes Long.parseLong throw.
     */
    private String getDeadline(String time) {
        return TextUtils.isEmpty(time) ? "" : DateUtils.format(
                new DateTime(Long.parseLong(time) * 1000).plusDays(30).getMillis(), "yyyy-MM-dd");
    }

    /**
     * Reached only after validation. Add and update mode upload; check mode makes no network call
     * and only unlocks editing by switching to update mode.
     */
    public void loadComment() {

        switch (status){
            //添加
            case STATUS_ADD:
                loadBuildComment();
                break;
            //查看
            case STATUS_CHECK:
                status = STATUS_UPDATE;
                switchByStatus();
                break;
            //修改
            case STATUS_UPDATE:
                loadBuildComment();
                break;
        }

    }

    @Override
    public void initListener() {
        // The toolbar back arrow behaves like onBackPressed.
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // The result is set before finishing or asking. In add mode, leaving before a
                // successful upload (codeResult still not RESULT_OK) asks for confirmation first.
                setResult(codeResult);
                if(status==STATUS_ADD&&codeResult!=RESULT_OK){
                    showBackMessage();
                }else {
                    finish();
                }
            }
        });
        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                // The right toolbar text and the bottom button both go through submitForm.
                submitForm();

            }
        });

        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // A position equal to the bitmap count is treated as the add cell after the last
                // picture and opens the source picker. Any other position opens the viewer at that
                // index.
                if(position == listBitmap.size()){
                    showSelectPic();
                }else if(listBitmap.size()>0) {
                    // The viewer's result comes back through onActivityResult with SHOW_CODE.
                    Intent intent = new Intent(BuildDetailActivity.this, PhotoShowActivity.class);
                    intent.putExtra(BITMAPPOSITION, position);
                    intent.putExtra(PhotoShowActivity.ISDELETE, isDelete);
                    startActivityForResult(intent, SHOW_CODE);
                }
            }
        });
    }


    /**
     * Builds a multipart POST with the credentials, order ids, ratings, the fragment's community,
     * style and area, the stored text and a random value with its sign token. It then attaches
     * each picture as a file. The local dialog hides the field of the same name, and both
     * callbacks close it.
     */
    private void loadBuildComment() {
        final ProgressDialog mProgressDialog = ProgressDialog.show(this,null,"正在玩命上传中...");
        // The same random value goes out as random and as the input to getSignToken, so the two
        // parameters stay paired.
        String random = CommonUtils.getRandom();
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.addHeader("TG", "android/4.2.2/eldedor")
                .addParams("user_id", user_id)
                .addParams("skey", skey)
                .addParams("app_name", "eldedor")
                .addParams("order_id", order_id)
                .addParams("brander_id", commentBean.getBrander_id())
                .addParams("comment_id", commentBean.getComment_id())
                .addParams("rank_goods", getRank_goods())
                .addParams("rank_service", getRank_service())
                .addParams("community", buildingEvaluate.getVillage())
                .addParams("housestyle", buildingEvaluate.getStyle())
                .addParams("area", buildingEvaluate.getSpace())
                .addParams("content",content)
                .addParams("random", random)
                .addParams("sign_token", CommonUtils.getSignToken(random));

        if(TextUtils.isEmpty(commentBean.getComment_id())){
            postFormBuilder.addParams("comment_id", commentBean.getComment_id());
        }
        List<String> listFilePath = new ArrayList<>();
        List<File> listFile = new ArrayList<>();
        // Each bitmap is written to a file under a generated name. listFilePath and listFile stay
        // in step by index, which the attach loop below relies on.
        for (int i = 0; i < listBitmap.size(); i++) {
            // The long, the random int and the index are joined as text before ".jpg" is
            // appended. For example, 1000 ms, 500 and 2 give "1000500_2.jpg".
            String photoUrl = System.currentTimeMillis() + "" + new Random().nextInt(1000) + "_" + i + ".jpg";
            listFilePath.add(photoUrl);
            File file = BitmapUtils.saveBitmapFile(this, listBitmap.get(i), photoUrl);//图片保存到SD卡成jpg,并且返回file
            listFile.add(file);
        }
        // Each file is attached under the repeated field name images[] with its generated name.
        for (int i = 0; i < listFile.size(); i++) {
            postFormBuilder.addFile("images[]",listFilePath.get(i), listFile.get(i));
        }
        postFormBuilder.url(HttpMethods.getBaseUrl() + "material/AddComment/").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the form stays as it is, so the user can submit again.
                mProgressDialog.dismiss();
                T.showShort(BuildDetailActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                mProgressDialog.dismiss();
                // An empty response only closes the dialog; nothing changes and no message is
                // shown.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    Status item = gson.fromJson(response, Status.class);
                    // An error of "0" means success. codeResult RESULT_OK also stops the
                    // leave-confirmation in add mode.
                    if (item.getError().equals("0")) {
                        codeResult = RESULT_OK;
                        commentId = item.getComment_id();
                        // Resets the review time to the current second, so a return to check mode
                        // shows a deadline 30 days from now.
                        addTime = String.valueOf(System.currentTimeMillis() / 1000);
                        // After an update, SuccessComment opens with the new time and this screen
                        // finishes. After an add, the screen switches to check mode and shows what
                        // was just sent.
                        if (status == STATUS_UPDATE) {
                            Intent intent = new Intent(BuildDetailActivity.this, SuccessComment.class);
                            intent.putExtra("time", addTime);
                            BuildDetailActivity activity = BuildDetailActivity.this;
                            if(!(activity instanceof Context)){
                                activity.startActivity(intent);
                            }else {
                                VdsAgent.startActivity((Context) activity, intent);
                            }
                            finish();

                        } else {
                            status = STATUS_CHECK;
                            switchByStatus();
                        }
                    } else {
                        // Any other error value shows the server's message and leaves the form
                        // editable.
                        T.showShort(BuildDetailActivity.this, item.getMessage());
                    }
                }

            }

        });
    }

    /**
     * Opens a full-screen picker popup offering camera, album and cancel. The popup is kept in a
     * field so onClick can dismiss it.
     */
    private void showSelectPic() {

        View pwView = LayoutInflater.from(this).inflate(R.layout.pw_select_pic, null);
        popupWindow = new PopupWindow(pwView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		if(!(popupWindow instanceof PopupWindow)){
            popupWindow.showAtLocation(pwView, Gravity.CENTER,0,0);
        }else {
            VdsAgent.showAtLocation(popupWindow, pwView, Gravity.CENTER,0,0);
        }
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
     * 初始化pw数据
     *
     * @param view view
     */
    private void initPWData(View view) {
        TextView mTvPhotograph = (TextView) view.findViewById(R.id.tv_photograph);
        TextView mTvPhotoalbum = (TextView) view.findViewById(R.id.tv_photoalbum);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // All three options are handled by this activity's onClick.
        mTvPhotograph.setOnClickListener(this);
        mTvPhotoalbum.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_photograph:
                // Without mounted external storage the camera is not started and a message is
                // shown instead.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());    //插入到数据库
                    // The inserted row's URI is where the full-size photo is written;
                    // onActivityResult later queries it for the file path.
                    photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);//保存原始图片
                } else {
                    T.showShort(BuildDetailActivity.this, "内存卡不存在");
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_photoalbum:
                // The album screen receives the cap and the current count; with two pictures
                // already chosen the query carries current_select_images=2.
                String url = "native://PhotoAlbum?max_select_length="+SIZE_MAX_LENGTH +"&current_select_images="+listBitmap.size();
                Router.jumpTo(BuildDetailActivity.this, url);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Dispatches on resultCode, not requestCode: RESULT_CODE means album paths, RESULT_OK means a
     * camera photo at photoUri, and SHOW_CODE means a deletion. Every branch ends by republishing
     * the list and refreshing the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE) {
            listImagePath = data.getStringArrayListExtra(IMAGEDATA);
            // Each path is decoded and, if the photo records a rotation, turned upright before it
            // is added. Once six pictures are present, each further image shows a toast instead.
            // For example, with four pictures and three chosen, two are added and one toast
            // appears.
            for(String imagePath:listImagePath){
                int degree = BitmapUtils.readBitmapDegree(imagePath);//获取相片拍摄角度
                Bitmap bm = BitmapUtils.createBitmap(BuildDetailActivity.this, imagePath);
                if (bm != null) {
                    if (listBitmap.size() < SIZE_MAX_LENGTH) {
                        if (degree == 0) {
                            listBitmap.add(bm);
                        } else {
                            listBitmap.add(BitmapUtils.rotateBitmap(degree, bm));//添加到bitmap中
                        }
                    } else {
                        Toast toast= Toast.makeText(this, R.string.ac_evaluate_max_pic, Toast.LENGTH_SHORT);
                        if(!(toast instanceof Toast)){
                            toast.show();
                        }else {
                            VdsAgent.showToast(toast);
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Reads the real file path of the captured photo from the DATA column of the entry
            // created in onClick.
            Cursor cursor = getContentResolver().query(photoUri, proj, null, null, null);
            if (cursor != null) {
                //按我个人理解 这个是获得用户选择的图片的索引值
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                //将光标移至开头 ，这个很重要，不小心很容易引起越界
                cursor.moveToFirst();
                //最后根据索引值获取图片路径
                picPath = cursor.getString(column_index);
                cursor.close();
            }
            // Only these six exact extensions are accepted; any other path, or a missing one,
            // shows the wrong-file message.
            if (picPath != null && (picPath.endsWith(".jpeg") || picPath.endsWith(".JPEG") || picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
                int degree = BitmapUtils.readBitmapDegree(picPath);//获取相片拍摄角度
                Bitmap bm = BitmapUtils.createBitmap(BuildDetailActivity.this, picPath);
                if (bm != null) {
                    if (listBitmap.size() < SIZE_MAX_LENGTH) {
                        if (degree == 0) {
                            listBitmap.add(bm);
                        } else {
                            listBitmap.add(BitmapUtils.rotateBitmap(degree, bm));//添加到bitmap中
                        }
                    } else {
                        Toast toast= Toast.makeText(this, R.string.text_MaxPhoto, Toast.LENGTH_SHORT);
                        if(!(toast instanceof Toast)){
                            toast.show();
                        }else {
                            VdsAgent.showToast(toast);
                        }
                    }
                }
            } else {
                Toast toast=Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG);
                if(!(toast instanceof Toast)){
                    toast.show();
                }else {
                    VdsAgent.showToast(toast);
                }
            }

        }else if(resultCode == SHOW_CODE){
            if(data!=null){
              int deletePosition = data.getIntExtra(BITMAPPOSITION,-1);
              listBitmap.remove(deletePosition);
            }
        }

        // Keeps the shared BitmapListBean and the grid in step with listBitmap after any result.
        BitmapListBean.getInstance().setBitmapList(listBitmap);
        adapter.notifyDataSetChanged();
    }


    /**
     * The bottom submit button shares the toolbar's submit path.
     */
    @OnClick(R.id.ac_decor_evaluate_detail_btn_submit)
    void onBtnClick(){
        submitForm();
    }

    /**
     * Moves on only when every required value is present; otherwise shows a prompt to complete the
     * form.
     */
    private void submitForm(){
        if(isBuildDataCompeted()){
            loadComment();
        }else {
            final TextToast toast = TextToast.with();
            toast.show("请您填写完整信息再提交");
        }
    }

    /**
     * Stores the trimmed text in content as a side effect, which the upload then sends, so this
     * check must run before loadBuildComment. It passes both ratings, the fragment's space, style
     * and village, and the text to CommonUtils.isNotTextEmpty.
     */
    public boolean isBuildDataCompeted(){
        content = VdsAgent.trackEditTextSilent(editContent).toString().trim();
        return CommonUtils.isNotTextEmpty(getRank_goods(),getRank_service(),buildingEvaluate.getSpace(),
                buildingEvaluate.getStyle(),buildingEvaluate.getVillage(),content);
    }

    /**
     * Sets the result first. In add mode with no successful upload yet, it asks for confirmation;
     * otherwise it finishes at once.
     */
    @Override
    public void onBackPressed(){
        setResult(codeResult);
        if(status==STATUS_ADD&&codeResult!=RESULT_OK){
            showBackMessage();
        }else {
            finish();
        }
    }

    /**
     * 判断当前时间是不是还在评价发表时间的30天内
     *
     * @return true  30天内, false 30天之前
     */
    public boolean isBeforeDeadline() {
        // 截止修改日期: 评价时间后的30天
        String deadline = getDeadline(addTime);

        // 当前时间
        String currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");

        // Both strings are zero-padded yyyy-MM-dd dates, so text order equals date order. On the
        // deadline day itself the difference is 0 and editing is still allowed. An empty addTime
        // gives "", which sorts before any date, so the result is false.
        int differ = deadline.compareToIgnoreCase(currentTime);
        //"截止日期大于当前时间,则可以修改, 反之不能够"
        return differ >= 0;
    }

    /**
     * Confirmation dialog for leaving add mode: cancel closes the dialog and stays, and confirm
     * finishes the activity with the result the caller already set.
     */
    private void showBackMessage(){
        // 自定义对话框
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialog_dismiss);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_sure);
        AlertDialog.Builder dailog = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = dailog.create();
        alertDialog.setView(view);
        if(!(alertDialog instanceof AlertDialog)){
            alertDialog.show();
        }else {
            VdsAgent.showDialog(alertDialog);
        }

        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });
        // 确定
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
                alertDialog.dismiss();
            }
        });
    }

    public String getRank_cons() {
        return rank_cons;
    }

    public void setRank_cons(String rank_cons) {
        this.rank_cons = rank_cons;
    }

    /**
     * Rating accessors. The upload and the completeness check read both ratings through these
     * getters.
     */
    public String getRank_service() {
        return rank_service;
    }

    public void setRank_service(String rank_service) {
        this.rank_service = rank_service;
    }

    public String getRank_goods(){
        return rank_goods;
    }

    public void setRank_goods(String rank_goods){
        this.rank_goods = rank_goods;
    }

}
