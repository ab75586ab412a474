/*
 * Shows a confirmation dialog before an expense book is shared and reports the user's choice to an
 * optional listener. onCreateView inflates the layout, binds the tip view, makes the window
 * background transparent and colors the warning text in two parts. Each button handler notifies
 * the listener first and then dismisses the dialog.
 */
package com.eldedor.app.decor.page.decorbookshare.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;

public class DecorBookShareDialogFragment extends DialogFragment {

    @BindView(R.id.tv_bool_share_dialog_tip)
    TextView mTvShareDialogTips;

    /**
     * The listener is kept only in this field, so it has to be set on each instance before the
     * buttons are tapped; when it is null, the buttons just dismiss.
     */
    OnShareDialogEventListener mEventListener;

    public void setOnShareDialogEventListener(OnShareDialogEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_decor_book_share, container, false);

        // Binding must come before the styling below, which writes to mTvShareDialogTips.
        ButterKnife.bind(this, view);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only taps outside the dialog are blocked here; cancelability itself is left as it is.
        getDialog().setCanceledOnTouchOutside(false);

        SpannableString spannableShareTips = new SpannableString("共享后，将允许对方新增、改动、删除您的账本信息。出于数据安全考虑，建议共享给一同装修的家人。");
        ForegroundColorSpan fcsGray = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan fcsOrange = new ForegroundColorSpan(Color.parseColor("#FF7D27"));
        // 24 is the length of the first sentence including its full stop, so that sentence is gray
        // and the rest, from index 24 to the end, is orange; changing the text means moving this
        // boundary as well.
        spannableShareTips.setSpan(fcsGray, 0, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableShareTips.setSpan(fcsOrange, 24, spannableShareTips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvShareDialogTips.setText(spannableShareTips);

        return view;
    }

    @OnClick(R.id.btn_book_share_cancel)
    void onClickCancel() {
        if (mEventListener != null) {
            mEventListener.onClickCancel();
        }
        dismiss();
    }

    @OnClick(R.id.btn_book_share_confirm)
    void onClickConfirm() {
        if (mEventListener != null) {
            mEventListener.onClickConfirm();
        }
        dismiss();
    }
}
