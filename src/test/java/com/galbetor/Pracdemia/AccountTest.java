/*
 * Robolectric tests that drive the account screens through the ScreenTestBase helpers. They judge
 * each outcome by the started activity, the latest alert dialog, field errors or stored UserInfo
 * values. Each test starts from a launched screen (the splash, the chooser or the signIn helper)
 * and moves on with next() to the screen a step opened. The register helpers fill every sign-up
 * field and tick the agreement box before tapping register, so a test changes only the phone
 * number or the confirmation PIN.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The account jobs: sign in, forgot password, register, the entry chooser. */
public class AccountTest extends ScreenTestBase {

    @Test
    public void signInOpensDashboardAndStoresTheProfile() {
        Activity signin = signIn("student1", "pass1");
        Dashboard dashboard = next(signin, Dashboard.class);
        UserInfo info = new UserInfo(dashboard);
        // The stored profile must hold what the sign-in reply carried, with Username() including
        // its "Name - " prefix.
        assertEquals("LogIn", info.getlogoutstate());
        assertEquals("Name - Asha Verma", info.Username());
        assertEquals("Green Valley Public School", info.schoolname());
        // Idling the main looper lets queued UI work finish before the dashboard text is searched.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(dashboard, "Asha Verma"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        Activity signin = signIn("student1", "wrong");
        // A refused sign-in shows the server's message in the latest alert dialog. No next started
        // activity proves the screen stayed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The password is wrong.", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(signin).getNextStartedActivity());
    }

    @Test
    public void emptyUserIdShowsSnackbarAndSendsNothing() {
        Activity signin = signIn("", "pass1");
        // The empty user id is caught on the screen. The snackbar text appears, and having no
        // dialog and no started activity shows nothing was sent.
        assertTrue(shows(signin, "Please Enter UserId"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(signin).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOpensTheResetPage() {
        Splash_BSC splash = launch(Splash_BSC.class);
        // The splash moves on only after a delay, so the test waits before asking for the next
        // screen.
        wait(5);
        Signin_Activitys signin = next(splash, Signin_Activitys.class);
        tap(signin, R.id.forgot_password);
        Postdetails page = next(signin, Postdetails.class);
        // Only the end of the reset address is checked, so the test holds whatever base the url
        // starts with.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("ResetPasswordforapp.aspx"));
    }

    /**
     * Default overload: the confirmation PIN matches the created PIN 4321.
     */
    private Activity register(Signin_Activitys signin, String phone) {
        return register(signin, phone, "4321");
    }

    private Activity register(Signin_Activitys signin, String phone, String confirmedPin) {
        tap(signin, R.id.sign_up);
        SignUp_Activity signup = next(signin, SignUp_Activity.class);
        type(signup, R.id.txtphone_no, phone);
        type(signup, R.id.txtusername, "Ravi Kumar");
        type(signup, R.id.txtemailid, "ravi@mail.example");
        type(signup, R.id.txtcreatempin, "4321");
        type(signup, R.id.txtconfirmmpin, confirmedPin);
        ((CheckBox) signup.findViewById(R.id.chkiagree)).setChecked(true);
        tap(signup, R.id.btnregister);
        return signup;
    }

    @Test
    public void registeredStudentSignsInAndTheNumberIsNotTakenTwice() {
        Splash_BSC splash = launch(Splash_BSC.class);
        wait(5);
        Signin_Activitys signin = next(splash, Signin_Activitys.class);
        // A new number registers through the OTP screen. Submitting the OTP returns to sign-in,
        // where that number with PIN 4321 must reach the dashboard.
        Otp otp = next(register(signin, "9123456789"), Otp.class);
        tap(otp, R.id.btnsubmitotp);
        Signin_Activitys again = next(otp, Signin_Activitys.class);
        type(again, R.id.textemail, "9123456789");
        type(again, R.id.textpassword, "4321");
        tap(again, R.id.signin_bn_tv);
        next(again, Dashboard.class);

        // Registering the same number again must be refused with the duplicate message. Confirming
        // that dialog sends the sign-up screen back to sign-in.
        Activity second = register(again, "9123456789");
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This mobile number is already registered.", shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Signin_Activitys.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortPhoneNumberShowsFieldErrorAndSendsNothing() {
        Splash_BSC splash = launch(Splash_BSC.class);
        wait(5);
        // Five digits are too few, so the phone field carries an error and no dialog or screen
        // follows.
        Activity signup = register(next(splash, Signin_Activitys.class), "98765");
        assertNotNull(((EditText) signup.findViewById(R.id.txtphone_no)).getError());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void unconfirmedPinShowsFieldErrorAndSendsNothing() {
        Splash_BSC splash = launch(Splash_BSC.class);
        wait(5);
        // Confirmation 4322 differs from the created 4321, so the error lands on the confirmation
        // field, not the phone field.
        Activity signup = register(next(splash, Signin_Activitys.class), "9123456789", "4322");
        assertNotNull(((EditText) signup.findViewById(R.id.txtconfirmmpin)).getError());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void entryChooserOpensSignInAndSignUpAndSurvivesFacebook() {
        Main_Screen chooser = launch(Main_Screen.class);
        tap(chooser, R.id.signIn_bn);
        next(chooser, Signin_Activitys.class);
        tap(chooser, R.id.sign_up_bn);
        next(chooser, SignUp_Activity.class);
        // Sign-in and sign-up are opened from the same chooser in turn. The Facebook tap is only
        // checked to leave the chooser unfinished.
        tap(chooser, R.id.fb_login_button);
        assertFalse(chooser.isFinishing());
    }
}
