/* Stand-in for the SIP adapter module's request beans (com.mm.dahua.sipbaseadaptermodule, not served): called members only. */
package com.mm.dahua.sipbaseadaptermodule.bean;

public class RejectVtCallReq {
    private int callId;
    private int dlgId;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getDlgId() {
        return dlgId;
    }

    public void setDlgId(int dlgId) {
        this.dlgId = dlgId;
    }
}
