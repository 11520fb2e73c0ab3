/*
 * Adapter for a single-selection list. Each row shows a title and content read from the item by
 * the field names in SimpleTreeListParams, plus a checkbox that marks mCheckedItem. Checking a box
 * makes that row's item the selection, and unchecking the selected row clears it. Either change
 * calls the CallBack's refresh so the owner can redraw, which unchecks the other rows. Rows are
 * matched with equals, so T's equals decides which row shows as checked.
 */
package com.velvenor.manageproject.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.utils.LocalSearch;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class SimpleTreeAdapter<T> extends BaseButterKnifeAdapter<T> {
	private SimpleTreeListParams mParams;
	private CallBack mCallBack;
	private T mCheckedItem;

	public SimpleTreeAdapter(BaseVolleyActivity activity, ArrayList<T> list, SimpleTreeListParams params, CallBack callBack) {
		super(activity, list);
		mParams = params;
		mCallBack = callBack;
	}

	public T getCheckedItem() {
		return mCheckedItem;
	}

	public void setCheckedItem(T checkedItem) {
		mCheckedItem = checkedItem;
	}


	@Override
	protected int setLayoutId() {
		return R.layout.item_mytreery;
	}

	@Override
	protected BaseButterKnifeAdapter<T>.BaseViewHolder initHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	protected void initView(T item, BaseViewHolder holder, int index) {
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.tvTitleTree.setText(LocalSearch.getFieldValue(item, mParams.getTitleField()));
		String content = LocalSearch.getFieldValue(item, mParams.getContentField());
		viewHolder.tvContentTree.setText(content);
		// The content line is hidden when its field is empty, so a title-only row takes less
		// space.
		viewHolder.tvContentTree.setVisibility(MyStringUtil.isEmpty(content) ? View.GONE : View.VISIBLE);

		// The tag carries the row index to the listener. It is set before setChecked, so a
		// listener fired by that call reads this row, not the one the recycled view showed before.
		viewHolder.cbAll.setTag(index);
		viewHolder.cbAll.setChecked(mCheckedItem != null && mCheckedItem.equals(item));
	}

	protected class ViewHolder extends BaseViewHolder {
		@BindView(R.id.ivLogo)
		ImageView ivLogo;
		@BindView(R.id.tvTitleTree)
		TextView tvTitleTree;
		@BindView(R.id.tvContentTree)
		TextView tvContentTree;
		@BindView(R.id.cbAll)
		CheckBox cbAll;

		ViewHolder(View view) {
			super(view);
			// The listener is attached once per holder, so it relies on the tag to find the
			// current row.
			cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// A checkbox with no tag yet is ignored.
					if (buttonView.getTag() != null) {
						int index = (int) buttonView.getTag();
						T item = SimpleTreeAdapter.this.getItem(index);
						if (isChecked) {
							mCheckedItem = item;
							mCallBack.refresh();
						}
						// The selection is cleared only when the unchecked row held it. Binding an
						// unselected row calls setChecked(false), and that must not wipe another
						// row's choice.
						if (!isChecked && mCheckedItem != null && mCheckedItem.equals(item)) {
							mCheckedItem = null;
							mCallBack.refresh();
						}
					}
				}
			});
		}
	}


	public interface CallBack {
		void refresh();
	}

}
