package com.braranix.entity

/**
 * A request for alerts (real-time or history) of the home container.
 */
open class GetAlertReq : java.io.Serializable
