/*
 * Checks a collection's round trip through CollectionLogic for a freshly logged-in user.
 * getRecommendCollect, called with 7, reports the new collection id. The qingdan list then holds
 * one entry, and after cancelCollect the same list reports empty. Every callback writes the
 * reference, so await returns on the first answer. Only success yields an Integer, so any other
 * outcome fails at the cast.
 */
package com.eldedor.app.model.collection;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.eldedor.app.model.ModelTestBase;
import com.eldedor.app.model.collection.bean.CommonCollectionBean;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A collection made, listed, cancelled and gone from the list. */
public class CollectionLogicTest extends ModelTestBase {

    @Test
    public void collectThenUncollectIsReadBack() throws InterruptedException {
        login("13800000006");
        CollectionLogic collection = CollectionLogic.getInstance();
        AtomicReference<Object> collected = new AtomicReference<>();
        collection.getRecommendCollect(7, new CollectionInterface.RecommendListDetailCallBack() {
            @Override
            public void onSuccess(Integer collectionId) {
                collected.set(collectionId);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                collected.set(message);
            }

            @Override
            public void onAuthFailed() {
                collected.set("auth failed");
            }
        });
        int id = (Integer) await(collected);

        assertEquals(1, ((List<?>) list(collection)).size());
        collection.cancelCollect(id).blockingAwait();
        // An emptied list arrives through onEmpty rather than as an empty list to onSuccess, so
        // the helper's "empty" marker is what is compared.
        assertEquals("empty", list(collection));
    }

    /**
     * Lists the qingdan collections and returns whatever the first callback delivered: the list,
     * "empty", a failure message or "auth failed".
     */
    private static Object list(CollectionLogic collection) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        collection.getCommonCollectionList("qingdan", new CollectionInterface.GetCommonCollectionListCallback() {
            @Override
            public void onSuccess(@NonNull List<CommonCollectionBean> list) {
                result.set(list);
            }

            @Override
            public void onEmpty() {
                result.set("empty");
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                result.set(message);
            }

            @Override
            public void onAuthFailed() {
                result.set("auth failed");
            }
        });
        return await(result);
    }
}
