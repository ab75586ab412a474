/*
 * A radio button for one ware nature item; it can record that its check state was set from code,
 * so listeners can tell such changes apart from user taps.
 */
package com.eldedor.app.decor.page.pinware;

import android.content.Context;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.eldedor.app.model.pin.bean.WareNature;

public class SpecificRadioButton extends AppCompatRadioButton {
  private final WareNature.NatureItem mNatureItem;

  private boolean mIsProgrammatically;

  public SpecificRadioButton(Context context, WareNature.NatureItem natureItem) {
    super(context);
    this.mNatureItem = natureItem;
  }

  public void setCheckedProgrammatically(boolean checked) {
    // The flag is set before setChecked so listeners fired by that call already see it; it stays
    // true until resetCheckFlag is called.
    mIsProgrammatically = true;
    setChecked(checked);
  }

  public WareNature.NatureItem getNatureItem() {
    return mNatureItem;
  }

  public boolean isCheckedProgrammatically() {
    return mIsProgrammatically;
  }

  public void resetCheckFlag() {
    this.mIsProgrammatically = false;
  }
}
