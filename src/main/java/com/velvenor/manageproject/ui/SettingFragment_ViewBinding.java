/*
 * Fills each view field of a SettingFragment in the constructor and sets it back to null in
 * unbind. findRequiredViewAsType looks up the id in the source and casts the view to the given
 * class. The quoted field description identifies the field when that lookup fails. The target
 * reference is what unbind uses to tell whether the bindings are still live.
 */
package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.RoundImageView;

public class SettingFragment_ViewBinding<T extends SettingFragment>
    implements Unbinder
{
    /**
     * Holds the fragment until unbind. A null value marks the bindings as cleared.
     */
    protected T target;

    public SettingFragment_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;
        target.mIvUserPhotoSettingFragment = finder.findRequiredViewAsType(source, R.id.ivUserPhotoSettingFragment, "field 'mIvUserPhotoSettingFragment'", RoundImageView.class);
        target.mTvUserNameSettingFragment = finder.findRequiredViewAsType(source, R.id.tvUserNameSettingFragment, "field 'mTvUserNameSettingFragment'", TextView.class);
        target.mTvMemberNameSettingFragment = finder.findRequiredViewAsType(source, R.id.tvMemberNameSettingFragment, "field 'mTvMemberNameSettingFragment'", TextView.class);
        target.mLlPersonalInfoSettingFragment = finder.findRequiredViewAsType(source, R.id.llPersonalInfoSettingFragment, "field 'mLlPersonalInfoSettingFragment'", LinearLayout.class);
        target.mTvShareToFriendSettingFragment = finder.findRequiredViewAsType(source, R.id.tvShareToFriendSettingFragment, "field 'mTvShareToFriendSettingFragment'", TextView.class);
        target.mTvUpdateVersionSettingFragment = finder.findRequiredViewAsType(source, R.id.tvUpdateVersionSettingFragment, "field 'mTvUpdateVersionSettingFragment'", TextView.class);
        target.mTvEditPasswordSettingFragment = finder.findRequiredViewAsType(source, R.id.tvEditPasswordSettingFragment, "field 'mTvEditPasswordSettingFragment'", TextView.class);
        target.mTvDeptNameSettingFragment = finder.findRequiredViewAsType(source, R.id.tvDeptNameSettingFragment, "field 'mTvDeptNameSettingFragment'", TextView.class);
        target.mTvFileManage = finder.findRequiredViewAsType(source, R.id.tvFileManage, "field 'mTvFileManage'", TextView.class);
        target.mBtnExitSettingFragment = finder.findRequiredViewAsType(source, R.id.btnExitSettingFragment, "field 'mBtnExitSettingFragment'", Button.class);
    }

    @Override
    public void unbind()
    {
        SettingFragment target = this.target;
        // A second unbind throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field leaves the fragment holding no view references after unbind.
        target.mIvUserPhotoSettingFragment = null;
        target.mTvUserNameSettingFragment = null;
        target.mTvMemberNameSettingFragment = null;
        target.mLlPersonalInfoSettingFragment = null;
        target.mTvShareToFriendSettingFragment = null;
        target.mTvUpdateVersionSettingFragment = null;
        target.mTvEditPasswordSettingFragment = null;
        target.mTvDeptNameSettingFragment = null;
        target.mTvFileManage = null;
        target.mBtnExitSettingFragment = null;

        // Cleared last, so any repeat call fails the check above.
        this.target = null;
    }
}
