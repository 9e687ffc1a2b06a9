package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.ConfirmConfig;

import java.util.List;

/**
 * The visitor address tree from V8.1.1 on: the platform's buildings, units and rooms; confirming
 * sends the room's id ("building#unit#room#"), the text the visitor screen reads.
 */
public class VisitorRoomConfig extends ConfirmConfig {
    @Override
    public String getLoaderName() {
        return "visitor_room_tree_loader";
    }

    /** Rooms are no device picker: neither the by-device display nor the favourites apply. */
    @Override
    public boolean isOrgTreeSwitchable() {
        return false;
    }

    @Override
    public boolean isShowFavorite() {
        return false;
    }

    @Override
    public Object getConfirmValue(List<String> ids) {
        return ids.isEmpty() ? "" : ids.get(0);
    }
}
