/*
 * Drives the app once under Robolectric as a user would. It launches the activity named by the
 * launcher intent and grants the storage permissions that activity asks for. It then lets the main
 * looper run past five seconds and saves a PNG snapshot of the splash window. Next it taps the
 * continue view and waits for the background load. Finally it prints which activity started and
 * the server names that landed in ServerConfig's public fields. All of this runs in one test
 * method, so the order of the statements is the order of the user's actions.
 */
package com.tools.free.vpn.protonvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import server.ServerConfig;

/**
 * The start: does the host's part for the app under Robolectric, as a user would start and use it.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        // With the choreographer paused, frames only advance when the looper is idled, so the loop
        // below decides how much animation time passes before the snapshot.
        ShadowChoreographer.setPaused(true);
        // Real draw traversals let window.draw render the actual view tree into the bitmap under
        // native graphics.
        ShadowView.setUseRealDrawTraversals(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // By the time setup returns, the splash has already made its permission request, which the
        // next line reads.
        Spalshclass splash = Robolectric.buildActivity(Spalshclass.class, launcher).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("Asked for permissions " + Arrays.toString(request.requestedPermissions)
                + " with request code " + request.requestCode);
        // Granting through the application shadow only changes what later permission checks
        // return; no permission-result callback is delivered to the activity.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        System.out.println("Granted them at the dialog");

        // 5 s pass, a frame at a time, as on a screen.
        for (int frame = 0; frame < 51; frame++) {
            // 51 steps of 100 ms is 5.1 s, just past the five-second delay after which the
            // continue view appears, so it is visible in the snapshot and can be tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View window = splash.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup having laid the
        // window out.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so a target folder must exist
        // there or FileOutputStream throws and the run stops.
        try (OutputStream out = new FileOutputStream("target/splash.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote the splash screen to target/splash.png");

        splash.findViewById(R.id.tegoviews).performClick();
        CountDownLatch loaded = new CountDownLatch(1);
        // AsyncTask.execute queues on this serial executor by default, so this countdown runs only
        // after the load ahead of it; await's result is ignored, so after 30 s the prints below
        // may show partly filled fields.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        loaded.await(30, TimeUnit.SECONDS);

        // The tap must have started an activity; with none, getNextStartedActivity returns null.
        Intent started = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + started.getComponent().getClassName()
                + (splash.isFinishing() ? "; the splash screen finished" : ""));
        System.out.println("Server names in ServerConfig:");
        for (Field field : ServerConfig.class.getFields()) {
            // Prints display names only: canadaRuralName is printed, canadaRuralVpnName is
            // skipped; get(null) works because the fields are static.
            if (field.getName().endsWith("Name") && !field.getName().endsWith("VpnName")) {
                System.out.println("  " + field.getName() + " = \"" + field.get(null) + "\"");
            }
        }
    }
}
