package com.talberel.passengerflowcomponent.ability;

/**
 * The passenger-flow module's API; other modules call none of it.
 */
public class DorreVioComponentAbilityProvider {
}
