/*
 * Drives the single-picture detail page, always working on the item at MeiTuSingleListPresenter's
 * static position in its static list, so both must be set before any method here runs. start and
 * isCollect set the like button from that item's collection flag and, for a collected item, look
 * up its collection id. addCollectMeiTu collects the picture and cancelCollectMeiTu cancels it
 * through that id; both require login and otherwise send the user to the login page. Callbacks
 * update the presenter's state even when the view is gone, and touch the view only while it is
 * active.
 */
package com.eldedor.app.decor.page.meitusingledetail;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.meitusinglelist.MeiTuSingleListPresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.meitu.MeiTuInterface;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;
import com.eldedor.app.model.meitu.bean.PictureListBean;
import com.eldedor.app.model.profile.ProfileInterface;

import java.util.List;

class MeiTuSingleDetailPresenter extends BasePresenter implements MeiTuSingleDetailContract.Presenter {

    private MeiTuInterface mMeiTuInterface;
    private JuInterface mJuInterface;
    private ProfileInterface mProfileInterface;
    private MeiTuSingleDetailContract.View mView;
    private int mPicId;
    private String mImgUrl;
    /**
     * Collection id used by cancelCollectMeiTu; 0 means none is known, as at construction and
     * after a successful cancel.
     */
    private int mCollectionId;
    /**
     * Picture id that mCollectionId belongs to, so an id found for one picture is not used to
     * cancel another after the position moves.
     */
    private int mCollectionPicId;
    /**
     * Collection flag of the current item as last read by isCollect while logged in; a nonzero
     * value stops addCollectMeiTu from sending a request.
     */
    private int isShow;

    MeiTuSingleDetailPresenter( MeiTuSingleDetailContract.View mView,
                                String imgUrl ) {
        this.mView = mView;
        mMeiTuInterface = ModelFactory.getMeiTuService();
        mJuInterface = ModelFactory.getJuService();
        mProfileInterface = ModelFactory.getProfileService();
        mImgUrl = imgUrl;
    }

    /**
     * Reads the collection state before setting the title; both depend on the static list and
     * position.
     */
    @Override
    public void start( boolean isNewStart ) {

        isCollect();

        // Throws if the static position is outside the static list.
        mView.showToolBarTitle( MeiTuSingleListPresenter.meiTuSingleListBeans.get( MeiTuSingleListPresenter.mImgPosition ).getTitle() );

    }


    @Override
    public void addCollectMeiTu() {

        if ( !mProfileInterface.isUserLogin() ) {

            // Leaves the button unliked before sending the user to login.
            mView.showLikeButtonLiked( false );

            mView.jumpTo( "native://Login?login_source=" + com.eldedor.app.decor.page.login.Entry.XUE_SINGLE_IMG_COLLECT.sourceId );

            return;

        }

        // An item already flagged as collected is not collected again, and the button is left as
        // it is.
        if ( isShow != 0 ) return;

        mPicId = MeiTuSingleListPresenter.meiTuSingleListBeans.get( MeiTuSingleListPresenter.mImgPosition ).getPicId();
        // Copied so the callback records the picture that was requested, even if mPicId or the
        // position changes before the reply arrives.
        final int picId = mPicId;

        mMeiTuInterface.getMeiTuSingleCollect( String.valueOf( mPicId ), new MeiTuInterface.GetMeiTuSingleCollectCallBack() {
            @Override
            public void onSuccess( Integer collectionId ) {

                // Only the message and button depend on the view being active; the ids below are
                // stored in any case so a later cancel can use them.
                if ( !mView.noActive() ) {
                    mView.showMessage( "收藏成功" );
                    mView.showLikeButtonLiked( true );
                }

                mCollectionId = collectionId;
                mCollectionPicId = picId;

            }

            @Override
            public void onFailed( int errorCode, @NonNull String errorMsg ) {

                if ( mView.noActive() ) return;

                mView.showMessage( "收藏失败: " + errorMsg );
                mView.showLikeButtonLiked( false );

            }

            @Override
            public void onAuthFailed() {

                // A rejected login is handed to the view, which logs the user out and shows login.
                if ( mView.noActive() ) return;

                mView.logOutShowLogIn();

            }
        } );


    }

