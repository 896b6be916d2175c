// Stand-in for the game runtime's game activity (an engine host, not rebuilt): a PlatformActivity and nothing more.
package com.uc108.mobile.runtime;

public class AppActivity extends PlatformActivity {
}
