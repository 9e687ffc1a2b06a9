package com.android.talberel.maintenancecomponent.ability;

/**
 * The maintenance module offers no calls to other modules.
 */
public class MaintenanceComponentAbilityProvider {
}
