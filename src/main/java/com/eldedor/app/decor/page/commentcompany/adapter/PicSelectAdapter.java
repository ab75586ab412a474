/*
 * Lays out a picture picker of up to size bitmaps, adding a camera cell after them while editable
 * and not yet full. getCount decides how many cells exist and getView picks each cell's content
 * from its position, so the two must agree.
 */
package com.eldedor.app.decor.page.commentcompany.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.adapter.TogoBaseAdapter;

import java.util.List;

public class PicSelectAdapter extends TogoBaseAdapter<Bitmap> {

    /**
     * Maximum number of pictures; once data reaches it, no camera cell is counted.
     */
    private int size;
    private boolean isEditable;

    public PicSelectAdapter(List<Bitmap> data, int size, boolean isEditable) {
        super(data);
        this.size = size;
        this.isEditable = isEditable;
    }

    @Override
    public int getCount() {
        // An empty editable picker shows two cells, the camera at 0 and a tip at 1; a read-only
        // one shows none.
        if (data == null || data.size() == 0) {
            return isEditable ? 2 : 0;
        }
        // Example: size 3, editable, two bitmaps gives 3 cells, the last being the camera.
        if (data.size() < size) {
            return isEditable ? data.size() + 1 : data.size();
        }
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder picViewHolder = null;
        if (convertView == null) {
            picViewHolder = new PicViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_jyb_select_pic, null);
            picViewHolder.ivPic = convertView.findViewById(R.id.iv_pic);
            picViewHolder.tvTip = convertView.findViewById(R.id.tv_tip);
            convertView.setTag(picViewHolder);
        } else {
            picViewHolder = (PicViewHolder) convertView.getTag();
        }
        // The cell just past the last bitmap is the camera, which is position 0 when data is
        // empty.
        if (position == data.size() && data.size() < size) {
            picViewHolder.ivPic.setImageResource(R.drawable.ic_camera);
            picViewHolder.tvTip.setVisibility(View.GONE);
            picViewHolder.ivPic.setVisibility(View.VISIBLE);
        } else if (position == 1 && data.size() == 0){
            picViewHolder.ivPic.setVisibility(View.GONE);
            picViewHolder.tvTip.setVisibility(View.VISIBLE);
        } else {
            picViewHolder.ivPic.setVisibility(View.VISIBLE);
            picViewHolder.tvTip.setVisibility(View.GONE);
            picViewHolder.ivPic.setImageBitmap(data.get(position));
        }
        return convertView;
    }

    private class PicViewHolder {
        private ImageView ivPic;
        private TextView tvTip;
    }
}
