/*
 * Crops an image passed in through EventBus and returns the result the same way. A sticky
 * CropImageEvent carrying a Uri is received after registration in onCreate and loaded into the
 * crop view. Confirming crops the image asynchronously and posts a new event with the bitmap and
 * Uri, while cancelling posts an empty event. Both paths unregister before posting and then finish
 * the activity.
 */
package com.norvonia.togo;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.norvonia.togo.event.CropImageEvent;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class CropImageActivity extends AppCompatActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnGetCroppedImageCompleteListener{
    private Unbinder unbinder;
    @BindView(R.id.ac_crop_img_cancel)
    ImageView imgCancel;
    @BindView(R.id.ac_crop_tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ac_crop_img_cropImageView)
    CropImageView imgCrop;

    private Uri uri;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        //ButterKnife初始化
        unbinder = ButterKnife.bind(this);
        //EventBus 注册
        EventBus.getDefault().registerSticky(this);
        initListener();
    }

    private void initListener(){
        imgCrop.setOnSetImageUriCompleteListener(this);
        imgCrop.setOnGetCroppedImageCompleteListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ac_crop_tv_confirm)
    void onConfirm(){
        if (imgCrop != null){
            //裁图
            imgCrop.getCroppedImageAsync();
        }
    }

    @OnClick(R.id.ac_crop_img_cancel)
    void onCancel(){
        //发送取消事件
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new CropImageEvent());
        finish();
    }

    /**
     * 传递过来的数据 事件处理
     * 如果有消息提交，该方法就可以获取到内容
     * @param event 消息类
     */
    public void onEventMainThread(CropImageEvent event) {
        uri = event.getUri();
        imgCrop.setImageUriAsync(uri);
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            // Keeps the Uri reported by the view once loading succeeds; it is later sent back
            // together with the cropped bitmap.
            this.uri = uri;
        } else {
            Log.e("AIC", "Failed to load image by URI", error);
        }
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error) {
        if (error == null && bitmap != null) {
            if (imgCrop.getCropShape() == CropImageView.CropShape.OVAL) {
            }
            mBitmap = bitmap;
            // Follows the same unregister-before-post order as onCancel; a failed crop only logs
            // and leaves the screen open.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post(new CropImageEvent(mBitmap,uri));
            finish();
        } else {
            Log.e("AIC", "Failed to crop image", error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-tracking calls are paired: start and resume here, end and pause in onPause, all
        // with the same page name.
        MobclickAgent.onPageStart("裁剪图片");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("裁剪图片");
        MobclickAgent.onPause(this);
    }
}
