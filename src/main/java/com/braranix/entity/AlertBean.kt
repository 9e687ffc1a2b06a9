package com.braranix.entity

/**
 * An alert shown by the home container.
 */
open class AlertBean : java.io.Serializable
