package transfer;

import android.content.Context;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.annotation.RegMethod;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import abilitybridge.AbilityBridge;
import abilitydata.AbilityParam;
import abilitydata.AbilityResult;

/**
 * The transfer of a unit without a hand-written bridge: register creates the provider that the
 * unit's ability class names in @AbilityUnit and declares each of its public @RegMethod methods;
 * invoke calls the method of that name with the arguments in order.
 */
public class AbilityTransfer {
    private Object provider;
    private final Map<String, Method> methods = new HashMap<>();

    public void register(Context context, IAbilityUnit unit) {
        try {
            AbilityUnit abilityUnit = Class.forName(unit.getAbilityKey()).getAnnotation(AbilityUnit.class);
            Class<?> providerClass = Class.forName(abilityUnit.provider());
            provider = providerClass.getDeclaredConstructor().newInstance();
            AbilityBridge bridge = new AbilityBridge(context, unit);
            bridge.init();
            for (Method method : providerClass.getMethods()) {
                if (!method.isAnnotationPresent(RegMethod.class)) {
                    continue;
                }
                List<AbilityParam> types = new ArrayList<>();
                for (Class<?> type : method.getParameterTypes()) {
                    types.add(AbilityRouter.typeOf(type));
                }
                methods.put(method.getName(), method);
                bridge.registerMethod(method.getName(), types);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no provider for " + unit.getAbilityKey(), e);
        }
    }

    public AbilityResult invoke(String methodName, List<AbilityParam> params) throws Exception {
        Method method = methods.get(methodName);
        if (method == null) {
            return AbilityResult.methodNotFound();
        }
        Object[] args = new Object[params.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = params.get(i).getValue();
        }
        Object value;
        try {
            value = method.invoke(provider, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw (Error) e.getCause();
        }
        AbilityResult result = new AbilityResult();
        if (method.getReturnType() != void.class) {
            AbilityParam returnParam = AbilityRouter.typeOf(method.getReturnType());
            returnParam.setValue(value);
            result.setReturnParam(returnParam);
        }
        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    public AbilityResult invokeMethod(String methodName, List<AbilityParam> params) throws Exception {
        return invoke(methodName, params);
    }
}
