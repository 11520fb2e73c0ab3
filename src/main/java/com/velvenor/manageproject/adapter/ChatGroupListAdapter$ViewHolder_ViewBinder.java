/*
 * Connects ButterKnife's binding step to ChatGroupListAdapter.ViewHolder. bind() returns a new
 * ViewBinding, which fills the group-name and hint-number fields at once and clears them on
 * unbind.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatGroupListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ChatGroupListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ChatGroupListAdapter.ViewHolder target, Object source)
  {
    return new ChatGroupListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
