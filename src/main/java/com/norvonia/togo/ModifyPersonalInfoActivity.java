/*
 * Reads a category and starting text from the launching intent, and on save posts a
 * ModifyPersonalInfoEvent on the default EventBus before closing.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norvonia.togo.event.ModifyPersonalInfoEvent;

import de.greenrobot.event.EventBus;

/**
 * 修改一项个人资料 (昵称或小区): 显示原来的内容, 保存时把新内容交给个人资料页
 */
public class ModifyPersonalInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_personal_info);
        // The category defaults to 0 when the intent carries none.
        final int category = getIntent().getIntExtra("_CATEGORY", 0);
        final EditText content = findViewById(R.id.ac_modify_personal_info_edit);
        content.setText(getIntent().getStringExtra("_CONTENT"));
        findViewById(R.id.ac_modify_personal_info_save).setOnClickListener(v -> {
            // The text is trimmed, so "  Home  " is posted as "Home", and a blank entry is posted
            // as an empty string.
            EventBus.getDefault().post(new ModifyPersonalInfoEvent(category, content.getText().toString().trim()));
            finish();
        });
    }
}
