/*
 * Tells a quick repeat call apart from a normal one by comparing the current time with the time of
 * the last call.
 */
package com.velvenor.manageproject.utils;

/**
 * 防止重复点击：两次调用间隔不到 800 毫秒时，第二次算快速点击。
 */
public class BtnClickUtil {
    private static final long MIN_INTERVAL = 800;
    /**
     * This field is static, so every button in the process shares it. Starting from 0, the first
     * call is never fast. With calls at 1000, 1500 and 2400 ms, the second gives true (500 < 800)
     * and the third gives false (900).
     */
    private static long lastClickTime = 0;

    /**
     * true when the previous call was less than 800 ms ago; each call restarts the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
