package aspect;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.annotation.AUMethod;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Around advice of every @AUMethod stub: the call goes through AbilityRouter to the method of the
 * same name of the unit the annotation names. Where no such unit is loaded the stub's own body
 * runs. The index classes hold this advice already woven in (aspectOf().aroundAbilityMethod).
 */
@Aspect
public class AbilityMethodAspect {
    private static final AbilityMethodAspect INSTANCE = new AbilityMethodAspect();

    public static AbilityMethodAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    @Around("execution(@com.velvara.ability.annotation.AUMethod * *(..))")
    public Object aroundAbilityMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        AUMethod auMethod = signature.getMethod().getAnnotation(AUMethod.class);
        if (auMethod == null || AbilityRouter.getUnit(auMethod.key()) == null) {
            return joinPoint.proceed();
        }
        return AbilityRouter.call(auMethod.key(), signature.getName(), joinPoint.getArgs());
    }
}
