/*
 * Fills the header view fields of a StageRecordListFragment by looking up each id in the given
 * source through the ButterKnife Finder, and clears them again on unbind. The constructor does
 * every lookup at once. unbind drops all the view references and the target, so any later unbind
 * call returns at once.
 */
package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class StageRecordListFragment_ViewBinding<T extends StageRecordListFragment>
        implements Unbinder {
    protected T target;

    public StageRecordListFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or its view is not of the given class;
        // the quoted field name identifies the field in that error.
        target.slvActSTime = finder.findRequiredViewAsType(source, R.id.slvActSTime, "field 'slvActSTime'", SingleLineViewNew.class);
        target.rgIsFinish = finder.findRequiredViewAsType(source, R.id.rgIsFinish, "field 'rgIsFinish'", RadioGroup.class);
        target.rbTrue = finder.findRequiredViewAsType(source, R.id.rbTrue, "field 'rbTrue'", RadioButton.class);
        target.rbFalse = finder.findRequiredViewAsType(source, R.id.rbFalse, "field 'rbFalse'", RadioButton.class);
        target.llIsFinish = finder.findRequiredViewAsType(source, R.id.llIsFinish, "field 'llIsFinish'", LinearLayout.class);
        target.slvActETime = finder.findRequiredViewAsType(source, R.id.slvActETime, "field 'slvActETime'", SingleLineViewNew.class);
        target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.tvActSETime = finder.findRequiredViewAsType(source, R.id.tvActSETime, "field 'tvActSETime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and does nothing.
        if (target == null) {
            return;
        }
        // Nulling each field stops the fragment from holding on to header views after unbind.
        target.slvActSTime = null;
        target.rgIsFinish = null;
        target.rbTrue = null;
        target.rbFalse = null;
        target.llIsFinish = null;
        target.slvActETime = null;
        target.btnSubmit = null;
        target.tvActSETime = null;
        this.target = null;
    }

}
