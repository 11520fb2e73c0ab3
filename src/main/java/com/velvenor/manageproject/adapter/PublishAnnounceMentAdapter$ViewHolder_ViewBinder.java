/*
 * Connects ButterKnife to PublishAnnounceMentAdapter.ViewHolder: bind builds the binding that
 * finds the holder's views and returns it as the Unbinder used to clear them later.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishAnnounceMentAdapter$ViewHolder_ViewBinder
  implements ViewBinder<PublishAnnounceMentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PublishAnnounceMentAdapter.ViewHolder target, Object source) {
    return new PublishAnnounceMentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
