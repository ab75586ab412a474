package com.eldedor.app.decor.page.orders;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.pickview.CitySelectorListener;
import com.eldedor.app.model.decor.bean.RegionBean;

import org.robolectric.util.ReflectionHelpers;

/** Test helper: fills the address form as a user types it and picks 上海 浦东新区 in the region picker. */
final class AddressForm {

    private AddressForm() {
    }

    static void fill(Activity page, String name, String phone, String street) {
        ((EditText) page.findViewById(R.id.et_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_detail_address)).setText(street);
        Object fragment = ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        CitySelectorListener picker = ReflectionHelpers.getField(fragment, "mCitySelectorListener");
        picker.onOptionsSelect(region("上海"), region("上海市"), region("浦东新区"));
    }

    private static RegionBean region(String name) {
        RegionBean region = new RegionBean();
        region.setChineseName(name);
        return region;
    }
}
