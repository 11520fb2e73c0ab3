/*
 * Renders the messages the user sent, in the same adapter_message rows as the received list.
 * getView either inflates a row or reuses one through its ViewHolder tag. It then shows the
 * receiver in place of the sender, along with the send time and the content, hides the unread
 * marker and draws a round avatar from the receiver's name.
 */
package com.velvenor.manageproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.entity.Message;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.List;

/**
 * 我发出的消息adapter
 */

public class MessageSendListAdapter extends ArrayAdapter<Message> {
    private LayoutInflater inflater;
    private Context context;

    public MessageSendListAdapter(Context context, List<Message> data) {
        // Resource id 0 is passed because getView inflates adapter_message itself.
        super(context, 0, data);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adapter_message, parent, false);
            viewHolder = ViewHolder.create(layout);
            layout.setTag(viewHolder);
            convertView = layout;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Message message = getItem(position);

        // A null item returns the row without writing any of its views.
        if (message == null) {
            return viewHolder.layout;
        }

        // The receiver name is read once and used both for the name text and for the avatar
        // letter.
        String receiverName = message.getReceiverName();
        viewHolder.tvReceiverName.setText(receiverName);
        viewHolder.tvSendTime.setText(message.getSendTime());
        viewHolder.tvContent.setText(message.getContent());

        //在“我发出去的”页面，屏蔽”未读标签“。
        viewHolder.tvUnread.setVisibility(View.INVISIBLE);

        // Builds a round TextDrawable in font size 50 on the avatar_bg colour from the text
        // MyStringUtil.substring takes from index 0 to 1 of the receiver name.
        TextDrawable drawable = TextDrawable.builder().beginConfig().fontSize(50).endConfig().buildRound(MyStringUtil.substring(receiverName, 0, 1),
                context.getResources().getColor(R.color.avatar_bg));
        viewHolder.ivAvatar.setImageDrawable(drawable);
        return viewHolder.layout;
    }

    private static class ViewHolder {
        public final LinearLayout layout;
        public final TextView tvReceiverName;
        public final TextView tvSendTime;
        public final TextView tvContent;
        public final TextView tvUnread;
        public final ImageView ivAvatar;

        private ViewHolder(LinearLayout layout, TextView tvReceiverName, TextView tvSendTime,
                           TextView tvContent, TextView tvUnread, ImageView ivAvatar) {
            this.layout = layout;
            this.tvReceiverName = tvReceiverName;
            this.tvSendTime = tvSendTime;
            this.tvContent = tvContent;
            this.tvUnread = tvUnread;
            this.ivAvatar = ivAvatar;
        }

        /**
         * The layout's tvUserName view is stored as tvReceiverName, so the same row layout shows
         * the receiver's name here.
         */
        public static ViewHolder create(LinearLayout layout) {
            TextView tvUserName = (TextView) layout.findViewById(R.id.tvUserName);
            TextView tvSendTime = (TextView) layout.findViewById(R.id.tvSendTime);
            TextView tvContent = (TextView) layout.findViewById(R.id.tvContent);
            TextView tvUnread = (TextView) layout.findViewById(R.id.tvUnreadCount);
            ImageView ivAvatar = (ImageView) layout.findViewById(R.id.ivLogo);
            return new ViewHolder(layout, tvUserName, tvSendTime, tvContent, tvUnread, ivAvatar);
        }
    }
}
