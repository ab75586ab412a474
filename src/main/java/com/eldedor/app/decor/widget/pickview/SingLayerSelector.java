/*
 * Wraps a single-column options picker from the pickerview library around a fixed array of style
 * labels. The constructor builds the picker once from that array, and show() only displays it.
 * When the user confirms a row, the listener gets the label string at that row rather than its
 * index.
 */
package com.eldedor.app.decor.widget.pickview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.Arrays;
import java.util.List;

public class SingLayerSelector {

    /**
     * Order here is the order shown in the picker, and the picker's first-column index points
     * straight into this array.
     */
    private final static String[] ArrayStyle = new String[]{"全部", "简约", "中式", "美式",
            "欧式", "日式", "田园", "地中海", "混搭",};

    private StyleSelectorListener mListener;
    private Context mContext;
    private OptionsPickerView mPickerView;

    public SingLayerSelector(Context context, StyleSelectorListener listener) {
        this.mContext = context;
        this.mListener = listener;

        iniPickerView(Arrays.asList(ArrayStyle), "装修风格");
    }

    private void iniPickerView(@NonNull final List<String> styleList, @NonNull String titleName) {
        // On a null list mPickerView stays null, and show() then does nothing.
        if (styleList == null) {
            return;
        }
        mPickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView
                .OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                if (mListener != null) {
                    // The picker is given a single list, so only options1 is meaningful. For
                    // example, confirming the third row passes ArrayStyle[2] to the listener.
                    mListener.onOptionsSelect(styleList.get(options1));
                }
            }
        }).setTitleText(titleName).setContentTextSize(20).build();
        mPickerView.setPicker(styleList);
    }

    public void show() {
        // Guards the case where iniPickerView returned early and no picker was built.
        if (mPickerView != null) {
            mPickerView.show();
        }
    }

    public interface StyleSelectorListener {
        void onOptionsSelect(String selectStr);
    }

}
