/*
 * Binds the seven SingleLineViewNew fields of a PlanStageDetailFragment to views looked up by id
 * in a source object, and clears them again. The constructor fills every field at once through the
 * Butter Knife Finder. unbind nulls the same fields and drops the target, so each binding can be
 * unbound only once.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class PlanStageDetailFragment_ViewBinding<T extends PlanStageDetailFragment> implements Unbinder
{
	/**
	 * Set by the constructor and nulled by unbind; a null value marks a binding that has already
	 * been cleared.
	 */
	protected T	 target;

	public PlanStageDetailFragment_ViewBinding(T target, Finder finder, Object source)
	{

		this.target = target;

		// findRequiredViewAsType looks the id up in source and casts the view to
		// SingleLineViewNew; the quoted string names the field when the library reports a missing
		// or mistyped view.
		target.mSlvStageName = finder.findRequiredViewAsType(source, R.id.slvStageName, "field 'mSlvStageName'", SingleLineViewNew.class);

		target.mSlvChargeManName = finder.findRequiredViewAsType(source, R.id.slvChargeManName, "field 'mSlvChargeManName'", SingleLineViewNew.class);

		target.mSlvPlanSTime = finder.findRequiredViewAsType(source, R.id.slvPlanSTime, "field 'mSlvPlanSTime'", SingleLineViewNew.class);

		target.mSlvPlanETime = finder.findRequiredViewAsType(source, R.id.slvPlanETime, "field 'mSlvPlanETime'", SingleLineViewNew.class);

		target.mSlvIfMilepost = finder.findRequiredViewAsType(source, R.id.slvIfMilepost, "field 'mSlvIfMilepost'", SingleLineViewNew.class);

		// These two ids are spelled with an underscore, unlike the others, and must match the
		// layout resource names exactly.
		target.mSlvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'mSlvRegStaffName'", SingleLineViewNew.class);

		target.mSlvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'mSlvRegDate'", SingleLineViewNew.class);
	}

	@Override
	public void unbind()
	{
		T target = this.target;
		// A second call throws rather than passing silently, because the target was already
		// released.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mSlvStageName = null;
		target.mSlvChargeManName = null;
		target.mSlvPlanSTime = null;
		target.mSlvPlanETime = null;
		target.mSlvIfMilepost = null;
		target.mSlvRegStaffName = null;
		target.mSlvRegDate = null;

		this.target = null;
	}
}
