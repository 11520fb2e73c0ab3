/*
 * Lists ZTreeNode items as a two-level tree of record types, built on BaseButterKnifeAdapter. The
 * base class wraps each inflated item_business_record_tree row in a ViewHolder through initHolder,
 * then calls initView per item, which hands the work to bindNode. bindNode builds a title with
 * counts and shows it in either the parent-style or the child-style container, depending on the
 * node's pid.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.ZTreeNode;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class BusinessRecordTypeAdapter extends BaseButterKnifeAdapter<ZTreeNode> {


    /**
     * The holder is cast to this adapter's ViewHolder, the type that initHolder creates.
     */
    protected void bindNode(ZTreeNode node, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // ExtParam4 gives the total, defaulting to "0". ExtParam5 defaults to "-1", which means
        // there is no second count.
        String nodeCount = MyStringUtil.defaultIfEmpty(node.getExtParam4(), "0");
        String readCount = MyStringUtil.defaultIfEmpty(node.getExtParam5(), "-1");
        String title;
        // With name "Sales" and ExtParam4 "5", an empty ExtParam5 gives "Sales(5)", and ExtParam5
        // "2" gives "Sales(2/5)".
        if (MyStringUtil.isEqual(readCount, "-1")) {
            title = node.getName() + "(" + nodeCount + ")";
        } else {
            title = node.getName() + "(" + readCount + "/" + nodeCount + ")";
        }
        // A node with an empty pid or pid "0" is shown as a top-level parent. Every other node is
        // shown as a child.
        if (MyStringUtil.isEmpty(node.getPid()) || MyStringUtil.isEqual("0", node.getPid())) {
            viewHolder.mLlNameParent.setVisibility(View.VISIBLE);
            viewHolder.mLlNameChild.setVisibility(View.GONE);
            viewHolder.mTvNameParent.setText(title);
            // The hidden label is cleared, and both visibilities are set, because a recycled row
            // may have shown the other style before.
            viewHolder.mTvNameChild.setText("");
        } else {
            viewHolder.mLlNameParent.setVisibility(View.GONE);
            viewHolder.mLlNameChild.setVisibility(View.VISIBLE);
            viewHolder.mTvNameParent.setText("");
            viewHolder.mTvNameChild.setText(title);

        }
    }

    /**
     * This is the base class's per-item hook. It only delegates to bindNode.
     */
    @Override
    protected void initView(ZTreeNode item, BaseViewHolder holder, int position) {
        bindNode(item, holder, position);
    }

    public BusinessRecordTypeAdapter(BaseVolleyActivity activity, ArrayList<ZTreeNode> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_business_record_tree;
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name_parent)
        TextView mTvNameParent;
        @BindView(R.id.ll_name_parent)
        LinearLayout mLlNameParent;
        @BindView(R.id.tv_name_child)
        TextView mTvNameChild;
        @BindView(R.id.ll_name_child)
        LinearLayout mLlNameChild;

        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected BaseViewHolder initHolder(View rootView) {
        return new ViewHolder(rootView);
    }
}
