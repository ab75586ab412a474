/*
 * Host callbacks that a ware slice uses to read the current ware detail and data source and to
 * report events such as limit end, spec change, navigation and logout.
 */
package com.eldedor.app.decor.page.pinware.slice;

import androidx.annotation.NonNull;

import com.pelredex.eldedor.ui.slice.SliceDelegate;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareListDetail;

public interface WareSliceDelegate extends SliceDelegate {

  PinWareListDetail getWareDetail();
  PinInterface getPinDataSource();

  void onLimitFinished();

  void refresh();
  void navigate(@NonNull String route);

  void onSpecificChanged(PinWareListDetail newWare, boolean isInit);

  void performPinTuan(int result);

  void logout(String msg);
}
