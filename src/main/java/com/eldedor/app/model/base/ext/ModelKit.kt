/*
 * Turns Rx singles of ServerResponse into result singles through RxComposer transformers, and adds
 * helpers for EventBus posting, fire-and-forget subscription, delayed work, zipping, Gson parsing
 * and calendar dates. The date helpers map epoch milliseconds to SimpleDate through a
 * default-time-zone Calendar and back. The ModelKit object re-exposes several of these as plain
 * functions.
 */
package com.eldedor.app.model.base.ext

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.eldedor.app.model.base.BaseLogic
import com.eldedor.app.model.base.api.ServerResponse
import com.eldedor.app.model.base.rx.RxComposer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit

inline fun <reified T: Any> Retrofit.create() = this.create(T::class.java)!!

fun <T> Single<ServerResponse<T>>.toHttpSingle() = compose(RxComposer.composeSingle()).compose(RxComposer.handleHttpResponse())

/**
 * The nullable handler runs first. Then the unchecked cast to T? lets null data fall through to
 * the elvis, so the Single emits `default`.
 */
fun <T> Single<ServerResponse<T>>.toHttpSingleWithDefaultValue(default: T) = compose(RxComposer.composeSingle()).compose(RxComposer.handleNullableResponse()).flatMap { Single.just((it.data as T?) ?: default) }!!

fun <T> Single<ServerResponse<T>>.toHttpSingleWithNullableData() = compose(RxComposer.composeSingle()).compose(RxComposer.handleNullableResponse())

fun Any.postEvent(isSticky: Boolean = false) {
    EventBus.getDefault().run {
        if (isSticky) {
            // `this@postEvent` is needed because inside `run`, plain `this` is the EventBus.
            // Sticky posts are kept by EventBus for subscribers that register later.
            postSticky(this@postEvent)
        } else {
            post(this@postEvent)
        }
    }
}

fun Any.cancelEvent() {
    // EventBus only allows cancelling from a subscriber method that is handling this event on the
    // posting thread.
    EventBus.getDefault().cancelEventDelivery(this)
}

/**
 * 直接订阅执行, 忽略结果与错误
 */
fun <T> Single<T>.preload() {
    // Both handlers are empty, so errors are swallowed. The Disposable is dropped, so the work
    // cannot be cancelled.
    subscribe({ }, { })
}

@SuppressLint("CheckResult")
fun dispatchAfter(time: Long, scheduler: Scheduler = Schedulers.io(), block: () -> Unit) {
    // `time` is in milliseconds. The timer fires on RxJava's computation scheduler, and `block`
    // then runs on `scheduler`; errors and the Disposable are discarded.
    Single.timer(time, TimeUnit.MILLISECONDS).
            observeOn(scheduler)
            .subscribe(
                    { block() },
                    { }
            )
}

val Throwable.messageString
    get() = message ?: ""

/**
 * `T::class.java` carries no type arguments, so generic targets such as `List<Foo>` lose their
 * element type.
 */
inline fun <reified T : Any> Gson.asObject(jsonElement: JsonElement): T {
    return fromJson<T>(jsonElement, T::class.java)!!
}

/**
 * Emits only after both sources succeed. An error from either source fails the result.
 */
inline fun <T1 : Any, T2 : Any, R : Any> zipper(
        source1: Single<T1>,
        source2: Single<T2>,
        crossinline block: (T1, T2) -> R
) = Single.zip(
    source1,
    source2,
    BiFunction { t1: T1, t2: T2 -> block(t1, t2) }
)!!

inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> zipper(
        source1: Single<T1>,
        source2: Single<T2>,
        source3: Single<T3>,
        crossinline block: (T1, T2, T3) -> R
) = Single.zip(
    source1,
    source2,
    source3,
    io.reactivex.functions.Function3 { t1: T1, t2: T2, t3: T3 -> block(t1, t2, t3) }
)!!

/**
 * Calendar.MONTH is zero-based, so +1: a March time has MONTH 2 and yields `month` 3.
 */
fun Long.toYearMonthDay(): SimpleDate {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@toYearMonthDay
    }
    return SimpleDate(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1,
            day = calendar.get(Calendar.DAY_OF_MONTH),
            hour = calendar.get(Calendar.HOUR_OF_DAY),
            min = calendar.get(Calendar.MINUTE)
    )
}

fun Long.isToday(): Boolean {
    val todayInfo = System.currentTimeMillis().toYearMonthDay()
    val date = this.toYearMonthDay()
    // Only day, month and year are compared, in the default time zone. Hour and minute are
    // ignored.
    return todayInfo.day == date.day && todayInfo.month == date.month && todayInfo.year == date.year
}

/**
 * `month` is 1-based, so month 1 is set as Calendar index 0. The default Calendar is lenient, so
 * day 32 rolls into the next month.
 */
fun timeOfDate(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Long {
    // Seconds and milliseconds are set to zero.
    val calendar = Calendar.getInstance().apply {
        set(year, month - 1, day, hour, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return calendar.timeInMillis
}

fun getNow() = System.currentTimeMillis().toYearMonthDay()

/**
 * Parses with BaseLogic's Gson and has the same type-argument loss as `asObject`.
 */
inline fun <reified T : Any> readJsonAs(json: String) = BaseLogic.getDefaultGson().fromJson<T>(json, T::class.java)!!

val Boolean.intValue: Int
    get() = if (this) {
        1
    } else {
        0
    }

/**
 * The extensions above under one name, for callers that write ModelKit.xxx(...).
 */
object ModelKit {

    fun getNow() = System.currentTimeMillis().toYearMonthDay()

    fun isToday(time: Long) = time.isToday()

    fun toYearMonthDay(time: Long) = time.toYearMonthDay()

    fun postEvent(event: Any, isSticky: Boolean = false) = event.postEvent(isSticky)

    fun <T> preload(single: Single<T>) = single.preload()

    /**
     * `block` is crossinline because it is called inside the Function3 object, where non-local
     * returns are not allowed.
     */
    inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> zipper(
            source1: Single<T1>,
            source2: Single<T2>,
            source3: Single<T3>,
            crossinline block: (T1, T2, T3) -> R
    ) = Single.zip(
        source1,
        source2,
        source3,
        io.reactivex.functions.Function3 { t1: T1, t2: T2, t3: T3 -> block(t1, t2, t3) }
    )!!
}
