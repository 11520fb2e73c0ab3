/*
 * getView reuses a row view and its holder through the view's tag. A new row is inflated with the
 * activity's inflater, given the holder from initHolder and tagged with it; a recycled row gets
 * its holder back from the tag. initView then fills the row either way.
 */
package com.velvenor.manageproject.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * List adapter over an ArrayList whose rows are bound with Butterknife. A subclass gives the row
 * layout (setLayoutId), makes its holder (initHolder, a BaseViewHolder subclass whose fields are
 * bound when it is constructed) and fills a row (initView). The list is the caller's own: change
 * it, then call notifyDataSetChanged.
 */
public abstract class BaseButterKnifeAdapter<T> extends BaseAdapter {
    protected BaseVolleyActivity context;
    protected ArrayList<T> list;

    public BaseButterKnifeAdapter(BaseVolleyActivity context, ArrayList<T> list) {
        this.context = context;
        // A null list becomes a new empty list that only this adapter holds, so rows are then
        // added through the protected field.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    protected abstract int setLayoutId();

    protected abstract BaseViewHolder initHolder(View view);

    protected abstract void initView(T item, BaseViewHolder holder, int position);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // The parent is passed with attachToRoot false, so the row keeps the layout parameters
            // the parent gives it, and the list adds the row itself.
            convertView = context.getLayoutInflater().inflate(setLayoutId(), parent, false);
            holder = initHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds because every row view was tagged with the holder initHolder
            // returned.
            holder = (BaseViewHolder) convertView.getTag();
        }
        initView(getItem(position), holder, position);
        return convertView;
    }

    /**
     * Row holder: the constructor binds the subclass's @BindView fields to the row view, so they
     * can be used right after super(view).
     */
    public class BaseViewHolder {
        public BaseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
