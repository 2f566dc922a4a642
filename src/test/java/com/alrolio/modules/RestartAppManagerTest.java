/*
 * Checks that the RestartAppManager native module, called the way JavaScript calls it, starts the
 * launcher activity in a fresh task and then asks the runtime to exit with status 0. A custom
 * runner adds an interceptor for Runtime.exit to Robolectric's own. As a result the call writes
 * its status into a system property instead of stopping the JVM. The test clears that property and
 * invokes the module. It then confirms nothing was recorded before the main looper runs, idles the
 * looper, and inspects the started intent and the recorded status.
 */
package com.alrolio.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.alrolio.MainActivity;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

/**
 * RestartAppManager relaunches MainActivity, then ends the process with Runtime.exit. In this test the
 * app's calls to Runtime.exit are intercepted (as Robolectric intercepts System.loadLibrary), so the test
 * JVM keeps running and the exit status is recorded instead.
 */
@RunWith(RestartAppManagerTest.ExitRecordingRunner.class)
public class RestartAppManagerTest {
    /** Crosses the sandbox's class loader: the interceptor runs outside it. */
    private static final String EXIT_STATUS = "restartAppManagerTest.exitStatus";

    public static class ExitRecordingRunner extends RobolectricTestRunner {
        public ExitRecordingRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            // Copies the default interceptors first, so the built-in ones keep working and the
            // exit hook is added after them.
            List<Interceptor> interceptors = new ArrayList<>(super.findInterceptors());
            interceptors.add(new RuntimeExitInterceptor());
            return interceptors;
        }
    }

    public static class RuntimeExitInterceptor extends Interceptor {
        public RuntimeExitInterceptor() {
            // Claims calls to Runtime.exit, the only method this interceptor matches.
            super(new MethodRef(Runtime.class, "exit"));
        }

        /**
         * Replacement body: it records the status as text, e.g. exit(0) leaves "0", then returns
         * normally so the caller carries on.
         */
        public static void exit(Runtime runtime, int status) {
            System.setProperty(EXIT_STATUS, String.valueOf(status));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature methodSignature) {
            // Both this function and the method handle below lead to the static exit, so the
            // status is recorded whichever path the intercepted call takes.
            return (theClass, value, params) -> {
                exit((Runtime) value, (Integer) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type)
                throws NoSuchMethodException, IllegalAccessException {
            // Looks up exit by its exact type, (Runtime, int) returning void; a different
            // signature makes findStatic throw NoSuchMethodException.
            return MethodHandles.lookup().findStatic(RuntimeExitInterceptor.class, "exit",
                    MethodType.methodType(void.class, Runtime.class, int.class));
        }
    }

    @Test
    public void restartAppRelaunchesMainActivityInANewTaskThenExits() throws Exception {
        // A status left by an earlier run would make the assertNull below fail.
        System.clearProperty(EXIT_STATUS);
        RunningApp running = RunningApp.start();

        running.catalyst.callNativeMethod("RestartAppManager", "restartApp");
        assertNull("the restart runs on the main thread", System.getProperty(EXIT_STATUS));
        // Runs the restart the module posted to the main looper; only after this are the relaunch
        // intent and the exit status present.
        shadowOf(Looper.getMainLooper()).idle();

        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        // Masking with both flags checks that each is set while ignoring any others; e.g. an
        // intent carrying only NEW_TASK keeps just that bit after the mask and fails.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, relaunch.getFlags() & clearTask);
        assertEquals("0", System.getProperty(EXIT_STATUS));
    }
}
