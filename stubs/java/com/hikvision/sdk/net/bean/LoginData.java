// Stand-in for the Hikvision iVMS mobile SDK (com.hikvision.sdk), which is not served: the result
// of VMSNetSDK.Login, a session on the video platform (callers only test for it).
package com.hikvision.sdk.net.bean;

public class LoginData {
    private final String userName;
    private final String serverAddress;
    private final String sessionId;

    public LoginData(String userName, String serverAddress, String sessionId) {
        this.userName = userName;
        this.serverAddress = serverAddress;
        this.sessionId = sessionId;
    }
}
