package abilitybridge;

import android.content.Context;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

import abilitydata.AbilityParam;
import abilityinvoker.AbilityInvoker;

/**
 * The invoker a transfer gets in registerUnit: it binds the unit to the router and records each
 * declared method, so callers' arguments are typed from the declaration.
 */
public class AbilityBridge implements AbilityInvoker {
    private final Context context;
    private final IAbilityUnit unit;

    public AbilityBridge(Context context, IAbilityUnit unit) {
        this.context = context;
        this.unit = unit;
    }

    public void init() {
        AbilityRouter.bindUnit(unit);
    }

    public void bind() {
        init();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void registerMethod(String methodName, List<AbilityParam> paramTypes) {
        AbilityRouter.registerMethod(unit.getAbilityKey(), methodName, paramTypes);
    }
}
