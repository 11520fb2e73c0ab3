/*
 * Fits WebSocketChatListAdapter.ViewHolder into ButterKnife's ViewBinder contract: bind creates
 * the matching ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebSocketChatListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<WebSocketChatListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, WebSocketChatListAdapter.ViewHolder target, Object source)
  {
    return new WebSocketChatListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
