/*
 * Robolectric tests of the result screen, reached through Flow once its count has finished. They
 * check how the final figure, maxLove + 1, picks the comment, smile icon, vibration and heart
 * image. They check that fixed name pairs give fixed figures above 100, that an empty name shows
 * an error in place of a figure, and that leaving the screen freezes the count. They also check
 * that the share and rate buttons build the expected intents. Ads are checked only through the
 * lines the ad classes log.
 */
package com.talraro.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /**
     * The store page that ends the shared text and that the rate button opens.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.talraro.lovecalculator";
    /** Lowest figure of each comment's range, love_p1 to love_p10. */
    private static final int[] FROM = {2, 35, 40, 50, 55, 65, 75, 85, 90, 96};
    /**
     * Parallel to FROM: COMMENTS[i] covers figures from FROM[i] up to FROM[i+1]-1; for example, 60
     * falls in 55 to 64, index 4, love_p5.
     */
    private static final int[] COMMENTS = {R.string.love_p1, R.string.love_p2, R.string.love_p3, R.string.love_p4,
            R.string.love_p5, R.string.love_p6, R.string.love_p7, R.string.love_p8, R.string.love_p9, R.string.love_p10};

    private static String text(Calculus result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    private static int visible(Calculus result, int id) {
        return result.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
    }

    /** The smile icon that shows, 1 to 3; fails unless exactly one does. */
    private static int smile(Calculus result) {
        // The sum of the three visibilities must be 1, so no icon or two icons showing fails.
        assertEquals(1, visible(result, R.id.imageS1) + visible(result, R.id.imageS2) + visible(result, R.id.imageS3));
        // The first visible icon of S1, S2 and S3 decides, and the sum above already ensures only
        // one shows.
        return visible(result, R.id.imageS1) == 1 ? 1 : visible(result, R.id.imageS2) == 1 ? 2 : 3;
    }

    private static long vibration(Calculus result) {
        // Robolectric's vibrator shadow records the length of the last vibrate call, 0 if there
        // was none.
        return shadowOf((Vibrator) result.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void countEndsOnFigureWithItsCommentIconsAndAd() throws InterruptedException {
        Calculus result = Flow.counted("Anna", "Marco");

        // The count ends one above maxLove, which is read straight from the activity.
        int figure = result.maxLove + 1;
        // Ordinary names must land in 44 to 99, below the figures over 100 that the fixed pairs
        // give.
        assertTrue(figure >= 44 && figure <= 99);
        assertEquals(figure + "%", text(result, R.id.txtLove));
        // Walks down from the top range to the first start not above the figure; for 87, 96 and 90
        // are higher and 85 is not, so range 7 and love_p8.
        int range = FROM.length - 1;
        while (FROM[range] > figure) {
            range--;
        }
        assertEquals(result.getString(COMMENTS[range]), text(result, R.id.txtComment));
        assertEquals(1, visible(result, R.id.imgbatt));
        // Smile 1 above 86, 2 from 52 to 86, and 3 at 51 and below; for example, 72 gives 2.
        assertEquals(figure > 86 ? 1 : figure > 51 ? 2 : 3, smile(result));
        // Only figures of 96 and up vibrate, for 200 ms.
        assertEquals(figure >= 96 ? 200 : 0, vibration(result));
        // Exactly one of the two heart images must show.
        assertEquals(1 - visible(result, R.id.imgHeart1), visible(result, R.id.imgHeart2));
        // The InterstitialAd used here logs a line ending in "shown" only from show(), so this
        // proves the screen asked to show one.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.endsWith("shown")));
    }

    @Test
    public void fixedPairGives137AndTopComment() throws InterruptedException {
        Calculus result = Flow.counted("*Alice*", "*Bob*");

        // 137 is above 96, so it still gets the top comment, the first smile and the vibration.
        assertEquals("137%", text(result, R.id.txtLove));
        assertEquals(result.getString(R.string.love_p10), text(result, R.id.txtComment));
        assertEquals(1, smile(result));
        assertEquals(200, vibration(result));
    }

    @Test
    public void loveAsFirstNameGives111() throws InterruptedException {
        Calculus result = Flow.counted("*love*", "Marco");

        // 111 is at least 96, so love_p10 applies here too.
        assertEquals("111%", text(result, R.id.txtLove));
        assertEquals(result.getString(R.string.love_p10), text(result, R.id.txtComment));
    }

    @Test
    public void emptyNameWinsOverFixedNamesAndShowsError() throws InterruptedException {
        Calculus result = Flow.counted("*love*", "");

        // An empty second name beats the fixed first name: the figure is hidden, the battery image
        // too, and the lowest smile shows.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.txtLove).getVisibility());
        assertEquals(result.getString(R.string.love_error), text(result, R.id.txtComment));
        assertEquals(0, visible(result, R.id.imgbatt));
        assertEquals(3, smile(result));
    }

    @Test
    public void leavingBeforeTheCountEndsStopsIt() throws InterruptedException {
        InsFinger finger = Flow.finger(Flow.launch(), "Anna", "Marco");
        finger.findViewById(R.id.txtGO).performClick();
        // The screen is built by hand, not through Flow.counted, so it can be destroyed while
        // still counting.
        ActivityController<Calculus> screen =
                Robolectric.buildActivity(Calculus.class, shadowOf(finger).getNextStartedActivity()).setup();
        // Half a real second lets the count get going before the screen is torn down.
        Thread.sleep(500);
        screen.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The figure is read after the destroy and after pending UI work has run.
        String left = text(screen.get(), R.id.txtLove);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // Another second plus idle changes nothing, so the count stopped with the screen.
        assertEquals(left, text(screen.get(), R.id.txtLove));
    }

    /**
     * Checks that the share button wraps an ACTION_SEND plain-text intent in a chooser titled
     * objtxt, and returns the inner intent.
     */
    private static Intent shared(Calculus result) {
        result.findViewById(R.id.imageShare).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(result.getString(R.string.objtxt), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void shareSendsNamesAndFigureShown() throws InterruptedException {
        Calculus result = Flow.counted("Anna", "Marco");

        // The figure is put in as shown, e.g. "72%", after the names, then the message and the
        // store link.
        assertEquals("The love between Anna and Marco is " + text(result, R.id.txtLove) + "!\n\n"
                + result.getString(R.string.messcomm) + "\n" + STORE,
                shared(result).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithEmptyNameSendsNoFigure() throws InterruptedException {
        Calculus result = Flow.counted("Anna", "");

        // With an empty name the names and figure drop out, leaving only the message and the link.
        assertEquals(result.getString(R.string.messcomm) + "\n" + STORE,
                shared(result).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStoreAddress() throws InterruptedException {
        // Empty names suffice, since the rate button's address does not depend on the result.
        Calculus result = Flow.counted("", "");
        result.findViewById(R.id.imageRate).performClick();

        Intent rate = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }
}
