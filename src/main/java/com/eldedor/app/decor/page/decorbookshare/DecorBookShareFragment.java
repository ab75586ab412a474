/*
 * Shows the sharing page with a toolbar whose left button leaves the page and an invite button
 * that opens a share dialog. A confirm in that dialog is forwarded to the presenter, which
 * performs the share and calls hideShareDialog after success.
 */
package com.eldedor.app.decor.page.decorbookshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.norvonia.togo.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.decorbookshare.dialog.DecorBookShareDialogFragment;
import com.eldedor.app.decor.page.decorbookshare.dialog.OnShareDialogEventListener;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class DecorBookShareFragment extends BaseFragment<DecorBookShareContract.Presenter> implements DecorBookShareContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;

    /**
     * Holds the latest dialog shown, so hideShareDialog can dismiss it when the share result
     * arrives.
     */
    DecorBookShareDialogFragment shareDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.eldedor.app.decor.R.layout.fragment_decor_book_share, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        return view;
    }

    @OnClick(com.eldedor.app.decor.R.id.btn_invite_family)
    void onClickInvite() {
        // Each tap builds a new dialog and replaces the reference, so only the newest one can be
        // hidden.
        shareDialog = new DecorBookShareDialogFragment();
        shareDialog.setOnShareDialogEventListener(new OnShareDialogEventListener() {
            @Override
            public void onClickConfirm() {
                mPresenter.onClickDialogConfirm();
            }

            @Override
            public void onClickCancel() {
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // show commits the transaction in the child fragment manager under the tag "shareDialog"
        // and returns its id, which is passed to VdsAgent along with the dialog.
        VdsAgent.showDialogFragment(shareDialog, transaction, "shareDialog", shareDialog.show(transaction, "shareDialog"));
    }

    @Override
    public void hideShareDialog() {
        if (shareDialog != null) {
            // getDialog is null before the dialog is created or after its view is destroyed, and
            // then dismiss is skipped.
            if (shareDialog.getDialog() != null) {
                shareDialog.dismiss();
            }
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        return "装修账本共享";
    }
}
