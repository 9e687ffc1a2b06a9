package com.talberel.base.entity;

/**
 * How a module shows in the frame: as a bottom tab or as an icon on the main page.
 */
public enum ComponentMode {
    FRAME_BOTTOM,
    ICON
}
