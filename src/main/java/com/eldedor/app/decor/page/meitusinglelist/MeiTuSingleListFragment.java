/*
 * Shows a two-column paged grid of pictures under four filter labels for space, part, color and
 * style, and forwards every user action to the presenter. Clicking a label calls the presenter,
 * which may ask for that label's popup; picking an entry or closing a popup is reported back, and
 * scrolling near the end asks for the next page. The presenter in turn appends pages, ends paging,
 * shows the empty layout or flags a failed load, and sets label texts and highlights.
 * initCategoryPopup must run before any popup is shown, since the windows are created there.
 */
package com.eldedor.app.decor.page.meitusinglelist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.popupwindow.CategoryPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.meitu.bean.PictureListBean;

import java.util.List;

public class MeiTuSingleListFragment extends BaseFragment< MeiTuSingleListContract.Presenter > implements MeiTuSingleListContract.View {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null when the
     * binding is unbound.
     */
    @BindView( R.id.recyler_fragment_meitu_list )
    RecyclerView mRecyclerView;
    @BindView( R.id.fragment_decor_sample_picture_toolbar )
    TogoToolbar mTogoToolbar;
    @BindView( R.id.tv_decor_sample_picture_space )
    TextView mTvHouseSpace;
    @BindView( R.id.tv_decor_sample_picture_part )
    TextView mTvHousePart;
    @BindView( R.id.tv_decor_sample_picture_color )
    TextView mTvHouseColor;
    @BindView( R.id.tv_decor_sample_picture_style )
    TextView mTvHouseStyle;
    @BindView( R.id.layout_decor_sample_picture_none )
    FrameLayout mFrameLayoutNone;
    /**
     * Null until initCategoryPopup creates them, so the show...PopUp methods fail if called
     * earlier.
     */
    private CategoryPopupWindow mHouseSpaceWindow;
    private CategoryPopupWindow mHousePartWindow;
    private CategoryPopupWindow mHouseStyleWindow;
    private CategoryPopupWindow mHouseColorWindow;

