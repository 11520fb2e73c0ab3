/*
 * Builds a plain AlertDialog list. onCreate takes the rows from initData, onCreateDialog wraps
 * them in an ArrayAdapter whose row text bindData sets, and a tap hands the tapped item to the
 * callback, after which the AlertDialog closes itself.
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
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lets the user pick one of a local list. The subclass gives the list (initData, read in
 * onCreate) and the text of a row (bindData); the picked item goes to CallBack.select.
 */
public abstract class BaseArrayCallBackDialogFragment<T> extends DialogFragment {
    /**
     * A plain field, not stored in the arguments, so a dialog recreated by the system has no
     * callback; the null check then keeps a tap harmless.
     */
    private CallBack mCallBack;
    private ArrayList<T> mList;

    public interface CallBack {
        /**
         * The item arrives as Object, so the caller casts it back to the list's type.
         */
        void select(Object object);
    }

    protected abstract ArrayList<T> initData();

    public abstract void bindData(T item, TextView textView);

    public BaseArrayCallBackDialogFragment<T> setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = initData();
        // A null list from initData becomes an empty one, so the adapter and mList.get never see
        // null; the dialog then shows no rows.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(getActivity(), android.R.layout.simple_list_item_1, mList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The TextView of simple_list_item_1 comes back holding the item's toString;
                // bindData then replaces that text.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                bindData(getItem(position), textView);
                return textView;
            }
        };
        return new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallBack != null) {
                            // which indexes mList directly, because the AlertDialog list has no
                            // header rows.
                            mCallBack.select(mList.get(which));
                        }
                    }
                })
                .create();
    }
}
