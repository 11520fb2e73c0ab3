/*
 * Lists the plain files in the download folder without any network request: initData fills the
 * list from disk and builds the adapter, and initView attaches it with pull-to-refresh turned off.
 * Tapping a row, or the adapter's open action, launches a viewer. The adapter's delete action
 * first asks for confirmation in a dialog whose result comes back in onActivityResult, where the
 * remembered file is deleted and the list is reloaded from disk.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.FileManageAdapter;
import com.velvenor.manageproject.base.BaseConfirmDialogFragment;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件管理: the files in the app's download folder (attachments and chat files saved by the
 * download dialogs). A row opens the file with another app; the more menu opens or deletes it.
 */
public class FileManageListFragment extends BaseListFragment implements FileManageAdapter.Callback {
    /**
     * Request code of the delete confirmation; pendingDeleteFile holds the file between the dialog
     * and its result.
     */
    private static final int REQUEST_DELETE = 2;
    private File pendingDeleteFile;
    private FileManageAdapter adapter;
    private ArrayList<File> files;

    @Override
    public void initData() {
        super.initData();
        setIsForbiddenVolley(true);
        files = new ArrayList<>();
        // loadFiles runs before the adapter is built, and the adapter gets this same list object,
        // so later reloads appear after notifyDataSetChanged.
        loadFiles();
        adapter = new FileManageAdapter(mActivity, files, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("文件管理");
        setListAdapter(adapter);
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
        showViewByType(TYPE_LIST);
    }

    private void loadFiles() {
        File[] listed = FileUtil.listFiles(FileUtil.getFileDir().getAbsolutePath());
        // The list is cleared and refilled in place, never replaced, because the adapter holds
        // this instance.
        files.clear();
        // A null array leaves the list empty; subfolders are skipped.
        if (listed != null) {
            for (File file : listed) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void resolveResponse(String response) {
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows come before the data in the list view, so with one header, position 3 maps
        // to files.get(2) and position 0 is ignored.
        if (position >= l.getHeaderViewsCount()) {
            openDetail(files.get(position - l.getHeaderViewsCount()));
        }
    }

    @Override
    public void openDetail(File file) {
        try {
            startActivity(FileUtil.getOpenFileIntent(file));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以打开此文件的应用!");
        }
    }

    @Override
    public void confirmDelete(File file) {
        if (file != null) {
            pendingDeleteFile = file;
            showDialog(BaseConfirmDialogFragment.newInstance("是否删除文件?  \n " + file.getName()), REQUEST_DELETE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A delete that fails leaves the list as it is; the toast reports success or failure
        // either way.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DELETE && pendingDeleteFile != null) {
            boolean deleted = FileUtil.deleteFile(pendingDeleteFile);
            if (deleted) {
                loadFiles();
                adapter.notifyDataSetChanged();
            }
            ToastUtil.showToast(MyStringUtil.joinResStrings(new int[]{R.string.delete, deleted ? R.string.success : R.string.fail}));
        }
    }
}
