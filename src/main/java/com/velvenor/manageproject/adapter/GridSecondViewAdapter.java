/*
 * Adds nothing to GridViewAdapter, so the second-level grid uses the same cell layout, icon
 * loading and hint counts as the main grid.
 */
package com.velvenor.manageproject.adapter;

import android.content.Context;

import com.velvenor.manageproject.entity.GuideMenu;

import java.util.ArrayList;

/**
 * The grid of a second-level menu; its cells look like the main menu's (icon, name, count).
 */
public class GridSecondViewAdapter extends GridViewAdapter {
    public GridSecondViewAdapter(Context context, ArrayList<GuideMenu> menus) {
        super(context, menus);
    }
}
