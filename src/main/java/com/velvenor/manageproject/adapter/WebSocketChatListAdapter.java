/*
 * Shows chat messages in one list whose rows each hold two layouts, one for the current user's
 * messages and one for other speakers' messages. bindMessage compares the speaker id with the
 * CurrentUser's name, shows the matching layout and hides the other. It then fills in the speaker
 * name, the formatted time and the content. The content is passed through ImageTextUtil, and links
 * in it respond to taps.
 */
package com.velvenor.manageproject.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.common.ImageTextUtil;
import com.velvenor.manageproject.entity.ChatMsg;
import com.velvenor.manageproject.utils.MyDateUtil;

import java.util.ArrayList;
import java.util.Date;

public class WebSocketChatListAdapter extends BaseButterKnifeAdapter
{
    /**
     * This is the same activity that is handed to the base constructor, kept as a Context for the
     * CurrentUser and ImageTextUtil calls.
     */
    private Context mContext;

    @Override
    protected void initView(Object item, BaseButterKnifeAdapter.BaseViewHolder baseViewHolder, int position)
    {
        // Every list item must be a ChatMsg.MessageContent; any other type throws
        // ClassCastException at this cast.
        bindMessage((ChatMsg.MessageContent) item, baseViewHolder, position);
    }

    public WebSocketChatListAdapter(BaseVolleyActivity context, ArrayList objects)
    {
        super(context, objects);
        this.mContext = context;
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.item_receive_msg;
    }

    @Override
    protected BaseButterKnifeAdapter<ChatMsg.MessageContent>.BaseViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    protected void bindMessage(ChatMsg.MessageContent msgContent, BaseButterKnifeAdapter<ChatMsg.MessageContent>.BaseViewHolder baseViewHolder, int position)
    {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        // A CurrentUser is obtained from mContext on each bind, and its name is what every speaker
        // id is compared against.
        CurrentUser user = CurrentUser.newInstance(mContext);
        // The speaker id is compared with the user's name, ignoring case, so a speaker ABC and a
        // user name abc count as the user's own message. A null speaker id throws
        // NullPointerException here.
        if (msgContent.getSpeakerId().equalsIgnoreCase(user.getName()))
        {
            // Both containers are set on every bind because a reused row may still show the other
            // layout from its previous message.
            holder.rlOtherReply.setVisibility(View.GONE);
            holder.rlMyReply.setVisibility(View.VISIBLE);
            // new Date(long) reads getOccureTime as milliseconds since the epoch, so a value in
            // seconds would show a time far too early.
            holder.tvMyDate.setText(MyDateUtil.formatDate(new Date(msgContent.getOccureTime()), "yyyy-MM-dd HH:mm:ss"));
            holder.tvMe.setText(msgContent.getSpeakerName());
            holder.tvMyReply.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The second setMovementMethod call replaces the first, leaving LinkMovementMethod
            // active so that links in the message respond to taps.
            holder.tvMyReply.setMovementMethod(LinkMovementMethod.getInstance());
            // The content goes to ImageTextUtil together with the TextView instead of being set
            // with setText.
            ImageTextUtil.setImageText(mContext, holder.tvMyReply, msgContent.getContent());
        } else {
            holder.rlOtherReply.setVisibility(View.VISIBLE);
            holder.rlMyReply.setVisibility(View.GONE);
            holder.tvReplyDate.setText(MyDateUtil.formatDate(new Date(msgContent.getOccureTime()), "yyyy-MM-dd HH:mm:ss"));
            holder.tvReplyName.setText(msgContent.getSpeakerName());
            holder.tvOtherReply.setMovementMethod(ScrollingMovementMethod.getInstance());
            holder.tvOtherReply.setMovementMethod(LinkMovementMethod.getInstance());
            ImageTextUtil.setImageText(mContext, holder.tvOtherReply, msgContent.getContent());
        }
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tvReplyName)
        TextView                     tvReplyName;
        @BindView(R.id.tvReplyDate)
        TextView                     tvReplyDate;
        @BindView(R.id.tvOtherReply)
        TextView                     tvOtherReply;
        @BindView(R.id.rlMyReply)
        RelativeLayout               rlMyReply;
        @BindView(R.id.rlOtherReply)
        RelativeLayout               rlOtherReply;
        @BindView(R.id.tvMe)
        TextView                     tvMe;
        @BindView(R.id.tvMyDate)
        TextView                     tvMyDate;
        @BindView(R.id.tvMyReply)
        TextView                     tvMyReply;

        ViewHolder(View view)
        {
            super(view);
            // The constructor binds the annotated fields to views inside the row itself through
            // ButterKnife, which uses the matching ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
