/*
 * Each call checks the list and the index itself, so callers can pass unchecked positions;
 * getItem(list, -1) or getItem(list, list.size()) simply gives null.
 */
package com.velvenor.manageproject.utils;

import java.util.List;

/**
 * 列表工具：下标越界或列表为 null 时不抛异常。
 */
public class MyArrayUtil {
    /**
     * The item at index, or null when the list is null or has no such index.
     */
    public static <T> T getItem(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Adds item to the end; a null list or a null item does nothing.
     */
    public static <T> void add(List<T> list, T item) {
        if (list != null && item != null) {
            list.add(item);
        }
    }

    /**
     * Removes and returns the item at index, or null when there is none.
     */
    public static <T> T removeAt(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        // The int index selects remove(int), so on a List<Integer> this removes by position, not
        // by value. A null return cannot tell a missing index from a stored null.
        return list.remove(index);
    }
}
