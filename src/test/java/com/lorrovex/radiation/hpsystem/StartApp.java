package com.lorrovex.radiation.hpsystem;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The README's start command: the stand-in server, then the app from its launcher as Android
 * starts it, until it shows its login screen (or, with saved credentials, the role's main screen).
 * Run by name: mvn -B test -Dtest=StartApp
 */
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        launchApp();
        Intent shown = nextStarted();
        Activity screen = start(Class.forName(shown.getComponent().getClassName()).asSubclass(Activity.class), shown);
        System.out.println("The app shows " + screen.getClass().getSimpleName());
    }
}
