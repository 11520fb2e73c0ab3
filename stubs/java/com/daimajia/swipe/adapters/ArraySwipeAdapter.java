/*
 * Stand-in for com.daimajia.swipe.adapters.ArraySwipeAdapter of daimajia AndroidSwipeLayout (not served).
 * Only what the app uses: an ArrayAdapter whose rows hold a SwipeLayout, named by getSwipeLayoutResourceId.
 */
package com.daimajia.swipe.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * There is no item manager here, so no openItem, closeAllItems or single and multiple modes. In
 * the library's adapter these open and close rows together.
 */
public abstract class ArraySwipeAdapter<T> extends ArrayAdapter<T> {

    public ArraySwipeAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    /**
     * The id of the SwipeLayout inside the row at position.
     */
    public abstract int getSwipeLayoutResourceId(int position);
}
