package com.lorrovex.radiation.hpsystem;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the stand-in server, then the app from its launcher as Android
 * starts it, until it shows its login screen (or, with saved credentials, the role's main screen).
 * Run by name: mvn -B test -Dtest=StartApp
 */
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        launchApp();
        final Intent[] shown = new Intent[1];
        waitUntil("the app's first screen", () -> (shown[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity screen = start(Class.forName(shown[0].getComponent().getClassName()).asSubclass(Activity.class), shown[0]);
        System.out.println("The app shows " + screen.getClass().getSimpleName());
    }
}
