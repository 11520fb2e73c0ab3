/*
 * Reuses SingleLineView's row with its own layout and maps the form-field contract (set, get,
 * reset, required check, enabled state) onto a single check box.
 */
package com.velvenor.manageproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.velvenor.manageproject.R;

/**
 * 标题加一个勾选框的表单项。As a form field its content is "T" when checked and "F" when not.
 */
public class CheckLineView extends SingleLineView {
    private CheckBox cbCheck;

    public CheckLineView(Context context) {
        super(context);
    }

    public CheckLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_check_line_view;
    }

    /**
     * Looked up lazily because SingleLineView's constructor already calls setTextContent and
     * applyState; the field has no initializer, so the view found then is kept.
     */
    public CheckBox getCbCheck() {
        if (cbCheck == null) {
            cbCheck = (CheckBox) findViewById(R.id.cb_clv_check);
        }
        return cbCheck;
    }

    /**
     * "T", "1" and "true" check the box; anything else clears it.
     */
    @Override
    public void setTextContent(String content) {
        // Example: "TRUE" and "1" check it; "yes", "0" and null clear it, since equalsIgnoreCase
        // on a literal returns false for null.
        getCbCheck().setChecked("T".equalsIgnoreCase(content) || "1".equals(content) || "true".equalsIgnoreCase(content));
    }

    @Override
    public String getTextContent() {
        return getCbCheck().isChecked() ? "T" : "F";
    }

    @Override
    public void resetContent() {
        getCbCheck().setChecked(false);
    }

    /**
     * A check box is never empty.
     */
    @Override
    public boolean isRequiredEmpty() {
        return false;
    }

    @Override
    protected void applyState() {
        // Only enabling follows isInputEnabled; type, click forwarding and the icon handling of
        // the base applyState do not apply here.
        getCbCheck().setEnabled(isInputEnabled());
    }
}
