package com.eldedor.app.decor.page.changemobile

import com.pelredex.eldedor.kit.validate.ValidateKit
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ChangeMobileViewModel : TGViewModel() {

    /** The text of the mobile and code fields, fed by the page's current view. */
    val mobileChanges = PublishSubject.create<CharSequence>()
    val codeChanges = PublishSubject.create<CharSequence>()

    val sendCodeEnable = SingleLiveEvent<Boolean>()
    val confirmEnable = SingleLiveEvent<Boolean>()
    val mobileChanged = SingleLiveEvent<Any>()
    val codeCountDown = SingleLiveEvent<String>()

    /**
     * Set when a send request starts and cleared when the countdown finishes or the request fails.
     * While it is true, send taps are ignored.
     */
    private var isVerifyCodeLocked = false

    private val profileDataSource = ModelFactory.getProfileService()

    private var mobile = ""
    private var code = ""

    init {
        // Emits once both fields have produced text, then on every edit to either. It stores the
        // latest mobile and code for the send and confirm calls.
        Observable.combineLatest(mobileChanges, codeChanges, BiFunction<CharSequence, CharSequence, Boolean> { mobileCharSequence, codeCharSequence ->
            mobile = mobileCharSequence.toString()
            code = codeCharSequence.toString()
            val isMobileValid = ValidateKit.assertPhoneNumber(mobile)
            // Sending a code needs only a valid mobile. Confirming also needs a valid code.
            sendCodeEnable.value = isMobileValid
            isMobileValid && ValidateKit.assertVerifyCode(code)
        }).subscribe({
            confirmEnable.value = it
        }, {

        }, {

        }).addTo(disposable)
    }


    fun onClickSendCode() {
        if (isVerifyCodeLocked) {
            return
        }
        isVerifyCodeLocked = true
        // The countdown starts only if the request succeeds. A failure shows a toast and clears
        // the lock, so the user can retry at once.
        profileDataSource.sendBindVerifyCode(mobile)
            .doOnComplete {
                isVerifyCodeLocked = true
            }
            .andThen(
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            )
            .take(60)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // interval starts at 0 and take(60) yields 0..59, so the label runs "60s…" down to
                // "1s…" over about a minute.
                codeCountDown.value = "${60 - it}s后重试"
            }, {
                isVerifyCodeLocked = false
                toast(it.message)
            }, {
                isVerifyCodeLocked = false
                codeCountDown.value = "获取验证码"
            }).addTo(disposable)
    }

    fun onConfirmChangeMobile() {
        // Uses the values last captured from the text fields.
        profileDataSource.changeMobile(mobile, code).subscribe({
            toast("更改手机号成功")
            mobileChanged.call()
            navigate("native://BindSuccess")
        }, {
            toast(it.message)
        }).addTo(disposable)
    }
}
