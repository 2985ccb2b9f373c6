package cn.melsaza.guttv.caiq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.melsaza.guttv.caiq.constant.AppConstant;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A mock API server answering each path with the JSON set by {@link #answer}, or with a 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = answers.get(request.getRequestUrl().encodedPath().substring(1));
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        AppConstant.BASE_URL = server.url("/").toString();
        AppConstant.hqhy_token = "";
        AppConstant.hqhy_memberCode = "";
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Answers the path with the plain envelope around data (JSON). */
    protected void answer(String path, String data) {
        answers.put(path, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + data + "}");
    }

    protected void answerBms(String path, String result) {
        answers.put(path, "{\"resultCode\":\"0000\",\"resultDesc\":\"ok\",\"result\":" + result + "}");
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T> TestObserver<T> await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        waitFor(() -> observer.isTerminated());
        return observer;
    }
}
