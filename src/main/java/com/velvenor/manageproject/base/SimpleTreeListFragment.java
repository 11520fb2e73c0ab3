/*
 * Shows a tree of rows one level at a time: the user taps a row to go down into its children, taps
 * the path bar to go back up, and confirms a checked row from the menu. The reply is parsed once
 * into mListAll. updateItem then takes out the rows whose parent field matches, puts them in
 * mListTemp (the list the adapter shows) and pushes or pops the path in mListSelect, which
 * mTvAddress shows as text. Which fields hold a row's key, its parent key and its title is set in
 * SimpleTreeListParams and read through LocalSearch. On confirm, the checked row is added to the
 * path and handed back to the calling activity inside the params.
 */
package com.velvenor.manageproject.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.utils.LocalSearch;
import com.velvenor.manageproject.utils.MyArrayUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleTreeListFragment<T> extends BaseListFragment implements SimpleTreeAdapter.CallBack{
    protected SimpleTreeListParams mParams;
    private SimpleTreeAdapter<T> mAdapter;
    /**
     * Every row from the last reply; each level is filtered out of this list rather than fetched
     * again.
     */
    protected ArrayList<T> mListAll;
    private ArrayList<T> mListSelect;//保存已选中的实体类
    /**
     * Rows of the level now on screen; the adapter holds this same list object, so it is refilled
     * in place, never replaced.
     */
    private ArrayList<T> mListTemp;
    /**
     * The reply's root id: when not empty, the first level was listed by it.
     */
    private String mRootId;

    /**
     * 代表地址的布局
     */
    LinearLayout mLlAddress;
    TextView mTvAddress;

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_simple_tree_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Uses a fresh params object when the passed params are of another type.
        mParams=mBaseParams instanceof SimpleTreeListParams ? (SimpleTreeListParams)mBaseParams : new SimpleTreeListParams();
        mListAll=new ArrayList<>();
        mListSelect=new ArrayList<>();
        mListTemp =new ArrayList<>();
        // The adapter is built on mListTemp and reports back through this fragment as its
        // CallBack.
        mAdapter=new SimpleTreeAdapter<>(mActivity, mListTemp, mParams,this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(mParams.getTitle());
        setListAdapter(mAdapter);
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
        mLlAddress= (LinearLayout) view.findViewById(R.id.ll_address);
        mLlAddress.setBackgroundColor(getResources().getColor(R.color.add_select_bg));
        mTvAddress= (TextView) view.findViewById(R.id.tv_address);
        mLlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes up one level. Re-showing the second-to-last entry's children with addItem
                // false drops the last entry. For example, [root, A, B] becomes [root, A] and
                // shows A's children. With fewer than two entries the tap does nothing. Back at
                // the root, its children are found by the reply's root id, when it has one.
                if (mListSelect.size() >= 2) {
                    MyArrayUtil.getItem(mListSelect, mListSelect.size() - 2);
                    updateItem(MyArrayUtil.getItem(mListSelect, mListSelect.size() - 2), false, mListSelect.size() == 2 ? mRootId : null);
                }
            }
        });
    }

    @Override
    public String getUrl() {
        return mParams.getUrl();
    }

    @Override
    public HashMap<String, String> getparameters() {
        return mParams.getParamsNotEmpty().getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // Parses the reply with the params' Gson class; its rows become the flat list that every
        // level is taken from.
        mListAll= (ArrayList<T>) new Gson().fromJson(response,mParams.getClassOriginal()).getRows();
        String rootId= new Gson().fromJson(response,mParams.getClassOriginal()).getRootId();
        mRootId=rootId;
        // Shows the first level: the children of the root id when the reply has one, else the
        // children of the params' item. If that level has rows, this also pushes the first path
        // entry.
        updateItem(mParams.getItem(), true,rootId);
    }

    /**
     * Finds the children either by rootId or by the item's child field. Only when there are some
     * does it replace the shown rows and push (addItem true) or pop (false) one path entry.
     * Tapping a row with no children therefore leaves the screen and the path as they were.
     */
    private void updateItem(T item,boolean addItem,String rootId) {
        ArrayList<T> listByPid;
        if (item==null){
            item= (T) new Object();//避免item为null
        }
        //rootId不为空，代表是根部地址
        if (rootId!=null&&!MyStringUtil.isEmpty(rootId)){
            listByPid=getListByPid(mListAll,rootId);
        }else {
            listByPid=getListByPid(mListAll, LocalSearch.getFieldValue(item,mParams.getChildField()));
        }
        //没有子列表时无需界面改变
        if (listByPid!=null&&listByPid.size()!=0){
            setAdapter(listByPid);
            if (addItem){
                if (rootId!=null&&!MyStringUtil.isEmpty(rootId)){//rootId不为空，代表是根部地址
                    // Adds the item with its child field first set to the root id, so the first
                    // path entry stands for the root level.
                    MyArrayUtil.add(mListSelect, LocalSearch.setFieldValue(item,mParams.getChildField(),rootId));
                }else {
                    MyArrayUtil.add(mListSelect, item);
                }
            }else{
                // Pops the last entry. The caller has already shown the level below the entry that
                // is now last.
                MyArrayUtil.removeAt(mListSelect, mListSelect.size()-1);
            }
            // The path text joins each entry's title field with the textKongGe string, puts that
            // string at both ends, and then changes any double slash into it as well.
            String title=MyStringUtil.joinField(mListSelect,mParams.getTitleField(),getString(R.string.textKongGe));
            String fullName=MyStringUtil.concat(new String[]{getString(R.string.textKongGe), title,getString(R.string.textKongGe)});
            if (fullName!=null){
                fullName=fullName.replaceAll("//",getString(R.string.textKongGe));
            }
            mTvAddress.setText(fullName);
        }
    }

    protected void setAdapter(ArrayList<T> list){
        // An empty or null list leaves the screen as it is; otherwise the check is cleared so that
        // it does not carry over to the new level.
        if (list == null||list.size()==0) return;
        mListTemp.clear();
        mListTemp.addAll(list);
        mAdapter.setCheckedItem(null);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据parentId,从所有列表中获得子列表
     * @param list 要获得子列表的所有列表
     * @param parentId 父id，如果为null 代表顶级
     * @return 获得得子列表
     */
    private ArrayList<T> getListByPid(ArrayList<T> list, String parentId){
        // Returns null, not an empty list, when there is nothing to search; callers check for
        // both.
        if (list==null||list.size()==0){
            return null;
        }
        ArrayList<T> children = new ArrayList<>();
        for (int i=0;i<list.size();i=i+1) {
            if(parentId==null){
                if (LocalSearch.getFieldValue(list.get(i),mParams.getParentField())==null){//如果没有父Id，代表是顶级
                    children.add(list.get(i));
                }
            }else {
                // A row is a child when its parent field equals parentId under
                // MyStringUtil.isEqual.
                if (MyStringUtil.isEqual(parentId,LocalSearch.getFieldValue(list.get(i),mParams.getParentField()))) {
                    children.add(list.get(i));
                }
            }
        }
        return children;
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Shifts the position by one to skip the list's header row.
        T item = mAdapter.getItem(position - 1);
        if (item!=null){
            // A null root id makes updateItem look up children by the tapped row's own child
            // field.
            updateItem(item,true,null);
        }

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_confirm_finish:
                T itemSelect=mAdapter.getCheckedItem();
                if (!isValidSelect(itemSelect)) return false;
                // The checked row is appended before the result is built, so the returned item and
                // full name end with it.
                mListSelect.add(itemSelect);
                setResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Rejects a missing check, and under ONLY_CHILD a row that has children; each rejection shows
     * a toast. Subclasses may override to add rules.
     */
    protected boolean isValidSelect(T t){
        if (t==null){
            ToastUtil.showToast("请在当前页面下选择!");
            return false;
        }
        if (SimpleTreeListParams.ONLY_CHILD ==mParams.getSelectType()&&isParent(t)){
            ToastUtil.showToast(getString(R.string.error_must_child));
            return false;
        }
        return true;
    }

    private void setResult(){
        Intent intent=new Intent();
        // The last path entry is the row just confirmed.
        T item = MyArrayUtil.getItem(mListSelect, mListSelect.size() - 1);
        mParams.setItem(item);
        String title=MyStringUtil.joinField(mListSelect,mParams.getTitleField(),"");
        if (title!=null){
            // Removes the fixed literal from the joined title before it is stored as the full
            // name.
            title=title.replace("中国","");
        }
        mParams.setFullName(title);
        // The updated params go back to the caller as EXTRA_PARAMS with RESULT_OK, then the
        // activity closes.
        intent.putExtra(BaseFragment.EXTRA_PARAMS, mParams);
        mActivity.setResult(Activity.RESULT_OK, intent);
        ToastUtil.showToast(LocalSearch.getFieldValue(item, mParams.getTitleField()));
        mActivity.finish();
    }

    @Override
    public void refresh() {
        // Only redraws the visible rows; no request is made.
        getListView().invalidateViews();
    }
    /**
     * A row is a parent when at least one row names its child-field value in the parent field. For
     * example, a row with key 5 is a parent if any row has parent 5.
     */
    public boolean isParent(T t){
        ArrayList<T> children=getListByPid(mListAll, LocalSearch.getFieldValue(t,mParams.getChildField()));
        return children!=null&&children.size()!=0;
    }


}
