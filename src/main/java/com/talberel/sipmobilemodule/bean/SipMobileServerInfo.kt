package com.talberel.sipmobilemodule.bean

/** The SIP account and server the stack registers with (sent to it as JSON). */
class SipMobileServerInfo {
    var account: String? = null
    var primarySipServer: String? = null
    var serverSipPort = 0
    var localSipPort = 0
    var userAgent: String? = null
    var expireTime = 0
    var keepAliveTime = 0
    var password: String? = null
}
