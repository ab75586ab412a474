// Stand-in for androidx.lifecycle:lifecycle-reactivestreams (LiveDataReactiveStreams), which Maven
// Central does not serve: toPublisher only, not the real library.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /** Emits the LiveData's values while the owner is active, as far as the subscriber requested. */
    public static <T> Publisher<T> toPublisher(final LifecycleOwner lifecycle, final LiveData<T> liveData) {
        return new Publisher<T>() {
            @Override
            public void subscribe(final Subscriber<? super T> subscriber) {
                final Handler main = new Handler(Looper.getMainLooper());
                final long[] requested = {0};
                final Observer<T> observer = new Observer<T>() {
                    @Override
                    public void onChanged(T value) {
                        // A value that arrives while nothing is requested is dropped here, unlike
                        // the real library, which keeps the latest such value and emits it on the
                        // next request.
                        if (requested[0] > 0) {
                            // This counts down even from Long.MAX_VALUE, which the real library
                            // treats as unbounded and leaves as it is.
                            requested[0]--;
                            subscriber.onNext(value);
                        }
                    }
                };
                subscriber.onSubscribe(new Subscription() {
                    private boolean observing;

                    @Override
                    public void request(final long n) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (n <= 0) {
                                    liveData.removeObserver(observer);
                                    subscriber.onError(new IllegalArgumentException("non-positive request"));
                                    return;
                                }
                                requested[0] = requested[0] + n < 0 ? Long.MAX_VALUE : requested[0] + n;
                                if (!observing) {
                                    observing = true;
                                    liveData.observe(lifecycle, observer);
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                liveData.removeObserver(observer);
                            }
                        });
                    }
                });
            }
        };
    }
}
