package com.belvetor.zhj.tourapp.okhttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps the calls in flight per task key; a removed key cancels its calls and drops their answers.
 */
public class HttpTaskHandler {

    private static HttpTaskHandler instance;
    /**
     * One key can hold several calls in flight at once. Access is synchronized because calls are
     * added on the caller's thread and finished on the main thread.
     */
    private final Map<String, List<Call>> tasks = new HashMap<>();

    public static synchronized HttpTaskHandler getInstance() {
        if (instance == null) {
            instance = new HttpTaskHandler();
        }
        return instance;
    }

    synchronized void addTask(String key, Call call) {
        List<Call> calls = tasks.get(key);
        if (calls == null) {
            calls = new ArrayList<>();
            tasks.put(key, calls);
        }
        calls.add(call);
    }

    /** True if the call was still filed under its key; it is taken off either way. */
    synchronized boolean finishTask(String key, Call call) {
        List<Call> calls = tasks.get(key);
        // Calls are matched by identity, so each call is taken off only once.
        boolean found = calls != null && calls.remove(call);
        // An empty list is dropped, so finished keys do not pile up in the map.
        if (calls != null && calls.isEmpty()) {
            tasks.remove(key);
        }
        return found;
    }

    /**
     * After this, the cancelled calls find nothing in finishTask(), so their answers never reach a
     * callback.
     */
    public synchronized void removeTask(String key) {
        List<Call> calls = tasks.remove(key);
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }
}
