package com.norvonia.togo;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norvonia.togo.fragment.HomeFragment;
import com.norvonia.togo.fragment.MaterialsFragment;
import com.norvonia.togo.fragment.MyFragment;

/**
 * 旧首页: 底部 RadioGroup 切换各 tab 的 Fragment
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    public RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.togo_activity_main);
        radioGroup = (RadioGroup) findViewById(R.id.togo_main_tabs);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.togo_main_tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = tab(checkedId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.togo_main_content, fragment).commit();
        }
    }

    private Fragment tab(int checkedId) {
        if (checkedId == R.id.togo_main_tab_home) {
            return HomeFragment.newInstance();
        }
        if (checkedId == R.id.togo_main_tab_materials) {
            return MaterialsFragment.newInstance(false);
        }
        if (checkedId == R.id.togo_main_tab_my) {
            return MyFragment.newInstance();
        }
        return null;
    }
}
