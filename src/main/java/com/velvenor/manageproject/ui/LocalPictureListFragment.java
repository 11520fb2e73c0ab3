package com.velvenor.manageproject.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hikvision.sdk.utils.FileUtils;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.LocalPictureListAdapter;
import com.velvenor.manageproject.base.BaseConfirmDialogFragment;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class LocalPictureListFragment extends BaseListFragment
  implements LocalPictureListAdapter.Callback
{
  /**
   * Remembers which file the confirmation dialog asks about until its result arrives; deleteFile
   * does nothing when it is null.
   */
  private File pendingDeleteFile;
  private LocalPictureListAdapter adapter;
  private ArrayList<File> pictureFiles;

  private void refreshFiles()
  {
    loadFiles();
    this.adapter.notifyDataSetChanged();
  }

  // Collects the captured .jpg files from the picture directory.
  private void loadFiles()
  {
    // A null listing is treated as an empty one, and only paths ending in "jpg" are kept.
    File[] arrayOfFile = FileUtil.listFiles(FileUtils.getPictureDirPath().getAbsolutePath());
    if (arrayOfFile == null)
      arrayOfFile = new File[0];
    ArrayList localArrayList = new ArrayList();
    if (arrayOfFile.length > 0)
    {
      int i = arrayOfFile.length;
      for (int j = 0; j < i; j++)
      {
        File localFile = arrayOfFile[j];
        if (MyStringUtil.hasSuffix(localFile.getAbsolutePath(), "jpg"))
          localArrayList.add(localFile);
      }
    }
    // Cleared and refilled in place because the adapter was built on this same list; assigning a
    // new list would leave the adapter showing old entries.
    this.pictureFiles.clear();
    this.pictureFiles.addAll(localArrayList);
  }

  private void deleteFile(File paramFile)
  {
    if (paramFile != null)
    {
      boolean bool = FileUtil.deleteFile(paramFile);
      if (bool)
        refreshFiles();
      // The toast appears whether or not deletion worked; its second part depends on the result,
      // and the list reloads only on success.
      ToastUtil.showToast(MyStringUtil.joinResStrings(new int[] { R.string.delete, bool ? R.string.success : R.string.fail }));
    }
  }

  @Override
  public String getUrl()
  {
    return null;
  }

  @Override
  public void initData()
  {
    super.initData();
    // The list is built only from local files, and getUrl returns null.
    setIsForbiddenVolley(true);
    // Must exist before loadFiles fills it and before the adapter receives it.
    this.pictureFiles = new ArrayList();
    loadFiles();
    this.adapter = new LocalPictureListAdapter(this.mActivity, this.pictureFiles, this);
  }

  @Override
  public void initView(View paramView, Bundle paramBundle)
  {
    super.initView(paramView, paramBundle);
    setTitleCustom("抓拍管理");
    setListAdapter(this.adapter);
    // Pull-to-refresh is off; the list changes only through deleteFile.
    getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
    showViewByType(1);
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // -1 is RESULT_OK; request code 2 matches the confirmation dialog opened in onFileDelete.
    if ((paramInt2 == -1) && (paramInt1 == 2))
      deleteFile(this.pendingDeleteFile);
  }

  @Override
  public void onFileDelete(File paramFile)
  {
    if (paramFile != null)
    {
      this.pendingDeleteFile = paramFile;
      BaseConfirmDialogFragment localBaseConfirmDialogFragment = BaseConfirmDialogFragment.newInstance("是否删除文件?  \n " + paramFile.getName());
      showDialog(localBaseConfirmDialogFragment, 2);
    }
  }

  @Override
  public void onFileOpen(File paramFile)
  {
    BaseVolleyActivity.newInstance(this, PictureDetailActivity.class, PictureDetailActivity.newParams(paramFile.getAbsolutePath()), 0);
  }

  @Override
  public void onListItemClick(ListView paramListView, View paramView, int paramInt, long paramLong)
  {
    super.onListItemClick(paramListView, paramView, paramInt, paramLong);
    int i = paramListView.getHeaderViewsCount();
    // Positions below the header count are header rows and are ignored; later ones are shifted by
    // that count to index pictureFiles.
    if (paramInt >= i)
    {
      File localFile = this.pictureFiles.get(paramInt - paramListView.getHeaderViewsCount());
      BaseVolleyActivity.newInstance(this, PictureDetailActivity.class, PictureDetailActivity.newParams(localFile.getAbsolutePath()), 0);
    }
  }

  @Override
  public void resolveResponse(String paramString)
  {
  }
}
