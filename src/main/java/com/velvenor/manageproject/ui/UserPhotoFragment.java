/*
 * Shows the user's current photo, lets them pick a new one and uploads it. onCreate reads the
 * server path argument and onCreateView loads that image. The first button opens
 * ChooseUserPhotoDialogFragment with request code 0, and onActivityResult previews the returned
 * bitmap and stores its file path. The second button uploads that path, and on result "1" it saves
 * the returned message as the user's picture and finishes with the local path.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.base.SuccessMessage;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.utils.FileNetWorkUtil;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class UserPhotoFragment extends BaseFragment implements View.OnClickListener {
	private ImageView photoView;
	/**
	 * Stays empty until a photo is picked; uploadPhoto treats empty as nothing to send.
	 */
	private String selectedPath = "";// 待上传文件路径
	private String path = "";


	private CurrentUser user;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.menuPerInfo);
		user = CurrentUser.newInstance(getActivity());
		// Same key that newInstance writes, so the activity's path arrives here.
		path = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_PATH");
		LogUtil.debug(path);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation happens only when a parent activity is declared. Returning true marks
			// every item as handled.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user_photo, container, false);
		photoView = (ImageView) v.findViewById(R.id.iv_photo);
		Button choosePhoto = (Button) v.findViewById(R.id.button1);
		Button upload = (Button) v.findViewById(R.id.button2);

		choosePhoto.setOnClickListener(this);
		upload.setOnClickListener(this);

		// A null path skips loading, so the view keeps its layout image.
		if (path != null) {
			loadPhoto(path);
		}
		return v;
	}

	public void loadPhoto(String path) {
		// The image listener uses ic_camera_fail both while loading and on error.
		String url = ApiConst.getImageUrl(path);
		RequestManager.getImageLoader().get(url, ImageLoader.getImageListener(photoView,
				R.drawable.ic_camera_fail, R.drawable.ic_camera_fail));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			FragmentManager fm = getActivity().getSupportFragmentManager();
			DialogFragment dialog = new ChooseUserPhotoDialogFragment();
			// Request code 0 is what onActivityResult checks to accept the dialog's result.
			dialog.setTargetFragment(UserPhotoFragment.this, 0);
			dialog.show(fm, "");
			break;
		case R.id.button2:
			uploadPhoto();
			break;
		}
	}

	private void uploadPhoto() {
		// With no new photo chosen, a toast is shown instead of an upload.
		if ("".equals(selectedPath)) {
			Toast.makeText(getActivity(), "文件已上传!", Toast.LENGTH_SHORT)
					.show();
		} else {
			MyUtils.showDefaultProgress(getActivity());
			FileNetWorkUtil fu = new FileNetWorkUtil(getActivity());
			String url = "/Util/FileDownUploadController/fileUpload.ht";
			// The upload is tied to the current user's id; the handler reports progress and
			// outcome.
			fu.upload(selectedPath, url, "sys_user",
					user.getUserId(), new myUpLoadHandler(), true);
		}
	}

	/**
	 * Callbacks for the upload request. The progress shown at start is dismissed on both failure
	 * and success.
	 */
	private class myUpLoadHandler extends
			AsyncHttpResponseHandler {

		@Override
		public void onStart() {
			MyUtils.showDefaultProgress(getActivity());
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
			MyUtils.dismissProgress();
			ToastUtil.showToastById(R.string.uploadFailed);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			MyUtils.dismissProgress();
			LogUtil.debug("arg2==" +  new String(responseBody));
			try {
				SuccessMessage message = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
				// Success is the string "1". The message text is then stored as the user's picture
				// value.
				if (null != message && message.getResult() != null
						&& message.getResult().equals("1")) {
					Toast.makeText(getActivity(), R.string.uploadSuccess,
							Toast.LENGTH_SHORT).show();
					CurrentUser.newInstance(getActivity()).setPicture(message.getMessage());
					Intent data = new Intent();
					// The result carries the local file path under "result", not the server's
					// value.
					data.putExtra("result", selectedPath);
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();
				} else {
					Toast.makeText(getActivity(), R.string.uploadFailed,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), R.string.uploadFailed,
						Toast.LENGTH_SHORT).show();

			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				// The dialog supplies both image bytes and a file path. The bitmap is only a
				// preview; the upload uses the path.
				byte[] bytes = data.getByteArrayExtra(ChooseUserPhotoDialogFragment.EXTRA_BITMAP);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length);
				selectedPath = data.getStringExtra(ChooseUserPhotoDialogFragment.EXTRA_PATH);
				LogUtil.debug(selectedPath);
				photoView.setImageBitmap(bitmap);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Stores the path under the key that onCreate reads back.
	 */
	public static UserPhotoFragment newInstance(String path) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_PATH", path);

		UserPhotoFragment fragment = new UserPhotoFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
