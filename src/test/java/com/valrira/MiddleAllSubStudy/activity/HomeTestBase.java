/*
 * Gives each home-page test a MockWebServer whose dispatcher answers every request with the
 * current answer and status. It points the app at that server through the api_base_url default
 * preference, starts MainActivity, and finds the fragment in android.R.id.content. Network answers
 * are posted to the main looper, which Robolectric runs only when the test idles it, so the wait
 * helpers alternate sleeping with idling. The touch helpers build MotionEvents by hand and idle
 * after each one.
 */
package com.valrira.MiddleAllSubStudy.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app against a local course API that answers {@link #answer} to every call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    /**
     * Single quotes keep the literal readable and become double quotes at the end. The \' pairs
     * inside the third ad become \", so its linkurl is a JSON string that holds a JSON object.
     */
    static final String HOME = ("{'code':0,'data':{'ads':[{'id':'11','title':'期中冲刺','type':'chapter'},"
            + "{'id':'12','title':'数学套餐','type':'webpage','linkurl':'https://m.example.com/pkg?id=31'},"
            + "{'id':'13','title':'设置','type':'webpage','linkurl':"
            + "'{\\'Android\\':{\\'className\\':\\'com.valrira.MiddleAllSubStudy.activity.SettingActivity\\'}}'},"
            + "{'id':'14','title':'套餐详情','type':'webpage','linkurl':'packagedetail/41'},"
            + "{'id':'15','title':'课程详情','type':'webpage','linkurl':'coursedetail/51'},"
            + "{'id':'16','title':'全科套餐','type':'package'}],"
            + "'frees':[{'id':'f1','pl_id':'p1','title':'免费课','islearning':'5','favourable':'2'}],"
            + "'temais':[{'id':'t1','title':'特价课','price':'9','yprice':'99'}],"
            + "'hots':[{'id':'h1','sid':'2','title':'热课一','buyers':50},{'id':'h2','sid':'3','title':'热课二','buyers':10}]}}")
            .replace('\'', '"');

    /**
     * Each test instance gets its own server, which stopServer shuts down after the test.
     */
    MockWebServer server = new MockWebServer();
    /**
     * The dispatcher reads answer and status on each request, so a test can change either between
     * calls without restarting the server.
     */
    String answer = HOME;
    int status = 200;
    MainActivity activity;
    SuperChieseHomeFragment fragment;

    /**
     * Starts MainActivity and waits for the start-up load to answer.
     */
    void launch() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(status).setBody(answer);
            }
        });
        server.start();
        // server.url("/") gives the base address with the port the server picked when it started.
        open(server.url("/").toString());
        waitForRequests(1);
    }

    void open(String apiBaseUrl) {
        // commit writes synchronously, so the value is in place before MainActivity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("api_base_url", apiBaseUrl).commit();
        // setup drives the activity through create, start, postCreate, resume and visible, which
        // attaches the views and triggers the start-up work.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (SuperChieseHomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Waits until the server has answered that many calls and the main thread has handled them.
     */
    void waitForRequests(final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getRequestCount() >= count;
            }
        });
        // Then the answer's callback, posted to the main thread.
        for (int i = 0; i < 40 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        // While the main looper stays idle, the loop sleeps for up to 40 × 50 ms = 2 s for the
        // posted callback to arrive. It stops early once something is queued, and this idle then
        // runs it. If nothing arrives in time, the method returns without failing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitUntil(Callable<Boolean> condition) throws Exception {
        // Up to 100 rounds of an idle and a 50 ms sleep, about 5 s in all. The final check then
        // fails the test if the condition never held.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime. The event goes straight to this
        // view's dispatchTouchEvent rather than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void drag(View view, float fromY, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, 100, fromY);
        // The drag takes a short first step of 20 px toward toY, then moves to toY, then releases
        // there.
        touch(view, MotionEvent.ACTION_MOVE, 100, fromY + (toY > fromY ? 20 : -20));
        touch(view, MotionEvent.ACTION_MOVE, 100, toY);
        touch(view, MotionEvent.ACTION_UP, 100, toY);
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Past the double-tap timeout, so that the next tap is a tap of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void tapRow(RecyclerView list, int position) {
        // The row must be laid out; for a row off screen findViewByPosition gives null and the
        // next line throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Taps the row's centre in the list's own coordinates, which is what the row's getX and
        // getY give.
        tap(list, row.getX() + row.getWidth() / 2, row.getY() + row.getHeight() / 2);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }
}
