/*
 * A themed dialog that shows a banner image, a title, a list of subtitle lines and an update
 * button, built directly or through the nested Builder. The constructor inflates the layout and
 * wires the clicks, and the setters then fill the views. The subtitle list is one object shared
 * with the adapter, so a refill shows after a notify. A tap on the update button goes to an
 * OnUpdateClickListener, the cancel image dismisses, and each dismissal stores the current time in
 * SP under SP_INDEX_UPDATE_TIME.
 */
package com.norvonia.togo.widget;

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
import com.norvonia.togo.R;
import com.norvonia.togo.util.SP;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动推广Dialog
 */
public class UpdateDialog extends Dialog {

    private ImageView imgCancel;
    private ImageView imgBanner;
    private TextView tvTitle;
    private ListView lvSubTitle;
    private UpdateAdapter adapter;
    private List<String> listSubTitle = new ArrayList<>();
    private TextView tvUpdate;
    OnUpdateClickListener listener;
    private Context context;

    public UpdateDialog(Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        // setupView must run before initListener, because the listeners are set on views that
        // setupView looks up.
        setupView();
        initListener();
    }

    private void initListener() {
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener the button tap does nothing and the dialog stays
                // open.
                if (listener != null) {
                    listener.onUpdateClick();
                }
            }
        });

        // Runs on every dismissal, whether from the cancel image, Builder.dismiss or elsewhere, so
        // the stored time is that of the last close.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Long currentTime = System.currentTimeMillis();
                SP.put(context, "SP_INDEX_UPDATE_TIME", currentTime);
            }
        });
    }

    private void setupView() {
        this.setContentView(R.layout.dialog_update);

        imgCancel = (ImageView) this.findViewById(R.id.dialog_update_img_cancel);
        imgBanner = (ImageView) this.findViewById(R.id.dialog_update_img_banner);
        tvTitle = (TextView) this.findViewById(R.id.dialog_update_tv_title);
        lvSubTitle = (ListView) this.findViewById(R.id.dialog_update_lv_subtitle);
        // The adapter holds the same list object as listSubTitle, so setSubTitle can change it in
        // place and needs only notifyDataSetChanged.
        adapter = new UpdateAdapter(listSubTitle);
        lvSubTitle.setAdapter(adapter);

        tvUpdate = (TextView) this.findViewById(R.id.dialog_update_tv_update);
    }

    /**
     * An overload taking String, so a String argument binds here and fills the layout's title view
     * rather than the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBanner(Activity activity, String imgUrl) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        if (activityWeakReference.get() != null) {
            // Glide loads the URL into the banner, showing a thumbnail at half the target size
            // first and skipping the transition animation.
            Glide.with(activityWeakReference.get())
                    .load(imgUrl)
                    .thumbnail(0.5f)
                    .dontAnimate()
                    .into(imgBanner);
        }
    }

    public void setSubTitle(List<String> data) {
        // Null or empty input is ignored and the lines shown before are kept; otherwise the old
        // lines are replaced, not added to.
        if (data != null && data.size() > 0) {
            listSubTitle.clear();
            listSubTitle.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置确定监听
     *
     * @param listener
     */
    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.listener = listener;
    }

    /**
     * 确定的监听接口
     */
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
            ViewHolder holder;
            String item = data.get(position);
            // Rows are recycled: a row is inflated and its TextView cached in a ViewHolder tag
            // only when no old view is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dialog_update, parent, false);
                holder = new ViewHolder();

                holder.tvSubtitle = (TextView) convertView.findViewById(R.id.list_item_dialog_tv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvSubtitle.setText(item);
            return convertView;
        }

        public class ViewHolder {
            private TextView tvSubtitle;
        }
    }

    /**
     * Collects values and applies them in create; empty strings, null or empty lists and a null
     * listener are skipped, so the layout defaults remain.
     */
    public static class Builder {

        private Activity activity;
        private String strTitle;
        private String strBanner;
        private List<String> listSubTitle;
        private OnUpdateClickListener listener;

        private UpdateDialog updateDialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            strTitle = title;
            return this;
        }

        public Builder setBanner(String banner) {
            strBanner = banner;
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
         * Builds a new dialog on every call and keeps the latest one in updateDialog, which
         * Builder.dismiss acts on.
         */
        public UpdateDialog create() {
            final UpdateDialog updateDialog = new UpdateDialog(activity);
            if (!TextUtils.isEmpty(strBanner)) {
                updateDialog.setBanner(activity, strBanner);
            }
            if (!TextUtils.isEmpty(strTitle)) {
                updateDialog.setTitle(strTitle);
            }

            if (listSubTitle != null && listSubTitle.size() > 0) {
                updateDialog.setSubTitle(listSubTitle);
            }
            if (listener != null) {
                updateDialog.setOnUpdateClickListener(listener);
            }
            this.updateDialog = updateDialog;
            return updateDialog;
        }

        /**
         * Must come after create or show; before either, updateDialog is null.
         */
        public void dismiss() {
            updateDialog.dismiss();
        }

        public UpdateDialog show() {
            // show always creates a fresh dialog, so two calls show two dialogs, and dismiss
            // reaches only the second.
            create();
            updateDialog.show();
            return updateDialog;
        }

    }
}
