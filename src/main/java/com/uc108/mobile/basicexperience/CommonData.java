/*
 * Payload for BasicEventUtil points: an optional raw extra map and an int result code.
 */
package com.uc108.mobile.basicexperience;

import java.util.Map;

public class CommonData {
    public Map extraMap;
    public int resultCode;
}
