/*
 * Checks ProfileLogic's login state and address book. Logging in through ModelTestBase.login sets
 * isUserLogin and keeps a UserBean matching the returned one, and logout clears both. A logged-in
 * user's added address comes back as the default. Editing with no kept address list fails with
 * code 255 and a message instead of throwing. Each test logs in with its own phone number.
 */
package com.eldedor.app.model.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.eldedor.app.model.ModelTestBase;
import com.eldedor.app.model.profile.bean.AddressBean;
import com.eldedor.app.model.profile.bean.UserBean;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Login state kept by ProfileLogic, and the addresses of a logged-in user. */
public class ProfileLogicTest extends ModelTestBase {

    @Test
    public void loginKeepsUserUntilLogout() {
        ProfileLogic profile = ProfileLogic.getInstance();
        // Starts from a known signed-out state before checking it.
        profile.logout();
        assertFalse(profile.isUserLogin());

        UserBean user = login("13800000002");

        assertTrue(profile.isUserLogin());
        UserBean kept = profile.getLoginUserBean();
        // The kept user matches the login answer on id and token, and its mobile is the phone used
        // to log in.
        assertEquals(user.getUserId(), kept.getUserId());
        assertEquals("13800000002", kept.getMobile());
        assertEquals(user.getToken(), kept.getToken());
        assertTrue(kept.getAvatarURL().startsWith(server.baseUrl()));

        profile.logout();
        assertFalse(profile.isUserLogin());
        // Logout removes the kept user as well as the login flag.
        assertNull(profile.getLoginUserBean());
    }

    @Test
    public void addedAddressIsReadBackAsDefault() throws InterruptedException {
        login("13800000003");
        ProfileLogic profile = ProfileLogic.getInstance();
        AddressBean address = new AddressBean();
        address.setName("王先生");
        address.setPhone("13800000003");
        address.setProvince("上海市");
        address.setCity("上海市");
        address.setArea("浦东新区");
        address.setDetailAddress("锦绣路 100 号");

        AtomicReference<Object> result = new AtomicReference<>();
        // Every outcome writes the reference. Success stores the saved list, failure stores "code
        // message", and auth failure stores "auth failed", so await returns on the first answer.
        profile.addAddress(address, new ProfileInterface.AddAddressListCallBack() {
            @Override
            public void onSuccess(@NonNull List<AddressBean> list) {
                result.set(list);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                result.set(code + " " + message);
            }

            @Override
            public void onAuthFailed() {
                result.set("auth failed");
            }
        });

        // On failure the reference holds a String, so this cast fails and the test stops there.
        @SuppressWarnings("unchecked")
        List<AddressBean> list = (List<AddressBean>) await(result);
        AddressBean saved = list.get(0);
        assertEquals("王先生", saved.getName());
        assertEquals("13800000003", saved.getPhone());
        assertEquals("锦绣路 100 号", saved.getDetailAddress());
        assertEquals("浦东新区", saved.getArea());
        // The only address of this user is marked as the default.
        assertTrue(saved.isDefault());
    }

    @Test
    public void editingAnAddressWithoutTheKeptListFailsInsteadOfCrashing() throws InterruptedException {
        login("13800000004");
        ProfileLogic profile = ProfileLogic.getInstance();
        // The kept list is gone, as when the address page has closed.
        profile.cleanAddressStorage();
        AddressBean address = new AddressBean();
        address.setName("李女士");
        address.setPhone("13800000004");
        address.setProvince("上海市");
        address.setCity("上海市");
        address.setArea("徐汇区");
        address.setDetailAddress("漕溪路 8 号");

        AtomicReference<Object> result = new AtomicReference<>();
        profile.editAddress(1, address, new ProfileInterface.EditAddressListCallBack() {
            @Override
            public void onSuccess(List<AddressBean> list) {
                result.set(list);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                // Code and message are joined by a space, which is the form the final assertion
                // expects, for example 255 followed by the server's text.
                result.set(code + " " + message);
            }

            @Override
            public void onAuthFailed() {
                result.set("auth failed");
            }
        });
        // Not knowing whether the address is the default one, the edit asks to start again.
        assertEquals("255 系统错误，请退出重试", await(result));
    }
}
