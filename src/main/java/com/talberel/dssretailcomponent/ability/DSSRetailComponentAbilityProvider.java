package com.talberel.dssretailcomponent.ability;

/**
 * The retail module's API; other modules call none of it.
 */
public class DSSRetailComponentAbilityProvider {
}
