/*
 * Runs the app's launcher activity inside Robolectric. It picks a backend URL, resolves the
 * launcher activity from the package manager's launch intent instead of naming it, builds it
 * through create, start and resume, prints every visible text, and renders the window's decor view
 * into a PNG file.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import freightstub.FreightServer;

/**
 * The app's start (README): Robolectric is the phone. Opens the manifest's launcher activity with
 * AppConfig pointed at freight.base_url (or at a stand-in started here when it is not set), prints
 * the screen's texts and saves target/launcher.png. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // A FreightServer is started here only when no URL was given as a system property.
        if (System.getProperty("freight.base_url") == null) {
            System.setProperty("freight.base_url", new FreightServer(0, Paths.get("stubs/seed.json")).baseUrl());
        }
        System.out.println("backend: " + System.getProperty("freight.base_url"));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The activity is looked up through the manifest's launcher intent, so this follows
        // whichever activity the manifest names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // Measuring and laying out at the decor's current size with EXACTLY specs makes the
        // drawing use the bounds the window already has.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        // ARGB_8888 keeps full colour and alpha; NATIVE graphics mode makes the draw call produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk, so no text inside an invisible or gone parent is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels print; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
