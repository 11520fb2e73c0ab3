/*
 * Shows the project overview web page and adds a share action that is always visible. Choosing it
 * sends the URL from the params as plain text through the system chooser; other menu items go to
 * the parent.
 */
package com.velvenor.manageproject.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.SimpleWebViewFragment;
import com.velvenor.manageproject.utils.MenuUtil;

public class ProjectInfoWebViewFragment extends SimpleWebViewFragment {
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        super.initView(mContentView, savedInstanceState);
        setTitleCustom("工程概览");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Id 2 is the value onOptionsItemSelected matches, so the two must change together.
        MenuUtil.addMenuItem(menu, 2, R.string.share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultValue;
        // Only item 2 is handled here and reported as consumed; every other item is passed to the
        // parent.
        if (item.getItemId() == 2) {
            shareUrl(mParams.getUrl());
            resultValue = true;
        } else {
            resultValue = super.onOptionsItemSelected(item);
        }
        return resultValue;
    }

    /**
     * Builds an ACTION_SEND intent whose subject and chooser title are both the share_title string
     * and whose text is the URL. The new-task flag is set before the chooser starts.
     */
    private void shareUrl(String url) {
        String weChatTitle = mActivity.getString(R.string.share_title);
        Intent shareWechatIntent = new Intent(Intent.ACTION_SEND);
        shareWechatIntent.setType("text/plain");
        shareWechatIntent.putExtra(Intent.EXTRA_SUBJECT, weChatTitle);
        shareWechatIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareWechatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareWechatIntent, weChatTitle));
    }

}
