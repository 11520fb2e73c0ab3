/*
 * Collects request parameters for the Volley POST calls and silently drops empty keys and values,
 * so optional form fields need no checks where they are added.
 */
package com.velvenor.manageproject.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 请求参数：只收非空的值，null 或 "" 的参数不发送。
 * put returns this, so parameters can be chained; getParams gives the map for a POST.
 */
public class ParamsNotEmpty implements Serializable {
    /**
     * A HashMap, so the order in which parameters are added is not kept.
     */
    private final HashMap<String, String> params = new HashMap<>();

    /**
     * A null or "" value is left out, and a key already present keeps its old value then.
     */
    public ParamsNotEmpty put(String key, String value) {
        if (!MyStringUtil.isEmpty(key) && !MyStringUtil.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * The map itself, not a copy.
     */
    public HashMap<String, String> getParams() {
        return params;
    }
}
