/*
 * Renders received messages through the platform ArrayAdapter with adapter_message rows. getView
 * inflates a row only when no convertView is given, keeping a ViewHolder in the row's tag so that
 * the five child views are looked up once per row. It then writes the sender, the time and the
 * content, shows or hides the unread marker, and draws a round letter avatar.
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
 * 我收到的消息adapter
 */

public class MessageReceiveListAdapter extends ArrayAdapter<Message> {
    /**
     * Both fields come from the constructor's context; context is kept for the colour resource
     * used in getView.
     */
    private LayoutInflater inflater;
    private Context context;

    public MessageReceiveListAdapter(Context context, List<Message> data) {
        // Resource id 0 is passed because getView inflates its own layout and never relies on
        // ArrayAdapter's default row creation.
        super(context, 0, data);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated against parent with attachToRoot false, so the parent's layout
            // params apply without adding the row to it; the holder is saved as the tag for reuse.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adapter_message, parent, false);
            viewHolder = ViewHolder.create(layout);
            layout.setTag(viewHolder);
            convertView = layout;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Message message = getItem(position);
        viewHolder.tvUserName.setText(message.getUserName());
        viewHolder.tvSendTime.setText(message.getSendTime());
        viewHolder.tvContent.setText(message.getContent());

        String readed = message.getIfRead();
        // Only an ifRead of "F", in any letter case, shows the marker, while null or any other
        // value hides it; INVISIBLE keeps the marker's space, so the rows stay aligned.
        if (readed != null && readed.equalsIgnoreCase("F")) {
            viewHolder.tvUnread.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvUnread.setVisibility(View.INVISIBLE);
        }

        // The avatar is a round TextDrawable in font size 50 on the avatar_bg colour, showing the
        // text MyStringUtil.substring takes from index 0 to 1 of the user name.
        TextDrawable drawable = TextDrawable.builder().beginConfig().fontSize(50).endConfig().buildRound(MyStringUtil.substring(message.getUserName(), 0, 1),
                context.getResources().getColor(R.color.avatar_bg));
        viewHolder.ivAvatar.setImageDrawable(drawable);

        return viewHolder.layout;
    }

    private static class ViewHolder {
        public final LinearLayout layout;
        public final TextView tvUserName;
        public final TextView tvSendTime;
        public final TextView tvContent;
        public final TextView tvUnread;
        public final ImageView ivAvatar;

        private ViewHolder(LinearLayout layout, TextView tvUserName, TextView tvSendTime,
                           TextView tvContent, TextView tvUnread, ImageView ivAvatar) {
            this.layout = layout;
            this.tvUserName = tvUserName;
            this.tvSendTime = tvSendTime;
            this.tvContent = tvContent;
            this.tvUnread = tvUnread;
            this.ivAvatar = ivAvatar;
        }

        /**
         * The unread marker is read from tvUnreadCount and the avatar from ivLogo.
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
