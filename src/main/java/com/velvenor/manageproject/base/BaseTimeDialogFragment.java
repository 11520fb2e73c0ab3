/*
 * Shows a date picker, plus a 24-hour time picker unless a subclass turns it off, inside an alert
 * dialog. The start date travels in the fragment arguments under EXTRA_DATE, put there by withDate
 * for each newInstance, so it is read again whenever the dialog is rebuilt. On OK the picked
 * fields are turned back into a Date and handed to the callback; cancel hands over nothing.
 */
package com.velvenor.manageproject.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and a time (minutes), starting at the given date (now when null). OK hands the
 * picked moment to CallBack.select.
 */
public class BaseTimeDialogFragment extends DialogFragment {
    protected static final String EXTRA_DATE = "com.velvenor.manageproject.base.BaseTimeDialogFragment.EXTRA_DATE";
    /**
     * Held only in this field, not in the arguments. While it is null, OK just closes the dialog.
     */
    private CallBack mCallBack;
    protected DatePicker mDatePicker;
    protected TimePicker mTimePicker;

    public interface CallBack {
        void select(Date date);
    }

    public static BaseTimeDialogFragment newInstance(Date date) {
        return withDate(new BaseTimeDialogFragment(), date);
    }

    /**
     * Generic so that subclasses can reuse it and still get their own type back. date may be null,
     * which onCreateDialog treats as now.
     */
    protected static <T extends BaseTimeDialogFragment> T withDate(T dialog, Date date) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATE, date);
        dialog.setArguments(args);
        return dialog;
    }

    public BaseTimeDialogFragment setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * true: the time is picked too; the date-only subclass says false.
     */
    protected boolean isTimeShown() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Date date = getArguments() == null ? null : (Date) getArguments().getSerializable(EXTRA_DATE);
        // Starts at the current moment and is then overwritten by the given date, so a null date
        // opens the pickers at now.
        final Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(getActivity());
        // Calendar.MONTH is 0-based, which is also what DatePicker.init expects, so no shift is
        // needed. The null means no listener for live changes.
        mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(mDatePicker);
        // When the time is hidden, mTimePicker stays null; OK checks this to decide how many
        // fields to set.
        if (isTimeShown()) {
            mTimePicker = new TimePicker(getActivity());
            mTimePicker.setIs24HourView(true);
            // setCurrentHour takes 0 to 23, which matches HOUR_OF_DAY and the 24-hour view.
            mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            layout.addView(mTimePicker);
        }
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // clear() drops seconds and milliseconds, so the result holds only the
                        // picked fields. Picking 14:30 gives 14:30:00.000, and a date-only pick
                        // gives 00:00.
                        picked.clear();
                        if (mTimePicker != null) {
                            picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                                    mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                        } else {
                            picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                        }
                        // Without a callback the choice is dropped.
                        if (mCallBack != null) {
                            mCallBack.select(picked.getTime());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
