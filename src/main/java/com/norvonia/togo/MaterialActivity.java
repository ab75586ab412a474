/*
 * Hosts a MaterialsFragment created with true in its content container.
 */
package com.norvonia.togo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvonia.togo.fragment.MaterialsFragment;

/**
 * 团建材页: 主页建材 tab 的 MaterialsFragment, 以可返回的方式单独打开
 */
public class MaterialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        // On recreation the fragment manager restores the existing fragment, so adding only when
        // there is no saved state avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ac_material_content, MaterialsFragment.newInstance(true)).commit();
        }
    }
}
