/*
 * Shows the result screen after registration or login, picking its texts from the is_register
 * argument, and lets the user close it or go to the coupon mall. RegisterSuccessViewModel starts
 * fetching the coupon text as soon as it is created, and its couponText LiveData then replaces the
 * tvGetCoupon text set in onViewAppear.
 */
package com.eldedor.app.decor.page.registersuccess

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R

class RegisterSuccessFragment : TGFragment<RegisterSuccessViewModel>() {
    override val layoutRes: Int get() = R.layout.register_success_fragment

    override val pageName: String get() = "注册成功"

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.imgBack).setOnClickListener { close() }
        view.findViewById<TextView>(R.id.tvButton).setOnClickListener {
            viewModel.gotoCouponMall()
        }
        // A missing is_register argument falls back to false, so the second branch's texts are
        // shown.
        if (arguments.get("is_register", false)) {
            view.findViewById<TextView>(R.id.tvRegisterSuccess).setText("注册成功")
            view.findViewById<TextView>(R.id.tvGetCoupon).setText("获得100狗粮\n赶紧去狗粮商城看看吧")
        }else{
            view.findViewById<TextView>(R.id.tvRegisterSuccess).setText("登录成功")
            view.findViewById<TextView>(R.id.tvGetCoupon).setText("老用户你好~\n你的狗粮奖励已经发放过啦！")
        }
    }

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(RegisterSuccessViewModel::class.java)
        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle. Whichever of
        // this observer and onViewAppear writes tvGetCoupon last decides what it shows.
        viewModel.couponText.observe(viewLifecycleOwner, Observer {
            view!!.findViewById<TextView>(R.id.tvGetCoupon).setText(it)
        })
    }


}
