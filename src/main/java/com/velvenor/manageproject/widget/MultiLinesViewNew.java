/*
 * A SingleLineView with a stacked layout; all form behaviour is inherited, and only the inflated
 * layout and orientation change.
 */
package com.velvenor.manageproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velvenor.manageproject.R;

/**
 * 多行表单项：标题一行，下面是多行内容。行为同 SingleLineView。
 */
public class MultiLinesViewNew extends SingleLineView {
    public MultiLinesViewNew(Context context) {
        super(context);
    }

    public MultiLinesViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLinesViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLineOrientation() {
        // Read by SingleLineView.init during construction, which also drops the vertical centring
        // used for side-by-side rows.
        return VERTICAL;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_multi_lines_view_new;
    }
}
