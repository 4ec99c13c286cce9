/*
 * Runs driver sign-up end to end under Robolectric with native graphics, against a fresh
 * FreightServer per test. setUp clears the static picture paths that SignUpActivity keeps across
 * instances and builds a new activity. fillDriverPage types the first page, takePicture runs a
 * camera button through a real CropActivity, and toOtpDialog moves to the owner page and submits
 * it. Tests then enter the server's OTP or a wrong one and check the stored account and the next
 * screen; others cover local field checks, an unreadable crop source and a gallery item whose
 * provider has no row.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.cydenix.dinesh.loadinggadidriverapp.activities.CropActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.HomeActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.LoginActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.SignUpActivity;
import com.cydenix.dinesh.loadinggadidriverapp.fragment.OwnerDetailFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import freightstub.FreightServer;

/** Driver sign-up with document pictures: SignUpActivity → SignUpUserFragment → OwnerDetailFragment → OTP dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpTest {
    /**
     * A mobile number not registered on a fresh server; both the OTP and the account are looked up
     * under it.
     */
    private static final String NEW_DRIVER = "9000011111";
    private FreightServer server;
    /**
     * Built anew in setUp; every helper acts on this instance.
     */
    private SignUpActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        // The picture paths are static, so a path left by an earlier test would be seen by this
        // one; these two lines clear all six before the activity is built.
        SignUpActivity.aadharPath = SignUpActivity.drivinglicencePath = SignUpActivity.vehicleRegPath = null;
        SignUpActivity.vehiclePicPath = SignUpActivity.ownerAadharParh = SignUpActivity.DLlicencePath = null;
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    /**
     * Sets text by id across the activity's whole view tree, which also reaches fields inside the
     * current fragment.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills every first-page field with valid values; tests then blank or change one field to
     * reach a single check.
     */
    private void fillDriverPage(String mobile) {
        type(R.id.name, "Kishan Lal");
        type(R.id.email, "kishan@example.com");
        type(R.id.mobile_no, mobile);
        type(R.id.password, "kishan12");
        type(R.id.licence_no, "DL-0420110012345");
        type(R.id.aadhar_no, "123412341234");
        type(R.id.vehicle_no, "DL 1 LA 1234");
        type(R.id.address, "Shahdara, Delhi");
        type(R.id.vehicle_type, "Tata Ace");
    }

    /** A camera button's picture goes through CropActivity; returns the path it lands in. */
    private String takePicture(int cameraButton, int cameraCode) {
        activity.findViewById(cameraButton).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The request code tells the activity which document the picture belongs to, so each
        // button must use its own code.
        assertEquals(cameraCode, camera.requestCode);
        // The camera result carries a 40 by 30 blue bitmap in the "data" extra.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // The camera result makes the activity start CropActivity; the crop button's result is fed
        // back so the activity records the cropped path.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropActivity.findViewById(R.id.crop_btn).performClick();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        return shadowOf(cropActivity).getResultIntent().getStringExtra("CroppedImage");
    }

    /**
     * Either an OTP dialog or a toast ends the wait; the return is null when only a toast
     * appeared, which registeredNumberGetsItsToast relies on.
     */
    private Dialog toOtpDialog(String ownerMobile) throws Exception {
        activity.findViewById(R.id.btn_next).performClick();
        // Idling the main looper lets the fragment transaction run; without it the owner page and
        // its fields are not there yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OwnerDetailFragment);
        type(R.id.owner_name, "Hari Lal");
        type(R.id.owner_aadhar_no, "567856785678");
        type(R.id.owner_contact_no, ownerMobile);
        activity.findViewById(R.id.btn_next).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newDriverWithTwoDocumentsSignsUpAndLogsIn() throws Exception {
        fillDriverPage(NEW_DRIVER);
        String aadhar = takePicture(R.id.camera_aadhar, SignUpActivity.AADHAR_CAM);
        String licence = takePicture(R.id.camera_licence, SignUpActivity.DRIVING_LICENCE_CAM);
        String picture = takePicture(R.id.camera_profile, 2);
        assertEquals(aadhar, SignUpActivity.aadharPath);
        assertEquals(licence, SignUpActivity.drivinglicencePath);
        // The crop output is square at the shorter side: 40 by 30 goes in and 30 by 30 comes out.
        Bitmap cropped = BitmapFactory.decodeFile(aadhar);
        assertEquals(30, cropped.getWidth());
        assertEquals(30, cropped.getHeight());
        // Clearing the started activities makes the wait after verification see only what a
        // successful sign-up starts.
        shadowOf(activity).clearNextStartedActivities();

        Dialog otpDialog = toOtpDialog("9000022222");
        EditText otp = otpDialog.findViewById(R.id.otpET);
        // The OTP field starts empty, and the test types the code the server issued for the new
        // number.
        assertEquals("", otp.getText().toString());
        otp.setText(server.otp(NEW_DRIVER));
        otpDialog.findViewById(R.id.btn_verify).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        JsonObject account = server.account(NEW_DRIVER);
        assertEquals("Kishan Lal", account.get("driver_name").getAsString());
        assertEquals("Hari Lal", account.get("owner_name").getAsString());
        // The server stores each upload under the file's base name, so only names are compared;
        // the aadhar picture belongs in driver_adhar_image and the licence in
        // vehicle_license_image.
        JsonObject files = account.getAsJsonObject("files");
        assertEquals(new java.io.File(aadhar).getName(), files.get("driver_adhar_image").getAsString());
        assertEquals(new java.io.File(licence).getName(), files.get("vehicle_license_image").getAsString());
        assertEquals(new java.io.File(picture).getName(), files.get("driver_profile_image").getAsString());

        // Logging in with the password typed on the first page shows the new account is usable
        // right after sign-up.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_no)).setText(NEW_DRIVER);
        ((EditText) login.findViewById(R.id.password)).setText("kishan12");
        login.findViewById(R.id.login_btn).performClick();
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOtpTurnsRedAndCreatesNoAccount() throws Exception {
        fillDriverPage(NEW_DRIVER);
        Dialog otpDialog = toOtpDialog("9000022222");
        EditText otp = otpDialog.findViewById(R.id.otpET);
        // Picks a code that cannot match: 1001 if the issued code is 1000, otherwise 1000.
        otp.setText(server.otp(NEW_DRIVER).equals("1000") ? "1001" : "1000");
        otpDialog.findViewById(R.id.btn_verify).performClick();
        Backend.waitFor(() -> "you have entered Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code turns the field red, creates no account and starts no screen.
        assertEquals(Color.RED, otp.getCurrentTextColor());
        assertNull(server.account(NEW_DRIVER));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void registeredNumberGetsItsToast() throws Exception {
        fillDriverPage(Backend.DRIVER);
        // The number is already registered, so no dialog appears and only the toast is shown.
        assertNull(toOtpDialog("9000022222"));
        assertEquals("You have already registered please login", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstPageRefusesBadFields() {
        fillDriverPage(NEW_DRIVER);
        // Checks stop at the first bad field, show a toast and focus that field; a five-digit
        // mobile gets the fewer-than-ten message.
        type(R.id.name, "");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("Please enter name.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.name).hasFocus());
        type(R.id.name, "Kishan Lal");
        type(R.id.mobile_no, "90000");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(activity.getString(R.string.mobile_lessthanten), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.mobile_no).hasFocus());
        // After idling, the first page is still shown, since a refused submit must not switch
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.licence_no));
    }

    @Test
    public void unreadableImageIsRefusedByCrop() {
        // A path to a file that does not exist makes CropActivity cancel, finish and show
        // image_not_readable during setup.
        Intent intent = new Intent().putExtra("ImagePath", activity.getFilesDir() + "/missing.jpg");
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        assertEquals(crop.getString(R.string.image_not_readable), ShadowToast.getTextOfLatestToast());
    }

    /** A picture provider that has no row for any picked item. */
    public static class NoRows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns an empty cursor with the asked columns, falling back to the DATA column so a
            // null projection still gives a valid cursor.
            return new MatrixCursor(projection != null ? projection : new String[] {MediaStore.Images.Media.DATA});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void galleryItemWithoutARowReachesCropWithoutAPath() {
        // Registers NoRows under the authority that the picked content URI below uses.
        Robolectric.setupContentProvider(NoRows.class, "test.pictures");
        activity.findViewById(R.id.gallery_aadhar).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignUpActivity.AADHAR_GAL, gallery.requestCode);
        // The picked item has no row in the provider; the activity must still start crop with
        // AADHAR_CROP and no ImagePath extra.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.pictures/7")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignUpActivity.AADHAR_CROP, crop.requestCode);
        assertNull(crop.intent.getStringExtra("ImagePath"));
    }
}
