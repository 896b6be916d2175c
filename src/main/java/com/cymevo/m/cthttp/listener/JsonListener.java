/*
 * Implemented by callers; RequestManager posts one of these two methods per request.
 */
package com.cymevo.m.cthttp.listener;

/**
 * 请求结果，在主线程回调
 */
public interface JsonListener<T> {
    void onResponse(T response);

    void onError(Exception error);
}
