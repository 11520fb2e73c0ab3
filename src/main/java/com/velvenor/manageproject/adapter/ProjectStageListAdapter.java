/*
 * Binds ProjectStage items to rows of the adapter_project_stage_list layout. initView casts each
 * item and passes it to bindStageView, which fills the stage title, progress and quantity counts,
 * planned and actual time ranges, the person in charge and a sub-progress link. The link shows the
 * ext5 count and is shown only when ext5 is neither empty nor "0"; a click then reports the row
 * position through callback, if one is set.
 */
package com.velvenor.manageproject.adapter;

import com.velvenor.manageproject.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.utils.MyStringUtil;

public class ProjectStageListAdapter extends BaseButterKnifeAdapter
{
    /**
     * Receives sub-progress clicks; the listener in bindStageView checks it for null first.
     */
    private Callback callback;

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.llProjectStage)
        LinearLayout llProjectStage;

        @BindView(R.id.tvActTime)
        TextView tvActTime;

        @BindView(R.id.tvChargeManName)
        TextView tvChargeManName;

        @BindView(R.id.tvExt1)
        TextView tvExt1;

        @BindView(R.id.tvExt2)
        TextView tvExt2;

        @BindView(R.id.tvExt3)
        TextView tvExt3;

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
        /**
         * Gets the position captured when the row was bound.
         */
        void onSubItemClick(int position);
    }

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position)
    {
        // Every item must be a ProjectStage, or the cast throws.
        bindStageView((ProjectStage) item, holder, position);
    }

    protected ProjectStageListAdapter()
    {
        super(null, null);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_project_stage_list;
    }

    @Override
    protected ViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    protected void bindStageView(final ProjectStage stage, BaseViewHolder holder, final int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Title is remark, two spaces, stage name: remark R and name N give "R  N".
        viewHolder.tvStageName.setText(MyStringUtil.concat(new String[]{stage.getRemark(), "  ", stage.getStageName()}));
        // Empty ext4 and ext3 are shown as 0 inside the brackets of their labels.
        viewHolder.tvExt2.setText(MyStringUtil.concat(new String[]{"进展(", MyStringUtil.defaultIfEmpty(stage.getExt4(), "0"), ")"}));
        viewHolder.tvExt3.setText(MyStringUtil.concat(new String[]{"工程量(", MyStringUtil.defaultIfEmpty(stage.getExt3(), "0"), ")"}));
        String timeStrPattern = "计划时间：";
        // Each empty end of the planned range takes the fallback text, so start S and no end give
        // the label, S, the separator and the fallback.
        viewHolder.tvPlanTime.setText(MyStringUtil.concat(new String[]{timeStrPattern, MyStringUtil.defaultIfEmpty(stage.getPlanSTime(), "至今"), " ～ ", MyStringUtil.defaultIfEmpty(stage.getPlanETime(), "至今")}));
        timeStrPattern = "实际时间：";
        // The not-started text appears only when both actual times are empty; with one set, the
        // missing end takes the same fallback as the plan.
        if (MyStringUtil.isEmpty(stage.getActSTime()) && MyStringUtil.isEmpty(stage.getActETime()))
        {
            viewHolder.tvActTime.setText(MyStringUtil.concat(new String[]{timeStrPattern, "未开展"}));
        } else
        {
            viewHolder.tvActTime.setText(MyStringUtil.concat(new String[]{timeStrPattern, MyStringUtil.defaultIfEmpty(stage.getActSTime(), "至今"), " ～ ", MyStringUtil.defaultIfEmpty(stage.getActETime(), "至今")}));
        }
        viewHolder.tvChargeManName.setText(stage.getChargeManName());
        // An empty name is hidden with GONE and otherwise shown with VISIBLE. Both cases are
        // set because rows are recycled.
        viewHolder.tvChargeManName.setVisibility(MyStringUtil.isEmpty(stage.getChargeManName()) ? View.GONE : View.VISIBLE);
        viewHolder.tvExt1.setText(MyStringUtil.concat(new String[]{"子进度（", MyStringUtil.defaultIfEmpty(stage.getExt5(), "0"), "）"}));
        // A new listener is set on each bind so the stage and position it captures belong to the
        // row's current item.
        viewHolder.tvExt1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clicks do nothing when ext5 is empty or "0", which matches the hidden state set
                // below, or when no callback is set.
                if (callback != null && !(MyStringUtil.isEmpty(stage.getExt5()) || MyStringUtil.isEqual("0", stage.getExt5())))
                {
                    ProjectStageListAdapter.this.callback.onSubItemClick(position);
                }
            }
        });
        // Same empty-or-"0" test as the listener, so the link is visible exactly when a click can
        // reach a set callback.
        if (MyStringUtil.isEmpty(stage.getExt5()) || MyStringUtil.isEqual(stage.getExt5(), "0"))
        {
            viewHolder.tvExt1.setVisibility(View.GONE);
        } else
        {
            viewHolder.tvExt1.setVisibility(View.VISIBLE);
        }
    }
}
