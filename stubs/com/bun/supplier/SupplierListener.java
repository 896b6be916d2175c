// Stand-in for the device-id SDK's listener interface; only its native side calls it.
package com.bun.supplier;

public interface SupplierListener {
}
