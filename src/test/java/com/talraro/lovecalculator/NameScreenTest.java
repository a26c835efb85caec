/*
 * Robolectric tests of the name screen and what follows it, each starting from the launcher
 * through Flow. They check the first screen's two fields, action bar, banner request and About
 * item. They check that names typed there reach the fingerprint screen and that the result
 * screen's test-again button starts over at an empty Again screen. They also check that the About
 * item of all three screens opens the About page with the app name and about text.
 */
package com.talraro.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NameScreenTest {

    @Test
    public void launcherOpensNameScreenWithBannerAndAboutMenu() {
        InsName names = Flow.launch();

        assertEquals(View.VISIBLE, names.findViewById(R.id.cloudText1).getVisibility());
        assertEquals(View.VISIBLE, names.findViewById(R.id.cloudText2).getVisibility());
        assertTrue(names.getSupportActionBar().isShowing());
        // The AdView used in these tests logs once per loadAd, so one entry means exactly one
        // banner request while the screen opened.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        // selectAbout fails unless the menu has an about item that handles the tap.
        Flow.selectAbout(names);
    }

    @Test
    public void typedNamesShowOnFingerprintScreen() {
        InsFinger finger = Flow.finger(Flow.launch(), "Anna", "Marco");

        assertEquals("Anna", ((TextView) finger.findViewById(R.id.txtName1)).getText().toString());
        assertEquals("Marco", ((TextView) finger.findViewById(R.id.txtName2)).getText().toString());
    }

    @Test
    public void againStartsOverAtAnEmptyNameScreen() throws InterruptedException {
        // Empty names are enough here, since only the test-again button is used.
        Calculus result = Flow.counted("", "");
        result.findViewById(R.id.imgLoveTest).performClick();

        Again again = Flow.next(result, Again.class);
        assertEquals("", ((EditText) again.findViewById(R.id.cloudText1)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.cloudText2)).getText().toString());
        // Again extends InsName, so the same helper drives it to the fingerprint screen.
        InsFinger finger = Flow.finger(again, "Lia", "Tom");
        assertEquals("Lia", ((TextView) finger.findViewById(R.id.txtName1)).getText().toString());
    }

    @Test
    public void aboutItemOfEachScreenOpensAbout() throws InterruptedException {
        InsName names = Flow.launch();
        InsFinger finger = Flow.finger(names, "Anna", "Marco");
        // A separate launch: names and finger stay alive, so all three screens can be tested in
        // one loop.
        Calculus result = Flow.counted("", "");

        for (Activity screen : new Activity[] {names, finger, result}) {
            Flow.selectAbout(screen);
            About about = Flow.next(screen, About.class);
            // The About layout's root group; its first two children are expected to be the title
            // and body texts.
            ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(about.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
            assertEquals(about.getString(R.string.about_text), ((TextView) page.getChildAt(1)).getText().toString());
        }
    }
}
