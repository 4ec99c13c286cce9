/*
 * Finds the launcher activity through the package manager's launch intent and builds it. Then
 * checks both button labels and that each click queues an intent for the expected screen.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.cydenix.dinesh.loadinggadidriverapp.activities.LoginActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The manifest's launcher activity starts and its two buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherButtonsOpenLoginAndSignUp() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        Button login = activity.findViewById(R.id.login);
        Button signUp = activity.findViewById(R.id.singup);
        // Compared against English text, so these checks rely on the default string resources.
        assertEquals("Login", login.getText().toString());
        assertEquals("Sign up", signUp.getText().toString());

        login.performClick();
        // getNextStartedActivity removes each intent as it reads it, so the second check sees only
        // the sign-up click.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        signUp.performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
