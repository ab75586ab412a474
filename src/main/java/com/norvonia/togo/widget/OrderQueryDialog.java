/*
 * Dialog with the OrderQueryDialog style that shows HTML-formatted text and a confirm label whose
 * click goes to an optional listener. The Builder collects the text and listener; create builds a
 * new dialog on each call and keeps the latest one for getDialog and dismiss. show creates and
 * shows in one call.
 */
package com.norvonia.togo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvonia.togo.R;

public class OrderQueryDialog extends Dialog {
    onConfirmClickListener listener;
    private TextView tvComfirm;
    private TextView tvContent;

    public OrderQueryDialog(Context context) {
        super(context, R.style.OrderQueryDialog);

        setupView();

        // Must follow setupView, which assigns tvComfirm.
        initListener();
    }

    private void initListener() {
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction.
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
    }

    private void setupView() {
        setContentView(R.layout.dialog_order_query_discount);

        tvComfirm = (TextView) findViewById(R.id.dialog_order_tv_confirm);
        tvContent = (TextView) findViewById(R.id.dialog_order_tv_content);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it. The text goes into the
     * content view and is parsed as HTML, so tags such as <b> format it.
     */
    public void setTitle(String title) {
        tvContent.setText(Html.fromHtml(title));
    }

    public void setonConfirmClickListener(onConfirmClickListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private Activity activity;
        private String strTitle;
        private onConfirmClickListener listener;
        private OrderQueryDialog dialog;

        public OrderQueryDialog getDialog() {
            return dialog;
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            strTitle = title;
            return this;
        }

        public Builder setonConfirmClickListener(onConfirmClickListener listener) {
            this.listener = listener;
            return this;
        }

        public OrderQueryDialog create() {
            OrderQueryDialog dialog = new OrderQueryDialog(activity);

            // Null or empty text is skipped, leaving the layout's default content.
            if (!TextUtils.isEmpty(strTitle)) {
                dialog.setTitle(strTitle);
            }

            if (listener != null) {
                dialog.setonConfirmClickListener(listener);
            }
            this.dialog = dialog;
            return dialog;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        /**
         * Each call builds a new dialog, replacing the one getDialog returns.
         */
        public OrderQueryDialog show() {
            create();
            this.dialog.show();
            return this.dialog;
        }
    }

    public interface onConfirmClickListener {
        void onConfirmClick();
    }
}
