/*
 * Starts the harness from a command line. It turns Robolectric's preinstrumented jars off and
 * passes an optional commands file on as harness.commands. If an earlier run saved server.json, it
 * points lanrorio.seed at that file. It then runs HarnessSession.run through JUnit and exits 0 on
 * success or 1 after printing each failure's trace.
 */
package com.lanrorio.harness;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/** The start harness: runs HarnessSession under Robolectric. Usage: Harness [commands-file] */
public class Harness {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("harness.commands", args[0]);
        }
        java.io.File saved = new java.io.File(HarnessApplication.STATE, "server.json");
        if (saved.isFile()) {
            System.setProperty("lanrorio.seed", saved.getPath());
        }
        HarnessApplication.STATE.mkdirs();
        Result r = new JUnitCore().run(Request.method(HarnessSession.class, "run"));
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