    @Override
    public void cancelCollectMeiTu() {

        // Same login check as addCollectMeiTu, but the service is fetched from ModelFactory again
        // and the login jump carries no source.
        if ( !ModelFactory.getProfileService().isUserLogin() ) {
            mView.showLikeButtonLiked( false );
            mView.jumpTo( "native://Login" );
            return;
        }

        // A successful addCollectMeiTu sets mCollectionId, and isCollect looks it up for an item
        // that was already collected when it was shown; until then cancel does nothing.
        if ( mCollectionId == 0
                || mCollectionPicId != MeiTuSingleListPresenter.meiTuSingleListBeans.get( MeiTuSingleListPresenter.mImgPosition ).getPicId() ) return;
        // Held so the success callback clears the flag on the item that was cancelled, not on
        // whatever item is current when the reply arrives.
        final PictureListBean picture = MeiTuSingleListPresenter.meiTuSingleListBeans.get( MeiTuSingleListPresenter.mImgPosition );

        mJuInterface.cancelCollection( mCollectionId, new JuInterface.CancelCollectionCallBack() {
            @Override
            public void onSuccess() {

                // Cleared before the active check, so further cancels do nothing until a new
                // collect or lookup sets an id.
                mCollectionId = 0;
                // The list item no longer counts as collected, so a new like collects it again.
                picture.setIsCollection( 0 );

                if ( mView.noActive() ) return;

                mView.showMessage( "取消收藏成功" );
                // Rereads the now cleared flag, which sets isShow to 0 and the button to unliked,
                // so addCollectMeiTu sends requests again.
                isCollect();

            }

            @Override
            public void onFailed( int errorCode, @NonNull String errorMsg ) {

                if ( mView.noActive() ) return;

                mView.showMessage( "取消收藏失败" + errorMsg );
                // The collection still exists, so the button goes back to liked.
                mView.showLikeButtonLiked( true );

            }

            @Override
            public void onAuthFailed() {

                if ( mView.noActive() ) return;

                mView.logOutShowLogIn();

            }
        } );

    }

    @Override
    public void clickPopupItem( int tag ) {

        // Hands the current item and the chosen popup tag to the view, which does the sharing.
        mView.shareMeiTuSingle( MeiTuSingleListPresenter.meiTuSingleListBeans.get( MeiTuSingleListPresenter.mImgPosition ), tag );


    }

    @Override
    public void shareMeiTu() {
        mView.showSharePopup();
    }

    @Override
    public void clickSameRealCase() {
        //前往同户型看真实案例
        mView.jumpTo( "native://ApartDesign" );
    }

    /**
     * The button follows the list item's collection flag only when logged in. When logged out it
     * always shows unliked and isShow keeps its previous value. The list gives no collection id,
     * so that of a collected item is looked up among the user's collected pictures.
     */
    @Override
    public void isCollect() {

        if ( mProfileInterface.isUserLogin() ) {

            isShow = MeiTuSingleListPresenter.meiTuSingleListBeans.get( MeiTuSingleListPresenter.mImgPosition ).getIsCollection();

            if ( isShow == 0 ) {

                mView.showLikeButtonLiked( false );

            } else {

                mView.showLikeButtonLiked( true );

                // Read before the request so the lookup matches the item shown when isCollect was
                // called.
                final int picId = MeiTuSingleListPresenter.meiTuSingleListBeans.get( MeiTuSingleListPresenter.mImgPosition ).getPicId();
                mMeiTuInterface.getMeiTuCollectionList( new MeiTuInterface.GetMeiTuCollectionCallBack() {
                    @Override
                    public void onSuccess( @NonNull List<MeiTuCollectionBean> collections ) {
                        // Scans all collections with no early exit; if several match the picture,
                        // the last one's id is kept.
                        for ( MeiTuCollectionBean collection : collections ) {
                            if ( collection.getMeiTuId() == picId ) {
                                mCollectionId = collection.getCollectionId();
                                mCollectionPicId = picId;
                            }
                        }
                    }

                    @Override
                    public void onFailed( int code, @NonNull String msg ) {
                        if ( mView.noActive() ) return;
                        mView.showMessage( msg );
                    }

                    @Override
                    public void onAuthFailed() {
                        if ( mView.noActive() ) return;
                        mView.logOutShowLogIn();
                    }
                } );
            }
        } else {

            mView.showLikeButtonLiked( false );

        }

    }

    @Override
    public void changeTitle() {

        // Reads the title at the current static position, so it reflects any change of that
        // position since start.
        mView.showToolBarTitle( MeiTuSingleListPresenter.meiTuSingleListBeans.get( MeiTuSingleListPresenter.mImgPosition ).getTitle() );

    }
}
