/*
 * Edits the EditorInfo that AppCompatEditText fills in, before the input method reads it. When the
 * action bits overlap IME_ACTION_DONE, the action becomes DONE, and the no-enter-action flag is
 * always cleared so the enter key carries the action.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 将输入法动作改为完成，并清除 IME_FLAG_NO_ENTER_ACTION 标志
 */
public class ImeCompatEditText extends AppCompatEditText {

    public ImeCompatEditText(Context context) {
        super(context);
    }

    public ImeCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The low byte holds the action. Because the test is a bitwise AND, any action that shares
        // a bit with IME_ACTION_DONE takes this branch.
        int imeActions = outAttrs.imeOptions&0xff;
        if ((imeActions&EditorInfo.IME_ACTION_DONE) != 0) {
            // The extracted action bits are a subset of imeOptions, so XOR clears exactly those
            // bits and keeps the flags before DONE is set.
            outAttrs.imeOptions ^= imeActions;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        if ((outAttrs.imeOptions&EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }
}
