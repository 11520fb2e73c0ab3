/*
 * Fragment host whose layout adds a header row of up to ten cells above the fragment.
 * setHeaderTitle shows that row and fills its cells from left to right.
 */
package com.velvenor.manageproject.base;

import android.view.View;
import android.widget.TextView;
import com.velvenor.manageproject.R;

public abstract class TableHeaderActivity extends  SingleFragmentActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_table;
    }

    /**
     * Title i goes into cell i; at most ten fit. Cells past the last title keep their layout
     * visibility. A null or empty array leaves the row as it was.
     */
    public void setHeaderTitle(String[] headerTitles){
        if (headerTitles==null||headerTitles.length==0) return;
        findViewById(R.id.ll_table_title).setVisibility(View.VISIBLE);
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

    }


}
