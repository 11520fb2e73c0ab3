/*
 * Shows one project's site: a map with the stored location, a way to pick and save a new location,
 * and a row of site photos kept on the server. initData reads the project from the CurrentProject
 * singleton and loads the photos, and initView reads that same project, so initData must have run
 * first. Tapping the map sets selectedLatLng and reverse-geocodes it into tvNewLocation. Saving
 * posts both and, on success, copies them into the shared project and into savedLatLng. Photo
 * upload, save and delete all end in server calls, and a failed save or delete reloads the gallery
 * through loadLocales.
 */
package com.velvenor.manageproject.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.entity.RProjectLocale;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.PictureUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;

public class ProjectSceneDetaiFragment extends BaseFragment {
	@BindView(R.id.mapView)
	MapView mapView;
	private AMap aMap;
	@BindView(R.id.llGallery)
	LinearLayout llGallery;
	@BindView(R.id.ivScenePic)
	ImageView ivScenePic;
	private CurrentProject currentProject;
	/**
	 * The point the server is known to hold, drawn with the project-name marker; it changes only
	 * after a save succeeds.
	 */
	private LatLng savedLatLng;
	double latitude;
	double longitude;
	@BindView(R.id.tvNewLocation)
	TextView tvNewLocation;
	@BindView(R.id.btnSaveName)
	Button btnSaveName;
	/**
	 * The point most recently tapped on the map; saveNewLocation sends this one, not savedLatLng.
	 */
	private LatLng selectedLatLng;


	@Override
	public void initData() {
		super.initData();
		currentProject = CurrentProject.getInstance();
		// Latitude is read from gettSelfinfo5 and longitude from gettSelfinfo4; saveNewLocation
		// writes them back to the same two fields.
		latitude = MyStringUtil.toDouble(currentProject.getProject().gettSelfinfo5());
		longitude = MyStringUtil.toDouble(currentProject.getProject().gettSelfinfo4());
		// Both points start equal, so pressing save before any tap sends the stored coordinates
		// with the address shown in tvNewLocation.
		selectedLatLng = savedLatLng = new LatLng(latitude, longitude);
		loadLocales();
	}

