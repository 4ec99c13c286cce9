package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import freightstub.FreightServer;

/** Test helper: the in-process backend stand-in, fresh app state, and waiting for the Retrofit replies. */
final class Backend {
    static final String DRIVER = "9876543210";
    static final String PASSWORD = "driver123";
    private static FreightServer server;

    private Backend() {
    }

    /** Starts the stand-in once (free port), points AppConfig at it and resets its data and DataManager. */
    static FreightServer fresh() throws Exception {
        if (server == null) {
            server = new FreightServer(0, Paths.get("stubs/seed.json"));
            System.setProperty("freight.base_url", server.baseUrl());
        }
        server.reset();
        DataManager dm = DataManager.getInstance();
        dm.setAddBarModel(new AddBarModel());
        dm.setGetCityModel(null);
        dm.setRegisterModel(null);
        dm.setLatitude(null);
        dm.setLongitude(null);
        dm.setGadiType(null);
        return server;
    }

    /** Logs the seeded driver in on the stand-in and keeps the token as LoginActivity does. */
    static String logIn(String contact, String password) throws Exception {
        String token = com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig.getLoadInterface()
                .userLogin(contact, password, null, "test").execute().body().getResult();
        new MySession(RuntimeEnvironment.getApplication()).setAuthToken(token);
        return token;
    }

    /** Runs the main looper until the condition holds (Retrofit answers arrive there), or fails after 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
