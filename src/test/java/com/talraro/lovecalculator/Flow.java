/*
 * Test helpers that chain the app's screens. launch builds the first activity from the real
 * launcher intent. next turns the intent that a tap just started into a live activity, and finger
 * and counted build on both to reach the fingerprint and result screens. next checks the intent's
 * target class and that the manifest resolves it, so a screen the manifest lacks fails here. Calls
 * must follow the screen order, because next reads the last intent started by the activity it is
 * given.
 */
package com.talraro.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Walks the app the way a user does: from the launcher, screen by screen. */
final class Flow {

    private Flow() {
    }

    static InsName launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the launcher entry names any activity other than InsName.
        assertEquals(InsName.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(InsName.class, start).setup().get();
    }

    /** The screen that the last tap on {@code from} started, opened as Android would open it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands back the oldest started intent not yet read and removes it from its
        // queue, so each tap's intent is read once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", from.getPackageManager().resolveActivity(intent, 0));
        // setup() runs create, start, postCreate, resume and makes the activity visible, so its
        // layout is ready for findViewById.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static InsFinger finger(InsName names, String n1, String n2) {
        ((EditText) names.findViewById(R.id.cloudText1)).setText(n1);
        ((EditText) names.findViewById(R.id.cloudText2)).setText(n2);
        // Only the GO tap starts the fingerprint screen, and the names are set just before it.
        names.findViewById(R.id.txtGO).performClick();
        return next(names, InsFinger.class);
    }

    /** Both fingers scanned, GO: the result screen once its count has reached its last figure. */
    static Calculus counted(InsFinger finger) throws InterruptedException {
        // Both fingers are scanned before GO, so fl and fr are set when the result screen opens.
        finger.findViewById(R.id.imgScanx).performClick();
        finger.findViewById(R.id.imgScanx2).performClick();
        finger.findViewById(R.id.txtGO).performClick();
        Calculus result = next(finger, Calculus.class);
        TextView love = (TextView) result.findViewById(R.id.txtLove);
        // The count must stop one above maxLove; for example, maxLove 71 ends on "72%".
        String last = (result.maxLove + 1) + "%";
        // Polls at most 1000 times 100 ms, about 100 s. The real sleep lets timed work advance,
        // and idle() then runs whatever was posted to the main looper.
        for (int i = 0; i < 1000 && !last.contentEquals(love.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the final figure never appeared within the polls.
        assertEquals(last, love.getText().toString());
        return result;
    }

    static Calculus counted(String n1, String n2) throws InterruptedException {
        return counted(finger(launch(), n1, n2));
    }

    /** Picks About from the action bar's menu, the way a tap on it does. */
    static void selectAbout(Activity screen) {
        // Runs pending main-looper work so the action bar's menu is built before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = (Toolbar) screen.findViewById(android.support.v7.appcompat.R.id.action_bar);
        // performIdentifierAction returns false when no item with id about handles the action, and
        // the test then fails.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.about, 0));
    }
}
