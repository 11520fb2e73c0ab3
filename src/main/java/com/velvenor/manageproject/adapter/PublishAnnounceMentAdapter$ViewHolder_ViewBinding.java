/*
 * Looks up the eight view fields of a PublishAnnounceMentAdapter holder by id when constructed and
 * nulls them again in unbind, keeping a reference to target only until then.
 */
package com.velvenor.manageproject.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class PublishAnnounceMentAdapter$ViewHolder_ViewBinding<T extends PublishAnnounceMentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PublishAnnounceMentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required; the quoted name only labels the error raised when an id is absent
    // or its view has the wrong type.
    target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvBrief = finder.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The field ivLogo is bound to the view with id iv and typed as TextView, so the layout must
    // declare a TextView under that id or this lookup fails.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv, "field 'ivLogo'", TextView.class);
    target.mRbLevel = finder.findRequiredViewAsType(source, R.id.rb_level, "field 'mRbLevel'", RatingBar.class);
    target.isRead = finder.findRequiredViewAsType(source, R.id.isRead, "field 'isRead'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvBrief = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivLogo = null;
    target.mRbLevel = null;
    target.isRead = null;

    this.target = null;
  }
}
