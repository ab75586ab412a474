/*
 * Shows real-case cards in a RecyclerView. Each row loads its cover with Glide from a fixed base
 * URL plus the entity's cover path and fills its text fields from a CaseEntity.DataEntity. Tapping
 * a card opens RealCaseDetailsActivity with the case id, the title and two fixed extras, then logs
 * an analytics event. Tapping the consult view forwards to the single OnItemClickListener, which
 * must be set through setOnItemClickListener first because the handler calls it without a null
 * check.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;
import com.norvonia.togo.RealCaseDetailsActivity;
import com.norvonia.togo.bean.CaseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CaseFragmentAdapter extends RecyclerView.Adapter<CaseFragmentAdapter.ViewHolder> {


    private List<CaseEntity.DataEntity> caseList;

    /**
     * Joined to getCover_img() by plain concatenation in onBindViewHolder, so cover paths must be
     * relative to this prefix.
     */
    public static final String IMG_BASE_URL = "http://pic.decor.example/";

    /**
     * Used as the Glide request owner, so image loads are tied to this activity's lifecycle.
     */
    private Activity mActivity;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CaseFragmentAdapter(List<CaseEntity.DataEntity> caseList, Activity activity) {
        this.caseList = caseList;
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anli_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CaseEntity.DataEntity item = caseList.get(position);
        // placeholder shows ic_loading until the image arrives, dontAnimate turns off Glide's
        // transition, and centerCrop fills the view's bounds.
        Glide.with(mActivity)
                .load(IMG_BASE_URL + caseList.get(position).getCover_img())
                .placeholder(R.drawable.ic_loading)
                .dontAnimate()
                .centerCrop()
                .into(holder.caseImage);
        holder.caseHouseStyle.setText(item.getHousetype());
        holder.caseStyle.setText(item.getStyle());
        holder.casebudget.setText(item.getBudget());
        holder.caseCommunity.setText(item.getCommunity());
        holder.caseTitle.setText(item.getCase_title());
        holder.caseConsultationNumber.setText(item.getCollection_number());
        holder.caseDecorStyle.setText(item.getDecoration_style());


        // The listener is reattached on every bind and captures this position's item, so a
        // recycled row opens the case it currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, RealCaseDetailsActivity.class);
                intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME1, item.getRealcase_id());
                intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME2, item.getCase_title());
                // The apply label and type 307 are the same for every card opened from this list.
                intent.putExtra(RealCaseDetailsActivity.APPLY_NAME, "免费获取设计方案");
                intent.putExtra(RealCaseDetailsActivity.TYPE, "307");
                context.startActivity(intent);
                // Sent after startActivity, once per card tap.
                MobclickAgent.onEvent(context,"real_case_details");
            }
        });
        //咨询按钮的点击事件
        holder.viewConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // No row data is passed, so the callback gets the same call whichever row's
                    // consult view was tapped.
                    onItemClickListener.onClick();

            }
        });
    }

    private void initTalk() {
        int initState = Ntalker.getInstance().initSDK(mActivity, "YOUR_SITE_ID", "YOUR_SDK_KEY");
        Ntalker.getInstance().startChat(mActivity, "YOUR_SETTING_ID", "示例装修管家", null, null, null, false);
        if (initState == 0) {
            Log.e("initSDK", "初始化SDK成功");
        } else {
            Log.e("initSDK", "初始化SDK失败，错误码:" + initState);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; with a positive count onBindViewHolder reads the list
        // directly.
        return caseList == null ? 0 : caseList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;

        public ImageView caseImage;
        public ImageView ask_server;
        public TextView caseHouseStyle;
        public TextView caseStyle;
        public TextView casebudget;
        public TextView caseCommunity;
        public TextView caseTitle;
        public TextView caseConsultationNumber;
        public TextView caseDecorStyle;
        public View viewConsult;

        /**
         * Looks up each child view once per inflated row, so onBindViewHolder only sets content.
         */
        public ViewHolder(final View view) {
            super(view);
            mView = view;
            caseImage = (ImageView) view.findViewById(R.id.case_img);
            ask_server = (ImageView) view.findViewById(R.id.ask_server);
            caseHouseStyle = (TextView) view.findViewById(R.id.house_style);
            caseStyle = (TextView) view.findViewById(R.id.style);
            casebudget = (TextView) view.findViewById(R.id.budget);
            caseCommunity = (TextView) view.findViewById(R.id.community);
            caseTitle = (TextView) view.findViewById(R.id.case_title);
            caseConsultationNumber = (TextView) view.findViewById(R.id.consultation_number);
            viewConsult = view.findViewById(R.id.list_item_view_consult);
            caseDecorStyle = (TextView) view.findViewById(R.id.decoration_style);
        }
    }

    public interface OnItemClickListener {

        void onClick();

    }

}
