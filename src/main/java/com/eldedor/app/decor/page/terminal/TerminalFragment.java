/*
 * Shows the terminal as one editable field that holds both the typed commands and their output.
 * Key events and soft-keyboard actions pass the whole field text to the presenter, which answers
 * through one of the show methods. Each show method appends text that ends with a newline, so the
 * next command is typed on a fresh last line, the only line the presenter parses.
 */
package com.eldedor.app.decor.page.terminal;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;

public class TerminalFragment extends BaseFragment<TerminalContract.Presenter> implements TerminalContract.View {

    /** 终端输入 */
    @BindView(R.id.field_terminal) EditText mFieldTerminal;

    public TerminalFragment() {
    }

    @OnClick(R.id.img_close)
    public void clickClose() {
        getActivity().finish();
    }

    @OnTextChanged(value = R.id.field_terminal, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTerminalTextChanged(Editable inputText) {

    }

    @Nullable @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_terminal, container, false);
        // Binding must come before the listeners below, which read mFieldTerminal; the returned
        // unbinder is kept so the views can be released later.
        mUnbinder = ButterKnife.bind(this, view);

        // Receives every key, both down and up; the presenter returns false for everything except
        // Enter, so ordinary typing still reaches the field.
        mFieldTerminal.setOnKeyListener(new android.view.View.OnKeyListener() {
            @Override public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
                return mPresenter.handleKey(mFieldTerminal.getText().toString(), keyCode, event);
            }
        });

        mFieldTerminal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action id is passed in the key-code argument, and the event may be
                // null here.
                return mPresenter.handleKey(mFieldTerminal.getText().toString(), actionId, event);
            }
        });

        return view;
    }

    @Override public void render() {

    }

    @NonNull @Override public String getPageName() {
        return "测试页-终端";
    }

    @Override public void showNoCommand() {
        mFieldTerminal.append("\nCommand not found.\n");
    }

    @Override public void showProcessFailed(String error) {
        mFieldTerminal.append("\n" + error + "\n");
    }

    @Override public void showProcessSuccess(String command) {
        mFieldTerminal.append("\n" + command + "\n");
    }
}
