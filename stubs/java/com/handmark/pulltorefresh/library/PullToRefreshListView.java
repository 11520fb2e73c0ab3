/*
 * Stand-in for Chris Banes' Android-PullToRefresh (com.handmark.pulltorefresh.library), which no
 * served repository provides. A ListView that refreshes on a pull. As in the library, the
 * ListView gets one header and one footer frame that hold the pull indicator, so the list's
 * positions count one header row before the app's own headers.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private TextView mHeaderIndicator;
    private TextView mFooterIndicator;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        FrameLayout headerFrame = new FrameLayout(context);
        mHeaderIndicator = createIndicator(context);
        headerFrame.addView(mHeaderIndicator);
        listView.addHeaderView(headerFrame, null, false);
        FrameLayout footerFrame = new FrameLayout(context);
        mFooterIndicator = createIndicator(context);
        footerFrame.addView(mFooterIndicator);
        listView.addFooterView(footerFrame, null, false);
        return listView;
    }

    /**
     * The indicator is a bare TextView whose height follows the pull, whereas the library's
     * loading layout also shows an image and a progress spinner beside its labels.
     */
    private TextView createIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        indicator.setVisibility(View.GONE);
        return indicator;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        int last = adapter.getCount() - 1;
        View lastChild = listView.getChildAt(listView.getChildCount() - 1);
        return listView.getLastVisiblePosition() >= last
                && lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    protected void onPullChanged(boolean fromStart, int distance, State state) {
        TextView indicator = fromStart ? mHeaderIndicator : mFooterIndicator;
        if (distance <= 0) {
            mHeaderIndicator.setVisibility(View.GONE);
            mFooterIndicator.setVisibility(View.GONE);
            return;
        }
        switch (state) {
            case REFRESHING:
                // The labels are fixed Chinese strings in this stub, while the library reads its
                // pull, release and refreshing labels from string resources, so they follow the
                // device language.
                indicator.setText("正在加载...");
                break;
            case RELEASE_TO_REFRESH:
                indicator.setText(fromStart ? "松开刷新" : "松开加载更多");
                break;
            default:
                indicator.setText(fromStart ? "下拉刷新" : "上拉加载更多");
                break;
        }
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.height = distance;
        indicator.setLayoutParams(lp);
        indicator.setVisibility(View.VISIBLE);
        if (!fromStart) {
            getRefreshableView().setSelection(getRefreshableView().getCount() - 1);
        }
    }
}
