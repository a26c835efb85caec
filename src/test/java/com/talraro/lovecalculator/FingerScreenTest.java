/*
 * Robolectric tests of the fingerprint screen, reached through Flow from the launcher with two
 * typed names. The first test taps the left scan button many times. After each tap it checks that
 * the scan image got an animation, that at most one left image and no right image shows, and that
 * fl is 1 for images 1 to 4 and 2 for 5 to 7. One right tap then checks fr by the same rule. The
 * second test goes on to the result screen and checks that the names carry over, and that fl and
 * fr choose which of two finger images shows on each side.
 */
package com.talraro.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FingerScreenTest {

    /**
     * Image ids in screen order, so index i is image i+1, the number that shown() returns.
     */
    private static final int[] LEFT = {R.id.fingerprintimgL1, R.id.fingerprintimgL2, R.id.fingerprintimgL3,
            R.id.fingerprintimgL4, R.id.fingerprintimgL5, R.id.fingerprintimgL6, R.id.fingerprintimgL7};
    private static final int[] RIGHT = {R.id.fingerprintimgR1, R.id.fingerprintimgR2, R.id.fingerprintimgR3,
            R.id.fingerprintimgR4, R.id.fingerprintimgR5, R.id.fingerprintimgR6, R.id.fingerprintimgR7};

    /** The one image of a side that shows, 1 to 7; fails unless exactly one does. */
    private static int shown(InsFinger finger, int[] side) {
        // Stays 0 when no image of the side is visible, which is the state before any scan.
        int shown = 0;
        for (int i = 0; i < side.length; i++) {
            if (finger.findViewById(side[i]).getVisibility() == View.VISIBLE) {
                // Fails as soon as a second visible image is found, so at most one may show; none
                // returns 0 without failing.
                assertEquals("more than one image shows", 0, shown);
                shown = i + 1;
            }
        }
        return shown;
    }

    @Test
    public void eachScanShowsOneImageOfItsSideAndSetsItsType() {
        InsFinger finger = Flow.finger(Flow.launch(), "Anna", "Marco");
        assertEquals(0, shown(finger, LEFT));
        assertEquals(0, shown(finger, RIGHT));

        // Repeated taps check the rule for whatever image each scan leaves showing, not just after
        // the first scan.
        for (int tap = 0; tap < 20; tap++) {
            finger.findViewById(R.id.imgScanx).performClick();
            assertNotNull(finger.findViewById(R.id.scanimg).getAnimation());
            int left = shown(finger, LEFT);
            // Image 1 to 4, or none, must give fl 1, and 5 to 7 must give 2; for example, image 6
            // gives fl 2.
            assertEquals(left <= 4 ? 1 : 2, finger.fl);
            // A left scan must leave every right image hidden.
            assertEquals(0, shown(finger, RIGHT));
        }
        finger.findViewById(R.id.imgScanx2).performClick();
        assertNotNull(finger.findViewById(R.id.scanimg2).getAnimation());
        assertEquals(shown(finger, RIGHT) <= 4 ? 1 : 2, finger.fr);
    }

    @Test
    public void goOpensResultWithNamesAndChosenFingerprints() throws InterruptedException {
        InsFinger finger = Flow.finger(Flow.launch(), "Anna", "Marco");
        Calculus result = Flow.counted(finger);

        assertEquals("Anna", ((TextView) result.findViewById(R.id.txtInt1)).getText().toString());
        assertEquals("Marco", ((TextView) result.findViewById(R.id.txtInt2)).getText().toString());
        int fl = finger.fl;
        int fr = finger.fr;
        assertTrue(fl == 1 || fl == 2);
        assertTrue(fr == 1 || fr == 2);
        // On the result screen exactly one left image is visible, L1 for fl 1 and L2 for fl 2; the
        // right side follows fr the same way.
        assertEquals(fl == 1 ? View.VISIBLE : View.INVISIBLE, result.findViewById(R.id.imageFingerL1).getVisibility());
        assertEquals(fl == 2 ? View.VISIBLE : View.INVISIBLE, result.findViewById(R.id.imageFingerL2).getVisibility());
        assertEquals(fr == 1 ? View.VISIBLE : View.INVISIBLE, result.findViewById(R.id.imageFingerR1).getVisibility());
        assertEquals(fr == 2 ? View.VISIBLE : View.INVISIBLE, result.findViewById(R.id.imageFingerR2).getVisibility());
    }
}
