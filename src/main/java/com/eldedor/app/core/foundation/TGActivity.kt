package com.eldedor.app.core.foundation

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.pelredex.eldedor.kit.ui.UIKit
import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.warning
import com.githang.statusbar.StatusBarCompat
import com.eldedor.app.core.R
import com.eldedor.app.core.ext.isNotNullOrEmpty
import com.eldedor.app.core.helper.Statistics
import com.umeng.message.PushAgent
import java.util.TreeSet

/**
 * 所有 Activity 的超类。
 *
 * 此类继承自 [AppCompatActivity]。
 *
 * 此类具有以下属性：
 * - 实现了日志接口 [com.pelredex.eldedor.mirror.logger.Corgi] 以助于记录日志。
 * - 实现了回退启示接口 [BackPressObservable] 以助于响应回退操作。
 * - 默认启用了刘海屏功能。
 * - 提供了生命周期主要回调方法
 * - 当页面开始或暂停时，将向统计系统提供页面交互数据。
 * - 提供了带有默认实现的 translucentStatusBar 方法，以设置沉浸式状态栏。
 *
 * @see AppCompatActivity 父类。
 * @see BackPressObservable 实现 Activity 回退操作的接口。
 * @see com.pelredex.eldedor.mirror.logger.Corgi 实现日志记录的接口。
 **/
open abstract class TGActivity : AppCompatActivity(), BackPressObservable, Corgi {

    /**
     * 获取页面布局文件的资源索引，子类必须返回一个有效的资源索引。
     *
     * 默认为 [R.layout.activity_common]。
     **/
    @LayoutRes
    open val pageLayout: Int = R.layout.activity_common

    /**
     * 获取或设置是否启用绘制刘海屏。
     *
     * 默认为 `true`。
     **/
    open val enableDrawNotch = true

    /**
     * 获取或设置回退观察者列表。
     *
     * @return   回退观察者列表。
     * @see [BackPressObservable]
     **/
    open val backPressObservers: TreeSet<BackPressObserver>? = null

    abstract fun onContentCreated(savedInstanceState: Bundle?)

    /**
     * The order here is fixed. beforeCreateContent runs before the layout exists. customStatusBar
     * and the notch setup run after setContentView, and onContentCreated runs last so subclasses
     * see the inflated view. The method is final so subclasses cannot reorder these steps.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        beforeCreateContent()

        setContentView(pageLayout)

        customStatusBar()

        // Notch drawing is applied only when the subclass keeps it enabled and the device reports
        // a notch.
        if (enableDrawNotch && UIKit.getDeviceHaveNotch(this)) {
            UIKit.enableDrawNotch(window)
        }

        PushAgent.getInstance(this).onAppStart()

        onContentCreated(savedInstanceState)
    }

    /**
     * 自定义状态栏。
     *
     * 此方法将在视图加载完成并调用了 `setContentView` 后被调用。
     *
     * 此方法必须在调用 `setContentView` 方法之后被调用，任何情况下必须遵守。
     *
     * 若想要自定义状态栏，子类必须重写此方法，不要调用 `super` 方法。
     *  浅色 - 背景为白色
     **/
    open fun customStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true)
    }

    /**
     * 在 [onCreate] 中、`setContentView` 之前被调用的回调方法。
     *
     * 子类决定是否要重写此方法。
     **/
    open fun beforeCreateContent() {}

    final override fun observe(observer: BackPressObserver) {
        // When the set is null the observer is dropped and only a warning is logged. A TreeSet
        // keeps one entry per comparator-equal element, so an observer that compares equal to an
        // existing one is not added and no warning is logged.
        backPressObservers?.add(observer) ?: warning("Observers is null, you should override it's getter and return an tree set.")
    }

    /**
     * Activity 回退事件。
     *
     * 此方法被 Activity 的回退事件调用：通常是用户按下设备的物理回退键。<br>
     * 如果确定要处理回退事件，需要同步调用 [BackPressObserver.onBackPressed] 并在满足情况的时候提前返回。<br>
     *
     * 对于一个应上好路的 Activity，[backPressObservers] 的注册工作通常会很早，它建议在 [onContentCreated] 中完成注册。<br>
     **/
    @CallSuper
    override fun onBackPressed() {
        if (backPressObservers.isNotNullOrEmpty) {
            // 回退处理已被标记
            // 不应被再回调
            for (observer in backPressObservers!!) {
                // Observers run in TreeSet order. The first one returning true consumes the event,
                // and the default back handling is skipped.
                if (observer.onBackPressed()) return
            }
        }

        super.onBackPressed()
    }

    /**
     * 当 Activity 恢复时，初始化统计 Resume。
     *
     * 如果子类重写了 [onResume] 方法，请注意调用 `super` 函数。
     *
     * @see Statistics.initResume
     **/
    override fun onResume() {
        super.onResume()
        Statistics.initResume(this)
    }

    /**
     * 当 Activity 暂停时，初始化统计 Pause。
     *
     * 如果子类重写了 [onPause] 方法，请注意调用 `super` 函数。
     *
     * 此方法等效于：
     * ```
     * override fun onPause() {
     *      super.onPause()
     *      Statistics.initPause(this)
     * }
     * ```
     * @see Statistics.initPause
     **/
    override fun onPause() {
        super.onPause()
        Statistics.initPause(this)
    }

    /**
     * 使状态栏变为透明，
     * @param hideStatusBarBackground 是否将状态栏背景隐藏。
     **/
    protected fun translucentStatusBar(hideStatusBarBackground: Boolean = true) {
        // This is fully qualified because a different StatusBarCompat class is already imported
        // for customStatusBar.
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, hideStatusBarBackground)
    }
}
