/*
 * Builds a form row from an inflated layout with a must-mark, title, content and icon, and keeps
 * its behaviour in three values: type, inputEnabled and the content click listener. Every setter
 * that changes one of these calls applyState, which derives focus, cursor, click forwarding and
 * the icon from all three together. The constructor calls the overridable getLayoutId,
 * getLineOrientation, setTextContent and applyState, so subclass versions run before the subclass
 * fields are initialised. Clicks reach the listener only through clickForwarder, with this line as
 * the view.
 */
package com.velvenor.manageproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.manageproject.R;

/**
 * 单行表单项：左边标题，右边内容，末尾一个图标。
 * type 1 = 输入（内容可编辑），2 = 点击选择（内容不可编辑，显示箭头，点击回调 setOnClickContentListener），
 * 0 = 只显示。A click listener on the content turns a line of type 1 into a choosing line, unless
 * the line has an icon: then the content stays editable and the icon answers the click.
 */
public class SingleLineView extends LinearLayout {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_SELECT = 2;

    /**
     * Any of these may be absent from a layout, which findViewById reports as null; every use
     * checks for it.
     */
    protected TextView tvMust;
    protected TextView tvTitle;
    protected TextView tvContent;
    protected ImageView ivLogo;

    private int type = TYPE_INPUT;
    private boolean required = false;
    private boolean inputEnabled = true;
    private OnClickListener contentListener;

    public SingleLineView(Context context) {
        this(context, null);
    }

    public SingleLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The layout inflated into this view; subclasses give their own, with the same ids.
     */
    protected int getLayoutId() {
        return R.layout.widget_single_line_view;
    }

    /**
     * Title and content side by side; MultiLinesViewNew stacks them.
     */
    protected int getLineOrientation() {
        return HORIZONTAL;
    }

    protected void init(Context context, AttributeSet attrs) {
        setOrientation(getLineOrientation());
        setGravity(getLineOrientation() == HORIZONTAL ? Gravity.CENTER_VERTICAL : Gravity.NO_GRAVITY);
        // 12dp in pixels; at density 2 this is 24.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        // Default padding applies only when the XML gave none on any side.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(padding, padding, padding, padding);
        }
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        // Inflated with this view as parent and attached, so the ids below are found among its
        // children.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        tvMust = (TextView) findViewById(R.id.tv_slv_must);
        tvTitle = (TextView) findViewById(R.id.tv_slv_title);
        tvContent = (TextView) findViewById(R.id.et_slv_content);
        ivLogo = (ImageView) findViewById(R.id.iv_slv_logo);

