/*
 * Drives the reservation list and its evaluation page on the Robolectric runner that PageTest sets
 * up. The listing test first signs a phone in, then files one reservation for that phone through
 * the model service and completes its details. It settles the main looper after each call so their
 * answers are handled before the list page is launched and read.
 */
package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.page.reserveevaluation.ReserveEvaluationActivity;
import com.eldedor.app.decor.page.reservelist.ReserveListActivity;
import com.eldedor.app.model.ModelFactory;

import org.junit.Test;

/** The user's reservations (native://ReserveList) and their evaluation page. */
public class ReservationsTest extends PageTest {

    @Test
    public void reservationOfTheUserIsListed() {
        // The reservation below is filed for this same phone, so the list the page loads belongs
        // to the signed-in user.
        login("13800001101");
        ModelFactory.getJuService().applyCompany(3, "340301", "three", "13800001101", 1).subscribe(() -> { }, e -> { });
        screen.settle();
        // The success page's details (立即提交) complete that reservation; they are not another one.
        ModelFactory.getDecorService().updateApplyInformation("13800001101", "翠湖苑", "两室", "95", "15",
                new com.eldedor.app.model.decor.DecorInterface.UpdateApplyInformationCallBack() {
                    public void onSuccess() { }
                    public void onFailed(int error, String msg) { }
                });
        screen.settle();

        screen.launch(ReserveListActivity.class, intent(ReserveListActivity.class));

        assertTrue(screen.texts().toString(), shows("已预约"));
        // Counting exactly one occurrence of this text checks that a single entry is listed, so
        // the details call did not add a second one.
        assertEquals(screen.texts().toString(), 1, java.util.Collections.frequency(screen.texts(), "联系客服"));
        // What was reserved: the entry it was sent from.
        assertTrue(screen.texts().toString(), screen.texts().contains("免费量房"));
    }

    @Test
    public void evaluationPageOffersPublish() {
        // PageTest's @After logs out, so this page opens with no signed-in user and no extras; the
        // publish button only has to be present.
        screen.launch(ReserveEvaluationActivity.class, intent(ReserveEvaluationActivity.class));
        assertNotNull(screen.texts().toString(), screen.find("发布评价"));
    }
}
