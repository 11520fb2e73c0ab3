/*
 * Fills and clears the two view fields of a ChatGroupListAdapter.ViewHolder. The constructor keeps
 * the holder and looks up the group-name and hint-number text views by id and type. unbind() nulls
 * both fields and releases the holder, and a repeated call throws.
 */
package com.velvenor.manageproject.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class ChatGroupListAdapter$ViewHolder_ViewBinding<T extends ChatGroupListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  /**
   * The lookups are required, so a missing id or a wrong view type makes ButterKnife fail the
   * bind.
   */
  public ChatGroupListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvHintNumber = finder.findRequiredViewAsType(source, R.id.tv_hint_number, "field 'tvHintNumber'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGroupName = null;
    target.tvHintNumber = null;

    // Releasing the holder marks this binding as spent.
    this.target = null;
  }
}
