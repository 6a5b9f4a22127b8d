/*
 * Finds the launcher activity through the package manager instead of naming it. Robolectric runs
 * that activity through its full start-up lifecycle. The test then waits out the loading dialog in
 * both wall-clock and looper time, and walks the view tree, printing only what is visible.
 */
package com.mellara.altraqulity4k;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, as the host would: the manifest's launcher activity, with the
 * 3 s loading dialog and the first ad answers let pass, then prints what the screen shows. Plain `mvn test` skips it; run it
 * with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must run before any activity starts, or the Audience Network SDK tries to send its dex
        // error report.
        MainActivityTest.quietAudienceNetwork();
        // The intent a home screen sends, MAIN plus LAUNCHER, limited to this package so that
        // other apps' launchers can't match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // setup() runs create, start, postCreate, resume and visible, so the layout and the
        // loading dialog exist when it returns.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().get();
        System.out.println("Started " + info.activityInfo.name);
        System.out.println("Dialog: " + ShadowDialog.getLatestDialog().isShowing() + " (showing)");
        // 3300 ms is the 3 s dialog delay plus 300 ms of slack. The sleep covers waiting done in
        // real time, and idleFor runs the main-looper posts due in that span, including the ad
        // answers.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        System.out.println("Dialog after 3 s: " + ShadowDialog.getLatestDialog().isShowing() + " (showing)");
        print(activity.getWindow().getDecorView(), activity);
    }

    private static void print(View view, Activity activity) {
        // isShown is false when any ancestor is hidden, so this return prunes hidden subtrees as a
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Button is a TextView too, so buttons print as Text lines and not as Shown lines.
        if (view instanceof TextView) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f
                && activity.getPackageName().equals(activity.getResources().getResourcePackageName(view.getId()))) {
            // Reached only for views whose id is an app resource: the top byte 0x7f marks app ids
            // (0x7f0a0012 >>> 24 is 0x7f), and the package check also requires the id to resolve
            // to this app's package. Framework ids such as android.R.id.content fail the byte
            // test.
            int children = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
            System.out.println("Shown: " + activity.getResources().getResourceEntryName(view.getId()) + " (" + children + " views)");
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the output follows the layout from top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
