/*
 * Shows six calculator buttons in a two-column grid and opens the matching calculator screen when
 * one is tapped. onCreate inflates the layout and finds the toolbar and list, wires the toolbar's
 * left image to close the screen, then builds the grid. Each button takes its label from textArray
 * and its top icon from imageList at the same position. The click handler maps that same position
 * to a target screen, so the two arrays and the switch cases must keep one shared order.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.widget.TogoToolbar;

public class CalculatorActivity extends Activity implements View.OnClickListener {

	private RecyclerView mRecyclerView;
	private Button mBtnAdvance;

	private Button mBtnPurchase;
	private TogoToolbar mToobar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);

		mToobar = ((TogoToolbar) findViewById(R.id.toolbar_calculator));
		mRecyclerView = ((RecyclerView) findViewById(R.id.rv_calculator));

		initListener();
		initData();
	}

	private void initListener() {
		mToobar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
			@Override
			public void onLeft1Click() {
				finish();

			}
		});
	}

	/**
	 * Label resources: index i pairs with imageList[i] and with case i of the click switch (0
	 * wall, 1 geostrophy, … 5 curtain).
	 */
	private int[] textArray = {
			R.string.text_wall_calculator,
			R.string.text_geostrophy_calculator,
			R.string.text_wallpaper_calculator,
			R.string.text_paint_calculator, R.string.text_floor_calculator,
			R.string.text_curtain_calculator, };

	/**
	 * Icons in the same order as textArray; getItemCount reads this array's length, so both arrays
	 * must hold the same number of entries.
	 */
	private int[] imageList = { R.mipmap.qzjsq, R.mipmap.dzjsq, R.mipmap.bzjsq,
			R.mipmap.tljsq, R.mipmap.dbjsq, R.mipmap.cljsq };

	private void initData() {

		// Span count 2 lays the six items out as three rows of two.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

		mRecyclerView.setLayoutManager(gridLayoutManager);

		// 设置item之间的间隔
		SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtils.dp2px(this,1));
		mRecyclerView.addItemDecoration(decoration);

		mRecyclerView.setAdapter(new MyRecyclerAdapter());

	}

	// 定义 Item 间隔
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

		/**
		 * Gap size in pixels; initData passes 1dp converted by DisplayUtils.dp2px.
		 */
		private int space;

		public SpacesItemDecoration(int space) {

			this.space = space;

		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
				RecyclerView.State state) {

			super.getItemOffsets(outRect, view, parent, state);

			// Only the top and right edges get the gap, so each cell is pushed down and has space
			// on its right, while left and bottom offsets stay at the values set by the super
			// call.
			outRect.top = space;

			outRect.right = space;
		}

	}

	public class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			// Inflated without a parent, so the item root's layout params are not resolved against
			// the grid.
			View inflate = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_button_calculator, null);

			MyViewHolder holder = new MyViewHolder(inflate);

			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			((MyViewHolder) holder).mBtnItem.setText(getString(textArray[position]));

			Drawable drawable = getResources().getDrawable(imageList[position]);

			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's minimum width and height before it is placed above the text.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

			((MyViewHolder) holder).mBtnItem.setCompoundDrawables(null, drawable, null, null);


            ((MyViewHolder) holder).mBtnItem.setCompoundDrawablePadding(20);

			((MyViewHolder) holder).mBtnItem
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

                            Intent intent = null;
                            // position is captured as final from onBindViewHolder, so each button
                            // starts the screen for the slot it was bound to; positions 0–5 follow
                            // the textArray order.
                            switch(position){
                                case 0:
                                    intent = new Intent(CalculatorActivity.this,WallActivity.class);
                                    break;
                                case 1:
                                    intent = new Intent(CalculatorActivity.this,GeostrophyActivity.class);
                                    break;
                                case 2:
                                    intent = new Intent(CalculatorActivity.this,WallpaperActivity.class);
                                    break;
                                case 3:
                                    intent = new Intent(CalculatorActivity.this,PaintActivity.class);
                                    break;
                                case 4:
                                    intent = new Intent(CalculatorActivity.this,FloorActivity.class);
                                    break;
                                case 5:
                                    intent = new Intent(CalculatorActivity.this,CurtainActivity.class);
                                    break;
                            }

                            startActivity(intent);
						}
					});
		}

		@Override
		public int getItemCount() {
			// Six, the length of both resource arrays.
			return imageList.length;
		}

		class MyViewHolder extends RecyclerView.ViewHolder {

			private Button mBtnItem;

			public MyViewHolder(View itemView) {
				super(itemView);

				// Looks up the item layout's button once per holder so each bind reuses it.
				mBtnItem = ((Button) itemView
						.findViewById(R.id.btn_item_calculator));

			}
		}
	}

	@Override
	public void onClick(View v) {

	}

}
