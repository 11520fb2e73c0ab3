// Stand-in for the Hikvision iVMS mobile SDK (com.hikvision.sdk), which is not served: the
// rectangle of digital zoom. The zoom gesture (widget CustomSurfaceView) reports the view's
// original rectangle and the rectangle the picture is currently stretched to, in view pixels,
// and VMSNetSDK.zoomLiveOpt shows the part of the picture that falls inside the view.
package com.hikvision.sdk.net.bean;

public class CustomRect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public void setValue(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
