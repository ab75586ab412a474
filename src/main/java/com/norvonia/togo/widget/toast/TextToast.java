/*
 * Shows short, centered toasts that use a custom text layout, through one shared instance. with()
 * takes the application context from DemoApplication when init() has not supplied one, throws if
 * there is still none, and builds the instance once. show(String) sets the text and then displays
 * the toast.
 */
package com.norvonia.togo.widget.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.norvonia.togo.DemoApplication;
import com.norvonia.togo.R;

public class TextToast extends Toast {

    private static Context context;

    private static TextToast instance;

    TextView tv;

    /**
     * After the first call the same toast is reused, so a context passed to init() later has no
     * effect on the existing instance.
     */
    public static TextToast with() {
        if (context == null) {
            context = DemoApplication.getContext();
        }
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        if (instance == null) {
            instance = new TextToast(context);
        }
        return instance;
    }

    public static void init(Context mContext) {
        context = mContext;
    }



    public TextToast(Context context) {
        super(context);
        // The constructor overwrites the static context, and init() then reads that field, so it
        // must be set first.
        TextToast.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast_text, null);
        setView(view);
        tv = (TextView) view.findViewById(R.id.toast_tv);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public void show(String content) {
        this.tv.setText(content);
        // Toast does not extend Dialog, so this check is false and the plain show() branch is the
        // one that runs.
        if (!((Object) this instanceof Dialog)) {
            show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) this);
        }
    }

}
