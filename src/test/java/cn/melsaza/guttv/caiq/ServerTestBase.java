/*
 * Shared Robolectric harness that gives each test a fresh MockWebServer. Its dispatcher records
 * every request and answers from a path-keyed map, and AppConstant's base URL is pointed at it
 * with the login fields cleared. Screen helpers rely on three fixed view ids: message for shown
 * text, actions for buttons and inputs for fields. They click buttons, type into hinted fields,
 * and poll the main looper until a condition holds. Subclasses register answers before starting a
 * screen or model call, then assert on shown text or on the sent map.
 */
package cn.melsaza.guttv.caiq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsaza.guttv.caiq.constant.AppConstant;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A mock API server answering each path with the JSON set by {@link #answer}, or with a 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * JUnit makes a new instance per test method, so each test gets its own server and maps.
     */
    protected final MockWebServer server = new MockWebServer();
    /**
     * Maps a path without its leading slash to a complete response body. Both maps are concurrent
     * because the dispatcher writes them from the server's thread.
     */
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    /** What each path was last sent: its query and its body, URL-decoded. */
    protected final Map<String, String> sent = new ConcurrentHashMap<>();

    /**
     * Requests run on the test thread, so that an idle main looper means every answer is shown.
     */
    @Before
    public void startServer() throws Exception {
        // This handler stays in place until RxJavaPlugins.reset in stopServer, which also drops
        // the computation handlers that subclasses install.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the leading "/", so a request to "/device/upgrade" is keyed as
                // "device/upgrade".
                String path = request.getRequestUrl().encodedPath().substring(1);
                try {
                    // The query and body are joined with "&" and decoded as one string. A later
                    // request to the same path overwrites the earlier entry, and a request without
                    // a query is recorded with "null" in front.
                    sent.put(path, URLDecoder.decode(request.getRequestUrl().encodedQuery() + "&" + request.getBody().readUtf8(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported, so this only turns the checked exception into an
                    // error.
                    throw new AssertionError(e);
                }
                String body = answers.get(path);
                // An unregistered path gets a bare 404, which the error tests rely on.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // The URL ends in "/", so the app's relative paths resolve under the server root.
        AppConstant.BASE_URL = server.url("/").toString();
        // Clearing the login state keeps tests independent; a test that needs a token sets it
        // after this runs.
        AppConstant.hqhy_token = "";
        AppConstant.hqhy_memberCode = "";
    }

    @After
    public void stopServer() throws Exception {
        RxJavaPlugins.reset();
        server.shutdown();
    }

    /** Answers the path with the plain envelope around data (JSON). */
    protected void answer(String path, String data) {
        // data is pasted in as raw JSON, so a plain string answer must carry its own quotes, as in
        // "\"ok\"".
        answers.put(path, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + data + "}");
    }

    protected void answerBms(String path, String result) {
        // The success envelope for BMS paths, with result code "0000" and the payload under
        // result.
        answers.put(path, "{\"resultCode\":\"0000\",\"resultDesc\":\"ok\",\"result\":" + result + "}");
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        // The deadline uses wall time, not Rx time, so advancing a TestScheduler inside the
        // condition never affects it.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before every check, so posted main-thread work runs first and
            // the condition is tested at least once.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The pause gives the server thread time to answer between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the screen shows: its message lines. */
    protected static String shown(Activity screen) {
        return ((TextView) screen.findViewById(R.id.message)).getText().toString();
    }

    /** Clicks the screen's button whose label starts with the given text. */
    protected static void click(Activity screen, String label) {
        ViewGroup actions = screen.findViewById(R.id.actions);
        for (int i = 0; i < actions.getChildCount(); i++) {
            // Every child of actions is assumed to be a Button; any other view makes this cast
            // throw.
            Button button = (Button) actions.getChildAt(i);
            // This is a prefix match and the first match wins. For example, "新人券" matches the
            // coupon button labelled "新人券 …", and "取消订单 O1" picks one order's cancel button on the
            // list.
            if (button.getText().toString().startsWith(label)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Fills the first EditText whose hint equals the given string resource. Other children of
     * inputs, such as a plain TextView, are skipped, and the call throws if nothing matches.
     */
    protected static void type(Activity screen, int hint, String text) {
        ViewGroup inputs = screen.findViewById(R.id.inputs);
        for (int i = 0; i < inputs.getChildCount(); i++) {
            if (inputs.getChildAt(i) instanceof EditText && screen.getString(hint).equals(((EditText) inputs.getChildAt(i)).getHint().toString())) {
                ((EditText) inputs.getChildAt(i)).setText(text);
                return;
            }
        }
        throw new AssertionError("no input " + screen.getString(hint));
    }

    /** Starts the screen and waits until it shows the text. */
    protected static <A extends Activity> A start(Class<A> screen, Intent intent, String text) {
        // setup() drives the activity to resumed, and it is never torn down here.
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> shown(activity).contains(text));
        return activity;
    }

    protected static void waitShown(Activity screen, String text) {
        waitFor(() -> shown(screen).contains(text));
    }

    protected static <T> TestObserver<T> await(Observable<T> observable) {
        // test() subscribes at once. With IO on the trampoline the request runs right here, and
        // waitFor then idles until completion or error.
        TestObserver<T> observer = observable.test();
        waitFor(() -> observer.isTerminated());
        return observer;
    }
}
