/*
 * Binds ProjectStage items as rows of a stage tree. A stage whose ext5 is neither empty nor "0"
 * counts as having sub-stages: its progress and quantity texts are hidden and it gets a clickable
 * arrow, down when isExpandMobile is true and right otherwise. Nested stages are indented by the
 * level read from ext2, and a stage whose isVisibleMobile is false has its row content hidden.
 * Arrow clicks pass the stage to the Callback given to the constructor; the adapter only reads
 * isExpandMobile and isVisibleMobile and never changes them.
 */
package com.velvenor.manageproject.adapter;

import com.velvenor.manageproject.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;

import java.util.ArrayList;

public class ProjectStageNewListAdapter extends BaseButterKnifeAdapter
{
    private Callback callback;

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.ivLogo)
        ImageView ivLogo;

        @BindView(R.id.llProjectStage)
        LinearLayout llProjectStage;

        @BindView(R.id.tvActTime)
        TextView tvActTime;

        @BindView(R.id.tvExt3)
        TextView tvExt3;

        @BindView(R.id.tvExt4)
        TextView tvExt4;

        @BindView(R.id.tvPlanTime)
        TextView tvPlanTime;

        @BindView(R.id.tvStageName)
        TextView tvStageName;

        ViewHolder(View view)
        {
            super(view);
        }
    }

    public interface Callback
    {
        void onStageClick(ProjectStage projectStage);
    }

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position)
    {
        bindStageView((ProjectStage) item, holder, position);
    }

    /**
     * Pass a non-null callback: the arrow listener calls it without a null check.
     */
    public ProjectStageNewListAdapter(BaseVolleyActivity context, ArrayList<ProjectStage> list, Callback callback)
    {
        super(context, list);
        this.callback = callback;
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_project_stage_new_list;
    }

    @Override
    protected ViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    protected void bindStageView(final ProjectStage stage, BaseViewHolder holder, int position)
    {
        // Starts as View.INVISIBLE, so a logo that is not shown still keeps its space in the
        // row.
        int logoVisibility = View.INVISIBLE;
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvStageName.setText(MyStringUtil.concat(new String[]{stage.getRemark(), "  ", stage.getStageName()}));
        String timeStrPattern = "计划时间：";
        // Stages with sub-stages hide both counts; others show them, with empty values read as 0.
        // Both branches set visibility because rows are recycled.
        if (!MyStringUtil.isEmpty(stage.getExt5()) && !MyStringUtil.isEqual(stage.getExt5(), "0"))
        {
            viewHolder.tvExt4.setVisibility(View.GONE);
            viewHolder.tvExt3.setVisibility(View.GONE);
        } else
        {
            viewHolder.tvExt4.setVisibility(View.VISIBLE);
            viewHolder.tvExt3.setVisibility(View.VISIBLE);
            viewHolder.tvExt4.setText(MyStringUtil.concat(new String[]{"进展(", MyStringUtil.defaultIfEmpty(stage.getExt4(), "0"), ")"}));
            viewHolder.tvExt3.setText(MyStringUtil.concat(new String[]{"工程量(", MyStringUtil.defaultIfEmpty(stage.getExt3(), "0"), ")"}));
        }
        viewHolder.tvPlanTime.setText(MyStringUtil.concat(new String[]{timeStrPattern, MyStringUtil.defaultIfEmpty(stage.getPlanSTime(), "至今"), " ～ ", MyStringUtil.defaultIfEmpty(stage.getPlanETime(), "至今")}));
        timeStrPattern = "实际时间：";
        if (MyStringUtil.isEmpty(stage.getActSTime()) && MyStringUtil.isEmpty(stage.getActETime()))
        {
            viewHolder.tvActTime.setText(MyStringUtil.concat(new String[]{timeStrPattern, "未开展"}));
        } else
        {
            viewHolder.tvActTime.setText(MyStringUtil.concat(new String[]{timeStrPattern, MyStringUtil.defaultIfEmpty(stage.getActSTime(), "至今"), " ～ ", MyStringUtil.defaultIfEmpty(stage.getActETime(), "至今")}));
        }
        // Indent nested stages by 16dp for each level below the first
        int indent = MyStringUtil.toInt(stage.getExt2(), 1);
        if (indent > 1)
        {
            // Level 3 gives (3 - 1) * 16 = 32 dp, which dip2px turns into pixels for the left
            // padding.
            indent = MyUtils.dip2px(context, (indent - 1) * 16);
            viewHolder.llProjectStage.setPadding(indent, 0, 0, 0);
        } else
        {
            // Reset to zero so a recycled row drops an indent left from a deeper stage.
            viewHolder.llProjectStage.setPadding(0, 0, 0, 0);
        }
        // Only llProjectStage is hidden; the row view itself stays in the list.
        viewHolder.llProjectStage.setVisibility(stage.isVisibleMobile() ? View.VISIBLE : View.GONE);
        // An ext5 of exactly "0" also gets the down arrow, but such a leaf keeps the arrow
        // invisible below.
        viewHolder.ivLogo.setImageResource((stage.isExpandMobile() || MyStringUtil.isEqual(stage.getExt5(), "0")) ? R.drawable.down : R.drawable.right);
        if (!MyStringUtil.isEmpty(stage.getExt5()) && !MyStringUtil.isEqual(stage.getExt5(), "0"))
        {
            logoVisibility = View.VISIBLE;
        }
        // Set on every bind, since a recycled row may carry the last stage's visibility.
        viewHolder.ivLogo.setVisibility(logoVisibility);
        viewHolder.ivLogo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same sub-stage test as above, so a click on a leaf row's arrow never reaches the
                // callback.
                if (!(MyStringUtil.isEmpty(stage.getExt5()) || MyStringUtil.isEqual(stage.getExt5(), "0")))
                {
                    ProjectStageNewListAdapter.this.callback.onStageClick(stage);
                }
            }
        });
    }
}
