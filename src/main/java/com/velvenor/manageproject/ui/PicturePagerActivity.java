/*
 * Full-screen host for PicturePagerFragment that removes the title and sets the fullscreen flag,
 * then hides the main toolbar when the layout has one. The fragment receives the picture list and
 * starting position from the intent extras named by PicturePagerFragment.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.SingleFragmentActivity;

public class PicturePagerActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window calls come before super.onCreate because requestWindowFeature must run
        // before a content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        View toolbar = findViewById(R.id.main_toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected Fragment createFragment() {
        // Without a position extra, paging starts at index 0, the first picture.
        return PicturePagerFragment.newInstance(
                getIntent().getStringArrayListExtra(PicturePagerFragment.extraPics),
                getIntent().getIntExtra(PicturePagerFragment.extraPosition, 0));
    }
}
