/*
 * Lets the user enter a bookkeeping record (an amount, a category picked from an icon grid, a date
 * from a wheel picker, a remark and pictures) and save it to the server, either as a new record or
 * as an edit of one passed in through the "bundle" extra. When editing, initData fills the fields
 * from that record and downloads its pictures. Pictures from the camera, the album screen and
 * those downloads all go into picList, which is republished to BitmapListBean and redrawn by
 * MyPicAdapter after each change. Saving writes every picture to a file and posts the files with
 * the fields through OkhttpSendImage. Responses arrive on OkHttp threads and reach the views only
 * through mHandler's message codes.
 */
package com.norvonia.togo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvonia.togo.activity.PhotoShowActivity;
import com.norvonia.togo.bean.BitmapListBean;
import com.norvonia.togo.bean.EditListBean;
import com.norvonia.togo.bean.HomeAccountBean;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.OkhttpSendImage;
import com.norvonia.togo.util.BitmapUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.DataPicker.NumericWheelAdapter;
import com.norvonia.togo.widget.DataPicker.OnWheelScrollListener;
import com.norvonia.togo.widget.DataPicker.WheelView;
import com.norvonia.togo.widget.TogoToolbar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JybActivity extends AppCompatActivity implements View.OnClickListener {
    private TogoToolbar jyb_toolBar;
    private GridView jzb_gv, gvSendPic;
    /**
     * Icons indexed by category position. GvAdapter takes its cell count from this array and reads
     * stringArray[position] and gvBg_down[position] for every cell, so both must have at least as
     * many entries.
     */
    private int[] gvBg_normal = {R.mipmap.rgicon, R.mipmap.zcicon, R.mipmap.fcicon, R.mipmap.rzicon,
            R.mipmap.jdicon, R.mipmap.jjicon, R.mipmap.wyicon, R.mipmap.qticon};
    /**
     * Highlighted variant of each icon, at the same index as in gvBg_normal, shown only for the
     * cell equal to lastPosition.
     */
    private int[] gvBg_down = {R.mipmap.rgicon_down, R.mipmap.zcicon_down, R.mipmap.fcicon_down, R.mipmap.rzicon_down,
            R.mipmap.jdicon_down, R.mipmap.jjicon_down, R.mipmap.wyicon_down, R.mipmap.qticon_down};
    private RelativeLayout showDataPicker;//显示popupwindow
    private LinearLayout jyb_ll_popupWindow;
    private WheelView year, month, day;//数据选择器
    private LayoutInflater inflater = null;
    /**
     * Taken once in onCreate. It supplies the default record date and the picker's starting wheel
     * positions, and its hour, minute and second are appended to any date picked later.
     */
    private Calendar c;//当前时间
    private String[] stringArray;//存放分类名称的数组
    private TextView tv_jyb_date, tv_jyb_complete;//界面成员变量
    private String category = null;//分类
    private EditText et_money, et_remark;//明细
    private ProgressDialog mProgressDialog;
    /**
     * lastPosition is the highlighted category index, written through GvAdapter.setSeclection.
     * from selects the save path in account: 1 posts a new record and 2 posts an edit. Only the
     * bundle can set it to anything other than 1.
     */
    private int lastPosition, from = 1;
    /**
     * jybDate is the time string sent as add_time, e.g. month index 2 at 9:05:07 gives "...-03-..
     * 09:05:07". accountId is set only when editing and is sent only by the edit path.
     */
    private String jybDate, accountId;
    /**
     * Request code for the camera intent. Its result is recognised in onActivityResult by
     * Activity.RESULT_OK, not by this code.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    /**
     * Passed as the album screen's request code, but onActivityResult matches it against the
     * result code, so that screen must finish with this value as its result.
     */
    public static final int RESULT_CODE = 10;
    /**
     * Request code for the picture viewer, whose result carries the index to remove under
     * BITMAPPOSITION.
     */
    public static final int SHOW_CODE = 20;
    public static final String IMAGEDATA = "ImageData";
    public static final String BITMAPPOSITION = "Position";
    /**
     * Bitmaps shown in the picture grid and uploaded on save. onActivityResult adds a picked or
     * taken picture only while fewer than three are held.
     */
    private ArrayList<Bitmap> picList;
    private TextView mTvNotice;

    /**
     * Content Uri created in MediaStore just before the camera is launched. The camera writes the
     * photo there, and onActivityResult reads its file path back.
     */
    private Uri photoUri;// 拍照后的照片的Uri
    private String picPath;// 返回的图片路径
    private ArrayList<File> imageFiles;
    private List<String> images;
    private ArrayList<String> imageList;
    private ArrayList<String> imagesUrlList;
    private Bundle bundle;
    Map<String, RequestBody> photos = new HashMap<>();
    private GvAdapter gvAdapter;
    private MyPicAdapter myPicAdapter;
    private PopupWindow popupWindow;
    private HomeAccountBean.InfoData data;//编辑调用的实体类数据item
    /**
     * Network callbacks run off the main thread, so they post codes here. Code 0 closes the screen
     * after a save, 1 adds a downloaded picture (obj) to picList, publishes the list and refreshes
     * the picture grid, 2 sends the user to log in again, and 3 closes the progress dialog and
     * shows why a save failed (obj), leaving the entry open to save again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mProgressDialog.dismiss();
                    finish();
                    break;
                case 1:
                    picList.add((Bitmap) msg.obj);
                    BitmapListBean.getInstance().setBitmapList(picList);
                    myPicAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mProgressDialog.dismiss();
                    T.showShort(JybActivity.this, R.string.reLogin);
                    // Unlike code 0, this does not finish the screen. The entry stays under the
                    // login screen, so it can be saved again after logging in.
                    Intent intent = new Intent(JybActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    mProgressDialog.dismiss();
                    T.showShort(JybActivity.this, (String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity);
        jyb_toolBar = (TogoToolbar) findViewById(R.id.jyb_toolBar);
        jzb_gv = (GridView) findViewById(R.id.jzb_gv);
        gvSendPic = (GridView) findViewById(R.id.gv_sendPic);
        showDataPicker = (RelativeLayout) findViewById(R.id.showDataPicker);
        tv_jyb_complete = (TextView) findViewById(R.id.tv_jyb_complete);
        et_money = (EditText) findViewById(R.id.et_money);
        et_remark = (EditText) findViewById(R.id.et_remark);
        mTvNotice = (TextView) findViewById(R.id.tv_notice_jyb);
        tv_jyb_date = (TextView) findViewById(R.id.tv_jyb_date);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, and intToString pads each part to two
        // digits, e.g. month index 2 and hour 9 become "03" and "09".
        jybDate = intToString(c.get(Calendar.YEAR)) + "-" + intToString(c.get(Calendar.MONTH) + 1) + "-" + intToString(c.get(Calendar.DAY_OF_MONTH)) + " " +
                intToString(c.get(Calendar.HOUR_OF_DAY)) + ":" + intToString(c.get(Calendar.MINUTE)) + ":" + intToString(c.get(Calendar.SECOND));
        // The int addition runs before any string is joined, so month index 2 shows as 3 and not
        // as "21". Only month and day are shown, although jybDate also holds the year and time.
        tv_jyb_date.setText(c.get(Calendar.MONTH) + 1 + getString(R.string.jyb_month) + c.get(Calendar.DAY_OF_MONTH) + getString(R.string.jyb_date));

        // Present only when an existing record is being edited. It must be read before initData,
        // which prefills every field from it.
        bundle = getIntent().getBundleExtra("bundle");

        initListener();
        initData();

    }

    private void initListener() {
        // Closes without saving and discards anything entered.
        jyb_toolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        jyb_toolBar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                // Only an empty trimmed amount blocks saving. The text is passed to account as
                // typed, without checking its format. The complete button in onClick runs the same
                // check.
                if (et_money.getText().toString().trim().equals("")) {
                    Toast.makeText(JybActivity.this, R.string.jyb_noMoney, Toast.LENGTH_SHORT).show();
                } else {
                    account(et_money.getText().toString().trim(), category, jybDate, et_remark.getText().toString().trim());
                }
            }
        });
        //显示popupwindwo提供选择时间
        showDataPicker.setOnClickListener(this);
        //点击完成进行数据的上传
        tv_jyb_complete.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {
        stringArray = getResources().getStringArray(R.array.jyb_GvText);//存放分类名称的数组
        // A new record saved without a grid tap uses the first category name, which matches
        // lastPosition's default of 0 for the highlight.
        category = stringArray[0];
        imageFiles = new ArrayList<>();
        picList = new ArrayList<>();

        gvAdapter = new GvAdapter();
        myPicAdapter = new MyPicAdapter();
        jzb_gv.setAdapter(gvAdapter);
        gvSendPic.setAdapter(myPicAdapter);

        jzb_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category is kept by name for the request, while the highlight is kept by
                // index in lastPosition.
                category = stringArray[position];
                gvAdapter.setSeclection(position);
                gvAdapter.notifyDataSetChanged();
            }
        });

        gvSendPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index picList.size() is the trailing "add" cell, which MyPicAdapter shows only
                // while fewer than three pictures are held. Any other index opens the viewer at
                // that picture.
                if (position == picList.size()) {
                    showSelectPic();
                } else {
                    Intent intent = new Intent(JybActivity.this, PhotoShowActivity.class);
                    intent.putExtra(BITMAPPOSITION, position);
                    startActivityForResult(intent, SHOW_CODE);
                }
            }
        });
        if (bundle != null) {
            // The bundle is expected to hold the record under "data" and the save path under
            // "from". The fields below all read through data, so it must be non-null.
            data = (HomeAccountBean.InfoData) bundle.getSerializable("data");
            from = bundle.getInt("from");
            accountId = data.id;
            category = data.category;
            // Deriving jybDate from the record's own time means saving without opening the picker
            // keeps the original time rather than the current one.
            jybDate = DateUtils.getNewDateAccurate(String.valueOf(data.add_time));
            tv_jyb_date.setText(CommonUtils.spiltData(data.add_time.longValue()));
            et_money.setText(CommonUtils.getMoney(data.money));
            et_remark.setText(data.remark);
            jyb_toolBar.setMiddleText(R.string.edit_account);
            // The download loop below calls size() on this list, so the record must carry a
            // non-null images list, although it may be empty.
            imagesUrlList = data.images;
            int categoryIndex = 0;
            // If no name matches, categoryIndex stays 0, so the first category is highlighted. If
            // names repeat, the last match wins.
            for (int i = 0; i < stringArray.length; i++) {
                if (stringArray[i].equals(data.category)) {
                    categoryIndex = i;
                }
            }
            // Each picture is downloaded on an OkHttp thread and handed to message 1, which adds it
            // on the main thread in the order the responses arrive, not the order of the URLs, and
            // refreshes the grid.
            for (int n = 0; n < imagesUrlList.size(); n++) {
                Call imageCall = OkhttpSendImage.getInstance().getImage(imagesUrlList.get(n));
                imageCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        InputStream inputStream = response.body().byteStream();
                        final Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);
                        mHandler.obtainMessage(1, mBitmap).sendToTarget();
                    }
                });

            }
            // The downloads above are only queued at this point, so the category highlight is
            // drawn before any downloaded picture appears.
            gvAdapter.setSeclection(categoryIndex);
            gvAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Date picker popup. It is set to null when dismissed, and the picker's buttons close it
     * through this field.
     */
    PopupWindow menuWindow;

    //显示DataPick
    private void showPopwindow(View view) {
        // A full-screen window that is focusable and outside-touchable, with a background drawable
        // set so that outside touches and the back key can dismiss it.
        menuWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);

        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuWindow = null;
            }
        });
    }


    /**
     * The wheel views are rebuilt on every opening. Each wheel's item index maps to a value by a
     * fixed offset: year = index + 1950 over 1950 to 2250, month = index + 1, and day = index + 1.
     * The start comes from c, so when editing, the wheels open at the time this screen was
     * created, not at the record's date.
     */
    private View getDataPick() {
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DAY_OF_MONTH);
        View view = inflater.inflate(R.layout.datapick, null);

        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, 2250);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        // Cyclic wheels wrap around, so scrolling past the last entry continues from the first.
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day wheel's adapter has to exist before setCurrentItem is called on it below. Only
        // the year and month wheels get scrollListener, so scrolling the day wheel never rebuilds
        // it.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);

        // This reverses the offsets above. For example, month 7 is item 6, and year 1950 + k is
        // item k.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        jyb_ll_popupWindow = (LinearLayout) view.findViewById(R.id.jyb_ll_popupWindow);
        Button bt = (Button) view.findViewById(R.id.set);
        // Tapping the dimmed area around the picker closes it and leaves jybDate unchanged.
        jyb_ll_popupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date comes from the wheel positions, e.g. month item 2 and day item 8 give
                // "03" and "09", while hour, minute and second still come from c as captured in
                // onCreate.
                jybDate = intToString(year.getCurrentItem() + 1950) + "-" + intToString(month.getCurrentItem() + 1) + "-" + intToString(day.getCurrentItem() + 1) + " " +
                        intToString(c.get(Calendar.HOUR_OF_DAY)) + ":" + intToString(c.get(Calendar.MINUTE)) + ":" + intToString(c.get(Calendar.SECOND));
                // The parentheses around day + 1 are needed because after the month string the
                // expression is a String, and without them item 8 would print as "81".
                tv_jyb_date.setText(month.getCurrentItem() + 1 + getString(R.string.jyb_month) + (day.getCurrentItem() + 1)+getString(R.string.jyb_date));
                menuWindow.dismiss();
            }
        });

        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        return view;
    }

    /**
     * When the year or month wheel stops, the day wheel gets a new adapter sized by getDay for the
     * newly selected year and month.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 1950;
            int n_month = month.getCurrentItem() + 1;
            initDay(n_year, n_month);
        }
    };

    /**
     * 初始化day
     *
     * @param year  年份
     * @param month 月份
     */
    private void initDay(int year, int month) {
        day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
    }

    /**
     * 得到天数，目前固定返回30
     *
     * @param year  年份
     * @param month 月份
     * @return 天数
     */
    private int getDay(int year, int month) {
        int day = 30;
        return day;
    }

    /**
     * 整型转string
     *
     * @param i 整型参数
     * @return String型
     */
    private String intToString(int i) {
        String s = String.valueOf(i);
        if (i < 10) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * 访问网络提交记账数据及图片
     */
    private void account(String money, String category, String add_time, String remark) {
        // A logged-in user with data must be present, or these lookups fail before any request is
        // made.
        String user_id = UserManager.getInstance().getUser(this).getData().getUser_id();
        String skey = UserManager.getInstance().getUser(this).getData().getSkey();
        // Every picture in picList is written to a file and sent with the record, including
        // pictures downloaded for an edit. The files of an earlier save are dropped first, so a
        // save tried again sends each picture once.
        imageFiles.clear();
        for (int i = 0; i < picList.size(); i++) {
            // 加上序号，避免同一毫秒内生成的文件名重复
            String fileName = new Date().getTime() + "_" + i + ".jpg";
            File file = BitmapUtils.saveBitmapFile(this, picList.get(i), fileName);
            imageFiles.add(file);
        }

        // from 1 posts a new record through sendImage. from 2 posts an edit through sendImageFile,
        // adding account_id. Any other value sends nothing after the files are written.
        switch (from) {
            case 1:
                // The dialog stays open until the handler gets code 0, 2 or 3, each of which
                // dismisses it.
                mProgressDialog = ProgressDialog.show(JybActivity.this, null, "正在玩命上传中...");
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", user_id);
                map.put("skey", skey);
                map.put("app_name", Const.APP_NAME);
                map.put("money", money);
                map.put("category", category);
                map.put("add_time", add_time);
                map.put("remark", remark);
                OkhttpSendImage.getInstance().sendImage(this, map, imageFiles)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mHandler.obtainMessage(3, getString(R.string.str_network_error)).sendToTarget();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read and parsed on the OkHttp thread, and only
                                // handler messages touch views from here.
                                String string = response.body().string();
                                Gson gson = new Gson();
                                EditListBean editListBean;
                                try {
                                    editListBean = gson.fromJson(string, EditListBean.class);
                                } catch (JsonParseException e) {
                                    onFailure(call, new IOException(e)); // no JSON: an error page
                                    return;
                                }
                                // An error of "8001" leads to the re-login path, "0" is success and
                                // closes the screen, and any other refusal shows the server's message.
                                if (editListBean.error.equals("8001")) {
                                    mHandler.sendEmptyMessage(2);
                                } else if (editListBean.error.equals("0")) {
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    mHandler.obtainMessage(3, editListBean.message).sendToTarget();
                                }
                            }
                        });
                break;
            case 2:
                mProgressDialog = ProgressDialog.show(JybActivity.this, null, "正在玩命上传中...");
                HashMap<String, String> mMap = new HashMap<>();
                mMap.put("user_id", user_id);
                mMap.put("skey", skey);
                mMap.put("app_name", Const.APP_NAME);
                // The record id from the edited entry. Only this path includes it, which tells the
                // server to update rather than create.
                mMap.put("account_id", accountId);
                mMap.put("money", money);
                mMap.put("category", category);
                mMap.put("add_time", add_time);
                mMap.put("remark", remark);
                OkhttpSendImage.getInstance().sendImageFile(this, mMap, imageFiles)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mHandler.obtainMessage(3, getString(R.string.str_network_error)).sendToTarget();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String string = response.body().string();
                                Gson gson = new Gson();
                                EditListBean editListBean;
                                try {
                                    editListBean = gson.fromJson(string, EditListBean.class);
                                } catch (JsonParseException e) {
                                    onFailure(call, new IOException(e)); // no JSON: an error page
                                    return;
                                }
                                // Same error-code mapping as the new-record path: "8001" leads to
                                // re-login, "0" closes the screen, and anything else shows the
                                // server message.
                                if (editListBean.error.equals("8001")) {
                                    mHandler.sendEmptyMessage(2);
                                } else if (editListBean.error.equals("0")) {
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    mHandler.obtainMessage(3, editListBean.message).sendToTarget();
                                }
                            }
                        });
                break;
        }

    }

    /**
     * Opens a full-screen chooser for camera, album or cancel. It is focusable through the fourth
     * constructor argument, so the back key also closes it.
     */
    private void showSelectPic() {
        View pwView = LayoutInflater.from(this).inflate(R.layout.pw_jyb_select_pic, null);
        popupWindow = new PopupWindow(pwView, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(pwView, Gravity.CENTER, 0, 0);
        // Touches that none of the three option rows take fall through to the root and close the
        // chooser. Returning false leaves the event unconsumed.
        pwView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
        // The three option rows are routed to this activity's onClick, which also dismisses the
        // chooser.
        initPWData(pwView);
    }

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
            case R.id.showDataPicker:
                showPopwindow(getDataPick());
                break;
            case R.id.tv_jyb_complete:
                if (et_money.getText().toString().trim().equals("")) {
                    Toast.makeText(JybActivity.this, R.string.jyb_noMoney, Toast.LENGTH_SHORT).show();
                } else {
                    account(et_money.getText().toString().trim(), category, jybDate, et_remark.getText().toString().trim());
                }
                break;
            case R.id.tv_photograph_pwselect:
                // The camera is launched only when external storage is mounted. An empty
                // MediaStore row is inserted first, and its Uri is given as EXTRA_OUTPUT so the
                // full-size photo is written there.
                if (Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    photoUri = this.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent,
                            SELECT_PIC_BY_TACK_PHOTO);
                } else {
                    Toast.makeText(JybActivity.this, "内存卡不存在", Toast.LENGTH_LONG)
                            .show();
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_photoalbum_pwselect:
                Intent intent = new Intent(this, PhotoalbumActivity.class);
                // The album receives the limit of three and the number of pictures already held.
                intent.putExtra("MAX_SELECT_LENGTH", 3);
                intent.putExtra("CURRENT_SELECT_LENGTH", picList.size());
                startActivityForResult(intent, RESULT_CODE);
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel_pwselect:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    //回传操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The album's result is recognised by its result code, the camera's by RESULT_OK, and the
        // viewer's by its request code.
        if (resultCode == RESULT_CODE) {
            imageList = data.getStringArrayListExtra(IMAGEDATA);
            // Each returned path is decoded, rotated by the degree read for it when that degree is
            // not 0, and added while fewer than three are held. For example, four paths with none
            // held add three pictures and show one toast. Paths that fail to decode are skipped
            // silently.
            for (String picPath : imageList) {
                int degree = BitmapUtils.readBitmapDegree(picPath);
                Bitmap bitmap = BitmapUtils.createBitmap(this, picPath);
                if (bitmap != null) {
                    if (picList.size() < 3) {
                        if (degree == 0) {
                            picList.add(bitmap);
                        } else {
                            picList.add(BitmapUtils.rotateBitmap(degree, bitmap));
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.text_MaxPhoto, "三"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            String[] pojo = { MediaStore.Images.Media.DATA };
            // Without a Uri, the camera was not launched from this screen. The early return also
            // skips the republish and refresh at the end of this method.
            if (photoUri == null) {
                return;
            }
            // Looks up the file path behind the camera's Uri in the DATA column and reads the
            // first row.
            Cursor cursor = this.getContentResolver().query(photoUri, pojo,
                    null, null, null);
            if (cursor != null) {
                int columnIndex = cursor
                        .getColumnIndexOrThrow(pojo[0]);
                cursor.moveToFirst();
                picPath = cursor.getString(columnIndex);
                cursor.close();
            }
            // Only .jpeg, .jpg and .png, in all-lower or all-upper case, are accepted. Any other
            // ending shows the wrong-file toast.
            if (picPath != null
                    && (picPath.endsWith(".jpeg")
                    || picPath.endsWith(".JPEG")
                    || picPath.endsWith(".png")
                    || picPath.endsWith(".PNG")
                    || picPath.endsWith(".jpg") || picPath
                    .endsWith(".JPG"))) {
                int degree = BitmapUtils.readBitmapDegree(picPath);
                Bitmap bitmap = BitmapUtils.createBitmap(this, picPath);
                if (bitmap != null) {
                    if (picList.size() < 3) {
                        if (degree == 0) {
                            picList.add(bitmap);
                        } else {
                            picList.add(BitmapUtils.rotateBitmap(degree, bitmap));
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.text_MaxPhoto, "三"), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG)
                        .show();
            }
        } else if (requestCode == SHOW_CODE) {
            if (data != null) {
                // The viewer returns the index of the picture to remove.
                int deletePosition = data.getIntExtra(BITMAPPOSITION, -1);
                picList.remove(deletePosition);
            }
        }
        // Every branch that does not return ends here, so the shared list and the grid stay in
        // step after any change.
        BitmapListBean.getInstance().setBitmapList(picList);
        myPicAdapter.notifyDataSetChanged();

    }

    //设置GrideView的背景改变，得到另外一张照片
    public class GvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gvBg_normal.length;
        }

        /**
         * GrideView的点击事件，改变点击的背景
         *
         * @param lastPosition 选中的位置
         */
        public void setSeclection(int lastPosition) {
            // Writes the outer activity field, which getView compares against each position.
            JybActivity.this.lastPosition = lastPosition;
        }

        @Override
        public Object getItem(int position) {
            return gvBg_normal[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //如果点中哪个gv就改变哪个gv的图片
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(JybActivity.this, R.layout.item_gv_jyb, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.jyb_gvImage_item);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.jyb_gvImage_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //设置gv的文本
            viewHolder.textView.setText(stringArray[position]);
            // Recycled views are reset every time, so a cell that was highlighted gets its normal
            // icon back once the selection moves.
            if (lastPosition == position) {
                viewHolder.imageView.setBackgroundResource(gvBg_down[position]);
            } else {
                viewHolder.imageView.setBackgroundResource(gvBg_normal[position]);
            }
            return convertView;
        }

        class ViewHolder {
            private ImageView imageView;
            private TextView textView;
        }
    }

    /**
     * Picture grid: one cell per bitmap in picList, plus an "add" cell while fewer than three are
     * held.
     */
    public class MyPicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Cell counts: 0 pictures give 1 (the add cell only), 2 give 3, and 3 give 3 with no
            // add cell. As a side effect, the empty-list notice is shown only when picList is
            // empty, and this runs on every grid refresh.
            int sum;
            if (picList.size() < 3) {
                sum = picList.size() + 1;
            } else {
                sum = 3;
            }
            if (picList.size() == 0) {
                mTvNotice.setVisibility(View.VISIBLE);
            } else {
                mTvNotice.setVisibility(View.GONE);
            }
            return sum;
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PicViewHolder picViewHolder;
            if (convertView == null) {
                picViewHolder = new PicViewHolder();
                convertView = View.inflate(JybActivity.this, R.layout.item_jyb_select_pic, null);
                picViewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
                convertView.setTag(picViewHolder);
            } else {
                picViewHolder = (PicViewHolder) convertView.getTag();
            }
            // The add cell is the slot at index picList.size(), which exists only while fewer than
            // three are held. Every other slot shows the bitmap at its index.
            if (position == picList.size() && picList.size() < 3) {
                picViewHolder.ivPic.setImageResource(R.mipmap.sczpicon);

            } else {
                picViewHolder.ivPic.setImageBitmap(picList.get(position));
            }
            return convertView;
        }

        class PicViewHolder {
            private ImageView ivPic;
        }
    }

    private Long getTimeMills(String time) {
        Long l = null;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(time);
            c.setTime(date);
            l = c.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }
}
