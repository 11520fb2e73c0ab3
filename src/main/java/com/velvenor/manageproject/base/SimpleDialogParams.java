/*
 * Adds a message and a finish-on-dismiss flag to BaseParams for SimpleConfirmDialogFragment. When
 * the flag is set, that dialog finishes its activity once dismissed, unless a configuration change
 * is under way.
 */
package com.velvenor.manageproject.base;

public class SimpleDialogParams extends BaseParams {
	private String message;
	public boolean isFinishActivityOnDismiss;

	public boolean isFinishActivityOnDismiss() {
		return isFinishActivityOnDismiss;
	}

	public void setFinishActivityOnDismiss(boolean finishActivityOnDismiss) {
		isFinishActivityOnDismiss = finishActivityOnDismiss;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
