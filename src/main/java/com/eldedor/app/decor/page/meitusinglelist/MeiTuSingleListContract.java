/*
 * Defines the two halves of the picture list page: the view shows four filter popups, their labels
 * and a paged grid of pictures, and the presenter receives label clicks, popup selections and
 * closings, paging requests and picture clicks.
 */
package com.eldedor.app.decor.page.meitusinglelist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.meitu.bean.PictureListBean;

import java.util.List;

public interface MeiTuSingleListContract {

    interface View extends BaseView< Presenter > {

        void clearSingleList();

        void showSpacePopUp();

        void showPartPopUp();

        void showColorPopUp();

        void showStylePopUp();

        void showSpaceContent( String space );

        void showPartContent( String part );

        void showColorContent( String color );

        void showStyleContent( String title );

        /**
         * Gives the four filter popups their category lists; the fragment creates the popups here,
         * so this must come before any of the show...PopUp calls.
         */
        void initCategoryPopup( @NonNull List< String > spaceList,
                                @NonNull List< String > partList,
                                @NonNull List< String > styleList,
                                @NonNull List< String > colorList
        );

        /**
         * Appends a page to the grid rather than replacing what is shown.
         */
        void showMoreMeiTu( List< PictureListBean > pictureListBeen );

        void showNoMoreMeiTu();

        void showLoadMoreFailed();

        void highlightColor( boolean isShow );

        void highlightHouseType( boolean isShow );

        void highlightStyle( boolean isShow );

        void highlightPart( boolean isShow );

    }

    interface Presenter extends BasePresenterInterface {

        void clickSpace();

        void clickPart();

        void clickColor();

        void clickStyle();

        void loadMoreMeiTuChoice();

        /**
         * position and title are those of the entry picked in the style popup; the other change
         * methods receive the same for their own popups.
         */
        void changeStyle( int position, String title );

        void changeColor( int position, String title );

        void changePart( int position, String part );

        void changeSpace( int position, String space );

        /**
         * Called when any of the four popups closes, without saying which.
         */
        void popupWindowsDismissed();

        void clickSinglePic( int position );
    }

}
