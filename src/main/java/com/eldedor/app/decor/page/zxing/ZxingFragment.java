/*
 * View for the entry-code page. The presenter calls createZxing with the user's mobile to draw a
 * QR code, or showDialog with the user's name to show the not-applied message. Views are bound by
 * ButterKnife in onCreateView, and the returned unbinder is stored in the inherited mUnbinder. The
 * toolbar's back arrow calls goBack.
 */
package com.eldedor.app.decor.page.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;

/**
 * Shows the user's entry code: a QR code of their mobile once they applied, else a reminder.
 */
public class ZxingFragment extends BaseFragment<ZxingContract.ZxingPresenter> implements ZxingContract.ZxingView {

    /**
     * Width and height in pixels of both the encoded matrix and the bitmap, so each matrix cell
     * maps to one pixel.
     */
    private static final int QR_SIZE = 400;

    @BindView(R.id.iv_zxing)
    ImageView mIvZxing;
    @BindView(R.id.toolbar_zxing)
    TogoToolbar mToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zxing, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        return rootView;
    }

    @Override
    public String getPageName() {
        return "我的二维码页";
    }

    @Override
    public void countDown() {
        // Nothing in the code asks for a count-down on this page.
    }

    @Override
    public void createZxing(@NonNull String mobile) {
        try {
            // The pixels are stored row by row: with a side of 400 the array holds 160000 entries,
            // and cell x=3, y=2 lands at index 2*400+3 = 803.
            BitMatrix matrix = new QRCodeWriter().encode(mobile, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // Every pixel is opaque black or white, written into a bitmap of the same 400 by 400
            // size.
            Bitmap bitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
            mIvZxing.setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            // An empty mobile has nothing to encode.
            showMessage(getString(R.string.zxing_failed));
        }
    }

    @Override
    public void showDialog(@NonNull String userName) {
        // The message string is filled with the user's name; the OK button has no listener and
        // only closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.zxing_not_applied, userName))
                .setPositiveButton(R.string.zxing_ok, null)
                .show();
    }
}
