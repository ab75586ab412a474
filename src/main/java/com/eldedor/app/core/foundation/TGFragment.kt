/*
 * A fragment base that inflates its layout, then in onViewCreated asks the subclass to create the
 * view model and wires the model's LiveData streams to overridable UI hooks for request states,
 * messages, navigation, share dialogs and manual page tracing. The order matters: viewModel is
 * lateinit, so onCreateViewModel must assign it before onViewAppear and the observers read it.
 * Page statistics run in onResume/onPause for top-level, visible pages. Nested pages instead
 * report manual page shows from setUserVisibleHint. Bundle helpers read typed arguments that may
 * also arrive as strings.
 */
package com.eldedor.app.core.foundation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.info
import com.growingio.android.sdk.autoburry.VdsAgent
import com.eldedor.app.core.ext.navigate
import com.eldedor.app.core.ext.TraceKit
import com.eldedor.app.core.helper.Statistics
import org.greenrobot.eventbus.EventBus

/**
 * 作为所有 Fragment 的超类，需要实现一些通用功能。
 *
 * @see ShareModel 与分享相关的数据传输对象
 **/
abstract class TGFragment<VM : TGViewModel> : Fragment(), Corgi {

    /**
     * 重写此属性以启用手动页面跟踪，页面显示时会通过 [TraceKit.manualPageShow] 上报。
     * */
    open protected val isManualTracePage = false

    /**
     * 获取或设置当前页面是否为 Fragment 的嵌套页面。
     *
     * 这在计数页面打开次数时，会影响到 [Statistics.onPageStart] 和 [Statistics.onPageEnd] 方法的调用。
     *
     * @see isManualTracePage 记得设置页面跟踪功能.
     * */
    open protected val isNestedPage = false

    /**
     * 获取具有 RID（资源索引）的布局文件的 Int 值。
     **/
    abstract val layoutRes: Int

    /**
     * 获取此 Fragment 的页面名称，用于页面统计；为空时使用所在 Activity 的类名。
     **/
    abstract val pageName: String

    /**
     * 获取或设置此 Fragment 的视图模型。
     *
     * 由子类在 [onCreateViewModel] 中初始化，它应该是一个 `lateinit` 的，子类可以在任意地方使用此成员。
     **/
    lateinit var viewModel: VM
        /**
         * Only subclasses can assign it. Any read before onCreateViewModel has run, such as from a
         * lifecycle callback that fires before onViewCreated, throws
         * UninitializedPropertyAccessException.
         */
        protected set

    /**
     * 当视图呈现时，由此处调用以设置视图模型。
     **/
    abstract fun onCreateViewModel()

    /**
     * 将视图从布局资源文件里生成。此方法声明为 `final`。尽量别对此怀有重写期待。
     **/
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    /**
     * 在此回调中初始化视图。
     **/
    abstract fun onViewAppear(view: View, savedInstanceState: Bundle?)

    /**
     * 在 [onAttach] 回调中被调用，参数为所在的 Activity。
     **/
    open fun onAttachCompat(context: Context?) {}

