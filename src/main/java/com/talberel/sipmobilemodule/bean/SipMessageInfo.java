package com.talberel.sipmobilemodule.bean;

/** The call statuses the SIP stack reports for an outgoing call (SIP response codes). */
public class SipMessageInfo {
    public int getSIP_MSG_VTCALL_TRYING() {
        return 100;
    }

    public int getSIP_MSG_VTCALL_RINGING() {
        return 180;
    }

    public int getSIP_MSG_VTCALL_OK() {
        return 200;
    }

    public int getSIP_MSG_VTCALL_Transfer() {
        return 302;
    }

    public int getSIP_MSG_VTCALL_BUSY() {
        return 486;
    }

    public int getSIP_MSG_VTCALL_VTH_ERROR() {
        return 500;
    }
}
