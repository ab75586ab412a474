/*
 * Reads the feedback text and the contact from two fields and rejects a blank text. It then sends
 * a FeedbackBean with the device model and Android release through the decor service. On success
 * it thanks the user and closes; on error it shows the exception's message. The pending request is
 * kept in mDisposable so that onDestroy can cancel it.
 */
package com.eldedor.app.decor.page.feedback;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.eldedor.app.core.foundation.Doge;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.bean.FeedbackBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 意见反馈: 写下意见和联系方式, 提交给服务器
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Holds every submit request that has not finished, so that all of them can be disposed
     * together in onDestroy.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private EditText mEtContent;
    private EditText mEtContact;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mEtContent = findViewById(R.id.et_feedback_content);
        mEtContact = findViewById(R.id.et_feedback_contact);
        ((TogoToolbar) findViewById(R.id.toolbar)).setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        findViewById(R.id.tv_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming means a text made only of spaces counts as empty and shows the prompt. The
        // contact is not checked, so it may be sent empty.
        String content = mEtContent.getText().toString().trim();
        if (content.isEmpty()) {
            Doge.INSTANCE.bark(this, "请输入反馈内容", Toast.LENGTH_SHORT);
            return;
        }
        FeedbackBean feedback = new FeedbackBean();
        feedback.setType(new FeedbackBean.Type());
        feedback.setContent(content);
        feedback.setContract(mEtContact.getText().toString().trim());
        // The model and the release are joined, e.g. model "M1" on release "12" gives "M1 Android
        // 12".
        feedback.setDeviceInfo(Build.MODEL + " Android " + Build.VERSION.RELEASE);
        // On success the page thanks the user and finishes. On error only the message is shown, so
        // the typed text stays in place for another try.
        mDisposable.add(ModelFactory.getDecorService().feedback(feedback).subscribe(() -> {
            Doge.INSTANCE.bark(this, "感谢您的反馈", Toast.LENGTH_SHORT);
            finish();
        }, e -> Doge.INSTANCE.bark(this, e.getMessage(), Toast.LENGTH_SHORT)));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy drops any request still running, so neither callback
        // can show a message or call finish on a destroyed page.
        mDisposable.dispose();
        super.onDestroy();
    }
}
