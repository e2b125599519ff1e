package com.studio.mind.incoming.call.lock.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The app's start under Robolectric, its host here: the package manager's launch intent for the
// package opens the launcher activity that AndroidManifest.xml declares. Run it with the README's start command.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Returns the launcher activity already created, started and resumed. It fails if the manifest
     * names no launcher activity, because the intent is then null.
     */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest, so the tests follow whichever activity it names.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void start() throws ClassNotFoundException {
        System.out.println("On screen: " + launch().get().getClass().getName());
    }
}
