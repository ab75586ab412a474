/*
 * Binds a list of comment records into RecyclerView rows, one inflated item_comment layout per
 * row. onCreateViewHolder inflates a row, and ViewHolder looks up its child views once.
 * onBindViewHolder then fills those views from the Comment at the row's position: it loads the
 * avatar through Glide, masks the user name, sets the rating, the text fields and the reply block,
 * and gives the row's GridView its own ImageAdapter. The adapter reads the list it was given, not
 * a copy, so changes to that list appear only after the adapter is notified.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.IntroduceBean;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.widget.RoundImageView;
import com.norvonia.togo.widget.TogoRatingBar;
import com.eldedor.app.decor.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class MaterialsCommentAdapter extends RecyclerView.Adapter<MaterialsCommentAdapter.ViewHolder> {

    private ArrayList<IntroduceBean.Comment> commentList;
    /**
     * Used as the Glide request scope and as the context for each row's ImageAdapter.
     */
    private Activity activity;

    public MaterialsCommentAdapter(Activity activity, ArrayList<IntroduceBean.Comment> commentList) {
        this.activity = activity;
        this.commentList = commentList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's own params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IntroduceBean.Comment item = commentList.get(position);
        GlideApp.with(activity)
                .load(item.avatar)
                .placeholder(R.drawable.comshead)
                .into(holder.civAvatar);

        // Only the first character is kept, so "Wang" shows as "W*****". A null or empty name
        // falls back to CommonUtils.familyName() with the same suffix.
        if(item.username!=null && !item.username.equals("")){
            holder.tvName.setText(item.username.substring(0,1)+"*****");
        }else{
            holder.tvName.setText(CommonUtils.familyName()+"*****");
        }
        holder.ratingScore.setClickable(false);
        // star must be a numeric string such as "4.5". Double.parseDouble throws on null or on
        // other text, which would stop the bind.
        holder.ratingScore.setStar(Double.parseDouble(item.star),true);
        holder.tvReview.setText(item.content);
        holder.tvAddress.setText(item.community);
        holder.tvArea.setText(item.area);
        holder.tvStyle.setText(item.housestyle);
        // Both branches set visibility because holders are reused. Without the GONE branch, a row
        // with no reply would keep the reply block of an earlier row.
        if(item.getReply()!=null && item.getReply().length()>0){
            holder.llWeb.setVisibility(View.VISIBLE);
            holder.tvWebCommen.setText(item.getReply());
        }else{
            holder.llWeb.setVisibility(View.GONE);
        }
        List list;
        // When images is non-null this is the same list object, so the removal below changes the
        // Comment itself.
        list = item.images==null ? new ArrayList<>() : item.images;
        // A list holding one empty string counts as having no images and is emptied, so the grid
        // shows no cell at all rather than one blank cell.
        if (list.size() == 1 && TextUtils.isEmpty((CharSequence) list.get(0))) {
            list.remove(0);
        }
        // A new ImageAdapter is made on every bind, so a reused grid never shows the previous
        // row's pictures.
        ImageAdapter customAdapter = new ImageAdapter(activity,list , R.layout.list_item_img_comment);
        holder.gvPic.setAdapter(customAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return commentList==null ? 0 : commentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public RoundImageView civAvatar;
        public TextView tvName,tvReview,tvAddress,tvStyle,tvArea,tvWebCommen;
        public GridView gvPic;
        public TogoRatingBar ratingScore;
        public LinearLayout llWeb;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            civAvatar = (RoundImageView) view.findViewById(R.id.civ_avatar);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ratingScore = (TogoRatingBar) view.findViewById(R.id.rating_score);
            tvReview = (TextView)view.findViewById(R.id.tv_review);
            tvAddress = (TextView)view.findViewById(R.id.tv_address);
            tvArea = (TextView)view.findViewById(R.id.tv_area);
            tvStyle = (TextView)view.findViewById(R.id.tv_style);
            tvWebCommen = (TextView)view.findViewById(R.id.tv_reply);
            gvPic = (GridView)view.findViewById(R.id.gv_pic);
            llWeb = (LinearLayout)view.findViewById(R.id.layout_apply);
        }
    }
}
