/*
 * Builds a tabbed screen. onCreate inflates the layout, installs the toolbar as the action bar,
 * then gives the pager an adapter whose page count is the length of the subclass's title array and
 * whose pages come from the factory methods. The tab strip is tied to the pager last, so tabs and
 * pages stay in step. Page swipes, action bar tab selections and outside calls all go through
 * setNavigateTo. createTitle decides how many pages exist; giving three ids also needs
 * createFragmentThree overridden.
 */
package com.velvenor.manageproject.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.velvenor.manageproject.R;

/**
 * Two or three fragments on tabs. Subclasses give the tab titles (string ids, createTitle) and
 * one factory per tab (createFragmentOne, Two and, for a third tab, Three). Layout
 * R.layout.activity_fragment_pager: R.id.app_bar holding the toolbar R.id.tb and the tabs
 * R.id.tab_layout, and the pager R.id.view_pager.
 */
public abstract class BasePagerActivity extends BaseVolleyActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private View mAppBar;

    /**
     * onCreate looks up R.id.tb, R.id.app_bar, R.id.tab_layout and R.id.view_pager in this layout,
     * so a subclass that returns another layout must keep all four ids in it.
     */
    protected int getLayoutResId() {
        return R.layout.activity_fragment_pager;
    }

    protected abstract int[] createTitle();

    protected abstract Fragment createFragmentOne();

    protected abstract Fragment createFragmentTwo();

    /**
     * The third tab's fragment, for subclasses with three titles.
     */
    protected Fragment createFragmentThree() {
        // Every position past 1 lands here, so a subclass whose createTitle gives three ids has to
        // override this.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        // mBaseParams is already read by BaseVolleyActivity.onCreate at this point, so a title
        // passed in the params shows instead of the app name. This runs after setSupportActionBar,
        // so the title goes to the toolbar.
        setFixedTitle(false, getString(R.string.app_name));
        mAppBar = findViewById(R.id.app_bar);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        final int[] titles = createTitle();
        // The adapter keeps this titles array, so getCount and the tab labels both follow it. With
        // three titles the offscreen limit below is max(1, 2) = 2, and with two titles it is
        // max(1, 1) = 1.
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), titles));
        // Every page is kept, so a page can be reached (e.g. refreshed) while another one shows.
        mViewPager.setOffscreenPageLimit(Math.max(1, titles.length - 1));
        // Keeps setNavigateTo on the path of swipes too. For a swipe the pager already shows
        // position, so setNavigateTo does nothing more.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setNavigateTo(position);
            }
        });
        // Runs after the adapter is set, so the tab strip takes its tab count and labels from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Shows defaultTitle when fixed is true or the params give no title, else the params' title.
     */
    protected void setFixedTitle(boolean fixed, String defaultTitle) {
        String title = defaultTitle;
        if (!fixed && mBaseParams != null && mBaseParams.getTitle() != null) {
            title = mBaseParams.getTitle();
        }
        // Without an installed support toolbar there is no support action bar, so the window title
        // is set instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /**
     * Shows the page at position; also called for every page the user turns to.
     */
    public void setNavigateTo(int position) {
        // The check skips a redundant setCurrentItem when the call comes from onPageSelected,
        // where the pager is already at position.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public View getAppBar() {
        return mAppBar;
    }

    /**
     * Selecting an action bar tab turns to its page.
     */
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The action bar tab's position is used as the page index, so such tabs must be added in
        // page order.
        setNavigateTo(tab.getPosition());
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        /**
         * String resource ids of the tab labels; the length of this array is the page count.
         */
        private final int[] titles;

        PagerAdapter(FragmentManager fm, int[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet,
            // so each factory should return a new fragment. Position 0 maps to one, 1 to two and
            // any later position to three.
            switch (position) {
                case 0:
                    return createFragmentOne();
                case 1:
                    return createFragmentTwo();
                default:
                    return createFragmentThree();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles[position] is a string resource id, turned into text each time the tab strip
            // asks for it.
            return getString(titles[position]);
        }
    }
}
