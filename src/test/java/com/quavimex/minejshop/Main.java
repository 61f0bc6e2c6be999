package com.quavimex.minejshop;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command's main(): runs AppLauncher under Robolectric outside surefire. */
public class Main {
    public static void main(String[] args) {
        // A value given with -D on the command line is kept. Otherwise preinstrumented jars are
        // turned off.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "OK" : "FAILED");
        // The exit status is 0 or 1, so the calling shell sees a failure.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
