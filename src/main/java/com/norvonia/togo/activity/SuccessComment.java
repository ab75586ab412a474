/*
 * Confirmation screen shown after a comment is posted. It displays a deadline text built from the
 * "time" extra and closes itself 3 seconds later through a Timer, or sooner via the toolbar's left
 * button. onDestroy cancels the timer so the pending close does not run after the screen is gone.
 */
package com.norvonia.togo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.widget.TogoToolbar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description :成功评论界面
 * Route       :3s后自动关闭并告知发表评论之后的刷新时间
 */

public class SuccessComment extends AppCompatActivity {

    private TogoToolbar mToolbar;
    private TextView mTvTime;

    private String  endTime;

    private Timer timer;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.successcomment_layout);

        mToolbar = (TogoToolbar) findViewById(R.id.tool_bar);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        timer = new Timer();
        //从上个页面拿到时间戳，计算截止时间显示在页面上
        String time = getIntent().getStringExtra("time");
         // The deadline from CommonUtils.getDeadline is inserted into the
         // ac_decor_evaluate_detail_des_2 format string.
         endTime = getString(R.string.ac_decor_evaluate_detail_des_2, CommonUtils.getDeadline(time));


        mTvTime.setText(endTime);
        // The task runs once after 3000 ms on the Timer's own background thread, not the UI
        // thread.
        timer.schedule(task,3000);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                SuccessComment.this.finish();
            }
        });



    }

    /**
     * A field initializer, so the task already exists when onCreate schedules it.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // 时间到了之后自动关闭页面
            SuccessComment.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling drops the scheduled task if the screen closes before the 3 seconds pass.
        timer.cancel();
        super.onDestroy();
    }



}
