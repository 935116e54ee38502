/*
 * Runs the ad paths of MainActivity and HandleActivity under Robolectric against a local AdServer
 * that answers from the folder Robo.adServerData returns. setUp rewrites the ad-name answer before
 * each test. A test may then overwrite one JSON answer through serve, which starts the server, and
 * tearDown stops it. Tests that never call serve run with the server down. Background fetches are
 * awaited with Robo.idleUntil, or with a short real sleep followed by idling the main looper.
 */
package com.melnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.torlevex.ledactor.R;
import com.valrinex.AdManager;
import com.valrinex.HouseAds;
import com.valrinex.MyInterstitialActivity;

import adserver.AdServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** The ad jobs, with the ad server stand-in answering from a copy of its data. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Files written here before serve are what the server returns.
     */
    private Path data;
    /**
     * Stays null in tests that never call serve, which is why tearDown checks it.
     */
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built, and again mid-test wherever a second screen must start
        // fresh.
        Robo.resetStatics();
        data = Robo.adServerData();
        // Only the banner test lets the server name admob: an AdView that fails after a test has
        // ended would still call the custom banner into that test's screen, and flag it as showing
        Files.writeString(data.resolve("getAdNameNew.json"), "{\"adNetworkName\": \"custom\", "
                + "\"adNetworkAlternative\": \"custom\", \"showLikeDialogAt\": 5, "
                + "\"imageSourceURL\": \"http://adserver.example/banner.png\", \"pointToURL\": \"\"}");
    }

    @After
    public void tearDown() {
        if (server != null)
            server.stop();
    }

    /**
     * Writes one answer file only when file is given, then starts the server. With null, the
     * server answers from the folder as setUp left it, which names custom for the banner.
     */
    private void serve(String file, String json) throws Exception {
        if (file != null)
            Files.writeString(data.resolve(file), json);
        server = new AdServer(data);
        server.start();
    }

    /**
     * Returns the first ImageView child of the layout, or null while no image ad has been added.
     * idleUntil polls this until it returns non-null.
     */
    private static ImageView banner(View activity, int layout) {
        LinearLayout ads = activity.findViewById(layout);
        for (int i = 0; i < ads.getChildCount(); i++)
            if (ads.getChildAt(i) instanceof ImageView)
                return (ImageView) ads.getChildAt(i);
        return null;
    }

    @Test
    public void theBannerFallsBackFromAdmobToTheCustomImage() throws Exception {
        // The stand-in's own data: admob, and custom as the alternative
        serve("getAdNameNew.json", Files.readString(Paths.get("stubs/adserver/data/getAdNameNew.json")));
        // setup runs create, start and resume, so the AdManager and HouseAds built in onCreate
        // begin fetching here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // Allows one second for the admob failure to fall back to the custom image.
        Robo.idleUntil(() -> banner(screen, R.id.adLinear) != null, Duration.ofSeconds(1));
        ImageView custom = banner(screen, R.id.adLinear);
        // A width of 320 shows the served banner image was decoded into the view.
        assertEquals(320, ((BitmapDrawable) custom.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, custom.getVisibility());
        custom.performClick();
        // A click on the banner starts an activity whose data is the banner's link.
        assertEquals("http://adserver.example/offer", shadowApp.getNextStartedActivity().getDataString());

        // In the alert screen the banner waits for a touch
        main.finish();
        // Reset again so the alert screen's own ad fetch does not see the main screen's statics.
        Robo.resetStatics();
        // One missed call and no SMS gives the alert something to show, so it stays open.
        HandleActivity.fakeActivity(1, 0);
        HandleActivity alert = Robolectric.buildActivity(HandleActivity.class).setup().get();
        View alertScreen = alert.getWindow().getDecorView();
        Robo.idleUntil(() -> banner(alertScreen, R.id.adLinearr) != null, Duration.ofSeconds(1));
        ImageView hidden = banner(alertScreen, R.id.adLinearr);
        // The banner is already in the alert layout but hidden until one touch at (5, 5).
        assertFalse(hidden.isShown());
        long now = SystemClock.uptimeMillis();
        alert.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(hidden.isShown());
    }

    /** One launch of the alert, from start to stop, and the latest dialog by then. */
    private AlertDialog launchAlert() throws Exception {
        // A stored count of 4, plus this launch, reaches showLikeDialogAt 5 from the served
        // answer. The wait below sees the count drop back to 0 when that happens.
        prefs.edit().putInt("RUNNED_FB_DIALOG", 4).commit();
        HandleActivity.fakeActivity(1, 0);
        ActivityController<HandleActivity> alert = Robolectric.buildActivity(HandleActivity.class).setup();
        Robo.idleUntil(() -> prefs.getInt("RUNNED_FB_DIALOG", -1) == 0, Duration.ofMillis(100));
        // DialogFb asks the server
        Thread.sleep(1500);
        // Runs the dialog's posted work over two seconds of virtual time after the real wait for
        // the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Taken all the way to destroy, so the next launchAlert starts with no alert open.
        alert.pause().stop().destroy();
        // Robolectric keeps the latest shown dialog, so this can return one from an earlier
        // launch; the second launch in the next test relies on that.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void theServerDialogShowsAfterShowLikeDialogAtLaunchesAndOncePerAcceptedTitle() throws Exception {
        // No file is written, so the data folder's own dialog answer, titled News, is used.
        serve(null, null);
        AlertDialog dialog = launchAlert();
        assertEquals("News", shadowOf(dialog).getTitle().toString());
        assertEquals("See what is new on our page.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work runs on the main looper, so the looper is idled before
        // checking the link and the saved title.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://adserver.example/news", shadowApp.getNextStartedActivity().getDataString());
        // titlePref keeps the accepted title, which a later launch compares against.
        assertEquals("News", prefs.getString("titlePref", ""));

        // The same title, once accepted, does not show again
        assertSame(dialog, launchAlert());
        // assertSame shows no new dialog appeared; the earlier one is no longer showing.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNetworkThatTheAppHasNoAdForStillLeavesTheServerDialog() throws Exception {
        // startapp is a network with no ad in the app. Custom is the alternative, and the dialog
        // values still come from the same answer.
        serve("getAdNameNew.json", "{\"adNetworkName\": \"startapp\", \"adNetworkAlternative\": \"custom\", "
                + "\"showLikeDialogAt\": 5, \"imageSourceURL\": \"\", \"pointToURL\": \"\"}");
        assertEquals("News", shadowOf(launchAlert()).getTitle().toString());
    }

    @Test
    public void theHouseAdOpensAtStartWithTheServersImageAndLink() throws Exception {
        // The start timing makes HouseAds open the interstitial screen by itself right after
        // launch.
        serve("getHouseAd.json", "{\"imageSourceURL\": \"http://adserver.example/house.png\", "
                + "\"pointToURL\": \"http://adserver.example/house\", \"whenToActivate\": \"start\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // peek rather than get, so the intent stays queued for the next line.
        Robo.idleUntil(() -> shadowApp.peekNextStartedActivity() != null, Duration.ofMillis(100));
        Intent houseAd = shadowApp.getNextStartedActivity();
        assertEquals(MyInterstitialActivity.class.getName(), houseAd.getComponent().getClassName());

        // Built from the captured intent, so the image and link checked below are the ones
        // HouseAds sent.
        MyInterstitialActivity screen = Robolectric.buildActivity(MyInterstitialActivity.class, houseAd).setup().get();
        ImageView image = screen.findViewById(R.id.interestial);
        // A height of 320 shows the house image was loaded into the screen.
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
        image.performClick();
        assertEquals("http://adserver.example/house", shadowApp.getNextStartedActivity().getDataString());
        // The exit button finishes the house-ad screen.
        screen.findViewById(R.id.exitButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anExitHouseAdOpensWhenTheMainScreenIsLeft() throws Exception {
        serve("getHouseAd.json", "{\"imageSourceURL\": \"http://adserver.example/house.png\", "
                + "\"pointToURL\": \"http://adserver.example/house\", \"whenToActivate\": \"exit\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until HouseAds has stored the timing from the server.
        Robo.idleUntil(() -> "exit".equals(HouseAds.whenToActivate), Duration.ofMillis(100));
        // The real sleep lets any late fetch finish, and still nothing opens before back is
        // pressed.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowApp.getNextStartedActivity());
        // onBackPressed sees the exit timing and opens the house ad.
        main.onBackPressed();
        assertEquals(MyInterstitialActivity.class.getName(),
                shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChanceOfOneLoadsTheInterstitialThatTheFlashlightScreenShows() throws Exception {
        // Default data, whose chance value of one makes the alert load an interstitial on this
        // launch.
        serve(null, null);
        HandleActivity.fakeActivity(1, 0);
        Robolectric.buildActivity(HandleActivity.class).setup();
        // Only loadInterstitial sets this field, so non-null shows it ran.
        Robo.idleUntil(() -> MainActivity.admobInterstitial != null, Duration.ofMillis(100));
        assertEquals("ca-app-pub-0000000000000000/0000000000", MainActivity.admobInterstitial.getAdUnitId());
        // No ad service answers here, so it never loads and the flashlight screen opens without it
        Robolectric.buildActivity(FlashLightActivity.class).setup();
        assertFalse(MainActivity.admobInterstitial.isLoaded());
    }

    @Test
    public void withTheServerDownTheStoredNetworkIsTakenAndNothingOpens() throws Exception {
        // No serve call, so every request fails and AdManager has only the stored ad1 name to go
        // on.
        prefs.edit().putString("ad1", AdManager.CUSTOM).putInt("RUNNED_FB_DIALOG", 100).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second AdManager on the same layout, kept so its chosen name can be polled.
        AdManager manager = new AdManager(main.findViewById(R.id.adLinear), main, MainActivity.class);
        Robo.idleUntil(() -> AdManager.CUSTOM.equals(manager.adNetworkName), Duration.ofMillis(100));
        // The real sleep lets any failed fetch settle before the checks that nothing appeared.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // With the server down, no custom banner image is added.
        assertNull(banner(main.getWindow().getDecorView(), R.id.adLinear));
        assertNull(shadowApp.getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestDialog());
        // No interstitial was loaded either, since loadInterstitial never ran.
        assertNull(MainActivity.admobInterstitial);
    }

    @Test
    public void withTheServerDownAStoredAdmobStillLoadsItsBanner() throws Exception {
        // A stored admob choice needs no server answer: an AdView becomes the layout's first
        // child.
        prefs.edit().putString("ad1", AdManager.ADMOB).commit();
        LinearLayout ads = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.adLinear);
        Robo.idleUntil(() -> ads.getChildCount() > 0, Duration.ofMillis(100));
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }
}