    /**
     * 此方法声明为 `final`，子类请重写 [onAttachCompat] 方法。
     **/
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // This passes the host Activity rather than the given context, so both attach overloads
        // hand the same kind of value to onAttachCompat. With a host Activity, super already
        // forwards to the Activity overload, which calls it.
        if (activity == null) onAttachCompat(activity)
    }

    /**
     * 旧版本的附加回调，同样转发给 [onAttachCompat]。
     **/
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompat(activity)
    }

    /**
     * 提供一个关闭此页面的方法。
     **/
    fun close() {
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run first, because onViewAppear and every observer below use viewModel.
        onCreateViewModel()
        onViewAppear(view, savedInstanceState)

        // For nested pages the report here only covers the case where the page is already visible
        // when its view is created. Otherwise setUserVisibleHint reports once the view exists.
        if (isManualTracePage) {
            if (isNestedPage) {
                // 嵌套页面仅在对用户可见时上报
                if (userVisibleHint) {
                    viewModel.manualPageShow()
                }
            } else {
                viewModel.manualPageShow()
            }
        }

        // Every observer is bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again on the next onViewCreated without piling up.
        viewModel.requestState.observe(viewLifecycleOwner, Observer {
            // Fetching is checked before the when; any state not matched below is ignored.
            if (it is RequestState.Fetching) {
                showFetching()
            } else {

                when (it) {

                    is RequestState.AbstractSuccess -> showRequestSuccess(it)

                    is RequestState.Failed -> showRequestFailed(it)

                    is RequestState.NetworkError -> showNetworkError()

                    else -> {}

                }

            }
        })

        viewModel.messageHub.observe(viewLifecycleOwner, Observer {

            showMessage(it)

        })

        // A null target is skipped, so no navigation happens.
        viewModel.navigator.observe(viewLifecycleOwner, Observer { target ->
            target?.also { this@TGFragment.navigate(target) }
        })

        viewModel.shareSignal.observe(viewLifecycleOwner, Observer {
            // The signal value is destructured into the share model, the media click action and
            // the share callback, which are handed to a new share dialog.
            it.also { (model, action, listener) ->
                info("分享 - 显示分享 Dialog")
                childFragmentManager.beginTransaction().also { transaction ->
                    val fragment = TGShareDialogFragment.newInstance(model)
                    fragment.setClickMediaListener(action)
                    fragment.setShareCallback(listener)
                    // The last argument is evaluated first, so fragment.show commits the
                    // transaction and shows the dialog before VdsAgent receives the commit id.
                    VdsAgent.showDialogFragment(
                        fragment,
                        transaction,
                        "ShareDialog",
                        fragment.show(transaction, "ShareDialog")
                    )
                }

            }
        })

        viewModel.manualPageShowSignal.observe(viewLifecycleOwner, Observer {
            TraceKit.manualPageShow(this)
        })

    }

    protected fun showDebugMessage(message: String) {

    }

    /**
     * Fragment 显隐回调。
     *
     * 当 Fragment 重新显示且启用了 [isManualTracePage] 时，上报手动页面显示。
     *
     * @param hidden `true` 表示隐藏 Fragment，`false` 表示显示 Fragment。
     *
     * @see isManualTracePage
     **/
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Reports only when the fragment becomes shown again, not when it is hidden.
        if (!hidden && isManualTracePage) {
            viewModel.manualPageShow()
        }
    }

    /**
     * 通过 [Doge] 向用户显示一条提示消息。
     **/
    final fun showMessage(message: String) {
        // context is null once the fragment is detached, and that null is passed on as it is.
        Doge.bark(context, message)
    }

    /**
     * 请求成功时调用，由子类根据结果渲染 UI。
     **/
    protected open fun showRequestSuccess(success: RequestState.AbstractSuccess) {
    }

    /**
     * 根据请求是失败的 UI 进行渲染。
     *
     * @param failed 失败请求的封装模型，调用者可根据相关的状态码进行特殊处理。
     *
     * @see [showRequestSuccess]
     **/
    protected open fun showRequestFailed(failed: RequestState.Failed) {
    }

    /**
     * 重写此方法以从网络异常中恢复，通常你应该提供一个重试按钮。
     *
     * @see [showFetching]
     * @see [showRequestFailed]
     * @see [showRequestSuccess]
     **/
    protected open fun showNetworkError() {}

    /**
     * 当有请求时显示的加载视图，具体由子类进行渲染。
     **/
    protected open fun showFetching() {}

    override fun onResume() {
        super.onResume()

        // Nested or hidden pages are not counted here. An empty pageName falls back to the host
        // Activity's simple class name.
        if (isNestedPage) return
        if (isHidden) return

        Statistics.onPageStart(pageName.takeIf { it.isNotEmpty() } ?: requireActivity()::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()

        if (isNestedPage) return
        if (isHidden) return

        // Mirrors onResume with the same name and guards so start and end events pair up.
        Statistics.onPageEnd(pageName.takeIf { it.isNotEmpty() } ?: requireActivity()::class.java.simpleName)
    }

    /**
     * 嵌套页面在变为对用户可见且视图已创建时，若启用了 [isManualTracePage]，上报手动页面显示。
     *
     * @see [isManualTracePage]
     **/
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isNestedPage) {
            if (isManualTracePage) {
                // Before the view exists viewModel may not be assigned yet; onViewCreated makes
                // the report in that case.
                if (view != null) {
                    viewModel.manualPageShow()
                }
            }
        }
    }

    /**
     * 便于我们从 [Bundle] 中读取值。
     *
     * 若值以字符串形式存放，会被转换为对应的类型；不支持的类型会抛出 [RuntimeException]。
     *
     * @receiver         当前请求数据
     * @param key        数据对应的键
     * @param fallback   数据的占位值，表明在其读取失败时会被赋予此值
     *
     * @return [T] 类型数据
     **/
    @JvmName("getFromBundle")
    fun <T> get(bundle: Bundle?, key: String, fallback: T): T = bundle.get(key, fallback)

    /**
     * The branch is chosen by the runtime type of fallback, so a null fallback or an unsupported
     * type such as a List reaches the else branch and throws. For most types a value stored with
     * the matching type wins. Otherwise a string under the key is parsed, and otherwise fallback
     * is used. For example, with fallback 0f and a stored "2.5", getFloat meets a String, returns
     * its default, and that default is the parsed 2.5. A string that does not parse throws
     * NumberFormatException.
     */
    fun <T> Bundle?.get(key: String, fallback: T): T {
        // A missing bundle returns fallback without any lookup.
        if (this == null)
            return fallback

        return when (fallback) {
            is Int -> {
                (this.getInt(key)?.takeIf { it != 0 } ?: this.getString(key)?.toFloat()?.toInt())?.let { it as T } ?: fallback
            }
            is String -> {
                // fallback is returned only when the key is absent or maps to null. A value stored
                // under another type also reads as null here.
                this.getString(key, fallback) as T
            }
            is Float -> {
                this.getFloat(key, this.getString(key)?.toFloat() ?: fallback) as T
            }
            is Boolean -> {
                this.getBoolean(key, this.getString(key)?.toBoolean() ?: fallback) as T
            }
            is Double -> {
                this.getDouble(key, this.getString(key)?.toDouble() ?: fallback) as T
            }
            is Byte -> {
                this.getByte(key, this.getString(key)?.toByte() ?: fallback) as T
            }
            is Long -> {
                this.getLong(key, this.getString(key)?.toLong() ?: fallback) as T
            }
            is Short -> {
                this.getShort(key, this.getString(key)?.toShort() ?: fallback) as T
            }
            is Char -> {
                // Unlike the numeric branches, a string stored under the key is not parsed for
                // Char.
                this.getChar(key, fallback) as T
            }
            else -> throw RuntimeException()
        }
    }

    protected inline fun <reified E:Any> postEvent(event:E){
        // The event goes to the default EventBus; subscribers receive it according to the event's
        // runtime class.
        EventBus.getDefault().post(event)
    }

    /**
     * 将返回结果转发给 [viewModel] 的 `onResult`。
     **/
    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded whatever the request code, so the view model must filter by
        // requestCode itself.
        viewModel.onResult(requestCode, resultCode, data)
    }

}
