/*
 * Maps each status code to a label and a colour resource id in one static table, filled once when
 * the class loads. A code missing from the table gives null from map.get, so callers must handle
 * that case.
 */
package com.velvenor.manageproject.base;

import com.velvenor.manageproject.R;

import java.util.HashMap;

/**
 * The dataStatus values the server gives records, with the name and colour each is shown in
 * (MyUtils.setStatusText).
 */
public class DataStatus {
    public static final HashMap<String, StatusProperty> map = new HashMap<>();

    static {
        map.put("new", new StatusProperty("新建", R.color.information_prompt));
        map.put("newback", new StatusProperty("退回", R.color.happy_error));
        map.put("checkPass", new StatusProperty("已审核", R.color.description_words));
        map.put("publish", new StatusProperty("已发布", R.color.finished));
    }
}
