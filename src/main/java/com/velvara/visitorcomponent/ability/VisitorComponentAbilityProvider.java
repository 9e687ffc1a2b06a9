package com.velvara.visitorcomponent.ability;

/**
 * The visitor module's API: it offers no calls to other modules.
 */
public class VisitorComponentAbilityProvider {
}
