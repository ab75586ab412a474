/*
 * Checks ScheduleLogic's memo flow for a new user. submitMemo sends a memo under the item 水电 with
 * empty lists. getAllMemo then returns the memos grouped by item, with that item first and holding
 * one memo. Both steps use callbacks that fill an AtomicReference, and await runs the main looper
 * until one arrives.
 */
package com.eldedor.app.model.schedule;

import static org.junit.Assert.assertEquals;

import com.eldedor.app.model.ModelTestBase;
import com.eldedor.app.model.schedule.bean.MemoListBean;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A schedule memo submitted and read back in the memo list. */
public class ScheduleLogicTest extends ModelTestBase {

    @Test
    public void submittedMemoIsListedUnderItsItem() throws InterruptedException {
        login("13800000005");
        ScheduleLogic schedule = ScheduleLogic.getInstance();
        AtomicReference<Object> submitted = new AtomicReference<>();
        schedule.submitMemo("水电", "开槽布线", "3", Collections.emptyList(), Collections.emptyList(),
                "插座加高", "", new ScheduleInterface.SubmitMemoCallBack() {
                    @Override
                    public void onSuccess(String message) {
                        submitted.set(message);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Failure stores the int code and auth failure stores -1, so any outcome
                        // other than success fails the equality check while showing what came
                        // back.
                        submitted.set(code);
                    }

                    @Override
                    public void onAuthFailed() {
                        submitted.set(-1);
                    }
                });
        assertEquals("上传成功", await(submitted));

        AtomicReference<Object> read = new AtomicReference<>();
        schedule.getAllMemo(new ScheduleInterface.GetAllMemoCallBack() {
            @Override
            public void onSuccess(List<MemoListBean.MemoItemBean> list) {
                read.set(list);
            }

            @Override
            public void onEmpty() {
                // An empty memo list comes through onEmpty, and the marker string then fails the
                // cast below.
                read.set("empty");
            }

            @Override
            public void onFailed(int code, String msg) {
                read.set(code);
            }

            @Override
            public void onAuthFailed() {
                read.set(-1);
            }
        });
        @SuppressWarnings("unchecked")
        List<MemoListBean.MemoItemBean> groups = (List<MemoListBean.MemoItemBean>) await(read);
        assertEquals("水电", groups.get(0).getItemName());
        // There is exactly one memo under the item: the one just submitted.
        assertEquals(1, groups.get(0).getItems().size());
    }
}
