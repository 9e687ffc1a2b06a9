package com.talberel.intelligentsearchmodule.ability;

/**
 * Provider of the intelligent search module. Other modules reach its screens through the menu
 * entries it registers, so it offers no methods of its own.
 */
public class ValleNorModuleAbilityProvider {
}
