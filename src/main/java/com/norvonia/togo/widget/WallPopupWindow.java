/*
 * A full-width popup that lists the strings passed in, one row each, and reports the text of a
 * tapped row through TextListener. The constructor sizes and configures the window. initPPW then
 * inflates the layout and attaches the RecyclerView adapter and spacing, and initListener wires
 * the two dismiss targets. The order matters because the listeners need the views that initPPW
 * finds. The adapter reads the outer strings array directly, so the array's length is the row
 * count.
 */
package com.norvonia.togo.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.eldedor.app.decor.util.DisplayUtils;

public class WallPopupWindow extends PopupWindow {
    private Activity context;
    private String[] strings;
    private PopupWindow window;
    private RelativeLayout mOutSide;
    private TextView mTextViewComplete;



    private RecyclerView mRecyclerView;

    public WallPopupWindow(Activity context, String[] strings) {
        this.context = context;
        this.strings = strings;
        //设置宽高
        this.setWidth(context.getWindowManager().getDefaultDisplay().getWidth());
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        initPPW();
        initListener();
    }


    /*
    加载ppw布局
     */
    private void initPPW() {
        View view = LayoutInflater.from(context).inflate(R.layout.wallpopup_layout, null);
        setContentView(view);
        mTextViewComplete = (TextView) view.findViewById(R.id.btn_complete_wall);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_wall);
        // Both this area and the complete button dismiss the popup, through the listeners set in
        // initListener.
        mOutSide = (RelativeLayout) view.findViewById(R.id.rl_outside_ppw);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Every row, the first included, gets a 5dp top gap converted to pixels here.
        mRecyclerView.addItemDecoration(new MyItemDecoration(DisplayUtils.dp2px(context, 5)));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new MyAdapter());

    }

    private void initListener() {
        mTextViewComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /*-----------------------------------------------------------RecyclerView-----------------------------------------------------------*/

    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_ppw_wall, null);
            MyViewHolder myViewHolder = new MyViewHolder(view);

            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((MyViewHolder) holder).mTextView.setText(strings[position]);

            ((MyViewHolder) holder).mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // textListener must be set through setTextListener before a row is tapped; the
                    // popup is not dismissed here, so the caller decides whether to close it.
                    textListener.getText(strings[position]);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Uses the array given to the constructor; there is no setter for new data.
            return strings.length;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView mTextView;

            public MyViewHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView.findViewById(R.id.tv_item_ppw_wall);

            }
        }
    }

    public class MyItemDecoration extends RecyclerView.ItemDecoration {
        private int sapce;

        public MyItemDecoration(int sapce) {
            this.sapce = sapce;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the top offset is set; the base method has already zeroed the other three
            // sides.
            outRect.top = sapce;
        }
    }

    private TextListener textListener;

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public interface TextListener {
        void getText(String text);
    }
}
