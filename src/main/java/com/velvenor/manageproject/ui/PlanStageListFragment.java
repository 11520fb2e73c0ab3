/*
 * Shows the current project's plan stages as a list that can be walked down a stage tree. getUrl
 * and getparameters supply the endpoint, the parent stageCode and the project id for each request,
 * and resolveResponse swaps the list contents for the returned rows. When the adapter reports a
 * click on a non-leaf stage, that stage is pushed on pathStages and its children are loaded. A tap
 * on the path header pops one level and reloads. A row tap opens PlanStagePagerActivity, and an OK
 * result for request code 1 or 2 reloads the list.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.PlanStageAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.PlanStageDetailParams;
import com.velvenor.manageproject.entity.ddProjectStageDefDate;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class PlanStageListFragment extends BaseListFragment implements PlanStageAdapter.Callback
{
	/**
	 * Backs the adapter; resolveResponse clears and refills this same list so the adapter keeps
	 * its reference, and click positions index into it.
	 */
	private ArrayList<ddProjectStageDefDate> stages;
	private PlanStageAdapter                 adapter;
	private TextView									 pathView;
	/**
	 * Parent code for the next request; null until a stage is opened, and set to an empty string
	 * when going back reaches a stage with no parent code.
	 */
	private String										 stageCode;
	/**
	 * Stack of opened stages from the top level down; the last element is the stage whose children
	 * are listed.
	 */
	private ArrayList<ddProjectStageDefDate> pathStages = new ArrayList<>();

	@Override
	public void initData()
	{
		super.initData();
	}

	@Override
	public void initView(View view, Bundle savedInstanceState)
	{
		super.initView(view, savedInstanceState);
		setTitleCustom("工程进度计划查看");
		LayoutInflater layoutInflater = getLayoutInflater(savedInstanceState);
		View header = layoutInflater.inflate(R.layout.layout_header_plan_stage_path, null, false);
		pathView = (TextView) header.findViewById(R.id.tv_path);
		// Hidden at the top level, and shown once pathStages holds at least one stage.
		pathView.setVisibility(View.GONE);
		pathView.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Go back up one level to the parent stage
				ddProjectStageDefDate stage = pathStages.get(pathStages.size() - 1);
				// The popped stage's parent code becomes the query, so the reload lists the level
				// that stage was opened from, namely its siblings.
				stageCode = stage.getPstageCode();
				if (stageCode == null || MyStringUtil.isEmpty(stageCode))
				{
					stageCode = "";
				}
				volleyPost();
				pathStages.remove(pathStages.size() - 1);
				String pathText = buildPathText();
				pathView.setText(pathText);

				if (pathStages.size() == 0)
				{
					pathView.setVisibility(View.GONE);
				}
			}
		});

		mListview.setDividerHeight(0);
		// The header takes list position 0, which is why onListItemClick subtracts the header
		// count.
		mListview.addHeaderView(header);
	}

	/**
	 * Joins the stageName of each stage in pathStages with the separator, wraps the result in
	 * separators, then replaces any "//" with one separator. If the separator is "/", stages A and
	 * B give "/A/B/". An empty stack gives "//", which collapses to "/". A null result from concat
	 * is returned unchanged.
	 */
	private String buildPathText()
	{
		String stageTitle = MyStringUtil.joinField(pathStages,
				"stageName", getString(R.string.path_separator));
		String pathText = MyStringUtil.concat(new String[]{getString(R.string.path_separator),
				stageTitle, getString(R.string.path_separator)});
		if (pathText != null)
		{
			pathText = pathText.replaceAll("//", getString(R.string.path_separator));
		}
		return pathText;
	}

	@Override
	public String getUrl()
	{
		return "/velvenorUI/projectManagement/standard/project/ddProjectStageDefDate/appGetList.ht";
	}

	@Override
	public HashMap<String, String> getparameters()
	{
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("pCode", stageCode);
		params.put("projectId", CurrentProject.getInstance().getProject().getId());
		return params.getParams();
	}

	@Override
	public void resolveResponse(String response)
	{
		Gson gson = new Gson();
		BaseOriginal<ddProjectStageDefDate> result = gson.fromJson(response,
				new TypeToken<BaseOriginal<ddProjectStageDefDate>>()
				{
				}.getType());
		// The rows replace the previous contents instead of being appended, because each request
		// loads one whole level.
		ArrayList<ddProjectStageDefDate> stages = result.getRows();
		if (this.stages == null)
		{
			this.stages = new ArrayList<>();
		}
		this.stages.clear();
		this.stages.addAll(stages);
		// The adapter is created once over this.stages and reused; later responses only refill the
		// list and notify it.
		if (adapter == null)
		{
			adapter = new PlanStageAdapter(mActivity, this.stages, this);
		}
		setListAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStageClick(int position)
	{
		ddProjectStageDefDate stage = stages.get(position);
		// A missing or empty ext5 is treated as "0", so such a stage does not open.
		String leaf = MyStringUtil.defaultIfEmpty(stage.getExt5(), "0");

		// Only stages with children can be opened
		if (! MyStringUtil.isEqual("0", leaf))
		{
			pathView.setVisibility(View.VISIBLE);
			// The stage is pushed before the path is rebuilt so it appears at the end, and its own
			// code becomes the parent code for the next request.
			pathStages.add(stage);
			String pathText = buildPathText();
			pathView.setText(pathText);
			stageCode = stage.getStageCode();
			volleyPost();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// Clicks on the path header are ignored. For rows, the header count is subtracted:
		// position 3 with one header maps to stages index 2.
		if (position >= l.getHeaderViewsCount())
		{
			PlanStageDetailParams params =
					new PlanStageDetailParams(stages.get(position - l.getHeaderViewsCount()), 1);
			PlanStagePagerActivity.newInstance(this, PlanStagePagerActivity.class, params, 1);
			super.onListItemClick(l, v, position, id);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both handled request codes reload the current level with the unchanged stageCode; any
		// other code or a non-OK result does nothing.
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == 1)
				volleyPost();
			if (requestCode == 2)
				volleyPost();
		}
	}
}
