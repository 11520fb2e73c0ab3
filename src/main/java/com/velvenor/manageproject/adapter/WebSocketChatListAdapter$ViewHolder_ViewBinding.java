/*
 * Fills a WebSocketChatListAdapter.ViewHolder with the eight views of a chat row. There are two
 * RelativeLayout containers, one for the current user's messages and one for other speakers'
 * messages, and each has its own name, date and text views. Calling unbind nulls all eight fields
 * and the target.
 */
package com.velvenor.manageproject.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class WebSocketChatListAdapter$ViewHolder_ViewBinding<T extends WebSocketChatListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public WebSocketChatListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvMe = finder.findRequiredViewAsType(source, R.id.tvMe, "field 'tvMe'", TextView.class);
    target.tvMyDate = finder.findRequiredViewAsType(source, R.id.tvMyDate, "field 'tvMyDate'", TextView.class);
    target.tvMyReply = finder.findRequiredViewAsType(source, R.id.tvMyReply, "field 'tvMyReply'", TextView.class);
    // rlMyReply and rlOtherReply are the two containers whose visibility the adapter switches for
    // each message.
    target.rlMyReply = finder.findRequiredViewAsType(source, R.id.rlMyReply, "field 'rlMyReply'", RelativeLayout.class);
    target.tvReplyName = finder.findRequiredViewAsType(source, R.id.tvReplyName, "field 'tvReplyName'", TextView.class);
    target.tvReplyDate = finder.findRequiredViewAsType(source, R.id.tvReplyDate, "field 'tvReplyDate'", TextView.class);
    target.tvOtherReply = finder.findRequiredViewAsType(source, R.id.tvOtherReply, "field 'tvOtherReply'", TextView.class);
    // Each lookup requires its view in the row. A missing id or a wrong type fails here, and the
    // quoted field name labels that error.
    target.rlOtherReply = finder.findRequiredViewAsType(source, R.id.rlOtherReply, "field 'rlOtherReply'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Unbinding twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMe = null;
    target.tvMyDate = null;
    target.tvMyReply = null;
    target.rlMyReply = null;
    target.tvReplyName = null;
    target.tvReplyDate = null;
    target.tvOtherReply = null;
    target.rlOtherReply = null;

    this.target = null;
  }
}
