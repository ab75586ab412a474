/*
 * Checks the read-only content services against the test server. Each test makes one request
 * through a service from ModelFactory and asserts on the first parsed bean. Rx services are read
 * with blockingGet, which works on the test thread because ModelTestBase moves main-thread
 * delivery onto the trampoline. The MeiTu calls take callbacks instead: both their success and
 * failure paths fill an AtomicReference, which await polls while idling the main looper.
 */
package com.eldedor.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.inspiration.entity.ImageDetailModel;
import com.eldedor.app.model.meitu.MeiTuInterface;
import com.eldedor.app.model.meitu.bean.MeiTuGroupLContents;
import com.eldedor.app.model.meitu.bean.PictureListBean;
import com.eldedor.app.model.pin.bean.PinWareListDetail;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Read-only areas: one request each through its Logic or Repository, parsed into its beans. */
public class ContentAreasTest extends ModelTestBase {

    @Test
    public void openingBranches() {
        List<BranchBean> branches = ModelFactory.getDecorService().getOpeningBranchesRx().blockingGet();
        assertEquals(1, branches.get(0).getBranchId());
        assertEquals("上海", branches.get(0).getChineseName());
        assertEquals("sh", branches.get(0).getShortName());
    }

    @Test
    public void pinWareDetail() {
        PinWareListDetail detail = ModelFactory.getPinService().getPinWareDetail(1).blockingGet();
        assertEquals(1, detail.getWare().getWareId());
        assertTrue(detail.getWaitingGroup() != null);
    }

    @Test
    public void inspirationImageDetail() {
        ImageDetailModel image = ModelFactory.getImageDataSource().getImageDetail(1).blockingGet();
        assertEquals(1, image.getId());
        assertTrue(image.getImageUrl().startsWith(server.baseUrl()));
    }

    @Test
    public void singlePicturesWithoutFilters() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        ModelFactory.getMeiTuService().getMeiTuSingleList(null, null, null, null, 1, new MeiTuInterface.GetMeiTuSingleListCallBack() {
            @Override
            public void onSuccess(List<PictureListBean> pictures) {
                result.set(pictures);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Storing the message ends the wait at once on failure, and the test then fails at
                // the cast below rather than at the 10 s timeout.
                result.set(msg);
            }
        });
        // No filter leaves every space's pictures in the first page.
        assertEquals(1, ((List<PictureListBean>) await(result)).get(0).getPicId());
    }

    @Test
    public void pictureSuitsAskedForWithoutACallback() throws InterruptedException {
        MeiTuInterface meiTu = ModelFactory.getMeiTuService();
        // Neither call is awaited. They only show that a null callback is accepted without
        // throwing.
        meiTu.getMeiTuGroupList(0, 0, 0, 1, 10, null);
        meiTu.getMeiTuGroupCategory(null);
        AtomicReference<Object> result = new AtomicReference<>();
        // This third call, which has a callback, is awaited. The instanceof check tells a real
        // MeiTuGroupLContents apart from a failure message stored as a String.
        meiTu.getMeiTuGroupCategory(new MeiTuInterface.GetGroupCategoryCallBack() {
            @Override
            public void onSuccess(MeiTuGroupLContents contents) {
                result.set(contents);
            }

            @Override
            public void onFailed(int code, String msg) {
                result.set(msg);
            }
        });
        assertTrue(await(result) instanceof MeiTuGroupLContents);
        // Kept by now, the categories are answered at once, to no one.
        meiTu.getMeiTuGroupCategory(null);
    }
}
