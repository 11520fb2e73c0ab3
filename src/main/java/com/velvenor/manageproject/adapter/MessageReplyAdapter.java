/*
 * Lists the replies to a message, one adapter_message_reply row per ReplyList item. getView
 * inflates a row only when convertView is null, stores a ViewHolder in the row's tag and reuses
 * that holder otherwise. It then fills the reply time and the reply through format strings, and
 * sets the content as it is.
 */
package com.velvenor.manageproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.entity.ReplyList;

import java.util.List;

public class MessageReplyAdapter extends ArrayAdapter<ReplyList> {
    private LayoutInflater inflater;
    private Context context;

    public MessageReplyAdapter(Context context, List<ReplyList> data) {
        // Resource id 0 is passed because the overridden getView inflates its own layout.
        super(context, 0, data);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adapter_message_reply, parent, false);
            viewHolder = ViewHolder.create(layout);
            layout.setTag(viewHolder);
            convertView = layout;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ReplyList replyList = getItem(position);
        // getString puts each value into the format_reply_time or format_reply resource, so the
        // wording around the values lives in the string resources.
        viewHolder.tvReplyTime.setText(context.getString(R.string.format_reply_time, replyList.getReplyTime()));
        viewHolder.tvReply.setText(context.getString(R.string.format_reply, replyList.getReply()));
        viewHolder.tvContent.setText(replyList.getContent());
        return viewHolder.layout;
    }

    private static class ViewHolder {
        public final LinearLayout layout;
        public final TextView tvReplyTime;
        public final TextView tvReply;
        public final TextView tvContent;

        /**
         * The constructor takes tvReply before tvReplyTime, unlike the field order; create passes
         * them in that same order, so any new caller must keep to it.
         */
        private ViewHolder(LinearLayout layout, TextView tvReply, TextView tvReplyTime, TextView tvContent) {
            this.layout = layout;
            this.tvReply = tvReply;
            this.tvReplyTime = tvReplyTime;
            this.tvContent = tvContent;
        }

        /**
         * Each view is found once per inflated row, and getView reuses them through the tag.
         */
        public static ViewHolder create(LinearLayout layout) {
            TextView tvReply = (TextView) layout.findViewById(R.id.tvReply);
            TextView tvReplyTime = (TextView) layout.findViewById(R.id.tvReplyTime);
            TextView tvContent = (TextView) layout.findViewById(R.id.tvContent);
            return new ViewHolder(layout, tvReply, tvReplyTime, tvContent);
        }
    }
}
