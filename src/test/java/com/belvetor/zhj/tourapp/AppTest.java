package com.belvetor.zhj.tourapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.bean.UserBean;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.okhttp.OkHttpFinal;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import okhttp3.OkHttpClient;

import stubs.backend.Backend;

/** Runs the app in Robolectric against the backend stand-in, started once and named by API's setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Backend backend;
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static OkHttpClient online;

    static {
        try {
            // Port 0 lets the backend take any free port; the host property below is built from
            // the port it really got.
            backend = Backend.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // This is set once in the static initializer, so it is in place before any test opens a
        // screen.
        System.setProperty("tourapp.api.host", "http://127.0.0.1:" + backend.port() + "/");
    }

    /** Runs the main looper (and its clock) until the condition holds: answers arrive on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // There is a 15 s limit overall. Each pass moves the looper's clock on 50 ms and sleeps 20
        // ms of real time, so other threads can deliver their answers.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Logs in the seeded user 1 the way LoginActivity does after a successful answer. */
    protected static void login() {
        UserBean bean = new UserBean();
        bean.setUser_Id(1);
        bean.setUser_Phone("13800000001");
        bean.setUser_Name("露营达人");
        MainApp.theApp.mLoginUtils.saveUserInfo(bean);
        MainApp.theApp.userId = bean.getUser_Id();
    }

    /** Takes the network down: every request of the app's client fails until online() or the test's end. */
    protected static void offline() {
        Object http = ReflectionHelpers.getStaticField(OkHttpFinal.class, "instance");
        // Only the first real client is remembered, so calling offline() twice still lets online()
        // restore the working one.
        if (online == null) online = ReflectionHelpers.getField(http, "client");
        // Every call now fails with an IOException before any connection is made.
        ReflectionHelpers.setField(http, "client", online.newBuilder().addInterceptor(chain -> { throw new java.io.IOException("offline"); }).build());
    }

    /** Starts a refresh as a pull does, its header held open, without the header's animation (it can't advance within the paused looper's tick). */
    protected static void pull(PtrFrameLayout ptr) {
        // The loading status is set directly, so the handler runs as it would after a real pull
        // that is still in progress.
        ReflectionHelpers.setField(ptr, "mStatus", PtrFrameLayout.PTR_STATUS_LOADING);
        ((PtrHandler) ReflectionHelpers.getField(ptr, "mPtrHandler")).onRefreshBegin(ptr);
    }

    protected static void online() {
        // This does nothing if offline() was not called. Clearing the field lets the next
        // offline() capture the client again.
        if (online != null) ReflectionHelpers.setField(ReflectionHelpers.getStaticField(OkHttpFinal.class, "instance"), "client", online);
        online = null;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible. The controller is kept so
        // closeScreens can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Closes the test's screens, so that their HTTP tasks are removed as on a real destroy, and lets the parse
     * thread run out: no late answer of this test reaches the next one (Robolectric drops what is still queued).
     */
    @After
    public void closeScreens() throws Exception {
        // The network is restored first, so a test that failed while offline leaves no failing
        // client for the next test.
        online();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        // An empty task on the single-thread executor returns only after every parse task queued
        // before it has finished.
        JSONDataParse.singleThreadExecutor.submit(() -> { }).get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the activity that the app started last, which must be of the given type. */
    protected static <T extends Activity> T next(Class<T> type) {
        // This takes the intent off the queue, so each started activity can be opened only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Class names are compared exactly, so a subclass of the type is not accepted.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Posts a request to the backend stand-in as the app does (form field param, on the service API names) and returns its answer. */
    protected static com.alibaba.fastjson.JSONObject call(String name, String param) throws Exception {
        String url = null;
        for (java.lang.reflect.Field f : com.belvetor.zhj.tourapp.common.API.class.getFields())
            if (((String) f.get(null)).endsWith("/" + name)) url = (String) f.get(null);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Turning on output makes the request a POST.
        c.setDoOutput(true);
        // The body is one form field named param, URL-encoded as UTF-8.
        c.getOutputStream().write(("param=" + java.net.URLEncoder.encode(param, "UTF-8")).getBytes("UTF-8"));
        // The "\\A" delimiter reads the whole body as a single token; an empty body makes next()
        // throw.
        return com.alibaba.fastjson.JSON.parseObject(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** The first laid-out RecyclerView row under root whose texts contain text, or null. */
    protected static View row(View root, String text) {
        // Only a direct child of a RecyclerView counts as a row. The search is depth-first, so the
        // first match in child order wins.
        if (root.getParent() instanceof android.support.v7.widget.RecyclerView && texts(root).contains(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View r = row(((ViewGroup) root).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The text of a TextView on the screen. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The visible texts of a view tree, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // INVISIBLE and GONE views are left out, together with everything under them.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are skipped so the result has no blank lines.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                sb.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }
}
