/*
 * Lists the .mp4 files in the video directory from FileUtils with a video icon, opens one in
 * LocalVideoDetailActivity on item click or through the adapter's openDetail callback, and deletes
 * one after the user confirms a dialog. Volley loading is disabled, so getUrl returns null and
 * resolveResponse is empty. initData builds the file list and adapter before initView installs the
 * adapter. Between confirmDelete and onActivityResult the chosen file waits in pendingDeleteFile.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hikvision.sdk.utils.FileUtils;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.FileManageAdapter;
import com.velvenor.manageproject.base.BaseConfirmDialogFragment;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class LocalVideoListFragment extends BaseListFragment
  implements FileManageAdapter.Callback
{
  private File pendingDeleteFile;
  private FileManageAdapter adapter;
  private ArrayList<File> videoFiles;

  private void refreshFiles()
  {
    loadFiles();
    this.adapter.notifyDataSetChanged();
  }

  // Collects the recorded .mp4 files from the video directory.
  private void loadFiles()
  {
    File[] files = FileUtil.listFiles(FileUtils.getVideoDirPath().getAbsolutePath());
    // A null listing is treated as an empty directory, so the list is still cleared below.
    if (files == null)
      files = new File[0];
    ArrayList videos = new ArrayList();
    if (files.length > 0)
    {
      int count = files.length;
      for (int j = 0; j < count; j++)
      {
        File file = files[j];
        if (MyStringUtil.hasSuffix(file.getAbsolutePath(), "mp4"))
          videos.add(file);
      }
    }
    // Refilled in place because the adapter holds this very list.
    this.videoFiles.clear();
    this.videoFiles.addAll(videos);
  }

  private void deleteFile(File file)
  {
    if (file != null)
    {
      boolean deleted = FileUtil.deleteFile(file);
      // Reload only after a successful delete; the toast reports either outcome by joining the
      // delete string with success or fail.
      if (deleted)
        refreshFiles();
      ToastUtil.showToast(MyStringUtil.joinResStrings(new int[] { R.string.delete, deleted ? R.string.success : R.string.fail }));
    }
  }

  @Override
  public void confirmDelete(File file)
  {
    if (file != null)
    {
      // Remembered here since the dialog result carries no file.
      this.pendingDeleteFile = file;
      showDialog(BaseConfirmDialogFragment.newInstance("是否删除文件?  \n " + file.getName()), 2);
    }
  }

  @Override
  public void initData()
  {
    super.initData();
    setIsForbiddenVolley(true);
    this.videoFiles = new ArrayList();
    loadFiles();
    this.adapter = new FileManageAdapter(this.mActivity, this.videoFiles, this);
    // Set after construction and before initView attaches the adapter.
    this.adapter.setIconRes(R.drawable.ic_file_video);
  }

  @Override
  public void initView(View view, Bundle savedInstanceState)
  {
    super.initView(view, savedInstanceState);
    setTitleCustom("录像管理");
    setListAdapter(this.adapter);
    getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
    showViewByType(TYPE_LIST);
  }

  @Override
  public String getUrl()
  {
    return null;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 2 is the request code given to showDialog in confirmDelete.
    if ((resultCode == Activity.RESULT_OK) && (requestCode == 2))
      deleteFile(this.pendingDeleteFile);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id)
  {
    super.onListItemClick(l, v, position, id);
    int headerCount = l.getHeaderViewsCount();
    // Header rows are skipped and the position is shifted past them; with two headers, position 2
    // is the first video.
    if (position >= headerCount)
    {
      File file = this.videoFiles.get(position - headerCount);
      BaseVolleyActivity.newInstance(this, LocalVideoDetailActivity.class, LocalVideoDetailActivity.newParams(file.getAbsolutePath()), 0);
    }
  }

  @Override
  public void openDetail(File file)
  {
    BaseVolleyActivity.newInstance(this, LocalVideoDetailActivity.class, LocalVideoDetailActivity.newParams(file.getAbsolutePath()), 0);
  }

  @Override
  public void resolveResponse(String response)
  {
  }
}
