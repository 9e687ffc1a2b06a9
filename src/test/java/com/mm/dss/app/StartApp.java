package com.mm.dss.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import platform.PlatformServer;

/**
 * Starts the program: the platform stand-in (stubs/platform, seeded from stubs/platform/seed.json)
 * on the given address and port, then the app under Robolectric from its launcher (AppStartRun),
 * typing the server, user and password into its login screen.
 * Arguments: host port user password [folder for the screen pictures, default target/screens].
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: StartApp host port user password [screens-folder]");
            System.exit(2);
        }
        String seed = new String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")), StandardCharsets.UTF_8);
        PlatformServer server = new PlatformServer(Integer.parseInt(args[1]), seed).start();
        System.setProperty("app.host", args[0]);
        System.setProperty("app.port", String.valueOf(server.getPort()));
        System.setProperty("app.user", args[2]);
        System.setProperty("app.password", args[3]);
        System.setProperty("app.shots", args.length > 4 ? args[4] : "target/screens");
        Result result = JUnitCore.runClasses(AppStartRun.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "reached the main frame; screens in " + System.getProperty("app.shots") : "failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
