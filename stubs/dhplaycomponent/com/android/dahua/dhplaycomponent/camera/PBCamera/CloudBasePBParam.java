/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

/** A record playback request to a cloud platform: by time on the device, or by the listed files in the cloud. */
public class CloudBasePBParam extends ExpressPBCameraParam {
    public String xOperateCode;
    public String xOperateName;

    public void setXOperateCode(String xOperateCode) { this.xOperateCode = xOperateCode; }
    public void setXOperateName(String xOperateName) { this.xOperateName = xOperateName; }
}
