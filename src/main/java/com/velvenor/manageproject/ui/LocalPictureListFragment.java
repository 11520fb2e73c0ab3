/*
 * Lists the .jpg files in the picture directory from FileUtils, and lets the user open one in
 * PictureDetailActivity or delete it after a confirmation dialog. Volley loading is switched off,
 * so getUrl returns null and resolveResponse does nothing. initData must run before initView,
 * because it builds the list and the adapter that initView installs. The file chosen for deletion
 * is held in a field while the dialog is open and read back in onActivityResult.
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
    File[] files = FileUtil.listFiles(FileUtils.getPictureDirPath().getAbsolutePath());
    // A null listing counts as an empty directory, so the list below ends up empty instead of
    // failing.
    if (files == null)
      files = new File[0];
    ArrayList pictures = new ArrayList();
    if (files.length > 0)
    {
      int count = files.length;
      for (int j = 0; j < count; j++)
      {
        File file = files[j];
        if (MyStringUtil.hasSuffix(file.getAbsolutePath(), "jpg"))
          pictures.add(file);
      }
    }
    // The adapter holds this same list, so it is cleared and refilled rather than replaced, and
    // notifyDataSetChanged in refreshFiles sees the new contents.
    this.pictureFiles.clear();
    this.pictureFiles.addAll(pictures);
  }

  private void deleteFile(File file)
  {
    if (file != null)
    {
      boolean deleted = FileUtil.deleteFile(file);
      if (deleted)
        refreshFiles();
      // The list is reloaded only when the file was really removed; the toast joins the delete
      // string with success or fail either way.
      ToastUtil.showToast(MyStringUtil.joinResStrings(new int[] { R.string.delete, deleted ? R.string.success : R.string.fail }));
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
    setIsForbiddenVolley(true);
    this.pictureFiles = new ArrayList();
    loadFiles();
    this.adapter = new LocalPictureListAdapter(this.mActivity, this.pictureFiles, this);
  }

  @Override
  public void initView(View view, Bundle savedInstanceState)
  {
    super.initView(view, savedInstanceState);
    setTitleCustom("抓拍管理");
    setListAdapter(this.adapter);
    getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
    showViewByType(TYPE_LIST);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 matches the confirmation dialog opened in onFileDelete.
    if ((resultCode == Activity.RESULT_OK) && (requestCode == 2))
      deleteFile(this.pendingDeleteFile);
  }

  @Override
  public void onFileDelete(File file)
  {
    if (file != null)
    {
      // Kept until the dialog result arrives, since onActivityResult receives no file.
      this.pendingDeleteFile = file;
      showDialog(BaseConfirmDialogFragment.newInstance("是否删除文件?  \n " + file.getName()), 2);
    }
  }

  @Override
  public void onFileOpen(File file)
  {
    BaseVolleyActivity.newInstance(this, PictureDetailActivity.class, PictureDetailActivity.newParams(file.getAbsolutePath()), 0);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id)
  {
    super.onListItemClick(l, v, position, id);
    int headerCount = l.getHeaderViewsCount();
    // Clicks on header rows are ignored; with one header, position 3 maps to pictureFiles index 2.
    if (position >= headerCount)
    {
      File file = this.pictureFiles.get(position - headerCount);
      BaseVolleyActivity.newInstance(this, PictureDetailActivity.class, PictureDetailActivity.newParams(file.getAbsolutePath()), 0);
    }
  }

  @Override
  public void resolveResponse(String response)
  {
  }
}
