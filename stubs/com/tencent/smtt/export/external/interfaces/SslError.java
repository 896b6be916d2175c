// Stand-in for the X5 browser engine (a renderer, not served): an SSL error of a page.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