        int initialType = TYPE_INPUT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleLineView);
            setTextTitle(a.getString(R.styleable.SingleLineView_slvTitle));
            String content = a.getString(R.styleable.SingleLineView_slvContent);
            if (content != null) {
                // Goes through the overridable setter, so CheckLineView parses the XML content
                // too.
                setTextContent(content);
            }
            String hint = a.getString(R.styleable.SingleLineView_slvHint);
            if (hint != null) {
                setHint(hint);
            }
            initialType = a.getInt(R.styleable.SingleLineView_slvType, TYPE_INPUT);
            required = a.getBoolean(R.styleable.SingleLineView_slvRequired, false);
            inputEnabled = a.getBoolean(R.styleable.SingleLineView_slvEditable, true);
            int icon = a.getResourceId(R.styleable.SingleLineView_slvIcon, 0);
            if (icon != 0 && ivLogo != null) {
                ivLogo.setImageResource(icon);
                ivLogo.setVisibility(VISIBLE);
            }
            a.recycle();
        }
        // setType comes last so the first applyState sees the XML's editable flag and icon.
        setRequired(required);
        setType(initialType);
    }

    public void setTextTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * null shows as empty.
     */
    public void setTextContent(String content) {
        if (tvContent != null) {
            // null becomes "", so getTextContent never returns null.
            tvContent.setText(content == null ? "" : content);
        }
    }

    public String getTextContent() {
        return tvContent == null ? "" : tvContent.getText().toString();
    }

    /**
     * 清空内容
     */
    public void resetContent() {
        setTextContent("");
    }

    public void setHint(String hint) {
        if (tvContent != null) {
            tvContent.setHint(hint);
        }
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public void setType(int type) {
        this.type = type;
        applyState();
    }

    public int getType() {
        return type;
    }

    /**
     * 1 = number (decimal and sign allowed), anything else plain text.
     */
    public void setInputType(int inputType) {
        if (tvContent == null) {
            return;
        }
        // Example: 1 allows "-12.5", while 0 or 2 give plain text.
        if (inputType == 1) {
            tvContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else {
            tvContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * false makes the line read-only: no typing, no click, no arrow.
     */
    public void setInputEnabled(boolean enabled) {
        this.inputEnabled = enabled;
        applyState();
    }

    public boolean isInputEnabled() {
        return inputEnabled;
    }

    public void setRequired(boolean required) {
        this.required = required;
        if (tvMust != null) {
            // INVISIBLE rather than GONE keeps the mark's space, so titles line up with or without
            // it.
            tvMust.setVisibility(required ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 必填且内容为空（空白也算空）
     */
    public boolean isRequiredEmpty() {
        // Example: "  " trims to empty and counts as missing, while a line that is not required is
        // never empty.
        return required && TextUtils.isEmpty(getTextContent().trim());
    }

    /**
     * The whole line and the content answer the click; the line becomes a choosing line (type 2).
     */
    public void setOnClickContentListener(OnClickListener listener) {
        this.contentListener = listener;
        // An input line with an icon stays editable and its icon answers the click (a search line).
        if (listener != null && type == TYPE_INPUT && (ivLogo == null || ivLogo.getDrawable() == null)) {
            type = TYPE_SELECT;
        }
        applyState();
    }

    protected void applyState() {
        // Type 1 with a listener is a search line: the content stays editable, the icon forwards
        // the click and the row itself does not.
        boolean search = type == TYPE_INPUT && contentListener != null;
        // Example: type 0 with a listener is not a search line, so select is true and the row is
        // clickable but not editable.
        boolean select = type == TYPE_SELECT || (contentListener != null && !search);
        // Editing needs both the type and the flag: a type 1 line with inputEnabled false is
        // read-only text.
        boolean editable = inputEnabled && type == TYPE_INPUT;
        if (ivLogo != null && search) {
            ivLogo.setOnClickListener(clickForwarder);
        }
        if (tvContent != null) {
            tvContent.setFocusable(editable);
            tvContent.setFocusableInTouchMode(editable);
            tvContent.setCursorVisible(editable);
            tvContent.setLongClickable(editable);
            if (select && inputEnabled) {
                tvContent.setOnClickListener(clickForwarder);
            } else {
                tvContent.setOnClickListener(null);
                // setOnClickListener(null) leaves the view clickable, so clickable is cleared
                // separately.
                tvContent.setClickable(false);
            }
        }
        if (select && inputEnabled) {
            setOnClickListener(clickForwarder);
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
        // The arrow is only a default; an icon already set from XML or code is kept.
        if (ivLogo != null && type == TYPE_SELECT && ivLogo.getDrawable() == null) {
            ivLogo.setImageResource(R.drawable.widget_arrow_right);
        }
        if (ivLogo != null && type == TYPE_SELECT) {
            // INVISIBLE keeps the icon's space when the line is read-only.
            ivLogo.setVisibility(inputEnabled ? VISIBLE : INVISIBLE);
        }
    }

    private final OnClickListener clickForwarder = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (contentListener != null && inputEnabled) {
                // The listener receives this line rather than the inner view that was touched, and
                // inputEnabled is checked again at click time.
                contentListener.onClick(SingleLineView.this);
            }
        }
    };
}
