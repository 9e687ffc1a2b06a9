/*
 * Runs AsyncBuilder tasks through the different factories and start methods its callers use, with
 * result, callback and action listeners. Tasks run off the main thread. The tests wait by pumping
 * the Robolectric main looper until an AtomicReference is set. Failures are checked by their
 * BusinessException code. The last test checks that destroying the lifecycle owner while a task is
 * still running means no callback is delivered.
 */
package asyncbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.talberel.base.business.BusinessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The coroutine task runner, in the forms its callers use. */
@RunWith(RobolectricTestRunner.class)
public class AsyncBuilderTest {

    /** Runs the main looper until the flag is set (the task runs on a background thread). */
    private static void awaitMain(AtomicReference<?> done) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about five seconds. It stops early once the reference is
        // non-null and returns silently on timeout.
        for (int i = 0; i < 500 && done.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void resultArrivesOnMainThreadAndErrorsBecomeBusinessExceptions() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The task yields 42 only off the main thread, and the listener keeps the value only on
        // the main looper, so a result of 42 proves both thread switches.
        AsyncBuilder.fromCallable(() -> Thread.currentThread() != Looper.getMainLooper().getThread() ? 42 : -1)
                .executeWithResult(null, new AsyncBuilder.ResultListener<Integer>() {
                    @Override
                    public void onSuccess(Integer value) {
                        result.set(Looper.myLooper() == Looper.getMainLooper() ? value : "not main");
                    }

                    @Override
                    public void onError(@NonNull BusinessException e) {
                        result.set(e);
                    }
                });
        awaitMain(result);
        assertEquals(42, result.get());

        AtomicReference<BusinessException> error = new AtomicReference<>();
        AsyncBuilder.<Integer>create(() -> {
            throw new IllegalStateException("boom");
        }).execute(null, new AsyncBuilder.Callback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
            }

            @Override
            public void onError(@NonNull BusinessException e) {
                error.set(e);
            }
        });
        awaitMain(error);
        // An exception that is not a BusinessException arrives as a BusinessException with error
        // code 1.
        assertEquals(1, error.get().errorCode);

        // The reference is reset so that awaitMain waits for the next error instead of returning
        // on the previous one at once.
        error.set(null);
        AsyncBuilder.<Integer>fromTask(() -> {
            // A thrown BusinessException reaches the listener with its own code, 3003.
            throw new BusinessException(3003);
        }).start(null, new AsyncBuilder.ResultListener<Integer>() {
            @Override
            public void onSuccess(Integer value) {
            }

            @Override
            public void onError(@NonNull BusinessException e) {
                error.set(e);
            }
        });
        awaitMain(error);
        assertEquals(3003, error.get().errorCode);
    }

    @Test
    public void voidTasksReportSuccessUnderEveryListenerName() throws Exception {
        AtomicReference<String> done = new AtomicReference<>();
        AtomicReference<Boolean> ran = new AtomicReference<>(false);
        AsyncBuilder.fromAction(() -> ran.set(true)).execute(null, new AsyncBuilder.ActionListener() {
            @Override
            public void onComplete() {
                done.set("complete");
            }
        });
        awaitMain(done);
        assertEquals("complete", done.get());
        assertTrue(ran.get());

        // A task returning null (Void) is a success, not an error.
        AtomicReference<String> voidResult = new AtomicReference<>();
        AsyncBuilder.<Void>fromSupplier(() -> null).observe(null, new AsyncBuilder.ResultListener<Void>() {
            @Override
            public void onSuccess(Void value) {
                voidResult.set("success");
            }

            @Override
            public void onError(@NonNull BusinessException e) {
                voidResult.set("error");
            }
        });
        awaitMain(voidResult);
        assertEquals("success", voidResult.get());

        AtomicReference<BusinessException> failure = new AtomicReference<>();
        // This listener overrides onFailure instead of onError, and the code 7 is delivered there.
        AsyncBuilder.ofVoid(() -> {
            throw new BusinessException(7);
        }).executeAction(null, new AsyncBuilder.ActionListener() {
            @Override
            public void onFailure(@NonNull BusinessException e) {
                failure.set(e);
            }
        });
        awaitMain(failure);
        assertEquals(7, failure.get().errorCode);
    }

    @Test
    public void destroyingTheOwnerCancelsTheTaskSilently() throws Exception {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        // The owner is put in RESUMED before the task is started with it.
        registry.setCurrentState(Lifecycle.State.RESUMED);
        CountDownLatch started = new CountDownLatch(1);
        // started tells the test that the task is running. release keeps the task blocked until
        // after the owner is destroyed, so the task can return only once the owner is gone.
        CountDownLatch release = new CountDownLatch(1);
        AtomicReference<String> outcome = new AtomicReference<>();
        AsyncBuilder.<String>fromTask(() -> {
            started.countDown();
            release.await(5, TimeUnit.SECONDS);
            return "late";
        }).withCallback(new AsyncBuilder.TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                outcome.set("finish");
            }
        }).execute(owner, new AsyncBuilder.ResultListener<String>() {
            @Override
            public void onSuccess(String value) {
                outcome.set(value);
            }

            @Override
            public void onError(@NonNull BusinessException e) {
                outcome.set("error");
            }
        });
        for (int i = 0; i < 500 && started.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(started.getCount() > 0);
        // The owner is destroyed before the latch is released, so the result of "late" is produced
        // after destruction.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        release.countDown();
        // A fixed 30 rounds of 10 ms gives any late callback time to be posted and run, so the
        // null check that follows is meaningful.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Neither the listener nor onFinish wrote to outcome, so destruction stopped every
        // callback, including the finish callback.
        assertNull(outcome.get());
    }
}
