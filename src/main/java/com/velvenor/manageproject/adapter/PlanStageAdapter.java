/*
 * Lists project stages with their planned period, person in charge and a sub-progress count, and
 * reports taps on that count to the Callback given at construction. initView casts each bean to
 * ddProjectStageDefDate, and bindItem fills the row and attaches a new click listener on every
 * bind. isEmpty always returns false, so the adapter never reports itself as empty.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.ddProjectStageDefDate;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class PlanStageAdapter extends BaseButterKnifeAdapter
{
    /**
     * Receives the row position when a sub-progress label is tapped; it is set only in the
     * constructor.
     */
    private Callback listener;

    @Override
    public boolean isEmpty()
    {
        return false;
    }

    public interface Callback
    {
        void onStageClick(int position);
    }

    public PlanStageAdapter(BaseVolleyActivity context, ArrayList<ddProjectStageDefDate> dataSet, Callback listener)
    {
        super(context, dataSet);
        this.listener = listener;
    }

    @Override
    protected void initView(Object bean, BaseViewHolder holder, int position)
    {
        bindItem((ddProjectStageDefDate) bean, holder, position);
    }


    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_plan_stage;
    }

    @Override
    protected BaseViewHolder initHolder(View contentView)
    {
        return new ViewHolder(contentView);
    }

    protected void bindItem(final ddProjectStageDefDate item, BaseViewHolder holder, final int position)
    {
        ViewHolder nHolder = (ViewHolder) holder;
        // Remark and stage name are joined directly with no separator; a null remark shows as the
        // text null.
        nHolder.mTvStageName.setText(item.getRemark() + item.getStageName());
        // Each missing end of the period falls back to the same literal independently; for
        // example, start S with no end shows S, the tilde separator, then the fallback.
        nHolder.mTvPlanTime.setText(MyStringUtil.concat(new String[]{MyStringUtil.defaultIfEmpty(item.getPlanSTime(), "至今"), " ～ ", MyStringUtil.defaultIfEmpty(item.getPlanETime(), "至今")}));
        nHolder.mTvChargeManName.setText(MyStringUtil.defaultIfEmpty(item.getChargeManName(), ""));
        // A missing sub-progress count shows as 0 inside the brackets.
        nHolder.mTvExt5.setText(MyStringUtil.concat(new String[]{"子进度（", MyStringUtil.defaultIfEmpty(item.getExt5(), "0"), "）"}));
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to, which is captured through the final parameter.
        nHolder.mTvExt5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onStageClick(position);
            }
        });
        // INVISIBLE hides the arrow but keeps its space in the layout; the tag still holds the
        // stage item for any code that reads it.
        nHolder.mIvMore.setVisibility(View.INVISIBLE);
        nHolder.mIvMore.setTag(item);
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_stage_name)
        TextView mTvStageName;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.tv_plan_time)
        TextView mTvPlanTime;
        @BindView(R.id.tv_chargeMan_name)
        TextView mTvChargeManName;
        @BindView(R.id.tv_ext5)
        TextView mTvExt5;

        ViewHolder(View view)
        {
            super(view);
        }
    }
}
