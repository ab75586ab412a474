/*
 * Hosts the image picker. It reads the selection limit from the string argument, links a new
 * fragment and its presenter to each other, and places the fragment in the content frame.
 */
package com.eldedor.app.decor.page.imagepicker;

import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class ImagePickerActivity extends BaseActivity {

    public static final String AMOUNT = "amount";
    public static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // The amount argument must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException and the page fails to open.
        int amount = Integer.parseInt(getStringArgument(AMOUNT));
        ImagePickerFragment pickerFragment = new ImagePickerFragment();
        ImagePickerPresenter presenter = new ImagePickerPresenter(pickerFragment, amount);
        pickerFragment.setPresenter(presenter);
        replaceFragment(pickerFragment, R.id.content_frame);
    }
}
