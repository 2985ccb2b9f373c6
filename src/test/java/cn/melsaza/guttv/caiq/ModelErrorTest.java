/*
 * Checks that every kind of request failure reaches an Rx subscriber as an ApiException with a
 * code and message. The failures covered are a server failure envelope in either shape, a dropped
 * connection, an HTTP error status, and data rejected after a successful envelope. Each test sets
 * the mock server's answers, subscribes to a model request through await, and inspects the first
 * recorded error.
 */
package cn.melsaza.guttv.caiq;

import static org.junit.Assert.assertEquals;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.model.DetailModel;
import cn.melsaza.guttv.caiq.mvp.model.GuideModel;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

/**
 * The rules every request rests on: each failure reaches the caller as an ApiException.
 */
public class ModelErrorTest extends ServerTestBase {

    /**
     * Takes the first recorded error. A ClassCastException here means the failure arrived
     * unwrapped, and an IndexOutOfBoundsException means the stream ended without any error.
     */
    private static ApiException error(TestObserver<?> observer) {
        return (ApiException) observer.errors().get(0);
    }

    @Test
    public void plainFailureEnvelopeKeepsServerCodeAndMessage() {
        // The raw body goes straight into answers rather than through answer(), which would wrap
        // it in a success envelope with code "0".
        answers.put("device/upgrade", "{\"code\":\"E42\",\"msg\":\"设备未注册\",\"data\":null}");
        ApiException e = error(await(new GuideModel().requestUpgrade()));
        assertEquals("E42", e.getCode());
        assertEquals("设备未注册", e.getMsg());
    }

    @Test
    public void bmsFailureEnvelopeKeepsServerCodeAndMessage() {
        // This envelope uses resultCode and resultDesc instead of code and msg, and both must map
        // onto getCode and getMsg.
        answers.put("bms/certStatus", "{\"resultCode\":\"9001\",\"resultDesc\":\"无证书\",\"result\":null}");
        ApiException e = error(await(new DetailModel().requestCertStatus("c1")));
        assertEquals("9001", e.getCode());
        assertEquals("无证书", e.getMsg());
    }

    @Test
    public void networkFailureIsAnApiException() throws Exception {
        // With the server stopped before the request, no HTTP status exists, so the code falls
        // back to NETWORK_ERROR.
        server.shutdown();
        assertEquals(AppConstant.NETWORK_ERROR, error(await(new GuideModel().requestUpgrade())).getCode());
    }

    @Test
    public void httpErrorKeepsStatusCode() {
        // No answer is registered, so the dispatcher replies 404 and that status becomes the error
        // code as a string.
        assertEquals("404", error(await(new GuideModel().requestUpgrade())).getCode());
    }

    @Test
    public void detailWithoutProgramsIsRejected() {
        // The envelope itself succeeds, but an empty programList still ends in DEAL_DATA_ERROR.
        answer("content/detail", "{\"contentId\":\"1\",\"name\":\"课\",\"programList\":[]}");
        ApiException e = error(await(new DetailModel().requestDetailData("1", "p", "e", "1")));
        assertEquals(AppConstant.DEAL_DATA_ERROR, e.getCode());
    }
}
