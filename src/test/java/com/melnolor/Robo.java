package com.melnolor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrinex.Ad;
import com.valrinex.AdManager;
import com.valrinex.HouseAds;
import com.valrinex.Misc;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Test helper. The app keeps its state in statics, which outlive a test in Robolectric's sandbox,
 * and works in AsyncTasks and delayed posts.
 */
final class Robo {

    static void resetStatics() {
        HandleActivity.RESUME = 0;
        HandleActivity.DESTROYED = false;
        HandleActivity.global_missed_call = 0;
        HandleActivity.global_unread_sms = 0;
        HandleActivity.justReceivedSms = false;
        HandleActivity.isVisible = false;
        HandleActivity.shouldScheduleNext = false;
        HandleActivity.handle = null;
        CallListener.isCallIncoming = false;
        CallListener.callEnded = false;
        MainService.MESSAGE = null;
        try {
            WakeLocker.release();
        } catch (NullPointerException e) {
            // none held
        }
        MainActivity.LOCALE = "en";
        MainActivity.admobInterstitial = null;
        Ad.IS_AD_SHOWING = false;
        AdManager.currentAd = null;
        AdManager.allowSecondCall = true;
        HouseAds.whenToActivate = null;
        Misc.chanceToShowTheAd = 0;
    }

    /** Runs the main looper, its clock moving by step, until done; 40 s of real time at most. */
    static void idleUntil(BooleanSupplier done, Duration step) throws InterruptedException {
        long end = System.currentTimeMillis() + 40000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(50);
        }
    }

    /** A copy of the ad server stand-in's data, for a test to edit. */
    static Path adServerData() throws IOException {
        Path copy = Files.createTempDirectory("adserver");
        try (Stream<Path> files = Files.list(Paths.get("stubs/adserver/data"))) {
            for (Path file : (Iterable<Path>) files::iterator)
                Files.copy(file, copy.resolve(file.getFileName()));
        }
        return copy;
    }
}
