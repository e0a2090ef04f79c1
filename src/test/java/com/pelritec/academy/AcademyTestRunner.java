package com.pelritec.academy;

import academyserver.AcademyServer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the academy server stand-in: one server for the whole JVM, started before any
 * app class loads, so Api's hosts point at it; its classes stay outside the sandbox so tests and
 * the app's requests see the same records.
 */
public class AcademyTestRunner extends RobolectricTestRunner {
    public static final AcademyServer SERVER = AcademyServer.start(0);
    /** Parts of URLs that fail as with no network during the current test (see Screen.offline). */
    public static final Set<String> OFFLINE = ConcurrentHashMap.newKeySet();

    static {
        System.setProperty("academy.host", SERVER.baseUrl() + "/pelritec");
        System.setProperty("academy.reg.host", SERVER.baseUrl() + "/");
        System.setProperty("academy.cos.host", SERVER.baseUrl() + "/");
        System.setProperty("academy.hty.host", SERVER.baseUrl());
    }

    public AcademyTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Each test is a fresh process for the app against a fresh server: the server's records go back
     * to its seed data, and as the sandbox keeps static state between tests, the app's event bus
     * (screens of earlier tests still subscribed) and ButterKnife's click guard (left shut when a
     * test ends right after a click) start anew.
     */
    private ClassLoader sandboxLoader;

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader app = sandbox.getRobolectricClassLoader();
        sandboxLoader = app;
        SERVER.reset();
        OFFLINE.clear();
        setStatic(app, "org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        setStatic(app, "butterknife.internal.DebouncingOnClickListener", "enabled", true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * The app's requests still on their way are answered, and the test's screens draw their pending
     * frames, while the app still exists, not in the next test's set-up; a crash there fails this
     * test (Robolectric reports what afterTest throws as the test's).
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Method idle = Class.forName("org.robolectric.shadows.ShadowLooper", true, sandboxLoader)
                    .getMethod("idleMainLooper", long.class, TimeUnit.class);
            for (int i = 0; i < 250 && runningRequests() > 0; i++) {
                idle.invoke(null, 20L, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            idle.invoke(null, 100L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException stopped) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException leftoverScreenFailed) {
            Throwable crash = leftoverScreenFailed.getCause();
            if (crash instanceof Error) throw (Error) crash;
            throw crash instanceof RuntimeException ? (RuntimeException) crash : new RuntimeException(crash);
        } catch (ReflectiveOperationException noLooper) {
            throw new IllegalStateException(noLooper);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    /** The app's HTTP calls (OkGo's client) not yet answered. */
    private int runningRequests() throws ReflectiveOperationException {
        Class<?> okGo = Class.forName("com.lzy.okgo.OkGo", true, sandboxLoader);
        Object client = okGo.getMethod("getOkHttpClient").invoke(okGo.getMethod("getInstance").invoke(null));
        Object dispatcher = client.getClass().getMethod("dispatcher").invoke(client);
        return (Integer) dispatcher.getClass().getMethod("runningCallsCount").invoke(dispatcher);
    }

    private static void setStatic(ClassLoader loader, String type, String name, Object value) throws Exception {
        Field field = Class.forName(type, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("academyserver")
                .doNotAcquireClass(AcademyTestRunner.class)
                .build();
    }
}
