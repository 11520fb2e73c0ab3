// Stand-in for the Hikvision iVMS mobile SDK (com.hikvision.sdk), which is not served: the
// callback of its asynchronous calls, as MonitorInitDialogFragment, MonitorDetailFragment and
// LocalVideoDetailFragment override it. Every method does nothing unless overridden.
package com.hikvision.sdk.net.business;

public class OnVMSNetSDKBusiness {
    /** The call succeeded; obj is its result (LoginData, RootCtrlCenter, SubResourceParam) or null. */
    public void onSuccess(Object obj) {
    }

    public void onFailure() {
    }

    /** Progress of a running operation; local playback reports 256 when the file has ended. */
    public void onStatusCallback(int status) {
    }
}
