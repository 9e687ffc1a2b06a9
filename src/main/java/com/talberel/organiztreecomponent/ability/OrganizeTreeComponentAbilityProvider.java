package com.talberel.organiztreecomponent.ability;

/**
 * The organisation tree module's API: other modules open its trees through TreeNav, so it
 * offers no methods of its own.
 */
public class OrganizeTreeComponentAbilityProvider {
}
