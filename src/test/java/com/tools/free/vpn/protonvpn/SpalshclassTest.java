/*
 * Tests for the splash activity under Robolectric. Each test launches the activity through the
 * launcher intent. The tests then check the animation, the storage-permission request, the delayed
 * continue view, the tap handling and the server load into ServerConfig. A loopback HttpServer
 * serves a JSON payload, and a system property named by ADDRESS_SETTING points the app's config
 * address at it through the stub decoder. tearDown clears that property and stops the server, so a
 * test that skips serve() gets no reachable address.
 */
package com.tools.free.vpn.protonvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieDrawable;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import server.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class SpalshclassTest {
    /** The text the app hands to the decoder; the stand-in reads the setting of that name. */
    private static final String ADDRESS_SETTING =
            "N2mxbPlHrSTa4jx0A4LvnjUfDffH/0gKiIJ1hAvzbCve20JKSRrjMLXTMMdue/Gg";

    private HttpServer server;

    @Before
    public void setUp() {
        // Animation frames then advance only as the tests idle the main looper, so each idleFor
        // duration decides how far the splash has progressed.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Without the property the decoder gives back the raw text again; stop(0) closes the
        // server without waiting for open exchanges.
        System.clearProperty(ADDRESS_SETTING);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the activity that the launcher starts, as the launcher starts it. */
    private Spalshclass launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards that the manifest's launcher entry is this activity, so every test goes through
        // the real start path.
        assertEquals(Spalshclass.class.getName(), intent.getComponent().getClassName());
        Spalshclass activity = Robolectric.buildActivity(Spalshclass.class, intent).setup().get();
        // Polls in 10 ms steps, at most 200 of them (2 s of looper time), until the Lottie view
        // animates; it does not fail by itself and leaves that to the assertions.
        for (int i = 0; i < 200 && !activity.splashAnimationView.isAnimating(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return activity;
    }

    /** Serves the payload on loopback and points the app's config address at it. */
    private void serve(String payload) throws Exception {
        byte[] body = payload.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which getAddress().getPort() reads below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/servers.json", exchange -> {
            // The exact body length goes out as Content-Length before the bytes, and close ends
            // the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The address is looked up each time the load runs, as noResponseLeavesEveryFieldEmpty
        // shows by clearing it between two loads.
        System.setProperty(ADDRESS_SETTING,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/servers.json");
    }

    private static String stubPayload() throws Exception {
        // Read relative to the working directory; this one payload feeds every test that loads
        // servers.
        return new String(Files.readAllBytes(Paths.get("stubs/servers.json")), StandardCharsets.UTF_8);
    }

    @Test
    public void startShowsTheAnimatedSplashAndAsksForStorage() {
        Spalshclass activity = launch();

        assertNotNull(activity.splashAnimationView.getComposition());
        assertTrue(activity.splashAnimationView.isAnimating());
        // Robolectric's ValueAnimator keeps the repeat count asked for apart from the one it runs.
        ValueAnimator[] animator = new ValueAnimator[1];
        // The listener fires only once a frame runs, which is why the looper is idled on the next
        // line before animator[0] is read.
        activity.splashAnimationView.addAnimatorUpdateListener(update -> animator[0] = update);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Checks the count the animator actually runs, so a splash that loops forever passes and
        // one that plays once fails.
        assertEquals(LottieDrawable.INFINITE, shadowOf(animator[0]).getActualRepeatCount());
        // The activity's own Animation instance must be the one set on the mashsd view, not just
        // created.
        assertEquals(activity.textAnimation,
                activity.findViewById(R.id.mashsd).getAnimation());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The same code, 123, is used again when a tap re-asks for a missing permission (next
        // test).
        assertEquals(123, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[1]);

        TextView goOn = activity.findViewById(R.id.tegoviews);
        assertEquals(View.GONE, goOn.getVisibility());
        // Five seconds of looper time is the delay after which the continue view turns visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, goOn.getVisibility());
    }

    @Test
    public void tapWithoutBothPermissionsAsksForTheMissingOneAndStays() {
        Spalshclass activity = launch();
        // Only WRITE is granted, so the tap must ask again for READ alone.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        activity.messageView.performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(1, request.requestedPermissions.length);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Implicit intents, with no component, are allowed; any explicit start of an activity
        // would fail here.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tapWithPermissionsLoadsTheServersAndOpensTheNextScreen() throws Exception {
        serve(stubPayload());
        Spalshclass activity = launch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        activity.messageView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Minactview.class.getName(), next.getComponent().getClassName());
        int clearTaskAndTop = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking to just these two flags ignores any others the app adds but requires both.
        assertEquals(clearTaskAndTop, next.getFlags() & clearTaskAndTop);
        assertTrue(activity.isFinishing());
        CountDownLatch loaded = new CountDownLatch(1);
        // Queued behind the load on the serial executor, this countdown proves the load finished;
        // the assertion fails after 10 s.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        for (Field field : ServerConfig.class.getFields()) {
            // Every public field must be a non-empty String; the cast fails for a field of another
            // type.
            assertTrue(field.getName(), !((String) field.get(null)).isEmpty());
        }
        // Canadarural has two entries: the last one wins.
        assertEquals("Canada rural 2", ServerConfig.canadaRuralName);
        // Name and pass both come from the last Canadarural entry, so one region's fields are not
        // mixed across entries.
        assertEquals("pass-canada-rural-2", ServerConfig.canadaRuralVpnPass);
        assertEquals("United States urban 2", ServerConfig.unitedStatesUrbanName);

        // Building the next screen from the very intent the splash sent checks that it starts
        // without crashing.
        Robolectric.buildActivity(Minactview.class, next).setup();
    }

    @Test
    public void missingKeyKeepsTheRegionsBeforeItAndLeavesTheRestEmpty() throws Exception {
        JSONObject payload = new JSONObject(stubPayload());
        payload.remove("Japanurban");
        serve(payload.toString());

        // Runs the load directly on the test thread, so no executor wait is needed; the inner
        // class needs an activity instance, hence launch().
        launch().new ServerLoadTask().loadServers();

        assertEquals("Canada rural 2", ServerConfig.canadaRuralName);
        assertEquals("Japan rural 1", ServerConfig.japanRuralName);
        // Regions before the removed Japanurban key keep their values; from it on, every field is
        // empty, including later regions such as South Korea and the United States.
        assertEquals("", ServerConfig.japanUrbanName);
        assertEquals("", ServerConfig.southKoreaRuralVpnName);
        assertEquals("", ServerConfig.unitedStatesUrbanVpnPass);
    }

    @Test
    public void noResponseLeavesEveryFieldEmpty() throws Exception {
        serve(stubPayload());
        Spalshclass activity = launch();
        activity.new ServerLoadTask().loadServers();
        assertEquals("Sweden urban 1", ServerConfig.swedenUrbanName);

        // The decoder now returns the setting's own name as the address, which the fetch cannot
        // load, so Config returns null.
        System.clearProperty(ADDRESS_SETTING);
        activity.new ServerLoadTask().loadServers();

        for (Field field : ServerConfig.class.getFields()) {
            // Values from the first load do not survive a failed one: every field, including
            // swedenUrbanName, is reset to an empty string.
            assertEquals(field.getName(), "", field.get(null));
        }
    }
}
