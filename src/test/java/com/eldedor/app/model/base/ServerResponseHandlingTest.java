/*
 * Checks how the server's envelope becomes a result or an exception. A wrong login code reaches
 * the caller as ServerResponseException carrying the server's code and message. An expired login
 * becomes the shared ExpiredException, both on the stream and in RxJavaPlugins' global handler.
 * RxResponseHandler either unwraps data or fails with ServerException. The RxResponseHandler cases
 * build their responses locally with response(), so they send no request.
 */
package com.eldedor.app.model.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.ModelTestBase;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.profile.ProfileLogic;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

/** The envelope {"error", "message", "data"} as RxComposer and RxResponseHandler unwrap it. */
public class ServerResponseHandlingTest extends ModelTestBase {

    /**
     * The expired-login test installs a global error handler. Resetting it here keeps that handler
     * from swallowing errors in later tests.
     */
    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void serverErrorReachesCallerWithCodeAndMessage() {
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode("13800000001").blockingAwait();
        // Picks whichever of the two codes differs from the one the server issued, so the login is
        // certain to be refused.
        String wrong = server.lastCode("13800000001").equals("111111") ? "222222" : "111111";

        TestObserver<?> observer = profile.loginWithCode("13800000001", wrong, "").test();
        observer.awaitTerminalEvent();

        ServerResponseException error = (ServerResponseException) observer.errors().get(0);
        assertEquals(1, error.getResultCode());
        assertEquals("验证码错误", error.getMessage());
    }

    @Test
    public void expiredLoginBecomesExpiredException() {
        List<Throwable> global = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(global::add);
        // Logging out drops the login, so the budget report request comes back as expired.
        ProfileLogic.getInstance().logout();

        TestObserver<?> observer = ModelFactory.getExpenseService().getBudgetReport().test();
        observer.awaitTerminalEvent();

        observer.assertError(ExpiredException.INSTANCE);
        // The same instance is also passed to RxJavaPlugins' error handler, which the list above
        // collects.
        assertSame(ExpiredException.INSTANCE, global.get(0));
    }

    @Test
    public void rxResponseHandlerUnwrapsDataOrFailsWithServerCode() {
        assertEquals("ok", Single.just(response(0, "", "ok"))
                .compose(RxResponseHandler.<String>handleHttpResponse()).blockingGet());

        TestObserver<String> failed = Single.just(response(3, "库存不足", "ok"))
                .compose(RxResponseHandler.<String>handleHttpResponse()).test();
        RxResponseHandler.ServerException error = (RxResponseHandler.ServerException) failed.errors().get(0);
        assertEquals(3, error.getCode());
        assertEquals("库存不足", error.getMessage());
    }

    @Test
    public void nullDataFailsUnlessADefaultIsGiven() {
        TestObserver<String> checked = Single.just(response(0, "", (String) null))
                .compose(RxResponseHandler.<String>handleHttpResponse()).test();
        // A code of 0 with no data is still rejected by handleHttpResponse, and the error carries
        // 65535 instead of the server's 0.
        assertEquals(65535, ((RxResponseHandler.ServerException) checked.errors().get(0)).getCode());

        assertEquals("default", Single.just(response(0, "", (String) null))
                .compose(RxResponseHandler.handleNullableHttpResponse(() -> "default")).blockingGet());
    }

    private static <T> ServerResponse<T> response(int code, String message, T data) {
        ServerResponse<T> response = new ServerResponse<>();
        response.setErrorCode(code);
        response.setMessage(message);
        // Data is set only when it is non-null, so the null-data case leaves the field unset.
        if (data != null) {
            response.setData(data);
        }
        return response;
    }
}
