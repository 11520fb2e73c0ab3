package com.velvenor.manageproject.ui;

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
  /**
   * Holds the file named in the confirmation dialog until the dialog's result comes back.
   */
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
    // A null listing counts as empty; only paths ending in "mp4" are kept.
    File[] arrayOfFile = FileUtil.listFiles(FileUtils.getVideoDirPath().getAbsolutePath());
    if (arrayOfFile == null)
      arrayOfFile = new File[0];
    ArrayList localArrayList = new ArrayList();
    if (arrayOfFile.length > 0)
    {
      int i = arrayOfFile.length;
      for (int j = 0; j < i; j++)
      {
        File localFile = arrayOfFile[j];
        if (MyStringUtil.hasSuffix(localFile.getAbsolutePath(), "mp4"))
          localArrayList.add(localFile);
      }
    }
    // Refilled in place because the adapter was built on this same list; a new list would never
    // reach it.
    this.videoFiles.clear();
    this.videoFiles.addAll(localArrayList);
  }

  private void deleteFile(File paramFile)
  {
    if (paramFile != null)
    {
      boolean bool = FileUtil.deleteFile(paramFile);
      if (bool)
        refreshFiles();
      // The toast shows on success and on failure; the list reloads only when the file was
      // removed.
      ToastUtil.showToast(MyStringUtil.joinResStrings(new int[] { R.string.delete, bool ? R.string.success : R.string.fail }));
    }
  }

  @Override
  public void confirmDelete(File paramFile)
  {
    if (paramFile != null)
    {
      this.pendingDeleteFile = paramFile;
      BaseConfirmDialogFragment localBaseConfirmDialogFragment = BaseConfirmDialogFragment.newInstance("是否删除文件?  \n " + paramFile.getName());
      showDialog(localBaseConfirmDialogFragment, 2);
    }
  }

  @Override
  public void initData()
  {
    super.initData();
    setIsForbiddenVolley(true);
    // Created before loadFiles and the adapter, which both use it.
    this.videoFiles = new ArrayList();
    loadFiles();
    this.adapter = new FileManageAdapter(this.mActivity, this.videoFiles, this);
    this.adapter.setIconRes(R.drawable.ic_file_video);
  }

  @Override
  public void initView(View paramView, Bundle paramBundle)
  {
    super.initView(paramView, paramBundle);
    setTitleCustom("录像管理");
    setListAdapter(this.adapter);
    // Refresh is off; the list changes only after a delete.
    getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
    showViewByType(1);
  }

  @Override
  public String getUrl()
  {
    return null;
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // -1 is RESULT_OK; 2 is the request code given to showDialog in confirmDelete.
    if ((paramInt2 == -1) && (paramInt1 == 2))
      deleteFile(this.pendingDeleteFile);
  }

  @Override
  public void onListItemClick(ListView paramListView, View paramView, int paramInt, long paramLong)
  {
    super.onListItemClick(paramListView, paramView, paramInt, paramLong);
    int i = paramListView.getHeaderViewsCount();
    // Header rows are ignored; later positions are shifted by the header count to index
    // videoFiles.
    if (paramInt >= i)
    {
      File localFile = this.videoFiles.get(paramInt - paramListView.getHeaderViewsCount());
      BaseVolleyActivity.newInstance(this, LocalVideoDetailActivity.class, LocalVideoDetailActivity.newParams(localFile.getAbsolutePath()), 0);
    }
  }

  @Override
  public void openDetail(File paramFile)
  {
    BaseVolleyActivity.newInstance(this, LocalVideoDetailActivity.class, LocalVideoDetailActivity.newParams(paramFile.getAbsolutePath()), 0);
  }

  @Override
  public void resolveResponse(String paramString)
  {
  }
}
