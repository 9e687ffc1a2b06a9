package com.braranix.entity

/**
 * A message shown by the home container.
 */
open class MessageBean : java.io.Serializable
