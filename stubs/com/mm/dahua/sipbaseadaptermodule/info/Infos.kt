/* Stand-in for the SIP adapter module's notification beans (com.mm.dahua.sipbaseadaptermodule, not served): called members only. */
package com.mm.dahua.sipbaseadaptermodule.info

class SipServerInfo {
    var sipIP: String? = null
    var sipPort = 0
    var localIP: String? = null
    var callNumber: String? = null
    var userId: String? = null
    var heartBeatDuration = 0
    var password: String? = null
}

/** An incoming call as the SIP side reports it. */
open class VtCallNotifyInfo {
    var callId = 0
    var liveStreamInfo: String? = null
    var userId: String? = null
    var callType = 0
    var audioType = 0
    var audioBit = 0
    var sampleRate = 0
    var rtpServerIP: String? = null
    var rtpAPort = 0
    var rtpVPort = 0
    var dlgId = 0
    var tid = 0
    var handle = 0L
}

/** An incoming call with the local talk sessions and ports. */
class InviteVtCallInfo : VtCallNotifyInfo() {
    var audioSession = 0
    var audioLocalPort = 0
    var videoSession = 0
    var videoLocalPort = 0
}

class RingNotifyInfo {
    var callId = 0
}

class AnswerNotifyInfo {
    var callId = 0
    var liveStreamInfo: String? = null
    var userId: String? = null
    var rtpServIP: String? = null
    var rtpAPort = 0
    var rtpVPort = 0
    var audioBit = 0
    var sampleRate = 0
    var dlgId = 0
    var callType = 0
}

class ByteVtCallInfo {
    var callerId: String? = null
}

/** The media description of a call (JSON from the SIP stack). */
class LiveStreamInfo {
    var deviceID: String? = null
    var userAgent: String? = null
    var sendAudioStreamPort = 0
    var sendVideoStreamPort = 0
    var sampleDepth = 0
    var sampleRate = 0
    var cid = 0
    var did = 0
    var tid = 0
}
