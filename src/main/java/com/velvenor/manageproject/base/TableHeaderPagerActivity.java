/*
 * Pager activity whose table header row belongs to one tab, named by the subclass through
 * getHeaderPosition. The row is shown only while that tab is current. setHeaderTitle fills the
 * cells and applies the rule for tab 0, and selecting a tab or calling setNavigateTo applies it
 * again for the new position.
 */
package com.velvenor.manageproject.base;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.velvenor.manageproject.R;

public abstract class TableHeaderPagerActivity extends BasePagerActivity {
    private View holder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_pager_table;
    }

    /**
     * Fills up to ten cells like TableHeaderActivity, but does not force the row visible;
     * switchHeader decides that.
     */
    public void setHeaderTitle(String[] headerTitles){
        if (headerTitles==null||headerTitles.length==0) return;
        holder=findViewById(R.id.ll_table_title);
        TextView[] textViews=new TextView[10];
        textViews[0] = (TextView) findViewById(R.id.tv_table_title1);
        textViews[1] = (TextView) findViewById(R.id.tv_table_title2);
        textViews[2] = (TextView) findViewById(R.id.tv_table_title3);
        textViews[3] = (TextView) findViewById(R.id.tv_table_title4);
        textViews[4] = (TextView) findViewById(R.id.tv_table_title5);
        textViews[5] = (TextView) findViewById(R.id.tv_table_title6);
        textViews[6] = (TextView) findViewById(R.id.tv_table_title7);
        textViews[7] = (TextView) findViewById(R.id.tv_table_title8);
        textViews[8] = (TextView) findViewById(R.id.tv_table_title9);
        textViews[9] = (TextView) findViewById(R.id.tv_table_title10);

        for (int i=0;i<headerTitles.length;i++){
            textViews[i].setVisibility(View.VISIBLE);
            textViews[i].setText(headerTitles[i]);
        }
        // Assumes tab 0 is current when the titles are set.
        switchHeader(0);

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        super.onTabSelected(tab, ft);
        switchHeader(tab.getPosition());
    }

    /**
     * For example, when getHeaderPosition returns 1, the row is VISIBLE on tab 1 and GONE on tabs
     * 0 and 2. Any value outside 0–2 leaves the visibility untouched, so the layout's own setting
     * holds.
     */
    private void switchHeader(int position){
        int headPosition=getHeaderPosition();
        if (holder==null){
            holder=findViewById(R.id.ll_table_title);//此时还未初始化该View,还未调用setHeaderTitle,所以要提前初始化
        }
        // A layout without the header row makes this a no-op.
        if (holder==null) return;
        if (headPosition==0||headPosition==1||headPosition==2){
            if (headPosition==position){
                holder.setVisibility(View.VISIBLE);
            }else{
                holder.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setNavigateTo(int position) {
        super.setNavigateTo(position);
        switchHeader(position);
    }

    public abstract int getHeaderPosition();
}
