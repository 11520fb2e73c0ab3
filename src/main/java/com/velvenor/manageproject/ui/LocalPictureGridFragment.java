/*
 * The list of picture files loaded in initData is the same list object the grid adapter wraps.
 * Later refreshes copy the new files into that list instead of replacing it, so grid positions and
 * the click handler's index into pictureFiles stay aligned. Only files whose path ends in "jpg"
 * are kept, and a missing listing yields an empty grid.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.sdk.utils.FileUtils;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.PicsGridViewAdapter;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.MyGridView;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows a grid of .jpg files from the SDK picture directory. Tapping one opens it in
 * PictureDetailActivity.
 */
public class LocalPictureGridFragment extends BaseFragment {
    @BindView(R.id.gvPics)
    MyGridView gvPics;
    private PicsGridViewAdapter adapter;
    private ArrayList<File> pictureFiles;

    @Override
    public void initData() {
        super.initData();
        pictureFiles = loadPictureFiles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_picture_grid, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom("抓拍管理");
        // On this first call adapter is null, so the adapter wraps the list from initData and the
        // freshly loaded argument goes unused.
        showPictures(loadPictureFiles());
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes pictureFiles, the list the adapter shows, so the position matches the
                // tapped cell.
                BaseVolleyActivity.newInstance(LocalPictureGridFragment.this,
                        PictureDetailActivity.class,
                        PictureDetailActivity.newParams(pictureFiles.get(position)
                                .getAbsolutePath()), 0);
            }
        });
    }

    private void showPictures(ArrayList<File> pictureFiles) {
        // Loads the list if initData has not set it yet.
        if (this.pictureFiles == null) {
            this.pictureFiles = loadPictureFiles();
        }
        if (adapter == null) {
            adapter = new PicsGridViewAdapter(getActivity(), this.pictureFiles);
            gvPics.setAdapter(adapter);
        } else {
            // Refills the existing list in place so the adapter, which holds this list, sees the
            // new files.
            this.pictureFiles.clear();
            this.pictureFiles.addAll(pictureFiles);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
    }

    private ArrayList<File> loadPictureFiles() {
        ArrayList<File> pictures = new ArrayList<>();
        File[] files = FileUtil.listFiles(FileUtils.getPictureDirPath().getAbsolutePath());
        // A null listing is treated as no files.
        if (files == null) {
            files = new File[0];
        }
        if (files.length > 0) {
            for (File file : files) {
                // Keeps paths that hasSuffix reports as ending in "jpg" and skips other files.
                if (MyStringUtil.hasSuffix(file.getAbsolutePath(), "jpg")) {
                    pictures.add(file);
                }
            }
        }
        return pictures;
    }
}
