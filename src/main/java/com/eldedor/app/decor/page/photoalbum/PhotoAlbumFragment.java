/*
 * Displays the image grid and a folder chooser for the photo-album picker. onCreateView binds the
 * views, wires the toolbar's back and confirm actions, sets up a three-column grid and builds a
 * popup list of folders. The presenter then fills the grid through initAdapter and render, and
 * fills the folder list through renderPopWindow. Tapping the folder label dims the activity window
 * and drops the popup below it. Choosing a folder closes the popup, which restores the window, and
 * asks the presenter to render that folder; confirming hands control to the presenter.
 */
package com.eldedor.app.decor.page.photoalbum;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.photoalbum.adapter.PicPopDialogAdapter;
import com.eldedor.app.decor.page.photoalbum.adapter.RecyclerPicAdapter;
import com.eldedor.app.decor.widget.decoration.GridItemDecoration;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.system.bean.LocalImages;

import java.util.List;

public class PhotoAlbumFragment extends BaseFragment<PhotoAlbumContract.Presenter> implements PhotoAlbumContract.View {
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.tv_choose_dir)
    TextView mTvChooseDir;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;

    private PopupWindow mPicPopWindow;
    private RecyclerView mRecyclerPopWindowView;
    private RecyclerPicAdapter mPicAdapter;
    private PicPopDialogAdapter mPicPopDialogAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                // Confirming is left entirely to the presenter, which sets the activity result and
                // finishes.
                mPresenter.sureImageSelect();
            }
        });
        // The layout manager and the decoration are both given 3 columns, and the decoration also
        // gets 3dp converted to pixels.
        mRecyclerPic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerPic.addItemDecoration(new GridItemDecoration(3, DimensionKit.dp2px(getActivity(), 3)));

        // The screen metrics are needed only to size the popup.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        mRecyclerPopWindowView = (RecyclerView) inflater.inflate(R.layout.layout_popwindow_image_folder, container, false);
        // The popup is full width and 70% of the screen height with integer truncation: a 1920 px
        // tall screen gives 1920 * 7 / 10 = 1344 px. The final true makes it focusable.
        mPicPopWindow = new PopupWindow(mRecyclerPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels * 7 / 10, true);
        mPicPopWindow.setOutsideTouchable(true);
        mPicPopWindow.setTouchable(true);
        // A transparent background drawable, together with setOutsideTouchable, lets a touch
        // outside the popup close it.
        mPicPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPicPopWindow.setAnimationStyle(R.style.Splash);
        // onDismissListener is a field initialized when the fragment is constructed, so it is
        // already non-null here.
        mPicPopWindow.setOnDismissListener(onDismissListener);
        mRecyclerPopWindowView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPicPopDialogAdapter = new PicPopDialogAdapter();
        mPicPopDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismissing first also restores the window alpha through onDismissListener before
                // the grid is re-rendered for the chosen folder.
                mPicPopWindow.dismiss();
                mPresenter.folderSelector(position);
            }
        });
        mRecyclerPopWindowView.setAdapter(mPicPopDialogAdapter);
        return view;
    }


    @OnClick(R.id.tv_choose_dir)
    public void onViewClicked() {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dims the whole activity window to 30% while the popup is open; only onDismissListener
        // sets it back to full.
        layoutParams.alpha = 0.3f;
        window.setAttributes(layoutParams);
        mPicPopWindow.showAsDropDown(mTvChooseDir);
        VdsAgent.showAsDropDown(mPicPopWindow, mTvChooseDir);
    }

    /**
     * Runs on every dismissal, whether by item click, outside touch or back, so the window does
     * not stay dimmed.
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1f;
            window.setAttributes(layoutParams);
        }
    };

    @Override
    public void initAdapter(int maxLength, int validLength, @NonNull List<String> imageList) {
        // render needs this adapter, so initAdapter must be called before render.
        mPicAdapter = new RecyclerPicAdapter(maxLength, validLength, imageList);
        mRecyclerPic.setAdapter(mPicAdapter);
    }

    @Override
    public void renderPopWindow(@NonNull List<LocalImages.Folder> imageDirList) {
        mPicPopDialogAdapter.setNewData(imageDirList);
    }


    @Override
    public void render(@NonNull List<String> imageList, String path) {
        mPicAdapter.setNewData(imageList);
        // The count label shows the size of the list currently rendered, not the number selected.
        mTvTotalCount.setText(String.valueOf(imageList.size()));
        mTvChooseDir.setText(path);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "相册选择";
    }
}
