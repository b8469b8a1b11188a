/*
 * Base for Robolectric tests that launch MainFragmentActivity with a launcher intent and drive it
 * through clicks. Each helper that acts on the UI then runs the main looper until it is idle, so
 * queued work such as fragment transactions finishes before any assertion. start must run first,
 * because the other instance helpers read main.
 */
package telvatra.education.karnmap;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import telvatra.education.karnmap.activities.MainFragmentActivity;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and walks it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainFragmentActivity main;
    protected ActivityController<MainFragmentActivity> app;

    protected MainFragmentActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("telvatra.education.karnmap", MainFragmentActivity.class.getName());
        // setup takes the activity through create, start, resume and visible, as a real launch
        // does.
        app = Robolectric.buildActivity(MainFragmentActivity.class, launch).setup();
        main = app.get();
        idle();
        return main;
    }

    protected static void idle() {
        // Runs every task queued on the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back as the framework's Activity.onBackPressed does it; Robolectric's shadow finishes instead. */
    protected void back() {
        // Pops the fragment back stack at once, so the test stays on the same activity.
        main.getFragmentManager().popBackStackImmediate();
        idle();
    }

    protected void click(int id) {
        click(main.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected Fragment screen() {
        // The current screen is whichever fragment sits in the flGen container.
        return main.getFragmentManager().findFragmentById(R.id.flGen);
    }

    protected String screenText(int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }

    /** Builds the activity that the given one last started, with its intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded start, so a later call sees the next one;
        // the assertion fails the test if another class was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int id, Object... args) {
        return main.getString(id, args);
    }
}
