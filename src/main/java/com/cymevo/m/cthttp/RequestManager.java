/*
 * Runs JsonRequest objects off the main thread and delivers their results on it. sendAsyncRequest
 * gives the blocking execute call to a thread pool, then posts either the response or the thrown
 * exception to a Handler bound to the main looper. There the request's listener receives
 * onResponse or onError.
 */
package com.cymevo.m.cthttp;

import android.os.Handler;
import android.os.Looper;

import com.cymevo.m.cthttp.request.JsonRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求在工作线程执行，结果回到主线程交给 JsonListener
 */
public class RequestManager {
    private static class Holder {
        private static final RequestManager INSTANCE = new RequestManager();
    }

    public static RequestManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests do not
     * wait behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> void sendAsyncRequest(final JsonRequest<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T response = request.execute();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.getListener().onResponse(response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.getListener().onError(e);
                        }
                    });
                }
            }
        });
    }
}
