/*
 * Shows the success screen in one of four looks, each a fixed title, tip and either the follow-up
 * form or an animated image, chosen by the presenter. When submit is clicked, it gathers the
 * district, house style, area and budget fields and hands them to the presenter. The house style
 * field is filled only through a single-layer selector, not typed. Four links jump to other pages
 * by route or web address. View fields are filled by the binding class when onCreateView calls
 * ButterKnife.bind, so no field may be used before that call.
 */
package com.eldedor.app.decor.page.formsuccess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.widget.pickview.SingLayerSelector;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.ModelFactory;

/**
 * The suppression covers the literal strings passed to setText in the show methods.
 */
@SuppressLint("SetTextI18n")
public class FromSuccessFragment extends BaseFragment<FromSuccessContract.Presenter>
		implements FromSuccessContract.View {
	/**
	 * This id comes from a different R class than the other views, and the binding class must use
	 * the same one.
	 */
	@BindView(com.norvonia.togo.R.id.toolbar)
	TogoToolbar mToolbar;
	@BindView(R.id.img_success)
	ImageView mImgSuccess;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_tip)
	TextView mTvTip;
	@BindView(R.id.et_district)
	EditText mEtDistrict;
	@BindView(R.id.tv_house_style)
	TextView mTvHouseStyle;
	@BindView(R.id.et_area)
	EditText mEtArea;
	@BindView(R.id.et_budget)
	EditText mEtBudget;
	@BindView(R.id.img_tips)
	ImageView mImgTips;
	@BindView(R.id.layout_form)
	LinearLayout mLayoutForm;
	@BindView(R.id.layout_image)
	LinearLayout mLayoutImage;
	/**
	 * Built in onCreateView; its chosen name becomes the text of mTvHouseStyle, which clickSubmit
	 * then reads.
	 */
	private SingLayerSelector mStyleSelector;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sucess, container, false);
		//由apt编译时生成的ButterKnife扩展类
		mUnbinder = ButterKnife.bind(this, view);

		// The toolbar's right image closes the screen instead of opening anything.
		mToolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
			@Override
			public void onRightImgClick() {
				goBack();
			}
		});
		// mStyleSelectorListener is a field initializer, so it is already set when the fragment is
		// constructed, before this line runs.
		mStyleSelector = new SingLayerSelector(getActivity(),mStyleSelectorListener);
		setEventId("show_form_success");

		return view;
	}

	/**
	 * This is the only state that shows the form, so it is the only one where submit can be
	 * reached; setupHideKeyUI is applied to the form container it shows.
	 */
	@Override
	public void showEditView() {
		mImgSuccess.setVisibility(View.VISIBLE);
		mTvTitle.setText("恭喜您，预约成功");
		mTvTip.setText("装修管家将在12小时内与您联系，继续逛逛，不要着急");
		mLayoutForm.setVisibility(View.VISIBLE);
		setupHideKeyUI(mLayoutForm);
		mLayoutImage.setVisibility(View.GONE);
	}

	/**
	 * Unlike the other states, this one hides the success icon, since nothing new was booked.
	 */
	@Override
	public void showSuccessReservation() {
		mImgSuccess.setVisibility(View.GONE);
		mTvTitle.setText("您已经预约过了");
		mTvTip.setText("装修管家正在赶来的路上...");
		mLayoutForm.setVisibility(View.GONE);
		mLayoutImage.setVisibility(View.VISIBLE);
		// RESOURCE caches the decoded GIF on disk, so later visits skip decoding it again.
		Glide.with(this).asGif().load(R.drawable.waite)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
				.into(mImgTips);
	}

	/**
	 * Same layout as showSuccessImg, but with a ticket title and a different GIF.
	 */
	@Override
	public void showSuccessTicket() {
		mImgSuccess.setVisibility(View.VISIBLE);
		mTvTitle.setText("恭喜您，抢票成功");
		mTvTip.setText("装修管家将在12小时内与您联系，继续逛逛，不要着急");
		mLayoutForm.setVisibility(View.GONE);
		mLayoutImage.setVisibility(View.VISIBLE);
		Glide.with(this).asGif().load(R.drawable.piao)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
				.into(mImgTips);
	}

	/**
	 * Shares the success title and tip with showEditView, but shows the waiting GIF in place of
	 * the form.
	 */
	@Override
	public void showSuccessImg() {
		mImgSuccess.setVisibility(View.VISIBLE);
		mTvTitle.setText("恭喜您，预约成功");
		mTvTip.setText("装修管家将在12小时内与您联系，继续逛逛，不要着急");
		mLayoutForm.setVisibility(View.GONE);
		mLayoutImage.setVisibility(View.VISIBLE);
		Glide.with(this).asGif().load(R.drawable.waite)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
				.into(mImgTips);
	}

	@Override
	public void addPageValue(@NonNull String page) {
		// Stores the page under the key "fromPage"; the presenter calls this once after choosing
		// the state.
		addValue("fromPage",page);
	}

	@OnClick(R.id.tv_limit)
	void clickLimit() {
		jumpTo("native://PinWare");
	}

	@OnClick(R.id.tv_design)
	void clickDesign() {
		jumpTo("native://RealCaseList");
	}

	@OnClick(R.id.tv_loan)
	void clickLoan() {
		// Format.urlFormat builds the final address from the base URL and a title.
		String url = Format.urlFormat("https://m.decor.example/loan/gather-loan/index","示例金融");
		jumpTo(url);
	}

	@OnClick(R.id.tv_check)
	void clickCheck() {
		// The city is the full name of the branch selected in the decor service, placed into the
		// query unchanged, and a title parameter is then appended.
		String url = String.format("https://m.decor.example/jian/?city=%s&from=app",ModelFactory.getDecorService().getSelectedBranch().getFullName());
		url += "&title=示例装修监理";
		jumpTo(url);
	}

	@OnClick(R.id.tv_house_style)
	void clickHouseStyle() {
		mStyleSelector.show();
	}
	/**
	 * Nothing is checked here: empty fields are sent as empty strings, and the house style holds
	 * whatever the selector last set or the layout's initial text.
	 */
	@OnClick(R.id.tv_apply)
	void clickSubmit() {
		String addressText = mEtDistrict.getText().toString().trim();
		String houseStyleText = mTvHouseStyle.getText().toString().trim();
		String houseAreaText = mEtArea.getText().toString().trim();
		String housePriceText = mEtBudget.getText().toString().trim();

		mPresenter.clickSubmit(addressText,houseStyleText,houseAreaText,housePriceText);
	}

	/**
	 * Only the name is used; it replaces the house style text each time an option is chosen.
	 */
	private SingLayerSelector.StyleSelectorListener mStyleSelectorListener = new SingLayerSelector.StyleSelectorListener() {
		@Override
		public void onOptionsSelect(String name) {
			mTvHouseStyle.setText(name);
		}
	};

	@NonNull
	@Override
	public String getPageName() {
		// Fixed name reported for this screen whatever state it shows.
		return "预约成功填详细信息";
	}
}
