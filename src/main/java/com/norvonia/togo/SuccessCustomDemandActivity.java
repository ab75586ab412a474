/*
 * Success page shown after a custom demand is submitted. It binds its views, plays a waiting GIF,
 * closes when the toolbar's right image is tapped, and reports page statistics to Umeng.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

/**
 * 提交私人定制信息后的成功页面
 */
public class SuccessCustomDemandActivity extends AppCompatActivity {
    private Unbinder unbinder;
    @BindView(R.id.ac_success_image)
    ImageView ac_success_image;

    @BindView(R.id.toolbar)
    TogoToolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_success_custom_demand);
        // Keeps the Unbinder so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * Plays the waiting GIF in the bound image view; DATA caches the undecoded source on disk.
     */
    private void initView() {
        //异步加载GIF动画
        Glide.with(this).asGif().load(R.drawable.waite)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ac_success_image);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //返回
        toolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                // The right image acts as the back button and simply closes the page.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name and timing started here pair with the end calls in onPause.
        MobclickAgent.onPageStart("成功定制");  //手动统计页面
        MobclickAgent.onResume(this);       //手动统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("成功定制");  //手动统计页面
        MobclickAgent.onPause(this);       //手动统计时长
    }
}
