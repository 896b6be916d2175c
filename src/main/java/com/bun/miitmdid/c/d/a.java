/*
 * Implements InnerIdSupplier almost entirely in native code: every interface method and all three
 * static helpers are native, and the Java side only stores the Context given to the constructor.
 * No Java code here reads or writes the listener, flag or string fields.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

// Class, field and method names are bound by the native library and must not change.
public class a implements InnerIdSupplier {

    private SupplierListener f;
    private boolean e = false;
    /**
     * These three strings start empty rather than null.
     */
    private String b = "";
    private String c = "";
    private String d = "";

    private Context a;

    public a(Context context) {
        this.a = context;
    }

    static native Context access$12900(a supplier);

    static native String access$15200(a supplier, String value);

    static native void access$16000(a supplier);

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native boolean a();

    @Override
    public native boolean isSupported();

    private native void b();

    @Override
    public native void shutDown();

    @Override
    public native String getOAID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native String getUDID();
}