	/**
	 * Rebuilds the gallery from the server's locale rows for this project; each thumbnail is
	 * tagged with its locale id so the delete handler can name the record.
	 */
	private void loadLocales() {
		String url = ApiConst.getUrl("/acmeUI/projectManagement/standard/project/rProjectLocale/appGetList.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("projectId", currentProject.getProject().getId());
		MyUtils.showDefaultProgress(getActivity());
		mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissProgress();
				Gson gson = new Gson();
				Type type = new TypeToken<BaseOriginal<RProjectLocale>>() {
				}.getType();
				BaseOriginal<RProjectLocale> base = gson.fromJson(response, type);
				ArrayList<RProjectLocale> items = base.getRows();
				// Clearing first means a reload after a failed save or delete replaces the
				// thumbnails instead of adding duplicates; a null or empty row list leaves the
				// gallery empty.
				llGallery.removeAllViews();
				if (items != null && items.size() > 0) {
					for (RProjectLocale locale : items) {
						final String imagePath = locale.getImagePath();
						View view = getActivity().getLayoutInflater().inflate(R.layout.view_image, llGallery, false);
						view.setTag(locale.getId());
						ImageView image = (ImageView) view.findViewById(R.id.iv_image_view);
						PictureUtil.loadImage(FileUtil.getFileUrl(imagePath), image, R.drawable.ic_image_loading, 0, 0);
						bindPhotoView(view, image, imagePath);
						llGallery.addView(view);
					}
				}
			}

			@Override
			public void onVolleyError(VolleyError error) {

			}
		});
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		setTitleCustom(currentProject.getProject().getProjectName());

		// The MapView gets its lifecycle calls from this fragment: onCreate here, and onResume,
		// onPause, onSaveInstanceState and onDestroy in the overrides at the end.
		mapView.onCreate(savedInstanceState);

		if (aMap == null) {
			aMap = mapView.getMap();
		}

		setupScenePicker();


		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				selectedLatLng = latLng;
				// clear removes every marker, so the saved-location marker is drawn again before
				// the marker for the tapped point is added.
				aMap.clear();
				addLocationMarker(savedLatLng, currentProject.getProject().getProjectAddress());
				MarkerOptions options = new MarkerOptions();
				options.position(latLng);
				options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_marker)));
				aMap.addMarker(options);//添加一个新的覆盖物
				if (latLng != null) {
					// The address arrives later, in reverseGeocode's listener; until then
					// tvNewLocation keeps its previous text while selectedLatLng already holds the
					// new point.
					reverseGeocode(latLng);
				}
			}
		});
		// The camera is moved and the marker placed only when both stored coordinate strings are
		// non-empty; otherwise only a toast is shown.
		if (!MyStringUtil.isEmpty(currentProject.getProject().gettSelfinfo5()) &&
				!MyStringUtil.isEmpty(currentProject.getProject().gettSelfinfo4())) {
			moveCameraTo(savedLatLng);
			addLocationMarker(savedLatLng, currentProject.getProject().getProjectAddress());
		} else {
			ToastUtil.showToast("该项目暂未定位,请上传工程位置！");
		}

		btnSaveName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveNewLocation();
			}
		});

	}

	/**
	 * Posts the project id, the address text and selectedLatLng. Result 1 makes that point the
	 * saved one and redraws the map. Result 0 shows a failure toast, and any other result, or a
	 * null body, changes nothing.
	 */
	private void saveNewLocation() {
		// An empty address field stops the save before any request, with a toast.
		if (MyViewUtil.anyTextEmpty(new TextView[]{tvNewLocation})) {
			ToastUtil.showToast("请重新获取位置");
			return;
		}
		String url = ApiConst.getUrl("/acmeUI/projectManagement/standard/project/rProjectListMain/updateAddress.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("id", CurrentProject.getInstance().getProject().getId());
		params.put("projectAddress", tvNewLocation.getText().toString());
		params.put("latitude", String.valueOf(selectedLatLng.latitude));
		params.put("longitude", String.valueOf(selectedLatLng.longitude));
		MyUtils.showDefaultProgress(getActivity());
		mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError error) {

			}

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissProgress();
				Gson gson = new Gson();
				Base base = gson.fromJson(response, Base.class);
				if (base != null) {
					if (base.getResult() == 0) {
						ToastUtil.showToast("操作失败!");
					} else if (base.getResult() == 1) {
						ToastUtil.showToast(base.getMessage());
						savedLatLng = selectedLatLng;
						// The shared project object is updated in place, so code that later reads
						// CurrentProject sees the new address and coordinates without a reload.
						RProjectListMain project = CurrentProject.getInstance().getProject();
						project.setProjectAddress(tvNewLocation.getText().toString());
						project.settSelfinfo4(String.valueOf(selectedLatLng.longitude));
						project.settSelfinfo5(String.valueOf(selectedLatLng.latitude));
						aMap.clear();
						addLocationMarker(savedLatLng, currentProject.getProject().getProjectAddress());
						moveCameraTo(savedLatLng);
					}
				}
			}
		});
	}

	/**
	 * Asks the AMap geocoding service for the formatted address within radius 200 of the point,
	 * then shows it as a toast and puts it in tvNewLocation.
	 */
	private void reverseGeocode(LatLng latLng) {
		GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
		LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
		RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(regeocodeQuery);
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

			}

			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
				String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
				ToastUtil.showToast(address);
				tvNewLocation.setText(address);
			}
		});
	}

	/**
	 * Fills tvNewLocation with the stored address and wires the picture button. A chosen file goes
	 * to the upload dialog, and only after the upload returns a non-empty name is the thumbnail
	 * added and the locale record saved.
	 */
	private void setupScenePicker() {
		tvNewLocation.setText(currentProject.getProject().getProjectAddress());
		ivScenePic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(ExtraUpLoadDialogFragment.newInstance("", 1).setCallback(new ExtraUpLoadDialogFragment.Callback() {
					@Override
					public void onFileSelected(String tag, String path, int fileType) {
						// An empty path means no file was chosen, so nothing is uploaded.
						if (MyStringUtil.isEmpty(path)) {
							return;
						}
						// The id is made on the client before uploading, so the uploaded file, the
						// thumbnail's tag and the saved record all share it.
						final String localeId = UUID.randomUUID().toString();
						showDialog(FileUploadDialgFragment.newInstance(path, localeId, "project.r_project_locale", true).setCallBack(new FileUploadDialgFragment.CallBack() {
							@Override
							public void onUploaded(String name) {
								if (!MyStringUtil.isEmpty(name)) {
									// The new thumbnail is decoded from the local file, and its
									// viewer opens that local path, whereas saveLocale stores the
									// server name returned by the upload.
									Bitmap bitmap = PictureUtil.decodeSampledBitmap(path);
									View view = mActivity.getLayoutInflater().inflate(R.layout.view_image, llGallery, false);
									view.setTag(localeId);
									ImageView imageView = (ImageView) view.findViewById(R.id.iv_image_view);
									imageView.setImageBitmap(bitmap);
									bindPhotoView(view, imageView, path);
									llGallery.addView(view);
									saveLocale(localeId, name);
								}
							}
						}), 0);
					}
				}));
			}
		});
	}

	/**
	 * Animates to the point at zoom 15 with tilt and bearing 0, and hides the zoom buttons each
	 * time it runs.
	 */
	private void moveCameraTo(LatLng latLng) {
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 0, 0));
		aMap.animateCamera(update);
		//设置缩放按钮不显示
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
	}

	/**
	 * Adds a marker titled with the project name and showing the address as its snippet, then
	 * opens its info window at once.
	 */
	private void addLocationMarker(LatLng latLng, String address) {
		MarkerOptions options = new MarkerOptions();
		options.position(latLng)
				.title(currentProject.getProject().getProjectName())
				.snippet(address)
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_locmarker)));
		Marker marker = aMap.addMarker(options);//添加一个新的覆盖物
		marker.showInfoWindow();//显示气泡信息
	}

	/**
	 * Tapping the image opens PicturePagerActivity with a one-item list holding this image's path.
	 * The delete icon is made visible and reads the locale id back from the view's tag.
	 */
	private void bindPhotoView(View view, ImageView image, final String imagePath) {
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent data = new Intent(getActivity(), PicturePagerActivity.class);
				ArrayList<String> items = new ArrayList<>();
				items.add(imagePath);
				data.putStringArrayListExtra(PicturePagerFragment.extraPics, items);
				startActivity(data);
			}
		});
		ImageView delete = (ImageView) view.findViewById(R.id.iv_delete);
		delete.setVisibility(View.VISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The thumbnail goes away before the server answers. A failed delete is reported
				// and the gallery reloaded by the shared callback.
				llGallery.removeView(view);
				deleteLocale((String) view.getTag());
			}
		});
	}

	/**
	 * Records an uploaded photo against the project. imageName is derived from the server path,
	 * and memberCode comes from the current user.
	 */
	private void saveLocale(String localeId, String imagePath) {
		String url = ApiConst.getUrl("/acmeUI/projectManagement/standard/project/rProjectLocale/appSave.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("id", localeId);
		params.put("projectId", currentProject.getProject().getId());
		params.put("imagePath", imagePath);
		params.put("imageName", FileUtil.getFileName(imagePath));
		params.put("memberCode", mCurrentUser.getMemberCode());
		mActivity.volleyPost(url, params.getParams(), createLocaleCallback());
	}

	/**
	 * Deletes one locale record by id; the thumbnail was already removed by the caller.
	 */
	private void deleteLocale(String localeId) {
		String url = ApiConst.getUrl("/acmeUI/projectManagement/standard/project/rProjectLocale/appDel.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("id", localeId);
		mActivity.volleyPost(url, params.getParams(), createLocaleCallback());
	}

	/**
	 * One callback for both save and delete. A failure, a reply other than result 1 or an error,
	 * shows its own toast and reloads the gallery from the server, so it shows what was saved.
	 * ifToastError returning false turns off the general error toast.
	 */
	private VolleyResponse createLocaleCallback() {
		return new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				Base base = new Gson().fromJson(response, Base.class);
				if (base == null || base.getResult() != 1) {
					onVolleyError(null);
				}
			}

			@Override
			public void onVolleyError(VolleyError error) {
				ToastUtil.showToast("操作失败!");
				loadLocales();
			}

			@Override
			public boolean ifToastError() {
				return false;
			}
		};
	}

	@Override
	protected int initLayoutId() {
		return R.layout.fragment_project_scene_detail;
	}

	/**
	 * Each lifecycle override calls super and then passes the same event to mapView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
