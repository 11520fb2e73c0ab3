/*
 * Binds the attachment icon and the file list of a ChatFileListFragment by resource id, and fails
 * if either view is absent or of another class. unbind sets both fields and the target to null, so
 * a second call throws.
 */
package com.velvenor.manageproject.ui;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.MyListView;

public class ChatFileListFragment_ViewBinding<T extends ChatFileListFragment> implements Unbinder {
    protected T target;

    public ChatFileListFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mIvAttachFile = finder.findRequiredViewAsType(source, R.id.iv_attach_file, "field 'mIvAttachFile'", ImageView.class);
        target.mLvFile = finder.findRequiredViewAsType(source, R.id.lv_file, "field 'mLvFile'", MyListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAttachFile = null;
        target.mLvFile = null;

        this.target = null;
    }
}
