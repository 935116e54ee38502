/*
 * Checks the text lookups in Locales: English and unlisted language codes give resource text,
 * listed codes give the matching Locales constant, and unlisted states or values give an empty
 * string. Some methods take the language as an argument and others read the static
 * MainActivity.LOCALE, which no setUp resets here, so each test sets LOCALE before the calls that
 * read it. The TextView form writes its result into the view rather than returning it.
 */
package com.melnolor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.torlevex.ledactor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalesTest {

    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * The view is preset to "unchanged" so a test can tell when the lookup left it alone.
     */
    private String inTextView(String lang, int wh) {
        TextView view = new TextView(c);
        view.setText("unchanged");
        Locales.isRunningInBackground(lang, view, wh, c);
        return view.getText().toString();
    }

    @Test
    public void englishComesFromTheResources() {
        MainActivity.LOCALE = "en";
        assertEquals(c.getString(R.string.test), Locales.behaviorTest("en", c));
        // States map as 1 running, 2 stopped, 3 pending.
        assertEquals("Running in the background", Locales.isRunningInBackground("en", 1, c));
        assertEquals("Stopped", Locales.isRunningInBackground("en", 2, c));
        assertEquals("Pending", inTextView("en", 3));
        assertEquals(c.getString(R.string.impossible_run), Locales.cannotRun("en", c));
        assertEquals("Never", Locales.chooseText(0, c));
        // chooseText takes minutes: 0 gives "Never" and 120 gives "After 2 hours".
        assertEquals("After 2 hours", Locales.chooseText(120, c));
        assertEquals("Never", Locales.defaultSummary("en", c));
        // chooseAlertText takes seconds as a string, and "-1" stands for neither vibrating nor
        // ringing.
        assertEquals("Every 45 seconds", Locales.chooseAlertText("45", c));
        assertEquals("Do not vibrate or ring", Locales.chooseAlertText("-1", c));
    }

    @Test
    public void theOtherLanguagesGetTheirConstants() {
        assertEquals(Locales.BEHAVIOR_TEST_RU, Locales.behaviorTest("ru", c));
        assertEquals(Locales.BEHAVIOR_TEST_CRO, Locales.behaviorTest("hr", c));
        assertEquals(Locales.NOT_RUNNING_IN_BACKGROUND_IT, Locales.isRunningInBackground("it", 2, c));
        assertEquals(Locales.PENDING_RU, Locales.isRunningInBackground("ru", 3, c));
        assertEquals(Locales.RUNNING_IN_BACKGROUND_AR, inTextView("ar", 1));
        assertEquals(Locales.IMPOSSIBLE_TO_RUN_DA, Locales.cannotRun("da", c));
        assertEquals("Nikada", Locales.defaultSummary("hr", c));
        MainActivity.LOCALE = "sl";
        assertEquals("Po 2 urah", Locales.chooseText(120, c));
        assertEquals("Vsake 3 minute", Locales.chooseAlertText("180", c));
        MainActivity.LOCALE = "it";
        assertEquals("Mai", Locales.chooseText(0, c));
        assertEquals("Ogni 10 minuti", Locales.chooseAlertText("600", c));
    }

    @Test
    public void unlistedCodesAndValuesFallBackAsEachMethodSays() {
        // Unlisted codes: the resource text
        assertEquals(c.getString(R.string.test), Locales.behaviorTest("fr", c));
        // "it" has constants for other lookups but cannotRun still falls back to the resource for
        // it.
        assertEquals(c.getString(R.string.impossible_run), Locales.cannotRun("it", c));
        assertEquals("Never", Locales.defaultSummary("fr", c));
        assertEquals("Running in the background", Locales.isRunningInBackground("fr", 1, c));
        assertEquals("Running in the background", inTextView("fr", 1));
        // Unlisted states and values
        assertEquals("", Locales.isRunningInBackground("en", 4, c));
        assertEquals("", Locales.isRunningInBackground("ru", 0, c));
        assertEquals("unchanged", inTextView("fr", 4));
        MainActivity.LOCALE = "da";
        // With LOCALE listed, a value with no entry (7 minutes, 30 seconds) gives an empty string
        // rather than the resource text.
        assertEquals("", Locales.chooseText(7, c));
        assertEquals("", Locales.chooseAlertText("30", c));
        // Unlisted LOCALE: the resources
        MainActivity.LOCALE = "ru";
        // "ru" is listed for the lookups that take a language argument, but as LOCALE these two
        // still use the resources.
        assertEquals("Never", Locales.chooseText(0, c));
        assertEquals("Every minute", Locales.chooseAlertText("60", c));
    }
}
