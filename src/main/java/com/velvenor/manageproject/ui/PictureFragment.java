/*
 * Shows one picture in a GestureImageView. The image comes from a local file when the path exists
 * on disk, and otherwise from Volley's ImageLoader through ApiConst.getImageUrl. The path comes
 * from the arguments set by newInstance, unless the base params carry a non-empty remark, which
 * wins. Tapping the image finishes the activity, and a MyUtils progress indicator covers a remote
 * load.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.PictureUtil;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.GestureImageView;

import java.io.File;

public class PictureFragment extends BaseFragment {

    private String imagePath;
    private ImageLoader imageLoader;

    @Override
    public void initData() {
        super.initData();
        imageLoader = RequestManager.getImageLoader();
        imagePath = getArguments().getString("com.velvenor.manageproject.ui.EXTRA_PICTURE");
        String remark = mBaseParams.getRemark();
        // A non-empty remark overrides the path passed in the arguments.
        if (!MyStringUtil.isEmpty(remark)) {
            imagePath = remark;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_picture, container, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.title_picture);
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().hide();
        }
        final GestureImageView imageView = (GestureImageView) view.findViewById(R.id.picture_imageView);
        // Anything that is not an existing file, such as a server-relative path, is loaded as a
        // remote image.
        if (new File(imagePath).exists()) {
            showLocalImage(imageView, imagePath);
        } else {
            loadRemoteImage(imageView, imagePath);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void showLocalImage(GestureImageView imageView, String imagePath) {
        if (imagePath != null) {
            imageView.setImageBitmap(PictureUtil.decodeSampledBitmap(imagePath));
        }
    }

    protected void loadRemoteImage(final GestureImageView imageView, String imagePath) {
        String url = ApiConst.getImageUrl(imagePath);
        MyUtils.showProgress(getActivity(), "图片加载中...");
        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // ImageLoader can call onResponse with no bitmap before the download finishes. The
                // progress indicator stays up until a bitmap arrives or onErrorResponse runs.
                if (response.getBitmap() != null) {
                    MyUtils.dismissProgress();
                    imageView.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.dismissProgress();
                ToastUtil.showToast("图片加载失败!");
                // On failure, a placeholder drawable replaces the image and a toast is shown.
                imageView.setImageResource(R.drawable.picture_unavailable);
            }
        };
        imageLoader.get(url, listener);
    }

    public static Fragment newInstance(String picturePath) {
        Bundle arguments = new Bundle();
        // Stored with putSerializable and read back with getString under the same key, which works
        // because the value is a String.
        arguments.putSerializable("com.velvenor.manageproject.ui.EXTRA_PICTURE", picturePath);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
