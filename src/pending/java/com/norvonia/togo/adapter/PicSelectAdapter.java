/*
 * Feeds a picture-picking grid with bitmaps. When the adapter is editable and holds fewer than
 * size pictures, it adds one add slot after the last picture. getCount decides how many slots
 * there are. getView then decides for each position whether it shows the add icon, a tip text or a
 * bitmap, and reuses rows through a PicViewHolder stored as the view tag.
 */
package com.norvonia.togo.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvonia.togo.R;

import java.util.List;

public class PicSelectAdapter extends TogoBaseAdapter<Bitmap> {

    private int size;
    private boolean isEditable;

    public PicSelectAdapter(List<Bitmap> data, int size , boolean isEditable ) {
        super(data);
        this.size = size;
        this.isEditable = isEditable;
    }

    @Override
    public int getCount() {
        // With size 9: no pictures and editable gives 2 slots, the add icon then the tip. 3
        // pictures and editable gives 4 slots, with the add icon at position 3. 9 pictures gives 9
        // slots and no add slot.
        if (data == null || data.size() == 0)
            return isEditable ? 2 : 0;
        if (data.size() < size)
            return isEditable ? data.size() + 1 : data.size();
        else
            return data.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicViewHolder  picViewHolder;
        if (convertView == null) {
            picViewHolder = new PicViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_jyb_select_pic, null);
            picViewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            picViewHolder.tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
            convertView.setTag(picViewHolder);

        } else {
            picViewHolder = (PicViewHolder) convertView.getTag();
        }

        // The add icon sits at the first free index. When the list is empty, that is position 0,
        // and position 1 hides the image to show the tip instead.
        if (position == data.size() && data.size() < size) {
            picViewHolder.ivPic.setImageResource(R.mipmap.sczpicon);
            picViewHolder.tvTip.setVisibility(View.GONE);
            picViewHolder.ivPic.setVisibility(View.VISIBLE);

        } else if (position == 1 && data.size() == 0) {
            picViewHolder.ivPic.setVisibility(View.GONE);
            picViewHolder.tvTip.setVisibility(View.VISIBLE);

        } else {
            picViewHolder.ivPic.setVisibility(View.VISIBLE);
            picViewHolder.tvTip.setVisibility(View.GONE);
            picViewHolder.ivPic.setImageBitmap(data.get(position));
        }
        return convertView;
    }

    class PicViewHolder {
        private ImageView ivPic;
        private TextView tvTip;
    }
}
