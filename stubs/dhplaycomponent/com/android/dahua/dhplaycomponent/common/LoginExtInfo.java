/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

/** How to log in to a device directly. */
public class LoginExtInfo {
    public String ip;
    public int port;
    public int deviceType;
    public String deviceSN;
    public int loginType;
    public String userName;
    public String pwd;
}
