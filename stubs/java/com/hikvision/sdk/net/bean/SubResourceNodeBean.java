// Stand-in for the Hikvision iVMS mobile SDK (com.hikvision.sdk), which is not served: one node
// of the platform's resource tree (node type 1 control center, 2 region, 3 camera). It travels in
// BaseParams to MonitorDetailActivity, hence Serializable.
package com.hikvision.sdk.net.bean;

import java.io.Serializable;

public class SubResourceNodeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int nodeType;
    private int isOnline;
    private String sysCode;

    public SubResourceNodeBean() {
    }

    public SubResourceNodeBean(int id, String name, int nodeType, int isOnline, String sysCode) {
        this.id = id;
        this.name = name;
        this.nodeType = nodeType;
        this.isOnline = isOnline;
        this.sysCode = sysCode;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNodeType() {
        return nodeType;
    }

    /** 1 = online. */
    public int getIsOnline() {
        return isOnline;
    }

    /** The camera's code on the platform, what live view is asked for. */
    public String getSysCode() {
        return sysCode;
    }
}
