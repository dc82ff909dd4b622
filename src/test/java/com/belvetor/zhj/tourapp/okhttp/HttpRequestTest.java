/*
 * Runs HttpRequest.post against a local HttpServer on a free loopback port. The server decodes the
 * "param" form field into received. It answers a JSON body, a 500 status for paths ending in
 * Missing, or a non-JSON body for paths ending in Garbled. The post helper idles Robolectric's
 * main looper until the Result callback has fired, so assertions see what reached the main thread.
 * Each request carries a key that HttpTaskHandler can remove, which lets a test show that an
 * answer for a removed task is never delivered.
 */
package com.belvetor.zhj.tourapp.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;

/** HttpRequest.post against a loopback server: form field, main-thread delivery, failures, removed task keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTest {
    private HttpServer server;
    private String url;
    /**
     * Volatile because the handler writes it on the server's thread while the test reads it on its
     * own thread.
     */
    private volatile String received;

    @Before
    public void setUp() throws Exception {
        // OkHttpFinal is set up again before every test so HttpRequest.post has a configured
        // client; 15 * 1000 gives a 15000 ms timeout.
        new OkHttpFinal.Builder().setTimeout(15 * 1000).setDebug(true).build().init(); // as MainApp does
        // Port 0 lets the system choose a free port, and the real port is read back into url
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as one token. Adding 6 skips the
            // six characters of "param=", so a body of param=%7B%7D decodes to {}.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            received = URLDecoder.decode(body.substring(body.indexOf("param=") + 6), "UTF-8");
            String path = exchange.getRequestURI().getPath();
            // Only the path suffix picks the reply, so one handler serves GetHomePage, Missing and
            // Garbled.
            int status = path.endsWith("/Missing") ? 500 : 200;
            byte[] out = (path.endsWith("/Garbled") ? "not json" : "{\"code\":0,\"desc\":\"ok\"}").getBytes("UTF-8");
            // The length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Method names are appended to this base, so url + "Missing" ends in
        // /Id_Index.asmx/Missing and gets the 500.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/Id_Index.asmx/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postSendsParamAndDeliversJsonOnMainThread() {
        Result r = post("GetHomePage", "key1", "{\"cityId\":3}");
        assertEquals("{\"cityId\":3}", received);
        assertEquals(0, r.json.getIntValue("code"));
        // Comparing thread objects shows the callback ran on the main looper's thread and not on a
        // network worker.
        assertSame(Looper.getMainLooper().getThread(), r.thread);
    }

    @Test
    public void errorStatusAndUnparsableBodyReachOnFailure() {
        assertTrue(post("Missing", "key2", "{}").failed);
        assertTrue(post("Garbled", "key3", "{}").failed);
    }

    @Test
    public void answerForRemovedTaskIsDropped() {
        Result r = new Result();
        HttpRequest.post(url + "GetHomePage", params("key4", "{}"), r);
        // The key is removed right after posting, before the looper is idled even once.
        HttpTaskHandler.getInstance().removeTask("key4");
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            // The loop idles for the full second rather than stopping early, so zero calls means
            // the answer was dropped and not merely late.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, r.calls);
    }

    private Result post(String method, String key, String json) {
        Result r = new Result();
        HttpRequest.post(url + method, params(key, json), r);
        long end = System.currentTimeMillis() + 5000;
        // Stops as soon as a callback has run, or after 5 seconds; the next assertion fails if
        // nothing arrived in time.
        while (r.calls == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, r.calls);
        return r;
    }

    private static RequestParams params(final String key, String json) {
        // The lambda supplies the task key that removeTask later names.
        RequestParams params = new RequestParams(() -> key);
        params.put("param", json);
        return params;
    }

    /**
     * Records what the callback saw. calls counts successes and failures together, so a test can
     * assert exactly one delivery.
     */
    private static class Result extends JsonHttpRequestCallback {
        int calls;
        boolean failed;
        JSONObject json;
        Thread thread;

        @Override
        protected void onSuccess(JSONObject jsonObject) {
            calls++;
            json = jsonObject;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(int code, String msg) {
            calls++;
            failed = true;
            thread = Thread.currentThread();
        }
    }
}
