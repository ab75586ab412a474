/*
 * Queries the external media store for image file paths, newest first, and shows them as a
 * multiple-choice grid. Clicks keep a separate selected list in step with the grid's checks.
 */
package com.norvonia.togo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * 相册: 列出手机里的图片, 最多再选 MAX_SELECT_LENGTH 减去 CURRENT_SELECT_LENGTH 张, 完成时把所选
 * 图片的路径交回 (结果码 JybActivity.RESULT_CODE, 路径在 JybActivity.IMAGEDATA)
 */
public class PhotoalbumActivity extends AppCompatActivity {
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoalbum);
        // The cap is the allowed total minus what the caller already holds: defaults 3 and 0 allow
        // 3 picks, 3 and 2 allow one, and a cap of zero or less allows none.
        final int max = getIntent().getIntExtra("MAX_SELECT_LENGTH", 3) - getIntent().getIntExtra("CURRENT_SELECT_LENGTH", 0);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = findViewById(R.id.ac_photoalbum_grid);
        grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            // A click on a selected path deselects it; the grid has already toggled its check off,
            // so nothing else is needed.
            if (selected.remove(path)) {
                return;
            }
            if (selected.size() < max) {
                selected.add(path);
            } else {
                // Over the cap, the check the grid just set is undone so the grid and the selected
                // list stay in agreement.
                grid.setItemChecked(position, false);
            }
        });
        findViewById(R.id.ac_photoalbum_done).setOnClickListener(v -> {
            setResult(JybActivity.RESULT_CODE, new Intent().putStringArrayListExtra(JybActivity.IMAGEDATA, selected));
            finish();
        });
    }
}
