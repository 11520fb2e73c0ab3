package com.velvenor.manageproject.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class WebSocketChatListAdapter$ViewHolder_ViewBinding<T extends WebSocketChatListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  /**
   * All eight views, for both message sides, must exist in the row with the expected types, or the
   * lookup throws. Both sides are needed because either can be shown for any message.
   */
  public WebSocketChatListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvMe = finder.findRequiredViewAsType(source, 2131690145, "field 'tvMe'", TextView.class);
    target.tvMyDate = finder.findRequiredViewAsType(source, 2131690146, "field 'tvMyDate'", TextView.class);
    target.tvMyReply = finder.findRequiredViewAsType(source, 2131690147, "field 'tvMyReply'", TextView.class);
    target.rlMyReply = finder.findRequiredViewAsType(source, 2131690144, "field 'rlMyReply'", RelativeLayout.class);
    target.tvReplyName = finder.findRequiredViewAsType(source, 2131690141, "field 'tvReplyName'", TextView.class);
    target.tvReplyDate = finder.findRequiredViewAsType(source, 2131690142, "field 'tvReplyDate'", TextView.class);
    target.tvOtherReply = finder.findRequiredViewAsType(source, 2131690143, "field 'tvOtherReply'", TextView.class);
    target.rlOtherReply = finder.findRequiredViewAsType(source, 2131690140, "field 'rlOtherReply'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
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
