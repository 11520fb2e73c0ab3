/*
 * Hosts the project type list as the app's root screen, checks for updates each time it starts,
 * and exits the whole app after a second back press within two seconds.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.common.AppManager;
import com.velvenor.manageproject.utils.UpdateUtil;

public class ProjectTypeListActivity extends SingleFragmentActivity {
    /**
     * Time of the last back press; because it starts at 0, the first press always shows the hint.
     */
    private long lastBackTime;
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectTypeListFragment());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A press more than 2000 ms after the previous one only shows the hint and records
                // the time; a press within 2000 ms exits through AppManager. Back is consumed
                // either way.
                if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
                    Toast.makeText(this, R.string.pressOneMoreTimeToExit, Toast.LENGTH_SHORT).show();
                    lastBackTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance().exitApp();
                }
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    protected void onStart() {
        super.onStart();
        UpdateUtil.checkUpdate(this, false);
    }
}
