package com.pelritec.academy;

import academyserver.AcademyServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the academy server stand-in: one server for the whole JVM, started before any
 * app class loads, so Api's hosts point at it; its classes stay outside the sandbox so tests and
 * the app's requests see the same records.
 */
public class AcademyTestRunner extends RobolectricTestRunner {
    public static final AcademyServer SERVER = AcademyServer.start(0);

    static {
        System.setProperty("academy.host", SERVER.baseUrl() + "/pelritec");
        System.setProperty("academy.reg.host", SERVER.baseUrl() + "/");
        System.setProperty("academy.cos.host", SERVER.baseUrl() + "/");
        System.setProperty("academy.hty.host", SERVER.baseUrl());
    }

    public AcademyTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("academyserver")
                .doNotAcquireClass(AcademyTestRunner.class)
                .build();
    }
}
