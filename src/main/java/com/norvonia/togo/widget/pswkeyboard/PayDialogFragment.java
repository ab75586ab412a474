/*
 * A bottom-anchored dialog fragment that wraps a PassView for password entry. onCreateDialog
 * builds the dialog, registers the fragment with the default EventBus, and sets it as the view's
 * finish and close listener; onDestroyView unregisters it. Finished input and SMS re-send requests
 * go to the IInputPswFinish given to setOnInputFinish. A PayingCloseEvent resets the PassView, and
 * a FrozenEvent or ConsultEvent dismisses the dialog.
 */
package com.norvonia.togo.widget.pswkeyboard;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.norvonia.togo.R;

import de.greenrobot.event.EventBus;

public class PayDialogFragment extends DialogFragment implements OnPasswordInputFinish, PassView.IClickClose{
    private PassView passView;
    private IInputPswFinish iInputPswFinish;
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        passView = new PassView(getActivity());

        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(passView);

        //注册
        EventBus.getDefault().register(this);
        //点击外面区域关闭dialog
        dialog.setCanceledOnTouchOutside(true);
        //密码输入成功监听
        passView.setOnFinishInput(this);
        //设置点击关闭dialog事件
        passView.setOnCloseClick(this);
        //设置弹出dialog动画
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps int arithmetic from truncating 13/19 to 0. A 1920 px
        // display gives 24960/19 = 1313 px.
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight()*13/19;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 关闭支付页面,紧接着关闭密码框
     * @param event
     */
    public void onEventMainThread(PayingCloseEvent event) {
        // The onEventMainThread name makes EventBus deliver this on the main thread. It calls
        // setPayingDismiss, then setPswEmpty, on the view.
        passView.setPayingDismiss();
        passView.setPswEmpty();
    }

    /**
     * 密码已冻结
     * @param event
     */
    public void onEventMainThread(FrozenEvent event) {
        dialog.dismiss();
    }

    /**
     * 预约咨询
     * @param event
     */
    public void onEventMainThread(ConsultEvent event) {
        dialog.dismiss();
    }

    @Override
    public void inputFinish() {
        // setOnInputFinish must be called before entry completes; the password is read from the
        // view at this moment.
        iInputPswFinish.onInputFinish(passView.getStrPassword());
    }

    @Override
    public void onImgCloseClick() {
        dialog.dismiss();
    }

    //重新获取验证码
    @Override
    public void onRepushSMS() {
        // Forwards the view's re-send request unchanged; it needs the same listener as
        // inputFinish.
        iInputPswFinish.onRepushSMSe();
    }

    public interface IInputPswFinish {
        public void onInputFinish(String strText);

        public void onRepushSMSe();
    }
    public void setOnInputFinish(IInputPswFinish iInputPswFinish) {
        this.iInputPswFinish = iInputPswFinish;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateDialog, so events stop reaching this fragment
        // once its view is destroyed.
        super.onDestroyView();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

}
