/*
 * Holds one Gson instance that all callers share; a Gson instance may be used from several threads
 * at once.
 */
package com.lorrovex.radiation.hpsystem.util;

import com.google.gson.Gson;

/**
 * 全局共用的Gson
 */
public class GsonUtil {

    public static final Gson GSON = new Gson();
}
