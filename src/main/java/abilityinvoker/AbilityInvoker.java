package abilityinvoker;

import java.util.List;

import abilitydata.AbilityParam;

/**
 * Declares a unit's methods to the router: each method name with the types of its arguments, in
 * order. register and invoke are other names the transfers use for the same declaration.
 */
public interface AbilityInvoker {
    void registerMethod(String methodName, List<AbilityParam> paramTypes);

    default void register(String methodName, List<AbilityParam> paramTypes) {
        registerMethod(methodName, paramTypes);
    }

    default void invoke(String methodName, List<AbilityParam> paramTypes) {
        registerMethod(methodName, paramTypes);
    }
}
