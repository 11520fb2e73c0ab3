// Stand-in for the Hikvision iVMS mobile SDK (com.hikvision.sdk), which is not served: the root
// control center of the platform's resource tree (getNodeType() is text, as MonitorInitDialogFragment
// parses it).
package com.hikvision.sdk.net.bean;

public class RootCtrlCenter {
    private final int id;
    private final String nodeType;

    public RootCtrlCenter(int id, String nodeType) {
        this.id = id;
        this.nodeType = nodeType;
    }

    public int getId() {
        return id;
    }

    public String getNodeType() {
        return nodeType;
    }
}
