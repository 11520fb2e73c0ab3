/*
 * Runs the attendance sign screen. It keeps the device location current, lets the user attach a
 * photo and a remark, and posts sign-in, sign-out or keep (timed sign) records to the server.
 * Location fixes from the AMap client, or from reverse geocoding when a fix has no address, go
 * into the shared AttendanceDetail. That object also holds the sign status and the animation flag.
 * A sign click starts the reveal animation and the upload together, and handleSignState runs both
 * when the animation fills the screen and when the upload succeeds. After a successful sign, any
 * pending photo is posted against the returned record id.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BasePagerActivity;
import com.velvenor.manageproject.base.MyProgressDialog;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.DefaultAsyncHttpClient;
import com.velvenor.manageproject.common.EmojiFilter;
import com.velvenor.manageproject.common.ImageTools;
import com.velvenor.manageproject.common.MyApplication;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.AttendanceDetail;
import com.velvenor.manageproject.entity.Success;
import com.velvenor.manageproject.receiver.AlarmReceiver;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.RevealBackgroundView;
import com.velvenor.manageproject.widget.RevealBackgroundView.OnStateChangeListener;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;

public class SignDetailFragment extends BaseFragment
{
	/**
	 * Created in initData with a five-minute update interval; destroyed and set to null in
	 * onDestroy.
	 */
	public  AMapLocationClient   locationClient;
	/**
	 * Shared by the first-location dialog and the uploading dialog; dismissProgress closes
	 * whichever was assigned last.
	 */
	private MyProgressDialog     progressDialog;
	/**
	 * The host activity, cast in onAttach; null after onDetach.
	 */
	private Callbacks            callbacks;
	/**
	 * Scaled copy of the last photo, the one uploaded and shown full size; cleared after a
	 * successful photo upload, so the next sign reports hasImage 0.
	 */
	private File                 photoFile;
	/**
	 * Raw capture target handed to the camera app; onActivityResult decodes it and stores a scaled
	 * copy in photoFile.
	 */
	private File                 cameraFile;
	/**
	 * Shared state for this screen: coordinates, address, Wi-Fi info, sign type and status, record
	 * id, and the refresh and animation flags, read and written by the click handlers, the
	 * location callbacks and the upload responses.
	 */
	private AttendanceDetail     attendance;
	/**
	 * Reverse geocoder used when a location fix carries no address; its results arrive on
	 * MySearchListener.
	 */
	private GeocodeSearch        geocodeSearch;
	@BindView(R.id.vRevealBackground) RevealBackgroundView vRevealBackground;
	@BindView(R.id.bt_signIn) Button mBtSignIn;
	@BindView(R.id.bt_signOut) Button mBtSignOut;
	@BindView(R.id.et_remark_attendanceDetail) EditText mEtRemarkAttendanceDetail;
	@BindView(R.id.ibPhoto_attendanceDetail) ImageButton mIbPhotoAttendanceDetail;
	@BindView(R.id.ivPicture_attendanceDetail) ImageView mIvPictureAttendanceDetail;
	@BindView(R.id.tv_location) TextView                 mRefreshLocationTv;
	@BindView(R.id.rb_gps) RatingBar                  mRatingBar;
	@BindView(R.id.tv_gpsNum) TextView                 mTvGPS;
	@BindView(R.id.tv_hintWifi) TextView                 mTvHintWifi;
	@BindView(R.id.bt_signKeep) Button                   mBtSignKeep;

	public SignDetailFragment()
	{
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		// Throws ClassCastException when the host activity does not implement Callbacks.
		callbacks = (Callbacks) context;
	}

	@Override
	public void initData()
	{
		super.initData();

		// initView calls refreshLocation, which needs locationClient and attendance to be set here
		// first.
		locationClient = createLocationClient();
		attendance = new AttendanceDetail();
		attendance.setAttendIdentifyNumber(MyUtils.getDeviceId(mActivity));
		attendance.setPhoneIdentifyNumber(mCurrentUser.getPhoneIdentifyNumber());
		// The Wi-Fi snapshot is taken once, here, and every sign upload sends it unchanged.
		attendance.setWifiInfo(MyUtils.formatWifiInfo(MyUtils.getWifiInfo(mActivity)));

		geocodeSearch = new GeocodeSearch(mActivity);
		geocodeSearch.setOnGeocodeSearchListener(new MySearchListener());
	}

	@Override
	public void initView(View v, Bundle savedInstanceState)
	{
		super.initView(v, savedInstanceState);

		setTitleCustom(R.string.signIn_signOut);
		// Starts location updates; the first call also opens the progress dialog that the location
		// or geocode callback dismisses.
		refreshLocation();
		mTvHintWifi.setText(getWifiHint());
		// The keep button shows the end text or the start text depending on whether the timed-sign
		// alarm is already registered.
		mBtSignKeep.setText(getKeepButtonText(AlarmReceiver.isAlarmSet(mActivity)));
		mIbPhotoAttendanceDetail.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				takePhoto();
			}
		});

		mIvPictureAttendanceDetail.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Before any photo is taken there is nothing to enlarge, so taps are ignored.
				if(photoFile != null)
				{
					Intent intent = new Intent(mActivity, AttendanceDetailBigPhotoActivity.class);
					intent.putExtra(AttendanceDetailBigPhotoActivity.EXTRA_FILE_DIR, photoFile.getAbsolutePath());
					startActivity(intent);
				}
			}
		});

		mBtSignIn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Status 2 means a sign was requested. uploadSignData then moves it to 3
				// (uploading), and the server reply moves it to 4 (done) or 5 (rejected or failed).
				attendance.setSignType("in");
				attendance.setSignTypeName(getString(R.string.signIn));
				attendance.setSignStatus(2);

				// The animation and the upload run at the same time; whichever finishes second
				// triggers completion through handleSignState.
				startRevealAnimation(v);
				uploadSignData();
			}
		});

		mBtSignOut.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				attendance.setSignType("out");
				attendance.setSignTypeName(getString(R.string.signOut));
				attendance.setSignStatus(2);

				startRevealAnimation(v);
				uploadSignData();
			}
		});

		mBtSignKeep.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Starting keep uploads one keep sign with a fresh OUT_ID, which uploadSignData
				// sends as outId, and stores the start time. Stopping skips the upload and only
				// cancels the alarm.
				if(!AlarmReceiver.isAlarmSet(mActivity))
				{
					attendance.setSignType("keep");
					attendance.setSignTypeName(getString(R.string.signKeep));
					attendance.setSignStatus(2);
					SharedPreferencesUtil.putString(mActivity, "OUT_ID", UUID.randomUUID().toString());
					SharedPreferencesUtil.putLong(mActivity, "LAST_AUTO_SIGN_MILLIS", System.currentTimeMillis());
					startRevealAnimation(v);
					uploadSignData();
				}

				// Toggles the alarm, setting it when it was off and clearing it when it was on,
				// then relabels the button from the new state.
				AlarmReceiver.setAlarmEnabled(mActivity, !AlarmReceiver.isAlarmSet(mActivity));//注册定时签到
				mBtSignKeep.setText(getKeepButtonText(AlarmReceiver.isAlarmSet(mActivity)));
			}
		});

		mRefreshLocationTv.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clearing the flag makes the next updateLocation show the new address in a toast
				// once.
				attendance.setClickrefresh(false);
				refreshLocation();
			}
		});

		vRevealBackground.setOnStateChangeListener(new OnStateChangeListener()
		{
			@Override  //state 为2时动画已铺满
			public void onStateChange(int state)
			{
				LogUtil.debug("state=" + state);
				if(2 == state)
				{
					// Hides the reveal layer and marks the animation done. handleSignState then
					// shows the uploading dialog if the reply is still pending (status 3), or
					// completes if the reply has already succeeded (status 4).
					vRevealBackground.reset();
					vRevealBackground.setVisibility(View.INVISIBLE);
					attendance.setAnim(true);
					handleSignState();
				}
			}
		});
	}

	private void startRevealAnimation(View v)
	{
		// The flag stays false until the reveal fills the screen, which holds back onSignComplete
		// when the server replies quickly.
		attendance.setAnim(false);
		// The button background must be a ColorDrawable or this cast throws; the reveal takes the
		// button's own colour.
		vRevealBackground.setFillColor(((ColorDrawable) v.getBackground()).getColor(), 101);
		vRevealBackground.setVisibility(View.VISIBLE);
		vRevealBackground.startFromLocation(getRevealCenter(v));
	}

	private AMapLocationClient createLocationClient()
	{
		// Built on the application context, not on the fragment's activity.
		AMapLocationClient locationClient = new AMapLocationClient(MyApplication.getInstance());
		locationClient.setLocationListener(new MyLocationListener());

		AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
		// High accuracy with address lookup, active Wi-Fi scans, mock locations refused and no
		// cached fix; updates repeat every 300000 ms, which is five minutes.
		locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationClientOption.setNeedAddress(true);
		locationClientOption.setWifiActiveScan(true);
		locationClientOption.setMockEnable(false);
		locationClientOption.setLocationCacheEnable(false);
		locationClientOption.setOnceLocation(false);
		locationClientOption.setInterval(300000);
		locationClient.setLocationOption(locationClientOption);
		return locationClient;
	}

	@Override
	protected int initLayoutId()
	{
		return R.layout.fragment_sign_detail;
	}

	@Override
	public void onDestroy()
	{
		// Releases the AMap client; setting it to null makes a second onDestroy skip this block.
		if(locationClient != null)
		{
			locationClient.onDestroy();
			locationClient = null;
		}

		super.onDestroy();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		callbacks = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode != Activity.RESULT_OK)
		{
			return;
		}

		// Request code 0 comes from takePhoto.
		if(requestCode == 0)
		{//拍照
			if(cameraFile == null)
			{
				ToastUtil.showToastById(R.string.savePathError);
				return;
			}

			// The camera wrote cameraFile; a cancelled camera leaves photoFile as it was.
			Bitmap sourceBm = BitmapFactory.decodeFile(cameraFile.getAbsolutePath());
			// Decoding fails when the camera wrote nothing usable; cameraFile is then dropped and
			// photoFile is kept.
			if(sourceBm == null)
			{
				ToastUtil.showToastById(R.string.savePathError);
				cameraFile = null;
				return;
			}

			// 等比例缩放图片
			Bitmap zoomBm = ImageTools.zoomBitmap(sourceBm, 400, 400);
			sourceBm.recycle();
			// Saved under a millisecond timestamp name in the image directory; this scaled copy,
			// not the camera original, is what uploadPhoto sends.
			photoFile = ImageTools.saveBitmap(zoomBm, FileUtil.getImageDir(), System.currentTimeMillis() + "");
			mIvPictureAttendanceDetail.setImageBitmap(zoomBm);
			mIvPictureAttendanceDetail.setVisibility(View.VISIBLE);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void refreshLocation()
	{
		// isFirstRefresh is set on the first pass, so only that refresh shows the blocking dialog;
		// later refreshes only show a toast.
		if(!attendance.isFirstRefresh())
		{
			attendance.setFirstRefresh(true);
			progressDialog = MyProgressDialog.newInstence(getString(R.string.refreshLoction));
			showDialog(progressDialog, 0);
		}

		ToastUtil.showToastById(R.string.refreshLoction);
		// Restarting the client requests a fresh fix; the Wi-Fi hint is refreshed in between.
		locationClient.stopLocation();
		mTvHintWifi.setText(getWifiHint());
		locationClient.startLocation();
	}

	/**
	 * 获取选中按钮坐标并将坐标设置给动画使其位于按钮中心
	 */
	private int[] getRevealCenter(View v)
	{
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Adds half the width and half the height to reach the button centre, then subtracts the
		// tab layout, app bar and status bar heights to move from screen coordinates to
		// reveal-view coordinates. Example: top 800, height 100, bars 120, 150 and 60 give y = 800
		// + 50 - 120 - 150 - 60 = 520.
		location[0] += v.getWidth() / 2;

		int statusBarHeight = getStatusBarHeight();
		// mActivity must be a BasePagerActivity, or these casts throw.
		location[1] = location[1] + v.getHeight() / 2 - ((BasePagerActivity) mActivity).getTabLayout().getHeight() - ((BasePagerActivity) mActivity).getAppBar().getHeight() - statusBarHeight;

		return location;
	}

	private int getStatusBarHeight()
	{
		//获取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		// The result is the full display height minus the visible window frame height, for example
		// 1920 - 1860 = 60 px.
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		//获取去除systemBar的区域大小
		Rect rect = new Rect();
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		//返回systemBar高度
		return dm.heightPixels - rect.height();
	}

	private void uploadSignData()
	{
		ParamsNotEmpty p = new ParamsNotEmpty();
		p.put("latitude", attendance.getLatitude());
		p.put("longitude", attendance.getLongitude());
		// An empty address, as after a failed fix, is sent as the unknown-position text.
		p.put("location", MyStringUtil.isEmpty(attendance.getLocation()) ? getString(R.string.unknownPosition) : attendance.getLocation());
		p.put("checkType", attendance.getSignType());
		p.put("wifiInfo", attendance.getWifiInfo());
		p.put("ifReplenish", attendance.getIfReplenish());
		// Emoji are stripped from the remark before sending.
		p.put("remark", EmojiFilter.filterEmoji(MyStringUtil.getText(mEtRemarkAttendanceDetail)));
		// Tells the server whether a photo upload will follow; a photoFile that was deleted from
		// disk counts as none.
		p.put("hasImage", (photoFile == null || !photoFile.exists()) ? "0" : "1");
		if(MyStringUtil.isEqual("keep", attendance.getSignType()))
		{
			// Keep signs carry the OUT_ID stored when keep was started, or an empty string if none
			// is stored.
			p.put("outId", SharedPreferencesUtil.getString(mActivity, "OUT_ID", ""));
		}

		// Set before posting, so an animation that ends before the reply sees the upload as
		// pending.
		attendance.setSignStatus(3);
		mActivity.volleyPost(ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage" +
				"/attendanceCheck/save_andriod.ht"), p.getParams(), new VolleyResponse()
		{
			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				dismissProgress();
				Gson gson = new Gson();
				Success success = gson.fromJson(response, Success.class);
				// The returned id is stored even on failure; uploadPhoto posts the photo against
				// it.
				attendance.setId(success.getId());
				if(success.getSuccess() != 1)
				{
					showMessage(success.getMsg());
				}
				else
				{//上传成功
					ToastUtil.showToast(success.getMsg());
					// The photo goes up only after the record exists. Status 4 is set afterwards,
					// so handleSignState completes at once if the animation has already finished.
					uploadPhoto();
					attendance.setSignStatus(4);
					handleSignState();
					mEtRemarkAttendanceDetail.setText("");
				}
			}

			@Override
			public void onVolleyError(VolleyError volleyError)
			{
				// A failed upload ends the attempt like a rejection; left at 3, the animation's end
				// would show an uploading dialog that nothing closes.
				attendance.setSignStatus(5);
				dismissProgress();
				ToastUtil.showToastById(R.string.uploadFailNoConnection);
			}
		});
	}

	private void handleSignState()
	{
		// Reached from the animation end and from a successful reply. Status 3 here means the
		// animation finished before the server replied, so a waiting dialog covers the gap until
		// the reply dismisses it.
		if(3 == attendance.getSignStatus())
		{
			progressDialog = MyProgressDialog.newInstence(getString(R.string.uploadingOut_waiting));
			showDialog(progressDialog, 0);
		}

		// Each path sets its own half of this condition, so completion happens on whichever of the
		// two arrives second.
		if(attendance.isAnim() && attendance.getSignStatus() == 4)
		{
			callbacks.onSignComplete();
		}
	}

	private void uploadPhoto()
	{
		LogUtil.debug("file=" + photoFile);
		// With no photo nothing is sent; without a network the photo stays pending in photoFile.
		if(photoFile != null)
		{
			if(!MyUtils.isNetworkAvailable(mActivity))
			{
				ToastUtil.showToastById(R.string.no_network);
			}
			else
			{
				RequestParams params = new RequestParams("id", attendance.getId());
				try
				{
					// Throws FileNotFoundException if the file was removed, which stops the photo
					// upload.
					params.put("secret_passwords", photoFile);
				}
				catch(FileNotFoundException e)
				{
					e.printStackTrace();
					ToastUtil.showToastById(R.string.fileNotExist);
					return;
				}

				String url = "/velvenorUI/hrManagement/standard/attendanceManage" +
						"/attendanceCheck/savePhoto_andriod.ht";
				DefaultAsyncHttpClient.post(url, params, new AsyncHttpResponseHandler()
				{
					@Override
					public void onStart()
					{
						ToastUtil.showToastById(R.string.uploading_waiting);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
					{
						LogUtil.debug("response=" + new String(responseBody));
						// Success hides the preview and clears photoFile; the host is told only
						// while the fragment is still attached and visible.
						mIvPictureAttendanceDetail.setVisibility(View.GONE);
						photoFile = null;
						if(mActivity != null && isVisible())
						{
							callbacks.onSignComplete();
						}

						ToastUtil.showToastById(R.string.success);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
					{
						// On failure photoFile is kept, so the preview stays and the next sign
						// reports hasImage 1.
						LogUtil.error("statusecode=" + statusCode + ",文件上传失败", error);
						ToastUtil.showToastById(R.string.fail);
					}

					@Override
					public void onRetry(int retryNo)
					{
					}
				});
			}
		}
	}

	private Spanned getWifiHint()
	{
		// Builds HTML from a fixed prefix plus one of three messages: no network, a network
		// without Wi-Fi, or Wi-Fi.
		StringBuilder sb = new StringBuilder();
		sb.append(getString(R.string.hint));
		if(!MyUtils.isNetworkAvailable(mActivity))
		{
			sb.append(getString(R.string.no_network));
		}
		else if(!MyUtils.isWifiEnabled(mActivity))
		{
			sb.append(getString(R.string.currentNetworkHintWithCardInfo));
		}
		else
		{
			sb.append(getString(R.string.currentNetworkHint));
		}

		return Html.fromHtml(sb.toString());
	}

	private void takePhoto()
	{
		// The camera writes to external storage, so capture needs it mounted.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			cameraFile = new File(FileUtil.getImageDir(),
					System.currentTimeMillis() + ".jpg");
			// Creates the image directory if it is missing; the camera app writes the full-size
			// picture to this file through EXTRA_OUTPUT.
			cameraFile.getParentFile().mkdirs();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			// Request code 0 is matched in onActivityResult.
			startActivityForResult(intent, 0);
		}
		else
		{
			ToastUtil.showToastById(R.string.externalMemoryUnavailable);
		}
	}

	/**
	 * 关闭进度框，忽略关闭时的异常
	 */
	private void dismissProgress()
	{
		try
		{
			// progressDialog is null before any dialog has been shown; the catch absorbs that and
			// any error from dismiss.
			progressDialog.dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void showMessage(String message)
	{
		// Status 5 ends the attempt, so a later animation end neither shows the uploading dialog
		// nor completes.
		attendance.setSignStatus(5);
		new AlertDialog.Builder(mActivity).
				setMessage(message).
				setTitle("提示").
				setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				}).
				create().show();
	}

	private void updateGpsSignal(int status)
	{
		// Maps the fix's GPS accuracy status to stars and a label. The value 2 and any unlisted
		// value leave the current display as it is.
		switch(status)
		{
			case 0:
				mRatingBar.setRating(2.0f);
				mTvGPS.setText("弱");
				break;
			case 1:
				mRatingBar.setRating(3.0f);
				mTvGPS.setText("强");
				break;
			case -1:
				mRatingBar.setRating(0.0f);
				mTvGPS.setText("无");
				break;
			case 2:
				break;
		}
	}

	private void updateLocation(double latitude, double longitude, String address)
	{
		// Coordinates are stored as strings, the form that uploadSignData sends.
		attendance.setLatitude(MyStringUtil.valueOf(latitude));
		attendance.setLongitude(MyStringUtil.valueOf(longitude));
		attendance.setLocation(address);

		// Shows the address in a toast only while isClickrefresh is false and then sets it, so a
		// manual refresh shows it once and later periodic fixes update the label silently.
		if(!attendance.isClickrefresh())
		{
			attendance.setClickrefresh(true);
			ToastUtil.showToast(attendance.getLocation());
		}
		mRefreshLocationTv.setText(attendance.getLocation());
	}

	protected void reverseGeocode(LatLonPoint latLonPoint)
	{
		// Searches within 200 m of the point using AMap coordinates; the answer comes back
		// asynchronously to MySearchListener.onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	private String getKeepButtonText(boolean isStarted)
	{
		return isStarted ? getString(R.string.signKeep_end) : getString(R.string.signKeep);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_main, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnValue = true;

		switch(item.getItemId())
		{
			case R.id.next_tab:
				Intent intent = new Intent(mActivity, AttendanceOutlineActivity.class);
				// Opens the attendance overview with the login extra set to true.
				intent.putExtra("com.velvenor.managesystem.ui.AttendanceOutlineListFragment.EXTRA_IS_LOGIN", true);
				startActivity(intent);
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

	/**
	 * Implemented by the host activity; onSignComplete can be called after the sign record
	 * succeeds and again after its photo upload succeeds.
	 */
	public interface Callbacks
	{
		void onSignComplete();
	}

	private class MySearchListener implements GeocodeSearch.OnGeocodeSearchListener
	{
		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode)
		{
			// Closes the first-location dialog whatever the result; a failed or empty search
			// leaves the stored location as it was.
			dismissProgress();
			if(rCode == AMapException.CODE_AMAP_SUCCESS)
			{
				if(result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress()
						.getFormatAddress() != null)
				{
					RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

					double latitude = result.getRegeocodeQuery().getPoint().getLatitude();
					double longitude = result.getRegeocodeQuery().getPoint().getLongitude();
					String province = regeocodeAddress.getProvince();
					String city = regeocodeAddress.getCity();
					String district = regeocodeAddress.getDistrict();
					String street = regeocodeAddress.getStreetNumber() == null ? "" : regeocodeAddress.getStreetNumber().getStreet();
					List<AoiItem> aois = regeocodeAddress.getAois();
					// The first area of interest, if any, serves as the POI name.
					String poiName = (aois != null && aois.size() > 0) ? aois.get(0).getAoiName() : "";
					// Province is dropped when it equals the city; for example, province 北京市 and
					// city 北京市 give 北京市 followed by district, street and POI.
					province = MyStringUtil.isEqual(province, city) ? "" : province;

					String address = MyStringUtil.concat(new String[]{province, city, district, street, poiName});
					updateLocation(latitude, longitude, address);
				}
			}
		}

		@Override
		public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode)
		{

		}
	}

	private class MyLocationListener implements AMapLocationListener
	{
		@Override
		public void onLocationChanged(AMapLocation location)
		{
			// Error code 0 marks a usable fix.
			if(location != null && location.getErrorCode() == 0)
			{
				updateGpsSignal(location.getGpsAccuracyStatus());
				if(MyStringUtil.isEmpty(location.getAddress()))
				{
					// A fix without an address is resolved by reverse geocoding, and the dialog
					// stays open until that search returns.
					reverseGeocode(new LatLonPoint(location.getLatitude(), location.getLongitude()));
					return;
				}

				String province = location.getProvince();
				String city = location.getCity();
				String district = location.getDistrict();
				String street = location.getStreet();
				String poiName = location.getPoiName();
				province = MyStringUtil.isEqual(province, city) ? "" : province;

				String address = MyStringUtil.concat(new String[]{province, city, district, street, poiName});

				dismissProgress();
				updateLocation(location.getLatitude(), location.getLongitude(), address);
			}
			else
			{
				// A failed fix resets the coordinates to 0.0 and clears the address, so a sign
				// made now sends the unknown-position text.
				dismissProgress();
				mRefreshLocationTv.setHint(R.string.unknownPosition);
				attendance.setLatitude("0.0");
				attendance.setLongitude("0.0");
				attendance.setLocation("");
			}
		}
	}
}
