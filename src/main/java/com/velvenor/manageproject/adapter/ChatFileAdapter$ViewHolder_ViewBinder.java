/*
 * Connects ButterKnife's binding step to ChatFileAdapter.ViewHolder. bind() returns a new
 * ViewBinding, which fills the holder's file-name and delete-icon fields right away and can clear
 * them later.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFileAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ChatFileAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ChatFileAdapter.ViewHolder target, Object source)
  {
    return new ChatFileAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
