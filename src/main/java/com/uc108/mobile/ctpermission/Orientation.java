/*
 * Two orientation values, horizontal and vertical, lower-case as declared.
 */
package com.uc108.mobile.ctpermission;

public enum Orientation {
    horizontal,
    vertical
}
