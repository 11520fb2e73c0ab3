// Stand-in for the Hikvision iVMS mobile SDK (com.hikvision.sdk), which is not served: the result
// of VMSNetSDK.Login, a session on the video platform (callers only test for it).
package com.hikvision.sdk.net.bean;

public class LoginData {
}
