/*
 * Data-link event kinds; BasicEventUtil turns each name into an id such as basic_launch_app.
 */
package com.uc108.mobile.basicexperience;

public enum EventType {
    LAUNCH_APP,
    GAME_CRASH
}
