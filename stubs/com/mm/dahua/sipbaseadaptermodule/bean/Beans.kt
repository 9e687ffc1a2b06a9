/* Stand-in for the SIP adapter module's request beans (com.mm.dahua.sipbaseadaptermodule, not served): called members only. */
package com.mm.dahua.sipbaseadaptermodule.bean

class InviteVtCallResp

class CancelVtCallReq {
    var callId = 0
}

class ByeVtCallReq

class StopVtCallReq

class StartVtCallReq {
    var userId: String? = null
    var callType = 0
    var audioType = 0
    var audioPort = 0
    var videoPort = 0
    var audioSessionID = 0
    var videoSessionID = 0
}

class StartVtCallResp

class ChannelBean {
    var channelId: String? = null
    var channelName: String? = null
}

class DeviceCallNumberBean

enum class AudioType { TALK_CODING_PCM }
