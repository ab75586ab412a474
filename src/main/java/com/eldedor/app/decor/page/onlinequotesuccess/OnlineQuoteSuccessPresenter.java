/*
 * Holds the values the activity read from its arguments and turns view events into actions. start
 * passes the prices, house text, installment cost and ad image to the view's render. The click
 * handlers share through ShareUtils or ask the view to jump to the stored ad or get-more link.
 */
package com.eldedor.app.decor.page.onlinequotesuccess;

import android.net.Uri;

import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;

public class OnlineQuoteSuccessPresenter extends BasePresenter implements OnlineQuoteSuccessContract.Presenter {

    /**
     * The fragment passed in by the activity. It is used for rendering, for its Activity when
     * sharing, and for jumpTo.
     */
    private OnlineQuoteSuccessContract.View mView;

    /**
     * halfPrice is the value the view shows as the total budget; it and the other two prices are
     * whole-number strings.
     */
    private String halfPrice;
    private String houseMessage;
    private String materialPrice;
    private String labourPrice;
    private String installmentCost;
    private String shareTitle;
    private String shareMsg;
    private String shareImgUrl;
    private String shareJumpUrl;
    private String getMoreJumpUrl;
    private String adImgUrl;
    private String adJumpUrl;

    OnlineQuoteSuccessPresenter(
            OnlineQuoteSuccessContract.View view,
            String halfPrice,
            String houseMessage,
            String materialPrice,
            String labourPrice,
            String installmentCost,
            String shareTitle,
            String shareMsg,
            String shareImgUrl,
            String shareJumpUrl,
            String getMoreJumpUrl,
            String adImgUrl,
            String adJumpUrl
    ) {
        mView = view;
        this.halfPrice = halfPrice;
        this.houseMessage = houseMessage;
        this.materialPrice = materialPrice;
        this.labourPrice = labourPrice;
        this.installmentCost = installmentCost;
        this.shareTitle = shareTitle;
        this.shareMsg = shareMsg;
        this.shareImgUrl = shareImgUrl;
        this.shareJumpUrl = shareJumpUrl;
        this.getMoreJumpUrl = getMoreJumpUrl;
        this.adImgUrl = adImgUrl;
        this.adJumpUrl = adJumpUrl;
    }

    @Override
    protected void start(boolean isFirstStart) {

        // Nothing is rendered when Empty.isEmpty reports halfPrice, materialPrice or labourPrice
        // as empty, since render parses each of them as a number. The other values are passed
        // through unchecked.
        if (Empty.isEmpty(this.halfPrice)
                || Empty.isEmpty(materialPrice)
                || Empty.isEmpty(labourPrice))
            return;

        mView.render(halfPrice,
                houseMessage,
                materialPrice,
                labourPrice,
                installmentCost,
                adImgUrl);
    }

    @Override
    public void clickPopupItem(int clickType) {
        // clickType comes from the popup's listener. The title, message, decoded jump link and
        // image URL all come from the activity's arguments.
        ShareUtils.getInstance().share(mView.getActivity(), clickType, 5, shareTitle, shareMsg, shareJumpUrl, shareImgUrl);
    }

    @Override
    public void clickAd() {
        Uri uri = Uri.parse(adJumpUrl);
        String title = uri.getQueryParameter("title");
        // The ad link, already URL-decoded by the activity, is handed as-is to the view's jumpTo.
        mView.jumpTo(adJumpUrl);
    }

    @Override
    public void clickGetMore() {
        mView.jumpTo(getMoreJumpUrl);
    }
}
