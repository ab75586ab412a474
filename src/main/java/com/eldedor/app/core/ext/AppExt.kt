/*
 * Kotlin extension helpers for Android screens: committing fragment transactions, observing
 * LiveData and bridging it to RxJava, delayed Handler posts, ViewModel lookup scoped to a fragment
 * or its activity, non-null LiveData reads, TextView integer text, intent argument parsing, a
 * network check and date formatting. The functions hold no state of their own and can be called in
 * any order. The one with side effects beyond its receiver is showFragmentById, which both commits
 * a transaction and reports a page view to GrowingIO.
 */
package com.eldedor.app.core.ext

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.growingio.android.sdk.collection.GrowingIO
import com.eldedor.app.core.router.Router
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The body configures the transaction before any commit. The two flags pick one of four commits:
 * now=true commits synchronously, and allowStateLoss=true permits committing after state is saved.
 * For example, transact(now = true) { ... } ends in commitNow().
 */
fun FragmentManager.transact(
    now: Boolean = false,
    allowStateLoss: Boolean = false,
    body: FragmentTransaction.() -> Unit
) {
    val transaction = beginTransaction()
    body.invoke(transaction)
    if (now) {
        if (allowStateLoss) {
            transaction.commitNowAllowingStateLoss()
        } else {
            transaction.commitNow()
        }
    } else {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }
}


fun Activity.navigate(page: String) = Router.jumpTo(this, page)
fun Fragment.navigate(page: String) = Router.jumpTo(this, page)

fun <T> LiveData<T>.observe(lifecycle: LifecycleOwner, observer: (T) -> Unit) {
    this.observe(lifecycle, Observer(observer))
}

/**
 * Registers the observer exactly as observe does, but the lambda's parameter type admits null
 * values.
 */
fun <T> LiveData<T>.observeNullable(lifecycle: LifecycleOwner, observer: (T?) -> Unit) {
    this.observe(lifecycle, Observer(observer))
}

/**
 * LiveDataReactiveStreams builds the publisher, which emits only while the lifecycle owner is
 * active.
 */
fun <T> LiveData<T>.reactive(lifecycle: LifecycleOwner): Observable<T> {
    return Observable.fromPublisher(LiveDataReactiveStreams.toPublisher(lifecycle, this))
}

/**
 * Only onNext reaches onChanged. The completion and error callbacks do nothing, and the Disposable
 * passed to onSubscribe is not kept.
 */
fun <T> Observable<T>.observe(onChanged: (T) -> Unit) {
    subscribe(object : io.reactivex.Observer<T> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: T) {
            onChanged(t)
        }

        override fun onError(t: Throwable) {
        }
    })
}

inline fun Handler.postDelay(delay: Long, crossinline runnable: () -> Unit) {
    postDelayed({ runnable() }, delay)
}

private inline fun <reified VM : ViewModel> Fragment.obtainViewModel(): VM =
    ViewModelProviders.of(this).get(VM::class.java)

private inline fun <reified VM : ViewModel> AppCompatActivity.obtainViewModel(): VM =
    ViewModelProviders.of(this).get(VM::class.java)

/**
 * The factory ignores modelClass and always calls viewModelCreator. The provider calls create only
 * when no instance of VM is stored for this fragment, so the creator runs at most once per
 * fragment scope.
 */
private inline fun <reified VM : ViewModel> Fragment.obtainViewModelOf(noinline viewModelCreator: () -> VM): VM {
    val factory = object : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = viewModelCreator() as T
    }
    return ViewModelProviders.of(this, factory).get(VM::class.java)
}

private inline fun <reified VM : ViewModel> Fragment.obtainSharedViewModel(): VM =
    ViewModelProviders.of(requireActivity()).get(VM::class.java)

/**
 * Scoped to the host activity, so every fragment of that activity receives the same instance.
 */
private inline fun <reified VM : ViewModel> Fragment.obtainSharedViewModelOf(noinline viewModelCreator: () -> VM): VM {
    val factory = object : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = viewModelCreator() as T
    }
    return ViewModelProviders.of(requireActivity(), factory).get(VM::class.java)
}

/**
 * Calls function only for a null receiver and returns the receiver unchanged, so calls can be
 * chained.
 */
inline fun <T> T.whenNull(function: () -> Unit): T {
    if (this == null) {
        function()
    }
    return this
}

/**
 * Reuses a fragment already in the container. Only a newly created one receives the activity's
 * intent extras as its arguments.
 */
