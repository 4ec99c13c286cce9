/*
 * Drives the driver's profile screens under Robolectric with native graphics, against a
 * FreightServer that each test gets fresh from Backend, with the seeded driver logged in. Most
 * tests open ProfileActivity through openProfile, which returns only once the fetched name has
 * reached the screen, so later steps read details that have already been received. The edit tests
 * then build ProfileEditActivity and push a save, a failed save, a camera-and-crop picture or a
 * password change through it. Each test checks the toasts shown and what FreightServer holds
 * afterwards.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.activities.CropActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.ProfileActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.ProfileEditActivity;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import freightstub.FreightServer;

/** Profile and profile edit (with a camera picture), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Server from Backend.fresh for this test; read directly to check stored accounts, and its
     * monitor is held in leavingBeforeTheProfileArrivesIsSafe while the screen is torn down.
     */
    private FreightServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps edits and password changes from one test out of the next;
        // the profile shown is the driver logged in here, as the phone assertion checks.
        server = Backend.fresh();
        Backend.logIn(Backend.DRIVER, Backend.PASSWORD);
    }

    /**
     * Builds and fully sets up ProfileActivity, then waits until the name field reads
     * expectedName, so callers only read the other fields after the reply has been applied to the
     * screen.
     */
    private ProfileActivity openProfile(String expectedName) throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.name);
        Backend.waitFor(() -> expectedName.equals(name.getText().toString()));
        return profile;
    }

    @Test
    public void profileShowsTheDriverZoomsTheImageAndOpensEdit() throws Exception {
        // The email and phone come from the same reply that filled the name, so they need no wait
        // of their own.
        ProfileActivity profile = openProfile("Anil Verma");
        assertEquals("anil@example.com", ((TextView) profile.findViewById(R.id.email)).getText().toString());
        assertEquals(Backend.DRIVER, ((TextView) profile.findViewById(R.id.phone)).getText().toString());

        // Tapping the picture opens a dialog whose image view must be a PhotoView; the cross
        // button closes that dialog before the edit button is tried.
        profile.findViewById(R.id.profile_imgage).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertNotNull(zoom.findViewById(R.id.imageView));
        assertEquals(PhotoView.class, zoom.findViewById(R.id.imageView).getClass());
        zoom.findViewById(R.id.iv_cross).performClick();

        profile.findViewById(R.id.edit_btn).performClick();
        // Only the started intent is checked; the edit screen itself is not built in this test.
        assertEquals(ProfileEditActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheProfileArrivesIsSafe() throws Exception {
        // Declared outside the synchronized block so the controller can still be used after the
        // monitor is released.
        ActivityController<ProfileActivity> controller;
        // Setup, the edit tap and the full teardown all run while this thread holds the server's
        // monitor, so destroy happens inside that window.
        synchronized (server) {
            controller = Robolectric.buildActivity(ProfileActivity.class).setup();
            controller.get().findViewById(R.id.edit_btn).performClick();
            controller.pause().stop().destroy();
        }
        // After destroy the name view is still expected to fill once the reply lands, so the late
        // reply is applied to the destroyed screen without throwing.
        TextView name = controller.get().findViewById(R.id.name);
        Backend.waitFor(() -> "Anil Verma".equals(name.getText().toString()));
    }

    @Test
    public void failedSaveAfterASavedOneShowsNoSuccess() throws Exception {
        // The profile is opened first so its reply has been received before the edit screen is
        // built; the edit fields below start from that driver's details.
        openProfile("Anil Verma");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // Saving the unchanged prefilled fields must succeed first, so that the missing toast
        // later can only come from the failed save.
        edit.findViewById(R.id.save_edit).performClick();
        String saved = edit.getString(R.string.profile_update_succ);
        Backend.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting toasts makes shownToastCount below count only what the failing save shows.
        ShadowToast.reset();

        // Pointing the app at a path under the same server makes the next save fail while the
        // server itself stays up.
        Backend.pointAt(server.baseUrl() + "gone/");
        EditText name = edit.findViewById(R.id.name_edit);
        name.setText("Anil Kumar");
        edit.findViewById(R.id.save_edit).performClick();
        // Closing the progress dialog marks the end of the failed request; after it no toast may
        // appear at all, not even the earlier success text, and the typed name must stay in the
        // field.
        Backend.waitFor(() -> !Backend.dialogShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("Anil Kumar", name.getText().toString());
    }

    @Test
    public void editedNameEmailAndPictureAreKeptAndShown() throws Exception {
        openProfile("Anil Verma");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.name_edit);
        assertEquals("Anil Verma", name.getText().toString());

        edit.findViewById(R.id.edit_camera_image).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries no bitmap here: the test writes a 60 by 80 green JPEG into
        // edit.photoFile itself and returns an empty intent, so the screen must read the picture
        // from that file.
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(edit.photoFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // A successful camera result makes the screen start CropActivity; that intent is fed to a
        // real CropActivity, and its result is handed back to the edit screen.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropActivity.findViewById(R.id.crop_btn).performClick();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        // Only the base name of the cropped file is kept, because the server's profile_image holds
        // just the name.
        String picture = new java.io.File(shadowOf(cropActivity).getResultIntent().getStringExtra("CroppedImage")).getName();

        name.setText("Anil Kumar Verma");
        ((EditText) edit.findViewById(R.id.email_edit)).setText("anil.verma@example.com");
        edit.findViewById(R.id.save_edit).performClick();
        String saved = edit.getString(R.string.profile_update_succ);
        Backend.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(picture, server.account(Backend.DRIVER).get("profile_image").getAsString());

        // A new profile screen reads the details back from the server, so a name and email kept
        // only on the device would not pass.
        ProfileActivity profile = openProfile("Anil Kumar Verma");
        assertEquals("anil.verma@example.com", ((TextView) profile.findViewById(R.id.email)).getText().toString());
    }

    /**
     * Opens the change-password dialog afresh on each call, fills all three fields and submits;
     * the caller checks the resulting toast.
     */
    private void changePassword(ProfileEditActivity edit, String old, String password, String confirm) {
        edit.findViewById(R.id.change_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_password)).setText(old);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirm_password)).setText(confirm);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void changePasswordChecksEachFieldThenNeedsTheRightOldPassword() throws Exception {
        openProfile("Anil Verma");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // Each row holds old, new, confirm and the expected toast; each row has a single bad field
        // so that row's check is the one that fires, and a three-letter old password is refused
        // with error_password before the new fields are looked at.
        String[][] refusals = {
                {"", "newpass1", "newpass1", edit.getString(R.string.Please_enter_old_password)},
                {"abc", "newpass1", "newpass1", edit.getString(R.string.error_password)},
                {"driver123", "", "newpass1", edit.getString(R.string.error_blank_new_password)},
                {"driver123", "newpass1", "", edit.getString(R.string.error_blank_confirm_password)},
                {"driver123", "newpass1", "newpass2", edit.getString(R.string.password_not_match)}};
        for (String[] r : refusals) {
            changePassword(edit, r[0], r[1], r[2]);
            // The toast is read right after the click with no wait, so these refusals must be
            // shown synchronously, before any request.
            assertEquals(r[3], ShadowToast.getTextOfLatestToast());
        }

        // A well-formed but wrong old password passes the local checks and is refused by the
        // server, which shows Update_failed.
        changePassword(edit, "wrongpw1", "newpass1", "newpass1");
        String failed = edit.getString(R.string.Update_failed);
        Backend.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        changePassword(edit, Backend.PASSWORD, "newpass1", "newpass1");
        String changed = edit.getString(R.string.pass_update_succ);
        Backend.waitFor(() -> changed.equals(ShadowToast.getTextOfLatestToast()));
        // Logging in directly through the app's REST interface shows the password was replaced:
        // the old one now gets a null result and the new one a non-null one.
        assertNull(AppConfig.getLoadInterface().userLogin(Backend.DRIVER, Backend.PASSWORD, null, "t").execute().body().getResult());
        assertNotNull(AppConfig.getLoadInterface().userLogin(Backend.DRIVER, "newpass1", null, "t").execute().body().getResult());
    }
}