    /**
     * Called by the adapter when scrolling nears the end of the grid.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            mPresenter.loadMoreMeiTuChoice();

        }
    };

    /**
     * position is the clicked item's place in the adapter's data and is passed on unchanged.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {

            mPresenter.clickSinglePic( position );

        }
    };

    /**
     * Each selection listener reports the picked entry's position and text to the matching
     * presenter method.
     */
    private CategoryPopupWindow.OnItemSelectedListener mStyleSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected( int position, @NonNull String string ) {

            mPresenter.changeStyle( position, string );

        }
    };

    private CategoryPopupWindow.OnItemSelectedListener mColorSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected( int position, @NonNull String string ) {

            mPresenter.changeColor( position, string );

        }
    };

    private CategoryPopupWindow.OnItemSelectedListener mPartSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected( int position, @NonNull String string ) {

            mPresenter.changePart( position, string );

        }
    };

    private CategoryPopupWindow.OnItemSelectedListener mSpaceSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected( int position, @NonNull String string ) {

            mPresenter.changeSpace( position, string );


        }
    };
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * One listener shared by all four popups, so the presenter cannot tell which one closed.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mPresenter.popupWindowsDismissed();
        }
    };


    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState ) {


        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate( R.layout.fragment_meitu_single_list, container, false );

        // The unbinder is kept so the bindings can be released later.
        mUnbinder = ButterKnife.bind( this, view );

        mTogoToolbar.setOnLeftImg1Listener( new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {

                getActivity().finish();

            }
        } );

        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager( getActivity(), 2, GridLayoutManager.VERTICAL, false );

        mRecyclerView.setLayoutManager( gridLayoutManager );

        mRecyclerViewAdapter = new RecyclerViewAdapter();

        mRecyclerViewAdapter.setEnableLoadMore( true );

        // Asks for the next page once the grid reaches five items before the end, not only at the
        // very last item.
        mRecyclerViewAdapter.setPreLoadNumber( 5 );

        // The RecyclerView passed here is the one the adapter watches to trigger load-more.
        mRecyclerViewAdapter.setOnLoadMoreListener( mRequestLoadMoreListener, mRecyclerView );

        mRecyclerViewAdapter.setOnItemClickListener( mOnItemClickListener );

        mRecyclerView.setAdapter( mRecyclerViewAdapter );

        return view;
    }


    @OnClick( R.id.tv_decor_sample_picture_space )
    public void onSpaceClicked() {
        mPresenter.clickSpace();
    }

    @OnClick( R.id.tv_decor_sample_picture_part )
    public void onHousePartClicked() {
        mPresenter.clickPart();
    }

    @OnClick( R.id.tv_decor_sample_picture_color )
    public void onHouseColorClicked() {
        mPresenter.clickColor();
    }

    @OnClick( R.id.tv_decor_sample_picture_style )
    public void onHouseStyleClicked() {
        mPresenter.clickStyle();
    }

    @Override
    public void showSpacePopUp() {
        mHouseSpaceWindow.show( mTvHouseSpace );
    }

    @Override
    public void showPartPopUp() {
        mHousePartWindow.show( mTvHousePart );
    }

    @Override
    public void showColorPopUp() {
        mHouseColorWindow.show( mTvHouseColor );
    }

    @Override
    public void showStylePopUp() {
        mHouseStyleWindow.show( mTvHouseStyle );
    }

    @Override
    public void clearSingleList() {

        // Drops every loaded picture; pages shown after this start a new list.
        mRecyclerViewAdapter.setNewData( null );

        // Also removes any header views.
        mRecyclerViewAdapter.removeAllHeaderView();

    }

    @Override
    public void showSpaceContent( String space ) {

        mTvHouseSpace.setText( space );

    }

    @Override
    public void showStyleContent( String title ) {
        mTvHouseStyle.setText( title );
    }

    @Override
    public void showColorContent( String color ) {

        mTvHouseColor.setText( color );

    }

    @Override
    public void showPartContent( String part ) {
        mTvHousePart.setText( part );
    }

    @Override
    public void initCategoryPopup( @NonNull List< String > spaceList, @NonNull List< String > partList, @NonNull List< String > styleList, @NonNull List< String > colorList ) {
        // Four new windows on every call; windows from an earlier call are replaced along with
        // their listeners.
        mHouseSpaceWindow = new CategoryPopupWindow( getActivity() );

        mHouseStyleWindow = new CategoryPopupWindow( getActivity() );

        mHouseColorWindow = new CategoryPopupWindow( getActivity() );

        mHousePartWindow = new CategoryPopupWindow( getActivity() );

        mHouseSpaceWindow.setCategories( spaceList );

        mHouseStyleWindow.setCategories( styleList );

        mHouseColorWindow.setCategories( colorList );

        mHousePartWindow.setCategories( partList );

        // Each popup gets its own selection listener, so a pick in the style window reaches
        // changeStyle, and likewise for the others.
        mHouseStyleWindow.setOnItemSelectedListener( mStyleSelectedListener );

        mHouseSpaceWindow.setOnItemSelectedListener( mSpaceSelectedListener );

        mHouseColorWindow.setOnItemSelectedListener( mColorSelectedListener );

        mHousePartWindow.setOnItemSelectedListener( mPartSelectedListener );

        mHouseStyleWindow.setOnDismissListener( mDismissListener );

        mHouseColorWindow.setOnDismissListener( mDismissListener );

        mHouseSpaceWindow.setOnDismissListener( mDismissListener );

        mHousePartWindow.setOnDismissListener( mDismissListener );
    }

    @Override
    public void showMoreMeiTu( List< PictureListBean > pictureListBeen ) {

        mRecyclerViewAdapter.addData( pictureListBeen );

        // Shows the grid again in case showNoMoreMeiTu hid it.
        mRecyclerView.setVisibility( View.VISIBLE );

        mFrameLayoutNone.setVisibility( View.GONE );

        // Ends the loading state so the adapter may ask for the next page.
        mRecyclerViewAdapter.loadMoreComplete();

    }

    @Override
    public void showNoMoreMeiTu() {

        // Stops further paging and swaps the grid for the empty-state layout. showMoreMeiTu
        // makes the grid visible again.
        mRecyclerViewAdapter.loadMoreEnd();

        // The empty-state layout only when nothing was loaded; an empty later page just ends it.
        if ( !mRecyclerViewAdapter.getData().isEmpty() ) return;

        mRecyclerView.setVisibility( View.GONE );

        mFrameLayoutNone.setVisibility( View.VISIBLE );

    }

    @Override
    public void showLoadMoreFailed() {

        // Puts the load-more footer into its failed state instead of asking again.
        mRecyclerViewAdapter.loadMoreFail();

    }

    @Override
    public void highlightStyle( boolean isShow ) {
        changeTextViewStyle( mTvHouseStyle, isShow );
    }

    @Override
    public void highlightHouseType( boolean isShow ) {
        changeTextViewStyle( mTvHouseSpace, isShow );

    }

    @Override
    public void highlightColor( boolean isShow ) {
        changeTextViewStyle( mTvHouseColor, isShow );
    }

    @Override
    public void highlightPart( boolean isShow ) {
        changeTextViewStyle( mTvHousePart, isShow );

    }

    /**
     * For isShow true the label gets the pullup arrow and the btn_left color, otherwise the
     * pulldown arrow and common_color_black_1; the arrow is set as the right-hand compound
     * drawable, with none on the other sides.
     */
    private void changeTextViewStyle( TextView textView, boolean isShow ) {

        Drawable drawable = isShow ? getResources().getDrawable( R.drawable.pullup ) :
                getResources().getDrawable( R.drawable.pulldown );

        int color = isShow ? getResources().getColor( R.color.btn_left ) :
                getResources().getColor( R.color.common_color_black_1 );

        textView.setCompoundDrawablesWithIntrinsicBounds( null, null, drawable, null );

        textView.setTextColor( color );

    }

    @NonNull
    @Override
    public String getPageName() {
        // Returns a fixed name for this screen.
        return "装修效果图单图";
    }

    /**
     * Grid adapter that starts with no data and binds each PictureListBean into
     * list_item_meitu_pic.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter< PictureListBean, BaseViewHolder > {

        RecyclerViewAdapter() {
            super( R.layout.list_item_meitu_pic, null );
        }

        @Override
        protected void convert( BaseViewHolder helper, PictureListBean item ) {

            // Glide is tied to this fragment's lifecycle, crops the image to fill the cell and
            // shows placeholder_grey until the image loads.
            Glide.with( MeiTuSingleListFragment.this )
                    .load( item.getImgUrl() )
                    .apply( new RequestOptions()
                            .centerCrop()
                            .placeholder( R.drawable.placeholder_grey ) )
                    .into( ( ( ImageView ) helper.getView( R.id.img_meitu_list_item_pic ) ) );

        }
    }
}
