/*
 * A single-line form item that behaves exactly like SingleLineView. Only getLayoutId is
 * overridden, to return a different layout resource. All three constructors pass their arguments
 * to SingleLineView unchanged.
 */
package com.velvenor.manageproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velvenor.manageproject.R;

/**
 * 新样式的单行表单项：内容靠左，紧跟标题。行为同 SingleLineView。
 */
public class SingleLineViewNew extends SingleLineView {
    public SingleLineViewNew(Context context) {
        super(context);
    }

    public SingleLineViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_single_line_view_new;
    }
}
