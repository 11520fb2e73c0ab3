/*
 * Renders stage records as list rows. initView fills a ViewHolder bound from
 * item_project_now_progress, and buildWorkText turns each record's work-done entries into one line
 * per subitem, each with a completion percentage. The id decides which block a row shows: a record
 * without an id shows only tvMessage, and one with an id shows the detail block. An empty work
 * text swaps the work lines for tvNoWork.
 */
package com.velvenor.manageproject.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.StageRecord;
import com.velvenor.manageproject.entity.rWorkDone;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyViewUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProjectNowProgressAdapter extends BaseButterKnifeAdapter<StageRecord> {
    /**
     * The constructor is package-private, so only classes in this package, such as
     * ProjectNowProgressListFragment, create this adapter.
     */
    ProjectNowProgressAdapter(BaseVolleyActivity mActivity, ArrayList<StageRecord> records) {
        super(mActivity, records);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_project_now_progress;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(StageRecord item, BaseViewHolder baseHolder, int position) {
        // The cast holds because initHolder creates every holder as this ViewHolder.
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.tvStageName.setText(item.getRemark());
        holder.tvPersonNum.setText(item.getPersonNum());
        holder.tvWorkInfo.setText(item.getWorkInfo());
        holder.tvWorkedInfo.setText(item.getWorkedInfo());
        holder.tvRegInfo.setText(MyStringUtil.concat(item.getRegStaffName(),
                "  ", item.getRegDate()));
        holder.tvAddress.setText(item.getWorkAddress());
        holder.tvAddress.setVisibility(View.GONE);
        MyViewUtil.showAttachments(context, item.getImageList(), holder.llGallery);
        // A non-empty id shows the detail block and hides the message line; an empty id does the
        // reverse.
        if (!MyStringUtil.isEmpty(item.getId())) {
            holder.tvMessage.setVisibility(View.GONE);
            holder.llProjectNow.setVisibility(View.VISIBLE);
        } else {
            holder.tvMessage.setVisibility(View.VISIBLE);
            holder.llProjectNow.setVisibility(View.GONE);
        }
        String workText = buildWorkText(item.getWorkDoneList());
        holder.tvStageWork.setText(workText);
        if (MyStringUtil.isEmpty(workText)) {
            holder.tvNoWork.setVisibility(View.VISIBLE);
            holder.tvStageWork.setVisibility(View.GONE);
        } else {
            holder.tvStageWork.setVisibility(View.VISIBLE);
            holder.tvNoWork.setVisibility(View.GONE);
        }
    }

    private String buildWorkText(ArrayList<rWorkDone> workDoneList) {
        StringBuilder builder = new StringBuilder();
        double percent;
        DecimalFormat format;
        String finisheRate;
        // For a done amount of 30 and a total of 120, the ratio is 0.25; times 100 that is 25,
        // which the "0.00" pattern formats as "25.00". Each line then gives the name, the total
        // with its unit, the done amount with its unit, and that rate with a percent sign.
        for (rWorkDone workDone : workDoneList) {
            percent = Double.parseDouble(MyStringUtil.toNumberString(workDone.getMakedWorkAmount()))
                    / Double.parseDouble(MyStringUtil.toNumberString(workDone.getWorkAmount())) * 100;
            format = new DecimalFormat("0.00");
            finisheRate = format.format(percent);
            builder.append(MyStringUtil.concat(workDone.getSubentryName(),
                    "  总量:", workDone.getWorkAmount(), workDone.getMunit(),
                    ",已完成", workDone.getMakedWorkAmount(), workDone.getMunit(),
                    ",完成度", finisheRate, "%")).append("\n");
        }
        // Cuts the newline added after the last line, so the text ends without a trailing blank
        // line.
        return MyStringUtil.substring(builder.toString(), 0, builder.length() - 1);
    }

    /**
     * Holds the row's views; the ViewBinding class in this package assigns and clears these fields
     * by their ids.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_stageName)
        TextView tvStageName;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_personNum)
        TextView tvPersonNum;
        @BindView(R.id.tv_softwork)
        TextView tvWorkInfo;
        @BindView(R.id.tv_workedInfo)
        TextView tvWorkedInfo;
        @BindView(R.id.ll_gallery)
        LinearLayout llGallery;
        @BindView(R.id.tv_regInfo)
        TextView tvRegInfo;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_project_now)
        LinearLayout llProjectNow;
        @BindView(R.id.tv_no_work)
        TextView tvNoWork;
        @BindView(R.id.tv_stage_work)
        TextView tvStageWork;
        @BindView(R.id.ll_stage_work)
        LinearLayout llStageWork;

        ViewHolder(View view) {
            super(view);
        }
    }
}
