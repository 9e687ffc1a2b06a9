/*
 * Holds the stub's static part and arguments, answers every description and signature query from
 * the static part, and runs the stub's body through the AroundClosure it is given.
 * set$AroundClosure must come before either proceed, since both use the closure directly. getThis
 * and getTarget return null, as a static stub has no instance.
 */
package aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.SourceLocation;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The join point a woven static stub hands to AbilityMethodAspect together with its closure (the
 * last slot of the closure's state): the stub's signature and arguments; proceed runs the stub's
 * own body through the closure.
 */
public class InterceptedCall implements ProceedingJoinPoint {
    private final JoinPoint.StaticPart staticPart;
    private final Object[] args;
    /**
     * Not final: it is set after construction, through set$AroundClosure.
     */
    private AroundClosure closure;

    public InterceptedCall(JoinPoint.StaticPart staticPart, Object... args) {
        this.staticPart = staticPart;
        this.args = args;
    }

    @Override
    public void set$AroundClosure(AroundClosure closure) {
        this.closure = closure;
    }

    @Override
    public Object proceed() throws Throwable {
        // Runs the closure with its own stored state; proceed(Object[]) passes the given array in
        // place of that state.
        return closure.run(closure.getState());
    }

    @Override
    public Object proceed(Object[] newArgs) throws Throwable {
        return closure.run(newArgs);
    }

    @Override
    public String toShortString() {
        return staticPart.toShortString();
    }

    @Override
    public String toLongString() {
        return staticPart.toLongString();
    }

    @Override
    public String toString() {
        return staticPart.toString();
    }

    @Override
    public Object getThis() {
        return null;
    }

    @Override
    public Object getTarget() {
        return null;
    }

    @Override
    public Object[] getArgs() {
        // A copy, so a caller can replace elements of the returned array without changing the
        // stored arguments.
        return args.clone();
    }

    @Override
    public Signature getSignature() {
        return staticPart.getSignature();
    }

    @Override
    public SourceLocation getSourceLocation() {
        return staticPart.getSourceLocation();
    }

    @Override
    public String getKind() {
        return staticPart.getKind();
    }

    @Override
    public JoinPoint.StaticPart getStaticPart() {
        return staticPart;
    }
}
