/*
 * Shows tree nodes as indented list rows, one row per node. The base adapter asks for the
 * item_organize layout and a ViewHolder, then calls initView, which hands off to bindNode. Each
 * row is shown or hidden from the node's flags, indented by the level read from getExtParam, and
 * given an arrow whose clicks go to the Callback supplied at construction.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.ZTreeNode;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;

import java.util.ArrayList;

public class ProjectTypeAdapter extends BaseButterKnifeAdapter<ZTreeNode>{


    /**
     * Receives arrow clicks; it is set once in the constructor and called from every row's
     * listener.
     */
    private Callback callback;

    public ProjectTypeAdapter(BaseVolleyActivity baseVolleyActivity, ArrayList<ZTreeNode> list, Callback callback) {
        super(baseVolleyActivity, list);
        this.callback = callback;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_organize;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initView(ZTreeNode item, BaseViewHolder holder, int position) {
        bindNode(item, holder, position);
    }

    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_logo)
        ImageView mIvLogo;
        @BindView(R.id.tv_name_parent)
        TextView mTvNameParent;
        @BindView(R.id.ll_name_parent)
        LinearLayout mLlNameParent;

        ViewHolder(View convertView) {
            super(convertView);
        }
    }

    protected void bindNode(final ZTreeNode node, BaseViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // the tree level indents the row by 16dp per level
        int level = MyStringUtil.toInt(node.getExtParam(), 1);
        // Level 1 gives 16dp and level 3 gives 48dp of left padding, converted to pixels for this
        // device.
        int padding = MyUtils.dip2px(context, level * 16);
        // Rows whose node is flagged not visible are set GONE, so they take no space in the list.
        viewHolder.mLlNameParent.setVisibility(node.isVisibleMobile() ? View.VISIBLE : View.GONE);
        viewHolder.mLlNameParent.setPadding(padding, 0, 0, 0);
        viewHolder.mTvNameParent.setText(node.getName());
        // Only level-1 rows get the top-row background; deeper levels share the plain one.
        viewHolder.mLlNameParent.setBackgroundResource(level == 1 ? R.drawable.dialog_item_bg_top : R.drawable.dialog_item_bg);

        String hasChildren = MyStringUtil.defaultIfEmpty(node.getExtParam2(), "0");
        // An empty getExtParam2 counts as "0", and the arrow is then INVISIBLE rather than GONE,
        // so it keeps its space and the name lines up with rows that do have an arrow.
        viewHolder.mIvLogo.setVisibility(MyStringUtil.isEqual("0", hasChildren) ? View.INVISIBLE : View.VISIBLE);
        viewHolder.mIvLogo.setImageResource(node.isExpandMobile() ? R.drawable.down : R.drawable.right);
        // A new listener is set on every bind, so a click always reports the node bound to this
        // holder most recently.
        viewHolder.mIvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNodeClick(node);
            }
        });
    }

    /**
     * Implemented by the owner of the adapter to react when a node's arrow is tapped.
     */
    public interface Callback{
        void onNodeClick(ZTreeNode node);
    }
}
