/*
 * Robolectric tests of LoginActivity against the local FreightServer. setUp resets the server and
 * DataManager and opens the screen. The logIn helper fills both fields and clicks login, and
 * forgotPassword opens the dialog, types a number and submits. Tests check the stored token, the
 * next started activity, toasts and dialog state, and poll the main looper whenever a server reply
 * is needed.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.activities.HomeActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.LoginActivity;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import freightstub.FreightServer;

/** Login and forgot password, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private FreightServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is kept so a test can ask how many analytics screen views it recorded.
        server = Backend.fresh();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.mobile_no)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void rightPasswordKeepsTokenAndOpensHome() throws Exception {
        logIn(Backend.DRIVER, Backend.PASSWORD);
        // The reply arrives on the main looper; peek waits without consuming the intent, which the
        // next line takes.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String token = new MySession(activity).getAuthToken();
        assertFalse(token.isEmpty());
        // isFinishing shows the login screen closed itself after starting home.
        assertTrue(activity.isFinishing());
        // The login screen's analytics reached the stand-in.
        assertEquals(1, server.screenViews("Login Page"));
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() throws Exception {
        logIn(Backend.DRIVER, "wrong-pass");
        String invalid = activity.getString(R.string.invalid_credentials);
        // A wrong password still gets a reply; the screen shows the invalid-credentials toast,
        // starts nothing and saves no token.
        Backend.waitFor(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals("", new MySession(activity).getAuthToken());
    }

    @Test
    public void badNumberOrEmptyPasswordIsRefusedBeforeAnyCall() {
        // Each case is rejected by local checks: an empty number, a five-digit number and a blank
        // password. No dialog was ever shown, so no progress dialog came up and no request
        // started.
        logIn("", Backend.PASSWORD);
        assertEquals(activity.getString(R.string.mobile_number_input_message), ShadowToast.getTextOfLatestToast());
        logIn("98765", Backend.PASSWORD);
        assertEquals(activity.getString(R.string.mobile_lessthanten), ShadowToast.getTextOfLatestToast());
        // Two spaces count as an empty password, so the check ignores surrounding blanks.
        logIn(Backend.DRIVER, "  ");
        assertEquals(activity.getString(R.string.please_enter_pass), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private Dialog forgotPassword(String mobile) {
        activity.findViewById(R.id.forgot_pass_text).performClick();
        // The forgot-password link opens a dialog, so the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.number)).setText(mobile);
        dialog.findViewById(R.id.btn_submit).performClick();
        return dialog;
    }

    @Test
    public void forgotPasswordShowsTheServerMessage() throws Exception {
        forgotPassword(Backend.DRIVER);
        String sent = activity.getString(R.string.change_pass_message);
        Backend.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // 9000000000 is not in the seed file, so the server's own message becomes the toast.
        forgotPassword("9000000000");
        Backend.waitFor(() -> "This mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgotPasswordDialogRefusesShortNumberAndNoClosesIt() {
        TextView link = activity.findViewById(R.id.forgot_pass_text);
        Dialog dialog = forgotPassword("12345");
        assertEquals(activity.getString(R.string.mobile_lessthanten), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The link stays disabled while the dialog is up, so a second tap cannot open another; No
        // closes the dialog and enables it again.
        assertFalse(link.isEnabled());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(link.isEnabled());
    }
}
