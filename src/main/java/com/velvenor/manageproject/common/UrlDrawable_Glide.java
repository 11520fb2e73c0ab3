/*
 * Wraps a GlideDrawable that arrives later, so a placeholder can be given to a view at once and
 * drawn for real once the image loads. Until setDrawable is called, drawing and alpha or filter
 * changes do nothing and opacity is 0. Invalidate and schedule requests from the wrapped drawable
 * pass on to this drawable's own callback, which lets an animated image keep redrawing the view
 * holding the wrapper.
 */
package com.velvenor.manageproject.common;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class UrlDrawable_Glide extends Drawable implements Drawable.Callback
{
	@Override
	public void draw(final Canvas canvas)
	{
		if (drawable != null)
		{
			drawable.draw(canvas);
		}
	}

	@Override
	public void setAlpha(final int alpha)
	{
		if (drawable != null)
		{
			drawable.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(final ColorFilter cf)
	{
		if (drawable != null)
		{
			drawable.setColorFilter(cf);
		}
	}

	@Override
	public int getOpacity()
	{
		return drawable != null ? drawable.getOpacity() : 0;
	}

	/**
	 * Detaching the old drawable's callback stops it from invalidating through this wrapper once
	 * it is replaced. The argument must be non-null because its callback is set without a check.
	 */
	public void setDrawable(final GlideDrawable drawable)
	{
		if (this.drawable != null)
		{
			this.drawable.setCallback(null);
		}
		drawable.setCallback(this);
		this.drawable = drawable;
	}

	private GlideDrawable drawable;

	@Override
	public void invalidateDrawable(final Drawable who)
	{
		if (getCallback() != null)
		{
			getCallback().invalidateDrawable(who);
		}
	}

	@Override
	public void scheduleDrawable(final Drawable who, final Runnable what, final long when)
	{
		if (getCallback() != null)
		{
			getCallback().scheduleDrawable(who, what, when);
		}
	}

	@Override
	public void unscheduleDrawable(final Drawable who, final Runnable what)
	{
		if (getCallback() != null)
		{
			getCallback().unscheduleDrawable(who, what);
		}
	}
}
