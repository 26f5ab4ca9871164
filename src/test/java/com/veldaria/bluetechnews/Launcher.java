package com.veldaria.bluetechnews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as Android's launcher does, lets it go where it goes, and prints the screen it shows
 * (the README's start command). The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // Prints the screen the app ends on after following every activity it starts.
        System.out.println("The app shows: " + launch().getClass().getSimpleName());
    }

    /** Starts the manifest's launcher activity and each activity that the app starts after it; returns the last. */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return follow(start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
    }

    /** Starts each activity that the app has started since, one after the other; returns the last one. */
    static Activity follow(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each one is started once. Only
        // intents of the newest activity are followed.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = start(next);
        }
        return activity;
    }

    static Activity start(Intent intent) {
        try {
            // Needs an explicit intent; an implicit one has no component and fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume, so the activity is shown.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment of that type that the activity shows. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The first attached fragment of the type wins.
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Lets time pass on the app's clock, as on a device, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time for network answers.
        long end = System.currentTimeMillis() + 10000;
        // Runs what is already posted, so a result that is already in needs no sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The sleep lets background threads progress. idleFor then moves the paused main
                // looper's clock 10 ms, running tasks that are due.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
