// Stand-in for the Hikvision iVMS mobile SDK (com.hikvision.sdk), which is not served: one page
// of child nodes, the result of VMSNetSDK.getSubResourceList.
package com.hikvision.sdk.net.bean;

import java.util.List;

public class SubResourceParam {
    private final List<SubResourceNodeBean> nodeList;

    public SubResourceParam(List<SubResourceNodeBean> nodeList) {
        this.nodeList = nodeList;
    }

    public List<SubResourceNodeBean> getNodeList() {
        return nodeList;
    }
}
