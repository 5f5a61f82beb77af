package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.Webservices.Base_url_service;

import host.webservice.WebService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/**
 * Runs the app's screens against the web-service replacement, started in-process on a free port for each test. The
 * app's requests (AsyncTasks) run at once on the calling thread, and their answers are delivered by idling the looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected WebService server;

    @Before
    public void startServer() throws Exception {
        server = WebService.fromDataFile();
        server.start(0);
        Base_url_service.BaseUrl = server.address() + "/BSCAPPCONTENT.asmx";
        Base_url_Career.BaseUrl_Carerr = server.address() + "/api";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // a device has an id; Robolectric's has none until it is given one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5ea450b36585719e");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Gives question n (from 0) of a set another English text. */
    protected void english(String setid, int n, String text) throws Exception {
        server.find("sets", "setid", setid).getJSONArray("questions").getJSONObject(n).put("QUESTIONENGLISH1", text);
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen that the given one started last, as Android would, and checks its kind. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void wait(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Start, let the splash pass, and sign in on the sign-in screen. */
    protected static Activity signIn(String user, String password) {
        Splash_BSC splash = launch(Splash_BSC.class);
        wait(5);
        Signin_Activitys signin = next(splash, Signin_Activitys.class);
        type(signin, R.id.textemail, user);
        type(signin, R.id.textpassword, password);
        tap(signin, R.id.signin_bn_tv);
        return signin;
    }

    /** Whether some shown view of the screen (a snackbar included) reads the text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The view of a list row, made by the list's adapter as the list would make it. */
    protected static View row(Activity activity, int list, int position) {
        ListView listView = activity.findViewById(list);
        return listView.getAdapter().getView(position, null, listView);
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
