/*
 * Hosts the login fragment in a single-fragment activity with no title bar and a hidden toolbar,
 * and makes the back key exit the whole app only on a second press.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.common.AppManager;
import com.velvenor.manageproject.utils.ToastUtil;

public class LoginActivity extends SingleFragmentActivity
{
  private long lastBackPressTime;

  @Override
  protected Fragment createFragment()
  {
    return new LoginFragment();
  }

  // Back must be pressed twice within two seconds to leave the app.
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_BACK:
      // lastBackPressTime starts at 0, so the first press always shows the hint; presses 1.5 s
      // apart exit, while presses 2.5 s apart only show the hint again and reset the time.
      if (System.currentTimeMillis() - this.lastBackPressTime > 2000L)
      {
        ToastUtil.showToastById(R.string.pressOneMoreTimeToExit);
        this.lastBackPressTime = System.currentTimeMillis();
      }
      else
        AppManager.getInstance().exitApp();
      return true;
    default:
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Window features must be requested before content is set, so this comes before
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    getToolBar();
    View toolbar = findViewById(R.id.tb);
    if (toolbar != null)
      toolbar.setVisibility(View.GONE);
  }
}
