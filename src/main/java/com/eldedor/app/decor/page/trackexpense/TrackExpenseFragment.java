/*
 * Passive view of the expense-entry screen. It inflates the form and sends taps to the presenter
 * along with the current amount and remark text. It then draws what the presenter hands back:
 * title, date, categories, pictures and dialogs. The presenter makes each decision, and this class
 * only reads the two text fields and shows results. Back presses come in through onBackPressed,
 * which lets the presenter keep or pass on the back, and activity results are forwarded unchanged
 * after the base handling.
 */
package com.eldedor.app.decor.page.trackexpense;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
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
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.expense.bean.DecorCategoryBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 记一笔: the amount, the category, the date, a remark and up to three pictures of one expense.
 */
public class TrackExpenseFragment extends BaseFragment<TrackExpenseContract.Presenter> implements TrackExpenseContract.View {

    private TogoToolbar mToolBar;
    private ImageView mImgAvatar;
    private TextView mTvDate;
    private EditText mEtAmount;
    private EditText mEtRemark;
    private CategorySelector mCategorySelector;
    private LinearLayout mLayoutImages;
    private TextView mTvRerecord;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_expense, container, false);
        mToolBar = view.findViewById(R.id.tool_bar);
        mImgAvatar = view.findViewById(R.id.img_avatar);
        mTvDate = view.findViewById(R.id.tv_expense_date);
        mEtAmount = view.findViewById(R.id.et_expense_amount);
        mEtRemark = view.findViewById(R.id.et_expense_remark);
        mCategorySelector = view.findViewById(R.id.category_selector);
        mLayoutImages = view.findViewById(R.id.layout_expense_images);
        mTvRerecord = view.findViewById(R.id.tv_rerecord);
        // The toolbar's back arrow goes through the activity's back handling rather than closing
        // the page directly.
        mToolBar.setOnLeftImg1Listener(() -> getActivity().onBackPressed());
        mTvDate.setOnClickListener(v -> mPresenter.clickChooseDate());
        view.findViewById(R.id.tv_add_photo).setOnClickListener(v -> mPresenter.clickCamera());
        // Save and save-and-new both send the trimmed amount and the remark as typed; what happens
        // next is up to the presenter.
        view.findViewById(R.id.tv_save).setOnClickListener(v -> mPresenter.saveExpense(amount(), remark()));
        mTvRerecord.setOnClickListener(v -> mPresenter.saveAndNewExpense(amount(), remark()));
        mCategorySelector.setCategoryChangedListener((categoryPos, subCategoryPos) ->
                mPresenter.clickSubCategory(categoryPos, subCategoryPos));
        return view;
    }

    /**
     * Trimmed so surrounding spaces never reach the presenter; an empty or all-space field gives
     * an empty string.
     */
    private String amount() {
        return mEtAmount.getText().toString().trim();
    }

    /**
     * Unlike the amount, the remark keeps its leading and trailing spaces.
     */
    private String remark() {
        return mEtRemark.getText().toString();
    }

    /**
     * Lets the presenter ask whether to save first; true when back is taken here.
     */
    public boolean onBackPressed() {
        return mPresenter.pressBack(amount(), remark());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "记一笔";
    }

    @Override
    public void showTitle(String title) {
        mToolBar.setMiddleText(title);
    }

    @Override
    public void showKeyBoard() {
        // Clears both fields and focuses the amount before raising the keyboard, so the next entry
        // starts blank.
        mEtAmount.setText("");
        mEtRemark.setText("");
        mEtAmount.requestFocus();
        showKeyboard(mEtAmount);
    }

    @Override
    public void showDateDialog(Date date) {
        // Calendar and DatePickerDialog both count months from 0, so the values pass straight
        // through in both directions.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            // The picked date keeps the current time of day, because only year, month and day are
            // set on a Calendar that holds now. Picking the 3rd at 14:20 gives the 3rd at 14:20 in
            // millis.
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            mPresenter.changeExpenseDate(picked.getTimeInMillis());
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void changeDate(String date) {
        mTvDate.setText(date);
    }

    @Override
    public void showCategory(DecorCategoryBean categoryBean) {
        // The selector is given the child fragment manager, so any fragments it hosts live inside
        // this fragment.
        mCategorySelector.initialize(getChildFragmentManager(), categoryBean.getCategoryList());
    }

    @Override
    public void showSelectedImages(List<String> imageList) {
        // Rebuilds the strip from scratch, so each call must pass the whole current list of
        // pictures.
        mLayoutImages.removeAllViews();
        // Each thumbnail is a square as wide and tall as the toolbar height dimension.
        int size = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        for (int i = 0; i < imageList.size(); i++) {
            ImageView image = new ImageView(getActivity());
            // Copied into a final so each thumbnail's listeners keep their own position; the
            // second picture reports index 1 on tap and on long press.
            final int index = i;
            image.setOnClickListener(v -> mPresenter.clickExpenseImage(index));
            // A long press asks the presenter to delete; returning true consumes it, so no click
            // follows.
            image.setOnLongClickListener(v -> {
                mPresenter.deletePhoto(index);
                return true;
            });
            mLayoutImages.addView(image, new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(imageList.get(i)).into(image);
        }
    }

    @Override
    public void updateIndicator(int position, int total) {
        mCategorySelector.selectCurrentCategory(position, total);
    }

    @Override
    public void sendResultBack() {
        // Only sets RESULT_OK; closing the activity is left to other calls.
        getActivity().setResult(Activity.RESULT_OK);
    }

    /**
     * The user's avatar and the date shown beside the amount.
     */
    @Override
    public void render(String title, @NonNull String content) {
        // Here the title argument is loaded as the avatar image and the content argument is shown
        // as the date.
        Glide.with(this).load(title).into(mImgAvatar);
        mTvDate.setText(content);
    }

    @Override
    public void hideRerecord() {
        mTvRerecord.setVisibility(View.GONE);
    }

    @Override
    public void showPhotoPopup() {
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        mPresenter.clickSelectCamera();
                    } else {
                        mPresenter.clickSelectGallery();
                    }
                })
                .show();
    }

    /**
     * Called with the recorder's avatar, the amount, the date text, the remark and the pictures of
     * the expense being edited.
     */
    @Override
    public void showExpenseViews(String avatar, float amount, String date, String remark, List<String> images) {
        Glide.with(this).load(avatar).into(mImgAvatar);
        // String.valueOf on a float gives, for example, "12.5" for 12.5f and "100.0" for 100f.
        mEtAmount.setText(String.valueOf(amount));
        mTvDate.setText(date);
        mEtRemark.setText(remark);
        showSelectedImages(images);
    }

    @Override
    public void showSaveExpenseAlert() {
        // Saving goes the same way as the save button; not saving finishes the activity with no
        // presenter call.
        new AlertDialog.Builder(getActivity())
                .setMessage("是否保存本次记账？")
                .setPositiveButton("保存", (dialog, which) -> mPresenter.saveExpense(amount(), remark()))
                .setNegativeButton("不保存", (dialog, which) -> getActivity().finish())
                .show();
    }

    @Override
    public void clearSelectState(int categoryPos) {
        mCategorySelector.clearSelectState(categoryPos);
    }
}
