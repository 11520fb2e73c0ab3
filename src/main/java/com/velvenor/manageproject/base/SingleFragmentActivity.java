/*
 * Base activity that hosts a single fragment, made by the subclass's createFragment, in
 * R.id.fragmentContainer, and that uses the layout's toolbar, when it has one, as the action bar.
 */
package com.velvenor.manageproject.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.velvenor.manageproject.R;

public abstract class SingleFragmentActivity extends BaseVolleyActivity {
    protected static final String TAG = "FragmentActivity";
    private Fragment fragment;
    private Toolbar mToolBar;
    /**
     * Subclasses override this to swap the layout; any replacement must still contain
     * fragmentContainer.
     */
    protected int getLayoutResId() {
        return R.layout.activity_fragment;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        FragmentManager fm=getSupportFragmentManager();
        fragment =  fm.findFragmentById(R.id.fragmentContainer);
        // After a configuration change the fragment manager has already restored the fragment, so
        // a new one is created only when the container is empty.
        if(fragment==null) {
            fragment = createFragment();
            fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
        mToolBar= (Toolbar) findViewById(R.id.tb);
        if (mToolBar!=null){
            mToolBar.setTitle(R.string.app_name);
        }
        setSupportActionBar(mToolBar);

    }


    public Toolbar getToolBar() {
        return mToolBar;
    }

    protected abstract Fragment createFragment();

}
