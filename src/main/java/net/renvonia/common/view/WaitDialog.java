/*
 * Shows a translucent, title-less wait dialog built from the wait_dialog layout, optionally
 * fullscreen, and hands Back presses to a listener that decides whether the dialog's default Back
 * handling runs.
 */
package net.renvonia.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import net.renvonia.common.R;

public class WaitDialog extends Dialog 
{
	private WaitCancelListener mCancelListener;

	public WaitDialog(Context context, WaitCancelListener cancelListener) 
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mCancelListener = cancelListener;
	}
	public WaitDialog(Context context, WaitCancelListener cancelListener, Boolean fullscreen) 
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mCancelListener = cancelListener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_dialog);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The listener is consulted only for Back; returning true consumes the key, so the
		// dialog's usual Back cancel never happens, while false falls through to it.
		if(keyCode == KeyEvent.KEYCODE_BACK && mCancelListener.onWaitCancel())
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}	
	
	public interface WaitCancelListener
	{
		boolean onWaitCancel();
	}
}
