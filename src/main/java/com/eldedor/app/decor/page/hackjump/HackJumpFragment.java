/*
 * Provides a page to type or paste a URI, switch its scheme among native, https and app, and pass
 * it to jumpTo. On start it copies the clipboard's first text item into the URI field. For URIs
 * containing PayResult it first parses the order id field and stores it on PayResultActivity,
 * refusing the jump if the id is not an integer.
 */
package com.eldedor.app.decor.page.hackjump;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.payresult.PayResultActivity;

public class HackJumpFragment extends BaseFragment<HackJumpContract.Presenter> implements HackJumpContract.View {
    @BindView(R.id.edit_hack_uri)
    EditText mEditHackUri;
    @BindView(R.id.edit_hack_order_id)
    EditText mEditHackOrderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hack_jump, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each early return below leaves the field untouched when there is no clipboard service,
        // no clip or no text.
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) return;

        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null) return;

        // non-text clips (e.g. images or URIs) have no text
        CharSequence text = clipData.getItemAt(0).getText();
        if (text == null) return;

        String str = text.toString();
        if (Empty.isNotEmpty(str)) {
            // Whenever the clipboard holds text, each onStart overwrites the URI field, so
            // returning to the page replaces any manual edits.
            mEditHackUri.setText(str);
            mEditHackOrderId.requestFocus();
        }
    }

    @OnClick(R.id.btn_native)
    public void onBtnNativeClicked() {
        appendSchema("native");
    }

    @OnClick(R.id.btn_https)
    public void onBtnHttpsClicked() {
        appendSchema("https");
    }

    @OnClick(R.id.btn_app)
    public void onBtnAppClicked() {
        appendSchema("app");
    }

    private void appendSchema(String schema) {
        String uri = clearSchema(mEditHackUri.getText().toString());
        mEditHackUri.setText(String.format("%s://%s", schema, uri));
    }

    private String clearSchema(String str) {
        return str.replaceFirst("^[^:/?#]*://", "");
    }

    @OnClick(R.id.btn_hack_jump)
    public void onBtnHackJumpClicked() {
        String uri = mEditHackUri.getText().toString();
        // The check is case-sensitive and matches anywhere in the text; parseInt rejects empty
        // input and values outside int range, and both cases show the message.
        if (uri.contains("PayResult")) {
            try {
                PayResultActivity.setOrderId(Integer.parseInt(mEditHackOrderId.getText().toString()));
            } catch (NumberFormatException e) {
                showMessage("订单号无效");
                return;
            }
        }
        jumpTo(uri);
    }

    @Override
    @NonNull
    public String getPageName() {
        return "跳转测试";
    }
}
