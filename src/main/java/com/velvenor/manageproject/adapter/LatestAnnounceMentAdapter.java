/*
 * Lists announcement details in one of two modes chosen at construction. In notice mode a row
 * shows the notice title, a status text and the registration date. In every other mode it shows
 * the title, the publish date and an unread marker. Both modes share the level rating, document
 * kind, number and author fields.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.LatestAnnounceMent;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;

import java.util.ArrayList;

public class LatestAnnounceMentAdapter extends BaseButterKnifeAdapter<LatestAnnounceMent
        .AnnounceMentDetail> {
    /**
     * These are the mode values passed to the constructor. Only TYPE_NOTICE changes behaviour; any
     * other value takes the unread-list path.
     */
    public static int TYPE_UNREAD = 1;
    public static int TYPE_NOTICE = 2;
    private int mode;


    public LatestAnnounceMentAdapter(BaseVolleyActivity activity, ArrayList<LatestAnnounceMent
            .AnnounceMentDetail> list, int mode) {
        super(activity, list);
        this.mode = mode;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.listview_notices_item;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(LatestAnnounceMent.AnnounceMentDetail bean, BaseViewHolder holder,
                            int position) {
        bindDetail(bean, holder, position);
    }

    protected void bindDetail(LatestAnnounceMent.AnnounceMentDetail bean, BaseViewHolder holder,
                              int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (TYPE_NOTICE == mode) {
            viewHolder.tvBrief.setText(bean.getNoticeTitle());
            MyUtils.setStatusText(context, viewHolder.isRead, bean.getDataStatus());
            viewHolder.tvDate.setText(bean.getRegDate());
        } else {
            // The marker shows only when isRead is 'F' in any letter case. A null or any other
            // value hides it.
            viewHolder.isRead.setVisibility(bean.getIsRead() == null ||
                    !"F".equalsIgnoreCase(bean.getIsRead()) ? View.GONE : View.VISIBLE);
            viewHolder.tvBrief.setText(bean.getTitle());
            viewHolder.tvDate.setText(bean.getPublishDate());
        }

        // Visibility is set on every bind, so the rating shows in both modes.
        viewHolder.mRbLevel.setVisibility(View.VISIBLE);
        // The level is divided by 20 in integers before it becomes the rating. For example, '60'
        // gives 3 and '50' gives 2, because the remainder is dropped.
        viewHolder.mRbLevel.setRating(MyStringUtil.toInt(bean.getDocLevel(), 0) / 20);

        viewHolder.tvType.setText(bean.getDocKindName());
        // The logo text is the start of the kind name, range 0 to 2, taken through
        // MyStringUtil.substring.
        viewHolder.ivLogo.setText(MyStringUtil.substring(bean.getDocKindName(), 0, 2));
        viewHolder.tvNumber.setText(bean.getDocKnowledgeNo());
        viewHolder.tvName.setText(bean.getRegStaffName());
    }

    /**
     * Reports empty when the list holds no rows, in either mode.
     */
    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }


    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvBrief)
        TextView tvBrief;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.ivLogo)
        TextView ivLogo;
        @BindView(R.id.mRbLevel)
        RatingBar mRbLevel;
        @BindView(R.id.isRead)
        TextView isRead;

        ViewHolder(View view) {
            super(view);
        }
    }
}
