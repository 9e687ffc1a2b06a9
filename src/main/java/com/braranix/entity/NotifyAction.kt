package com.braranix.entity

/**
 * What the menu container tells its observers.
 */
enum class NotifyAction {
    /** The platform's menu rights are loaded: every module adds its menu entries. */
    ACTION_LOADED_BASELINE_MENU
}
