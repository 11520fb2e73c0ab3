/*
 * Shows local image files in a grid, one item_pics_grid cell per File in the list given to the
 * constructor. The list is held rather than copied, so getCount and getItem follow later changes
 * to it. getView reuses convertView when it is present and decodes the file's bitmap on every
 * call.
 */
package com.velvenor.manageproject.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.utils.PictureUtil;

import java.io.File;
import java.util.ArrayList;

public class PicsGridViewAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<File> files;
	
	public PicsGridViewAdapter(Context context,ArrayList<File> files) {
		this.context=context;
		this.files=files;
	}
	
	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item id, so an item's id changes when items before it are
		// added or removed.
		return position;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pics_grid, null);
		}
		File file=files.get(position);
		ImageView imgView=(ImageView) convertView.findViewById(R.id.imgViewPic);
		// The bitmap is decoded from the file's absolute path each time the cell is bound,
		// including when a view is reused.
		Bitmap bm = PictureUtil.decodeSampledBitmap(file.getAbsolutePath());
		imgView.setImageBitmap(bm);
		
		return convertView;
		
	}

}
