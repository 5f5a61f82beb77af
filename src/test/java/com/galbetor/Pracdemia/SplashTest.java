/*
 * Checks where the splash screen leads once its five-second wait has passed, without the web
 * service. It opens sign-in when no login is stored and the Dashboard when UserInfo holds "LogIn".
 * Pressed back, then destroyed, it starts nothing.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galbetor.Pracdemia.preferences.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Intent afterSplash() {
        Splash_BSC splash = Robolectric.buildActivity(Splash_BSC.class).setup().get();
        // Advancing the main looper's clock by five seconds runs the splash's delayed step, which
        // starts the next screen.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensSignInWithNoStoredLogin() {
        assertEquals(Signin_Activitys.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void opensDashboardWhenLoggedIn() {
        // The login state is stored before the splash is built, so the splash finds it when it
        // decides where to go.
        new UserInfo(RuntimeEnvironment.getApplication()).setLogoutstate("LogIn");
        assertEquals(Dashboard.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<Splash_BSC> splash = Robolectric.buildActivity(Splash_BSC.class).setup();
        splash.get().onBackPressed();
        // The splash is destroyed before its delay has passed. The idle below then runs any step
        // that is still pending, and the assertion shows that none starts a screen.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
