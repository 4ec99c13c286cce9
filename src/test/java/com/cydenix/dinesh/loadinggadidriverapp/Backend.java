package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import freightstub.FreightServer;

/** Test helper: the in-process backend stand-in, fresh app state, and waiting for the Retrofit replies. */
final class Backend {
    /**
     * The seeded driver's mobile and password; they must match stubs/seed.json.
     */
    static final String DRIVER = "9876543210";
    static final String PASSWORD = "driver123";
    private static FreightServer server;

    private Backend() {
    }

    /** Starts the stand-in once (free port), points AppConfig at it and resets its data and DataManager. */
    static FreightServer fresh() throws Exception {
        // One server per JVM, reused by every test. reset() restores the seed data between tests
        // instead of restarting it.
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = new FreightServer(0, Paths.get("stubs/seed.json"));
        }
        // Must run before any call so AppConfig is rebuilt for this URL.
        pointAt(server.baseUrl());
        server.reset();
        // The singleton outlives each test. Clearing what screens fill keeps one test's data from
        // satisfying another's waitFor.
        DataManager dm = DataManager.getInstance();
        dm.setAddBarModel(new AddBarModel());
        dm.setGetCityModel(null);
        dm.setRegisterModel(null);
        dm.setLatitude(null);
        dm.setLongitude(null);
        dm.setGadiType(null);
        return server;
    }

    /** Points AppConfig (built once and kept) at another base URL. */
    static void pointAt(String baseUrl) throws Exception {
        // Nulling both cached fields makes the next getLoadInterface() build a new client from
        // freight.base_url.
        for (String name : new String[] {"retrofit", "loadInterface"}) {
            Field field = AppConfig.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        System.setProperty("freight.base_url", baseUrl);
    }

    /** Points AppConfig at a closed port on this machine, so every call fails. */
    static void unreachable() throws Exception {
        int port;
        // Binding port 0 and closing at once yields a port nobody listens on, so connections are
        // refused at once rather than timing out.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        pointAt("http://127.0.0.1:" + port + "/");
    }

    /** The device reports no network. */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AppConstants.isNetworkConnected return false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Whether the latest dialog (DataManager's progress dialog among them) is still up. */
    static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Logs the seeded driver in on the stand-in and keeps the token as LoginActivity does. */
    static String logIn(String contact, String password) throws Exception {
        // execute() runs synchronously on the test thread, so the main looper need not be idled.
        String token = AppConfig.getLoadInterface()
                .userLogin(contact, password, null, "test").execute().body().getResult();
        new MySession(RuntimeEnvironment.getApplication()).setAuthToken(token);
        return token;
    }

    /** Runs the main looper until the condition holds (Retrofit answers arrive there), or fails after 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Retrofit callbacks are posted to the main looper, which Robolectric does not run by
            // itself. Idling delivers them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a reply arriving right at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The short pause lets the HTTP threads progress between idles.
            Thread.sleep(20);
        }
    }
}
