/*
 * Host names kept in a mutable ArrayList, so entries can be added or removed at run time.
 */
package com.uc108.mobile.gamecenter.constants;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 启动时预解析的域名
 */
public class PreResolveHosts {
    public static final ArrayList<String> PREHOSTS = new ArrayList<>(Arrays.asList(
            "user.gamehall.example",
            "sysres.gamehall.example"));
}
