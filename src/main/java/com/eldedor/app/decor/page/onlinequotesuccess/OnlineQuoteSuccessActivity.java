/*
 * Hosts the quote-result screen. It reads the price, house, share and ad values passed in under
 * the keys below and URL-decodes the three jump links. It then wires a fragment view to a
 * presenter that holds those values. The fragment is placed with replaceFragment only on first
 * creation. The presenter is rebuilt on every creation and attached to whichever fragment instance
 * is in use.
 */
package com.eldedor.app.decor.page.onlinequotesuccess;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class OnlineQuoteSuccessActivity extends BaseActivity {

    /**
     * Keys under which callers pass each value. Each is read back as a string in onCreate, so
     * callers must store text, the numeric prices included.
     */
    public static final String HALF_PRICE = "half_price";
    public static final String HOUSE_MESSAGE = "house_message";
    public static final String MATERIAL_PRICE = "material_price";
    public static final String LABOUR_PRICE = "labour_price";
    public static final String INSTALLMENT_COST = "installment_cost";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_MSG = "share_msg";
    public static final String SHARE_IMG_URL = "share_img_url";
    public static final String SHARE_JUMP_URL = "share_jump_url";
    public static final String GET_MORE_JUMP_URL = "get_more_url";
    public static final String AD_IMG_URL = "ad_img_url";
    public static final String AD_JUMP_URL = "ad_url";

    /**
     * The same instance that receives the presenter. After a restore it is the fragment found in
     * R.id.content_frame, so the blank layout must provide that container.
     */
    private OnlineQuoteSuccessFragment mQuoteFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // On a restore the fragment manager brings back the earlier fragment. A new fragment is
        // therefore built only on first creation; the restored one gets a new presenter.
        String halfPrice = getStringArgument(HALF_PRICE);
        String houseMessage = getStringArgument(HOUSE_MESSAGE);
        String materialPrice = getStringArgument(MATERIAL_PRICE);
        String labourPrice = getStringArgument(LABOUR_PRICE);
        String installmentCost = getStringArgument(INSTALLMENT_COST);
        String shareTitle = getStringArgument(SHARE_TITLE);
        String shareMsg = getStringArgument(SHARE_MSG);
        String shareImgUrl = getStringArgument(SHARE_IMG_URL);
        // The three jump links are URL-decoded here, so a caller may pass them percent-encoded:
        // for example "a%3Fb" reaches the presenter as "a?b".
        String shareJumpUrl = Uri.decode(getStringArgument(SHARE_JUMP_URL));
        String getMoreJumpUrl = Uri.decode(getStringArgument(GET_MORE_JUMP_URL));
        String adImgUrl = getStringArgument(AD_IMG_URL);
        String adJumpUrl = Uri.decode(getStringArgument(AD_JUMP_URL));

        //Fragment
        mQuoteFragment = savedInstanceState == null ? new OnlineQuoteSuccessFragment()
                : (OnlineQuoteSuccessFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        //Presenter
        OnlineQuoteSuccessPresenter presenter = new OnlineQuoteSuccessPresenter(mQuoteFragment,
                halfPrice,
                houseMessage,
                materialPrice,
                labourPrice,
                installmentCost,
                shareTitle,
                shareMsg,
                shareImgUrl,
                shareJumpUrl,
                getMoreJumpUrl,
                adImgUrl,
                adJumpUrl);
        // Runs on both paths, so a restored fragment is paired with the presenter built from this
        // creation's arguments.
        mQuoteFragment.setPresenter(presenter);

        //replace进去
        if (savedInstanceState == null) {
            replaceFragment(mQuoteFragment);
        }
    }
}
