/*
 * Shows a construction order's supervision report as a swipeable pager of zoomable images with a
 * "current/total" title. initData reads the order number from the launching intent's
 * "seria_number" extra and the saved user's id and key; loadData sends these to
 * getConstructDetails. On a response the image URLs are stored, the pager adapter is created and
 * the title starts tracking page changes. Tapping any image toggles the top bar off screen and
 * back, with isShow recording which state it is in.
 */
package com.norvonia.togo;

import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.bean.ConstrutOrderDetailsEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.ZoomImage.PhotoView;

import java.util.List;

public class CheckReportActivity extends TogoBaseActivity {
	@Bind(R.id.ac_check_report_vp)
	ViewPager vpCheck;
	@Bind(R.id.ac_check_report)
	RelativeLayout rlCheck;
	@Bind(R.id.ac_check_report_title)
	TextView title;

	/**
	 * Request parameters filled by initData; loadData sends them as they are, so initData must run
	 * first.
	 */
	private String user_id, skey, app_name;

	private ImageAdapter imageAdapter;
	private List<String> checkList;// 图片集合
	private String order_no;
	/**
	 * checkStatus switches on this value: 2 hides the bar next, 1 shows it again.
	 */
	private int isShow = 2;// 判断上下栏是否显示（没显示1， 显示2）

	@Override
	public int getLayoutId() {
		return R.layout.activity_check_report;
	}

	@Override
	public void initData() {
		User user = UserManager.getInstance().getUser(CheckReportActivity.this);

		Intent intent = getIntent();
		order_no = intent.getStringExtra("seria_number");

		user_id = user.getData().getUser_id();
		skey = user.getData().getSkey();
		app_name = Const.APP_NAME;

	}

	@Override
	public void initView() {


	}

	@Override
	public void loadData() {
		TogoSubscriber<ConstrutOrderDetailsEntity> subscriber = new TogoSubscriber<ConstrutOrderDetailsEntity>() {
			@Override
			public void onNext(ConstrutOrderDetailsEntity construtOrderDetailsEntity) {
				// The adapter is created only after checkList is set, because getCount and
				// instantiateItem read checkList directly.
				checkList = construtOrderDetailsEntity.getData().getSupervision_report();
				imageAdapter = new ImageAdapter();
				vpCheck.setAdapter(imageAdapter);

				doNext();
			}
		};
		HttpMethods.getInstance().getConstructDetails(subscriber, user_id, skey, app_name, order_no);
	}

	/**
	 * 设置图片集合的页影响
	 */
	private void doNext() {
		// The first page is shown on load; with four images the title reads "1/4", and selecting
		// position 2 later shows "3/4".
		title.setText("1/" + checkList.size());

		vpCheck.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				title.setText((position + 1) + "/" + checkList.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@OnClick(R.id.ac_check_report_img_back)
	void back() {
		finish();
		overridePendingTransition(0, R.anim.slide_right_out);
	}

	class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return checkList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			String url = checkList.get(position);

			// A fresh PhotoView is built per page; it is both added to the container and returned
			// as the page key, so isViewFromObject can compare by identity.
			PhotoView image = new PhotoView(container.getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);

			// Glide shows the loading drawable until the URL resolves, skips the fade-in, and
			// DiskCacheStrategy.DATA keeps the original downloaded data on disk.
			Glide.with(CheckReportActivity.this).load(url)
					.placeholder(R.drawable.ic_loading)
					.dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA)
					.into(image);

			image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
					.LayoutParams.MATCH_PARENT));

			container.addView(image);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					checkStatus();

				}
			});
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem returned for this position.
			container.removeView((View) object);
		}
	}

	private void checkStatus() {
		switch (isShow) {
			case 1:
				showViews();
				break;
			case 2:
				hideViews();
				break;
			default:
				break;
		}
	}

	// 动画
	private void hideViews() {

		if (rlCheck != null) {
			// Moving up by the bar's own height puts it fully above its top edge; isShow changes
			// only when the bar exists.
			rlCheck.animate().translationY(-rlCheck.getHeight()).setInterpolator(new AccelerateInterpolator(2));
			isShow = 1;
		}
	}

	private void showViews() {

		if (rlCheck != null) {

			// Translation 0 returns the bar to its laid-out position.
			rlCheck.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2));
			isShow = 2;
		}
	}
}
