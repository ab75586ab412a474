/*
 * Shares an invitation to the user's decoration book as a WeChat mini program when the dialog's
 * confirm is tapped. It needs a logged-in user, an installed WeChat app and a high enough WeChat
 * API level; each missing condition ends in a login redirect or a message instead of a share.
 */
package com.eldedor.app.decor.page.decorbookshare;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.bean.UserBean;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DecorBookSharePresenter extends BasePresenter implements DecorBookShareContract.Presenter {

    private final DecorBookShareContract.View mView;
    private UserBean mUser;

    public DecorBookSharePresenter(DecorBookShareContract.View view) {
        mView = view;
        // The login user is read at construction and read again on each confirm.
        mUser = ModelFactory.getProfileService().getLoginUserBean();
    }

    @Override
    protected void start(boolean registEvent) {
    }

    @Override
    public void onClickDialogConfirm() {
        // Read again here so a login made after this page opened is used; with no user the view is
        // sent to login.
        mUser = ModelFactory.getProfileService().getLoginUserBean();
        if (mUser == null) {
            mView.gotoLogin();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mView.getActivity(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            mView.showMessage("此共享仅支持微信分享，请先下载微信哦~");
        } else if (api.getWXAppSupportAPI() < 0x25000001) {
            mView.showMessage("您当前的微信版本过低，无法打开小程序");
        } else {
            // The path carries the sharer's user id, so for user id 42 it is
            // /pages/loading?share_invite_flag=1&share_user_id=42; the title starts with the
            // nickname.
            ShareUtils.getInstance().shareMiniProgram(mView.getActivity(),
                    "https://www.decor.example/",
                    R.drawable.img_decor_share_mini_program,
                    mUser.getNickname() + "邀请你加入Ta的装修记账本",
                    "",
                    "/pages/loading?share_invite_flag=1&share_user_id=" + mUser.getUserId(),
                    "YOUR_MINI_PROGRAM_ID", new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // On success the dialog is dismissed; on error only a message is
                            // shown, so the dialog stays open for another try.
                            mView.showMessage("分享成功");
                            mView.hideShareDialog();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            mView.showMessage("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
        }
    }
}
