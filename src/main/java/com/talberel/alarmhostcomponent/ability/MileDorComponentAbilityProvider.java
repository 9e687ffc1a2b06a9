package com.talberel.alarmhostcomponent.ability;

/**
 * The alarm-host module offers no calls to other modules; its screen opens from its menu entry.
 */
public class MileDorComponentAbilityProvider {
}