fun <T : Fragment> AppCompatActivity.showFragmentById(containerId: Int, fragmentCreator: () -> T) {
    val fragment: Fragment =
        supportFragmentManager.findFragmentById(containerId)
        ?: fragmentCreator().also { it.arguments = intent.extras }

    supportFragmentManager.beginTransaction().run {
        // A fragment that is already added and visible leaves the transaction empty; it is still
        // committed.
        if (!fragment.isAdded) add(containerId, fragment)
        else if (fragment.isHidden) show(fragment)
        commit()
    }

    // The page is reported under the fragment's simple class name.
    GrowingIO.getInstance().manualPageShow(
        this,
        fragment.javaClass.getSimpleName()
    )
}


inline fun <T> select(selected: Boolean, yes: () -> T, no: () -> T) = if (selected) yes() else no()
inline fun select(selected: Boolean, yes: () -> Unit = {}, no: () -> Unit = {}) =
    if (selected) yes() else no()

val Calendar.year get() = get(Calendar.YEAR)
/**
 * Calendar.MONTH is zero-based, so January yields 0.
 */
val Calendar.month get() = get(Calendar.MONTH)
val Calendar.day get() = get(Calendar.DAY_OF_MONTH)

/**
 * The default Handler() binds to the calling thread's Looper and throws on a thread without one.
 */
inline fun dispatchAfter(delay: Long, handler: Handler = Handler(), crossinline action: () -> Unit) {
    handler.postDelayed({ action() }, delay)
}

val <T> MutableLiveData<T>.requiredValue
    get() =
        this.value ?: throw NullPointerException()

@JvmName("requireValue")
fun <T> MutableLiveData<T>.getRequiredValue() = requiredValue

@JvmName("requireValueOf")
fun <T> getRequiredValue(liveData: MutableLiveData<T>) = liveData.requiredValue

/**
 * Allows liveData(x) as shorthand for setValue, which must be called on the main thread.
 */
inline operator fun <T> MutableLiveData<T>.invoke(newValue: T) = setValue(newValue)

/**
 * Returning the receiver lets calls chain, as in flag.yes { }.otherwise { }.
 */
inline fun Boolean.yes(ifYes: () -> Unit): Boolean {
    if (this) ifYes()
    return this
}

inline fun Boolean.otherwise(ifNo: () -> Unit): Boolean {
    if (!this) ifNo()
    return this
}

fun String?.isNotNullAndEmpty(): Boolean = this.isNullOrEmpty().not()

val Throwable.messageString: String
    get() = message ?: ""

private inline fun <reified T : Any> Context.obtainSystemService(): T? =
    ContextCompat.getSystemService(this, T::class.java)

var TextView.integerNumber: Int
    get() = text.toString().toInt()
    @JvmName("changeIntegerNumber") set(value) = setIntegerNumber(value)

@JvmName("readIntegerNumber")
fun TextView.getIntegerNumber() = integerNumber

fun TextView.setIntegerNumber(value: Int) = setText(value.toString())

fun CharSequence.exclude(other: CharSequence, ignoreCase: Boolean = false): Boolean =
    !contains(other, ignoreCase)

inline val <reified T> Collection<T>?.isNotNullOrEmpty: Boolean
    get() = !isNullOrEmpty()


// An int extra equal to the default is treated as missing; then a numeric string extra is tried
fun Activity.getIntArgument(key: String, defaultValue: Int = 0) =
    intent?.run {
        // Worked example: with extra "5" stored as a string, getIntExtra returns the default 0, so
        // the string is parsed and the result is 5. An int extra that really equals the default
        // also falls through to the string lookup.
        getIntExtra(key, defaultValue).takeIf { it != defaultValue }
            ?: getStringExtra(key)?.toIntOrNull() ?: defaultValue
    } ?: defaultValue

/**
 * Returns default when no ConnectivityManager is available, and false when there is no active
 * network.
 */
fun Context.isNetworkAvailable(default: Boolean = true): Boolean =
    obtainSystemService<ConnectivityManager>()
        ?.let { it.activeNetworkInfo?.isAvailable == true }
        ?: default


/**
 * With the default pattern, the result is eight digits: year, month, day. Locale.CHINA is fixed,
 * so the output does not depend on the device locale.
 */
fun Date.formatToString(pattern: String = "yyyyMMdd") =
    SimpleDateFormat(pattern, Locale.CHINA).format(this)
