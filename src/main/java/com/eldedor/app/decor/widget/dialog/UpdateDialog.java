/*
 * Shows a dialog with a banner image, a title, a list of subtitles, a cancel image and an update
 * button, built either directly or through the nested Builder. The Builder stores values, then
 * create constructs the dialog and applies only the non-empty ones, while show creates it and
 * passes it to the display call. The subtitle ListView's adapter holds the very list the dialog
 * owns, so setSubTitle refills that list and notifies the adapter. The cancel image dismisses the
 * dialog, the update button only forwards to the listener, and a dismissal passes the current time
 * to SP.put under one key.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.util.SP;
import com.eldedor.app.decor.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog {
    private ImageView imgCancel, imgBanner;
    private TextView tvTitle;
    private TextView tvUpdate;
    private ListView lvSubTitle;
    private UpdateAdapter adapter;
    /**
     * Initialised before the constructor body runs, so setupView can hand it to the adapter; it is
     * only cleared and refilled, never reassigned, which keeps the adapter reading the same list.
     */
    private List<String> listSubTitle = new ArrayList<>();

    OnUpdateClickListener listener;
    private Context context;

    public UpdateDialog(Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        // setupView must run first, because initListener attaches listeners to views that
        // setupView looks up.
        setupView();
        initListener();
    }

    private void initListener() {
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                // The update button does not dismiss; with no listener set, the tap does nothing
                // beyond the VdsAgent call.
                if (listener != null) {
                    listener.onUpdateClick();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on any dismissal path, including the cancel image and Builder.dismiss, and
                // records milliseconds since the epoch.
                Long time = System.currentTimeMillis();
                SP.put(context, "SP_INDEX_UPDATE_TIME", time);

            }
        });
    }

    private void setupView() {
        setContentView(R.layout.dialog_update);
        imgCancel = (ImageView) findViewById(R.id.dialog_update_img_cancel);
        imgBanner = (ImageView) findViewById(R.id.dialog_update_img_banner);
        tvTitle = (TextView) findViewById(R.id.dialog_update_tv_title);
        lvSubTitle = (ListView) findViewById(R.id.dialog_update_lv_subtitle);
        adapter = new UpdateAdapter(listSubTitle);
        lvSubTitle.setAdapter(adapter);
        tvUpdate = (TextView) findViewById(R.id.dialog_update_tv_update);
    }


    /**
     * An overload of Dialog.setTitle that fills the layout's title TextView; a CharSequence
     * argument that is not typed as String still resolves to the inherited window title.
     */
    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    /**
     * Loads the image URL with Glide into the banner view, showing a grey placeholder until it
     * arrives; a null activity skips the load.
     */
    public void setBanner(Activity activity, String imgUrl) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        if (weakReference.get() != null) {
            Glide.with(weakReference.get())
                  .load(imgUrl)
                  .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey))
                  .into(imgBanner);
        }
    }

    /**
     * A null or empty list leaves the current subtitles unchanged; otherwise the elements are
     * copied into the shared list, so later changes to the caller's list do not show.
     */
    public void setSubTitle(List<String> listSubTitle) {
        if (listSubTitle != null && listSubTitle.size() > 0) {
            this.listSubTitle.clear();
            this.listSubTitle.addAll(listSubTitle);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnUpdateClickListener(OnUpdateClickListener l) {
        this.listener = l;
    }

    public interface OnUpdateClickListener {
        void onUpdateClick();
    }

    private class UpdateAdapter extends BaseAdapter {
        private List<String> data;

        public UpdateAdapter(List<String> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String subtitle = data.get(position);
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as its tag, so inflation and view
            // lookup happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dialog_update, parent, false);
                holder = new ViewHolder();
                holder.tvSubtitle = (TextView) convertView.findViewById(R.id.list_item_dialog_tv);
                convertView.setTag(holder);
            } else {
                //缓存中取出holder
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvSubtitle.setText(subtitle);
            return convertView;
        }

        public class ViewHolder {
            private TextView tvSubtitle;
        }
    }

    //Builder-----------------------------------------------------------------------------------------------------------------------------------
    public static class Builder {
        private List<String> listSubTitle;
        private String strBanner, strTitle;
        private OnUpdateClickListener listener;
        private Activity activity;
        /**
         * The dialog from the latest create; it is null until create or show has run, so dismiss
         * must come after one of them.
         */
        private UpdateDialog updateDialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String strTitle) {
            this.strTitle = strTitle;
            return this;
        }

        public Builder setBanner(String strBanner) {
            this.strBanner = strBanner;
            return this;
        }

        public Builder setListSubTitle(List<String> listSubTitle) {
            this.listSubTitle = listSubTitle;
            return this;
        }

        public Builder setOnUpdateClickListener(OnUpdateClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * TextUtils.isEmpty treats null and empty strings alike, so an unset title or banner
         * leaves the layout's own content in place.
         */
        public UpdateDialog create() {
            UpdateDialog dialog = new UpdateDialog(activity);
            if (!TextUtils.isEmpty(strBanner)) {
                dialog.setBanner(activity, strBanner);
            }
            if (!TextUtils.isEmpty(strTitle)) {
                dialog.setTitle(strTitle);
            }
            if (listSubTitle != null && listSubTitle.size() > 0) {
                dialog.setSubTitle(listSubTitle);
            }
            if (listener != null) {
                dialog.setOnUpdateClickListener(listener);
            }
            updateDialog = dialog;
            return dialog;
        }

        public void dismiss(){
            updateDialog.dismiss();
        }

        /**
         * Each call builds a new dialog through create, so a second show leaves an earlier
         * undismissed dialog open and dismiss reaches only the newest.
         */
        public UpdateDialog show() {
            create();
            if(updateDialog instanceof Dialog){
                VdsAgent.showDialog(updateDialog);
            }else{
                updateDialog.show();
            }
            return updateDialog;
        }
    }
}
