// Stand-in for the device-id SDK's supplier interface (the SDK's native library is a device's and can't be had).
package com.bun.supplier;

public interface InnerIdSupplier {
    void a(SupplierListener listener);

    boolean a();

    boolean isSupported();

    void shutDown();

    String getOAID();

    String getVAID();

    String getAAID();

    String getUDID();
}
