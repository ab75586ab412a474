/*
 * Lets the user pick a house type and enter a floor area before going on to the butler service
 * screen. Tapping a row sets type, then switchType checks the matching radio button and copies the
 * matching decor-level string into level. onNextClick validates the area text and passes level and
 * the area to DecorButlerServiceActivity. Layout, data, view and listener setup come through the
 * TogoBaseActivity hooks overridden here.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvonia.togo.util.T;
import com.norvonia.togo.util.listener.TogoTextWatcher;
import com.norvonia.togo.widget.TogoToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 管家服务-房屋类型与面积选择
 *
 */

public class DecorButlerTypeActivity extends TogoBaseActivity {

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_butler_type_rb_flat)
    RadioButton rbFlat;
    @Bind(R.id.ac_butler_type_rb_compound)
    RadioButton rbCompound;
    @Bind(R.id.ac_butler_type_rb_villa)
    RadioButton rbVilla;
    @Bind(R.id.ac_butler_edit_area)
    EditText editArea;

    /**
     * Stays null until a type row is tapped; switchType is only called after one of the click
     * handlers has set it.
     */
    private Type type;

    private String level;
    /**
     * Indexes 0, 1 and 2 are read for flat, compound and villa, so the level array resource needs
     * at least three entries.
     */
    private List<String> listLevel;
    public enum Type{
        FLAT,COMPOUND,VILLA
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decor_butler_type;
    }

    @Override
    public void initData() {
        listLevel = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_decor_level)));
        // Starts level at the flat entry so that it agrees with the flat button checked in
        // initView even if no row is ever tapped.
        level = listLevel.get(0);
    }

    @Override
    public void initView() {
        //默认是平层
        rbFlat.setChecked(true);
    }

    @Override
    public void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        //输入不能超过小数点后两位
        editArea.addTextChangedListener(new TogoTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    // Keeps at most two decimals. For "12.345", posDot is 2 and 6 - 2 = 4 > 3, so
                    // the character at index 5 is deleted, giving "12.34". The deletion fires the
                    // watcher again, so a longer pasted tail is trimmed one character at a time.
                    if (temp.length() - posDot > 3) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    @OnClick(R.id.ac_butler_type_btn_next)
    void onNextClick() {
        String area = editArea.getText().toString().trim();
        // Accepted areas run from 40 to 10000 inclusive. Text that does not parse becomes -1
        // through parseArea, so it also gets the invalid-area message.
        if (TextUtils.isEmpty(area)) {
            T.showShort(this, "请填写你家的房屋面积哦~ ");
        } else if (parseArea(area)< 40
                | parseArea(area) > 10000) {
            T.showShort(this, "请填写有效的房屋面积~");
        } else {
            // The trimmed text is forwarded as typed, not the parsed double.
            DecorButlerServiceActivity.startActivity(this, level, area);
        }
    }

    private static double parseArea(String area) {
        try {
            return Double.parseDouble(area);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @OnClick(R.id.ac_butler_type_view_flat)
    void onFlatClick() {
        type = Type.FLAT;
        switchType();
    }

    @OnClick(R.id.ac_butler_type_view_compound)
    void onCompoundClick() {
        type = Type.COMPOUND;
        switchType();
    }

    @OnClick(R.id.ac_butler_type_view_villa)
    void onVillaClick() {
        type = Type.VILLA;
        switchType();
    }

    private void switchType() {
        // All three buttons are unchecked first so that only the one chosen below stays checked.
        rbFlat.setChecked(false);
        rbCompound.setChecked(false);
        rbVilla.setChecked(false);
        switch (type) {
            case FLAT:
                rbFlat.setChecked(true);
                level =listLevel.get(0);

                break;
            case COMPOUND:
                rbCompound.setChecked(true);
                level =listLevel.get(1);
                break;
            case VILLA:
                rbVilla.setChecked(true);
                level = listLevel.get(2);
                break;
        }
    }

}
