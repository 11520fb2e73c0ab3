package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.widget.RoundImageView;

public class SettingFragment_ViewBinding<T extends SettingFragment>
    implements Unbinder
{
    protected T target;

    public SettingFragment_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;
        target.mIvUserPhotoSettingFragment = finder.findRequiredViewAsType(source, 2131690079, "field 'mIvUserPhotoSettingFragment'", RoundImageView.class);
        target.mTvUserNameSettingFragment = finder.findRequiredViewAsType(source, 2131690080, "field 'mTvUserNameSettingFragment'", TextView.class);
        target.mTvMemberNameSettingFragment = finder.findRequiredViewAsType(source, 2131690082, "field 'mTvMemberNameSettingFragment'", TextView.class);
        target.mLlPersonalInfoSettingFragment = finder.findRequiredViewAsType(source, 2131690078, "field 'mLlPersonalInfoSettingFragment'", LinearLayout.class);
        target.mTvShareToFriendSettingFragment = finder.findRequiredViewAsType(source, 2131690084, "field 'mTvShareToFriendSettingFragment'", TextView.class);
        target.mTvUpdateVersionSettingFragment = finder.findRequiredViewAsType(source, 2131690085, "field 'mTvUpdateVersionSettingFragment'", TextView.class);
        target.mTvEditPasswordSettingFragment = finder.findRequiredViewAsType(source, 2131690083, "field 'mTvEditPasswordSettingFragment'", TextView.class);
        target.mTvDeptNameSettingFragment = finder.findRequiredViewAsType(source, 2131690081, "field 'mTvDeptNameSettingFragment'", TextView.class);
        target.mTvFileManage = finder.findRequiredViewAsType(source, 2131690086, "field 'mTvFileManage'", TextView.class);
        target.mBtnExitSettingFragment = finder.findRequiredViewAsType(source, 2131690087, "field 'mBtnExitSettingFragment'", Button.class);
    }

    /**
     * Nulls every bound field so the fragment holds no views after unbinding. target is cleared
     * last, so a second call throws "Bindings already cleared."
     */
    @Override
    public void unbind()
    {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        this.target = null;
    }
}
