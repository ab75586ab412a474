package com.eldedor.app.decor.page.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: fills the address form as a user types it and picks the region list's first
 * province, city and area (上海 上海市 浦东新区) in the region picker.
 */
final class AddressForm {

    private AddressForm() {
    }

    static void fill(Screen screen, String name, String phone, String street) {
        Activity page = screen.current();
        ((EditText) page.findViewById(R.id.et_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_detail_address)).setText(street);
        // The picker is built once the region list has come from the server.
        Object fragment = ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Object selector = ReflectionHelpers.getField(fragment, "mCitySelector");
        assertTrue(screen.waitFor(() -> ReflectionHelpers.getField(selector, "mPickerView") != null, 8000));
        screen.tap("所在地区");
        screen.tap("确定");
    }
}
