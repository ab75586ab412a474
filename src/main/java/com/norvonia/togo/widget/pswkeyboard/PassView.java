/*
 * A payment password panel built entirely in code: a close bar, six boxes, an SMS resend link, a
 * hidden paying notice and a three-column keypad. Every key press goes through onKey, which edits
 * the buffer and redraws the boxes as dots. The sixth digit shows the paying notice and calls
 * OnPasswordInputFinish. The caller then reads getStrPassword and can reset with setPswEmpty and
 * setPayingDismiss. Close and resend clicks go to IClickClose when one is set.
 */
package com.norvonia.togo.widget.pswkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码框: 六位密码格和数字键盘。输满六位时通知 OnPasswordInputFinish 并显示"支付中",
 * 关闭按钮和"重新获取短信"交给 IClickClose。
 */
public class PassView extends LinearLayout {

    /**
     * Sets the box count, the buffer limit and the completion check together, so changing it
     * changes all three.
     */
    private static final int LENGTH = 6;

    /**
     * The typed digits in order; never longer than LENGTH, because onKey refuses digits once it is
     * full.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final TextView tvPaying;
    private OnPasswordInputFinish onPasswordInputFinish;
    private IClickClose iClickClose;

    public PassView(Context context) {
        this(context, null);
    }

    public PassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView close = text(context, "×");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click may come before setOnCloseClick, so the handler is null-checked here and
                // for resend.
                if (iClickClose != null) {
                    iClickClose.onImgCloseClick();
                }
            }
        });
        bar.addView(close);
        TextView title = text(context, "请输入支付密码");
        // Zero width with weight 1 lets the title take the rest of the bar beside the close mark.
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text(context, "");
            // Equal weights split the row into six boxes of the same width.
            row.addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);

        TextView repush = text(context, "重新获取短信");
        repush.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickClose != null) {
                    iClickClose.onRepushSMS();
                }
            }
        });
        addView(repush);

        tvPaying = text(context, "支付中…");
        // Hidden until the sixth digit is entered.
        tvPaying.setVisibility(GONE);
        addView(tvPaying);

        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        // Twelve labels fill four rows of three; the empty label is a blank key left of 0 whose
        // press leaves the buffer unchanged.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (final String label : labels) {
            TextView key = text(context, label);
            // Weight 1 on both specs, with the zero width set below, spreads the three columns
            // evenly across the grid.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // label is final, so each listener keeps its own key's text.
                    onKey(label);
                }
            });
            keys.addView(key, params);
        }
        addView(keys);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(18);
        // 12 dp scaled by screen density, e.g. 36 pixels at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void onKey(String label) {
        // Delete on an empty buffer only redraws.
        if ("删除".equals(label)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (!label.isEmpty() && password.length() < LENGTH) {
            password.append(label);
        } else if (!label.isEmpty()) {
            // A digit while all six are filled is ignored without redrawing or firing completion
            // again.
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Fires only when a digit brought the length to six. Delete can't reach six and the blank
        // key leaves the length as it is, so redrawing at six never calls back twice.
        if (password.length() == LENGTH && !label.isEmpty() && !"删除".equals(label)) {
            tvPaying.setVisibility(VISIBLE);
            if (onPasswordInputFinish != null) {
                onPasswordInputFinish.inputFinish();
            }
        }
    }

    /** 输入的密码 */
    public String getStrPassword() {
        return password.toString();
    }

    /** 清空已输入的密码 */
    public void setPswEmpty() {
        // Clears the digits and boxes but leaves the paying notice alone; setPayingDismiss hides
        // it.
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    /** 收起"支付中" */
    public void setPayingDismiss() {
        tvPaying.setVisibility(GONE);
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    /**
     * Replaces any earlier handler; null makes close and resend clicks do nothing.
     */
    public void setOnCloseClick(IClickClose iClickClose) {
        this.iClickClose = iClickClose;
    }

    public interface IClickClose {
        void onImgCloseClick();

        void onRepushSMS();
    }
}
