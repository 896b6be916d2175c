// Stand-in for the X5 browser engine (a renderer, not served): the answer to an SSL error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
