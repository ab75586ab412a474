// Stand-in for the Umeng push SDK's tag manager; not the real library. There is no push
// service, so every request reports failure (and no tags) on the main thread.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.List;

public class TagManager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void addTags(final TCallBack callback, String... tags) {
        fail(callback);
    }

    public void deleteTags(final TCallBack callback, String... tags) {
        fail(callback);
    }

    public void getTags(final TagListCallBack callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(false, Collections.<String>emptyList());
            }
        });
    }

    private void fail(final TCallBack callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(false, null);
            }
        });
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> tags);
    }
}
