/*
 * The request is sent from onCreate, before onCreateDialog builds the views, so the reply may come
 * before or after the adapter and the state text exist. mList is shared by the reply and the
 * adapter, and the null checks skip views not made yet. The state text sits in a non-selectable
 * header above the rows. A tap on a row maps the list position past that header to an index in
 * mList, reports that item and closes the dialog.
 */
package com.velvenor.manageproject.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lets the user pick one item of a list loaded from the server: posts getparameters() to
 * getUrl() (a path below the server base) when created, shows the rows by showName and hands the
 * picked row to Callback.select. The params given by newInstance are in mBaseParams; initData()
 * runs before the request.
 */
public abstract class BaseNetworkNewDialogFragment<T> extends DialogFragment {
    protected BaseParams mBaseParams;
    private Callback<T> mCallBack;
    /**
     * Final and filled in place, so an adapter made before or after the reply shows the same rows.
     */
    private final ArrayList<T> mList = new ArrayList<>();
    private ArrayAdapter<T> mAdapter;
    private TextView mTvState;

    public interface Callback<E> {
        void select(E item);
    }

    /**
     * Existing arguments are kept, and the params are added under BaseFragment's key.
     */
    public static <F extends BaseNetworkNewDialogFragment> F newInstance(BaseParams params, F dialog) {
        Bundle args = dialog.getArguments() == null ? new Bundle() : dialog.getArguments();
        args.putSerializable(BaseFragment.EXTRA_PARAMS, params);
        dialog.setArguments(args);
        return dialog;
    }

    public BaseNetworkNewDialogFragment<T> setCallBack(Callback<T> callBack) {
        mCallBack = callBack;
        return this;
    }

    public abstract String getUrl();

    /**
     * Posted unchanged: unlike BaseListFragment, no paging or roleTypeFlag keys are added here.
     */
    public abstract HashMap<String, String> getparameters();

    /**
     * May return null, which is treated as no rows.
     */
    public abstract ArrayList<T> resolveResponse(String response);

    protected abstract String showName(T item);

    /**
     * Reads what the request needs; runs in onCreate, before the request.
     */
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseParams params = getArguments() == null ? null
                : (BaseParams) getArguments().getSerializable(BaseFragment.EXTRA_PARAMS);
        mBaseParams = params == null ? new BaseParams() : params;
        // Runs before request, so getparameters can use what initData read from mBaseParams.
        initData();
        request();
    }

    private void request() {
        // The host must be a BaseVolleyActivity; during onCreate the fragment is attached, so
        // getActivity is set.
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        activity.volleyPost(ApiConst.getUrl(getUrl()), getparameters(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) {
                ArrayList<T> rows = resolveResponse(s);
                // Each reply replaces the rows rather than adding to them.
                mList.clear();
                if (rows != null) {
                    mList.addAll(rows);
                }
                if (mAdapter != null) {
                    // The adapter exists only once onCreateDialog has run; before that, the
                    // adapter built later reads the filled mList.
                    mAdapter.notifyDataSetChanged();
                }
                if (mTvState != null) {
                    // The same text BaseListFragment shows by default when a list has no rows.
                    mTvState.setText("暂无数据");
                    mTvState.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onVolleyError(VolleyError e) {
                if (mTvState != null) {
                    mTvState.setText("加载失败");
                    mTvState.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mTvState = new TextView(getActivity());
        mTvState.setText("加载中...");
        // 16 dp turned into pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mTvState.setPadding(padding, padding, padding, padding);
        // The header cannot be selected, but it still counts in the list's positions.
        listView.addHeaderView(mTvState, null, false);
        mAdapter = new ArrayAdapter<T>(getActivity(), android.R.layout.simple_list_item_1, mList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // Replaces the toString text that ArrayAdapter set with showName's text.
                textView.setText(showName(getItem(position)));
                return textView;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with one header, the first row is at position 1 and gives index 0;
                // a position outside mList is ignored.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                if (index >= 0 && index < mList.size()) {
                    if (mCallBack != null) {
                        mCallBack.select(mList.get(index));
                    }
                    // The dialog closes after a valid row even when no callback is set.
                    dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(listView)
                .setNegativeButton(android.R.string.cancel, null);
        // The title is set only when the params carry one.
        if (mBaseParams != null && mBaseParams.getTitle() != null) {
            builder.setTitle(mBaseParams.getTitle());
        }
        return builder.create();
    }
}
