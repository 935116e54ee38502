package com.melnolor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrinex.Ad;
import com.valrinex.AdManager;
import com.valrinex.Misc;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torlevex.ledactor.R;

public class HandleActivity extends Activity implements View.OnClickListener {

    private static final int RESUME_FLASHING = 5000;
    static byte RESUME = 0;
    protected boolean isScreenLocked;
    public static String locale = "";
    public static HandleActivity handle;
    LinearLayout linearL;
    public static final String NEWESTVERSION_KEY = "newestVersion";
    TextView smsTV, callTV;
    ImageView unreadSms_IV, missedCall_IV, exit_IV;
    ImageView flashLightActivity;
    static int global_unread_sms, global_missed_call;
    RelativeLayout relative;
    private boolean isFlashButtonEnabled;
    protected boolean isTest;
    private float currentVersion, newestVersion;
    int missedCalls, unreadSms;
    static boolean DESTROYED = false;
    boolean flashScreen, raiseBrightness, exit, byPass, oldIcons;
    private long delay1, delay2;
    Handler handler, alertHandler, destroyTimer_Handler, reset;
    int alertDelay;
    static boolean shouldScheduleNext = false;
    SharedPreferences sharedPreferences;
    WindowManager.LayoutParams lp;
    public static int RUNNED;
    public static int HOLDING;
    private static int HOLDING_RATE;
    private TextView instantSmsTv;

    Window window;

    static boolean instantSms = false;

    public static boolean justReceivedSms = false, isHandleActivityNull = false;

    static final String EXIT = "exitb",
            INSTANTSMS = "instant_sms",
            KEYLOCK = "keyguard",
            DELAY1 = "flashing_delay1",
            DELAY2 = "flashing_delay2",
            SMSBACKGROUND = "sms_backgroundd", RING = "ring", VIBRATE = "vibrate",
            CALLBACKGROUND = "call_backgroundd", ALERT = "alert", RAISEBRIGHTNESS = "raise_brightness",
            BACKGROUND = "backgroundd", CREDITS = "credits", LANGUAGE = "language",
            TEXTCOLOR = "text_colorr", FLASHSCREEN = "do_not_flash", CLOSEACTIVESCREEN = "close_active_screen",
            NOTIFYMEONCE = "show_onlock", LOWBATTERY = "low_battery", OLD_ICONS = "old_icons", ENABLESLEEP = "checkbox_enabled_disabled";

    AdManager manager;
    Runnable notifyPeriodically;

    private static int LAYOUT_ACTIVE = 0; // Layout currently displayed to the
    // user: 1 = Call; 2 = SMS; 3 = Call & SMS;

    Runnable black = new Runnable() {
        public void run() {
            goBlack();
        }
    };

    Runnable white = new Runnable() {
        public void run() {
            goWhite();
        }
    };

    Runnable destroyActivity = new Runnable() {
        public void run() {
            DESTROYED = true;
            finish();
        }
    };

    static final int timedelayUntilReset = 86400000; // One day

    // (1000 * 60 * 60 * 24) :
    // (time until reset);
    static boolean isVisible;

    /**
     * The values are read by valueDeclaration, so this must be called before the activity is
     * created or receives a new intent.
     */
    public static void fakeActivity(int missedCallsFake, int unreadSmsFake) {
        // Start activity with fake information. Used only
        // for testing.

        global_unread_sms = unreadSmsFake;
        global_missed_call = missedCallsFake;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before any content view is set, and chooseLayout sets
        // it further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // This lets the window extend past the screen edges.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        windowPrefsAndViews();

        handler = new Handler();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isTest = bundle.getBoolean("isTest");
        }

        getPrefs();

        // DESTROYED is static. Once the user exits or the timer has fired, later creations skip
        // the auto-close timer, although onNewIntent still sets one.
        if (!DESTROYED) {
            setDestroyTimer();
        }

        // Choosing the appropriate background and settings for each layout:
        chooseSmsLayoutColor();
        // The counts must be copied before chooseLayout, which picks the layout from them.
        valueDeclaration();
        chooseLayout();
        // goBlack needs the relative and flashLightActivity views that chooseLayout looks up.
        try {
            goBlack();
        } catch (NullPointerException e) {
            // No layout was chosen, so the views are missing
        }
    }

    private void getPrefs() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // This counts launches in the default preferences, apart from the RUNNED counter kept in
        // "misc".
        int fb_dialog = sharedPreferences.getInt("RUNNED_FB_DIALOG", 0);
        fb_dialog++;
        sharedPreferences.edit().putInt("RUNNED_FB_DIALOG", fb_dialog).commit();

        // --------------------------------------------------------------------------------------------------//
        isFlashButtonEnabled = sharedPreferences.getBoolean("flashLight", true);
        raiseBrightness = sharedPreferences.getBoolean(RAISEBRIGHTNESS, true);
        flashScreen = sharedPreferences.getBoolean(FLASHSCREEN, true);
        untilActivityDestroy = sharedPreferences.getString(
                CLOSEACTIVESCREEN, "0");
        exit = sharedPreferences.getBoolean(EXIT, false);
        alertDelay = sharedPreferences.getInt("alertDelay", 300);
        byPass = sharedPreferences.getBoolean(KEYLOCK, true);
        oldIcons = sharedPreferences.getBoolean(OLD_ICONS, false);
        locale = sharedPreferences.getString("lang", "en");
        // The preference holds seconds as text, so "3" becomes 3000 ms and "1.5" becomes 1500 ms.
        // Text that is not a number throws NumberFormatException.
        delay1 = (long) (Double.parseDouble(sharedPreferences.getString(DELAY1,
                "3")) * 1000);
        delay2 = (long) (Double.parseDouble(sharedPreferences.getString(DELAY2,
                "1.5")) * 1000);

        // ==========================================================================================================
        // -------------------------RATE-DIALOG---------------------------------------------------------------------
        // ==========================================================================================================

        SharedPreferences sp = getSharedPreferences("misc", Context.MODE_PRIVATE);
        HOLDING = sp.getInt("HOLDING", 15);
        RUNNED = sp.getInt("RUNNED", 0);
        newestVersion = sp.getFloat(NEWESTVERSION_KEY, 2.0f);
        currentVersion = sp.getFloat(MainActivity.CURRENTVERSION_KEY, 2.0f);

        sp.edit().putInt("RUNNED", RUNNED + 1).commit(); // Saves the times this had run.
        // RUNNED is the count read before the increment above. With the default HOLDING of 15, the
        // rate dialog first shows on the 16th run.
        if (RUNNED >= HOLDING) {

            DialogAsker.Rate rate = new DialogAsker.Rate(this, sp);
            rate.createAndShowDialog();
        }

        if (newestVersion > currentVersion) {
            new DialogAsker.Update(this).createAndShowDialog();
        }

        // ==========================================================================================================
        // --------------------------------END---------------------------------------------------------------------
        // ==========================================================================================================
    }

    private int chooseSmsLayoutColor() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        return prefs.getInt(SMSBACKGROUND, 0xff104e04);
    }

    private int chooseCallLayoutColor() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        return prefs.getInt(CALLBACKGROUND, Color.WHITE);
    }

    private int chooseBackgroundColor() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        return prefs.getInt(BACKGROUND, 0xff02074a);
    }

    /**
     * With a null view this only returns the colour, which is how the layout code uses it.
     */
    private int chooseTextColor(TextView tv) {
        int choice = sharedPreferences.getInt(TEXTCOLOR, 0xffd6af15);

        if (tv != null)
            tv.setTextColor(choice);
        return choice;
    }

    @SuppressLint("NewApi")
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        getPrefs();

        // The old flashing loop is cancelled before the layout is rebuilt, so it cannot change
        // views that are about to be replaced.
        try {
            handler.removeCallbacks(black);
            handler.removeCallbacks(white);
        } catch (NullPointerException e) {
        }

        setDestroyTimer();

        valueDeclaration();

        chooseLayout();

        windowPrefsAndViews();

        goBlack();

        if (manager != null && manager.getHelper() != null) {
            Ad.IS_AD_SHOWING = false;
        }
    }

    private void valueDeclaration() {
        unreadSms = global_unread_sms;
        missedCalls = global_missed_call;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void showSmsText() {
        if (instantSms) {
            // The test subclass is recognised by its class name, and gets sample text in place of
            // a real message.
            if (getClass().toString().equals("class com.melnolor.HandleActivityTest")) {
                instantSmsTv.setText("This is just a short text message and it's here only for testing purposes!");
            }
            instantSmsTv.setGravity(Gravity.CENTER);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, this.getResources().getDisplayMetrics());
            ImageView iv = (ImageView) findViewById(R.id.missed_sms_IV);
            // The icon's layout parameters are copied and it is moved 75 dp down, converted to
            // pixels for this screen's density, to make room for the message text.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iv.getLayoutParams());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0, height, 0, 0);
            iv.setLayoutParams(layoutParams);

            chooseTextColor(instantSmsTv);

            // With no message stored, the text set above, or the empty layout text, stays as it
            // is.
            if (MainService.MESSAGE != null) {
                instantSmsTv.setText(MainService.MESSAGE);
                // Returning true consumes the touch, so onTouchEvent never sees it and the icons
                // are not enabled by tapping the message text.
                instantSmsTv.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // This does the same as userInteracting, lighting the screen for 5 s, but
                        // leaves the icons as they are.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            lp = getWindow().getAttributes();
                            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                            relative.setBackgroundColor(chooseSmsLayoutColor());
                            getWindow().setAttributes(lp);
                            handler.removeCallbacks(black);
                            handler.removeCallbacks(white);
                            handler.postDelayed(black, RESUME_FLASHING);
                        }

                        return true;
                    }
                });
            }
        } else {
            try {
                instantSmsTv.setText("");
            } catch (NullPointerException e) {
                // The SMS text view only exists in the SMS layout
            }
        }
    }

    @SuppressLint("NewApi")
    private void chooseLayout() {
        // This starts at 1 and each branch below overwrites it. If neither count is positive, no
        // layout is set and the view fields keep their old values.
        LAYOUT_ACTIVE = 1;

        /**
         * Counts the SMS that has just been received.
         */
        if (justReceivedSms) {
            // justReceivedSms is used only once. It adds the message that triggered this launch to
            // the count copied from the static field.
            unreadSms += 1;
            justReceivedSms = false;
        }

        // The three branches cover call only, SMS only and both. When both counts are zero,
        // setContentView is never called.
        if (missedCalls > 0 && unreadSms < 1) {
            setContentView(R.layout.call_layout);
            relative = (RelativeLayout) findViewById(R.id.call_relative);

            missedCall_IV = (ImageView) findViewById(R.id.missed_call_IV);
            missedCall_IV.setOnClickListener(this);
            // The icons start out not clickable. userInteracting enables them, so the first tap
            // only lights the screen and does not open anything.
            missedCall_IV.setClickable(false);

            callTV = (TextView) findViewById(R.id.missedCall_counter_TV);
            callTV.setText(missedCalls + "");
            callTV.setTextColor(chooseTextColor(null));

            if (!oldIcons) {
                missedCall_IV.setImageResource(R.drawable.call_new);
            }

            exit_IV = (ImageView) findViewById(R.id.exit);
            exit_IV.setOnClickListener(this);
            exit_IV.setClickable(false);

            flashLightActivity = (ImageView) findViewById(R.id.flashlightActivityButton);
            flashLightActivity.setOnClickListener(this);
            flashLightActivity.setClickable(false);

        } else if (unreadSms > 0 && missedCalls < 1) {

            // instantSms is static and only reloaded here, so in the other layouts it keeps its
            // value from an earlier SMS-only run.
            instantSms = sharedPreferences.getBoolean(INSTANTSMS, true);

            LAYOUT_ACTIVE = 2;

            setContentView(R.layout.missed_sms);
            instantSmsTv = (TextView) findViewById(R.id.readSms);
            smsTV = (TextView) findViewById(R.id.missedSMS_counter_TV);
            smsTV.setTextColor(chooseTextColor(null));

            relative = (RelativeLayout) findViewById(R.id.sms_relative);

            unreadSms_IV = (ImageView) findViewById(R.id.missed_sms_IV);
            unreadSms_IV.setOnClickListener(this);
            unreadSms_IV.setClickable(false);

            exit_IV = (ImageView) findViewById(R.id.exit);
            exit_IV.setOnClickListener(this);
            exit_IV.setClickable(false);

            if (!oldIcons) {
                unreadSms_IV.setImageResource(R.drawable.sms_new);
            }

            showSmsText();

            // Sets the incoming SMS counter on the layout.
            if (!isTest) {
                // The system count is read 3 s later. A result of 0 is raised to 1, since at least
                // the message that caused this launch exists.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        int unreadCount = new MissedCallObserver(HandleActivity.this).checkUnreadSms();

                        // --------- Without time delay there would be a chance that getCount would return 0 --------------- //
                        if (unreadCount == 0) {
                            unreadCount += 1;
                        }
                        // --------------------------------END--------------------------------------------------------------- //
                        smsTV.setText(unreadCount + "");
                    }
                }, 3000);
            } else {
                // Test runs show a fixed count instead of querying the system.
                smsTV.setText("3");
            }

            flashLightActivity = (ImageView) findViewById(R.id.flashlightActivityButton);
            flashLightActivity.setOnClickListener(this);
            flashLightActivity.setClickable(false);

        } else if (unreadSms > 0 && missedCalls > 0) {
            LAYOUT_ACTIVE = 3;
            setContentView(R.layout.missed_call_and_sms);

            smsTV = (TextView) findViewById(R.id.missedSMS_counter_TV);
            smsTV.setText(unreadSms + "");
            smsTV.setTextColor(chooseTextColor(null));

            callTV = (TextView) findViewById(R.id.missedCall_counter_TV);
            callTV.setText(missedCalls + "");
            callTV.setTextColor(chooseTextColor(null));

            relative = (RelativeLayout) findViewById(R.id.call_sms_relative);

            missedCall_IV = (ImageView) findViewById(R.id.missed_call_IV);
            missedCall_IV.setOnClickListener(this);
            missedCall_IV.setClickable(false);

            unreadSms_IV = (ImageView) findViewById(R.id.missed_sms_IV);
            unreadSms_IV.setOnClickListener(this);
            unreadSms_IV.setClickable(false);

            exit_IV = (ImageView) findViewById(R.id.exit);
            exit_IV.setOnClickListener(this);
            exit_IV.setClickable(false);

            flashLightActivity = (ImageView) findViewById(R.id.flashlightActivityButton);
            flashLightActivity.setOnClickListener(this);
            flashLightActivity.setClickable(false);

            if (!oldIcons) {
                unreadSms_IV.setImageResource(R.drawable.sms_new);
                missedCall_IV.setImageResource(R.drawable.call_new);
            }
        }

        // With neither count positive, no branch above set a layout. A screen that already shows
        // one keeps it, but a new screen has nothing to show, so it closes.
        if (relative == null) {
            finish();
            return;
        }

        // The flashlight button is hidden when the device has no flash or the preference turns the
        // button off.
        if (FlashLight.checkIfFlashAvailable(this) && isFlashButtonEnabled) {
        } else {
            flashLightActivity.setVisibility(View.GONE);
        }

        if (!exit) {
            exit_IV.setVisibility(View.GONE);
        } else {
            exit_IV.setVisibility(View.VISIBLE);
        }

        linearL = (LinearLayout) findViewById(R.id.adLinearr);


    }

    /**
     * goBlack and goWhite post each other to make the flashing loop. With the defaults the screen
     * is dark for 3 s and lit for 1.5 s. If flashScreen is off, the loop stops at black.
     */
    private void goBlack() {
        flashLightActivity.setClickable(false);
        lp = getWindow().getAttributes();
        lp.screenBrightness = 0.1f;
        getWindow().setAttributes(lp);
        relative.setBackgroundColor(Color.BLACK);
        if (flashScreen) {
            handler.postDelayed(white, delay1);
        }
    }

    private void goWhite() {
        lp = getWindow().getAttributes();
        if (raiseBrightness) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        }
        getWindow().setAttributes(lp);

        switch (LAYOUT_ACTIVE) {
            case 1:
                relative.setBackgroundColor(chooseCallLayoutColor());
                break;
            case 2:
                relative.setBackgroundColor(chooseSmsLayoutColor());
                break;
            case 3:
                relative.setBackgroundColor(chooseBackgroundColor());
                break;
        }
        // This post does not check flashScreen, but it only runs while the loop is alive, because
        // goBlack schedules goWhite only when flashing is on.
        handler.postDelayed(black, delay2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.flashlightActivityButton:

                Intent openFlashlight = new Intent(this,
                        FlashLightActivity.class);
                startActivity(openFlashlight);
                // Each icon action closes this screen after launching the target. If the target
                // cannot be started, a toast is shown and the screen still closes.
                finish();

                break;
            case R.id.missed_call_IV:
                try {
                    Intent showContacts = new Intent(Intent.ACTION_VIEW);
                    showContacts.addCategory(Intent.CATEGORY_DEFAULT);
                    showContacts.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
                    startActivity(showContacts);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getResources().getString(R.string.cant_run), Toast.LENGTH_LONG).show();
                }
                finish();
                break;
            case R.id.exit:
                // This stops later creations from scheduling the auto-close timer.
                DESTROYED = true;
                finish();
                break;
            case R.id.missed_sms_IV:
                try {
                    Intent readSms = new Intent(Intent.ACTION_MAIN);
                    readSms.addCategory(Intent.CATEGORY_DEFAULT);
                    readSms.setType("vnd.android-dir/mms-sms");
                    startActivity(readSms);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getResources().getString(R.string.cant_run), Toast.LENGTH_LONG).show();
                }
                finish();
                break;
        }
    }

    private void showAdToTheUser() throws Exception {
        if (!AdManager.currentAd.ad.isShown()) {
            AdManager.currentAd.ad.setVisibility(View.VISIBLE);
        }
        flashLightActivity.setClickable(true);
        exit_IV.setClickable(true);
    }

    /*
     * When something is touched: For next 5 seconds the screen will be lit and
     * the selected color at preferences will be shown.
     */
    @SuppressWarnings("deprecation")
    private void userInteracting() {
        lp = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands control back to the system brightness setting.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

        if (LAYOUT_ACTIVE == 1) {
            relative.setBackgroundColor(chooseCallLayoutColor());
            missedCall_IV.setClickable(true);
        } else if (LAYOUT_ACTIVE == 2) {
            relative.setBackgroundColor(chooseSmsLayoutColor());
            unreadSms_IV.setClickable(true);
        } else if (LAYOUT_ACTIVE == 3) {
            relative.setBackgroundColor(chooseBackgroundColor());
            missedCall_IV.setClickable(true);
            unreadSms_IV.setClickable(true);
        }
        getWindow().setAttributes(lp);
        // Both callbacks are removed first so that two flashing loops never run at once. After 5 s
        // of light the loop starts again from black.
        handler.removeCallbacks(black);
        handler.removeCallbacks(white);
        handler.postDelayed(black, RESUME_FLASHING);

        // If showing the ad throws, the exit and flashlight buttons are still made clickable, so
        // the user is never left without them.
        try {
            showAdToTheUser();
        } catch (Exception e) {
            exit_IV = (ImageView) findViewById(R.id.exit);
            exit_IV.setClickable(true);
            flashLightActivity.setClickable(true);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled, so one gesture lights the screen once. Touches are ignored
        // while isScreenLocked is set.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!isScreenLocked)
                userInteracting();
        }
        return super.onTouchEvent(event);
    }

    @SuppressLint("NewApi")
    private void windowPrefsAndViews() {
        window = getWindow();

        // Keeping the screen on, turning it on and showing above the lock screen together let the
        // alert appear on a locked, sleeping device.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The flashing loop posts itself again, so it ends with the screen.
        handler.removeCallbacks(black);
        handler.removeCallbacks(white);

        isHandleActivityNull = true;
    }

    String untilActivityDestroy;

    private void setDestroyTimer() {
        // untilActivityDestroy is filled in by getPrefs, which must run before this method.
        // "Never", the default "0" or any code not listed leaves no timer. A timer still pending from
        // an earlier intent is cancelled first, so only the newest setting counts.
        if (destroyTimer_Handler != null)
            destroyTimer_Handler.removeCallbacks(destroyActivity);
        if (untilActivityDestroy.equals("Never"))
            return;

        int untilDestroy = 0;

        if (untilActivityDestroy.equals("1")) {
            untilDestroy = 60;
        } else if (untilActivityDestroy.equals("3")) {
            untilDestroy = 180;
        } else if (untilActivityDestroy.equals("5")) {
            untilDestroy = 300;
        } else if (untilActivityDestroy.equals("10")) {
            untilDestroy = 600;
        } else if (untilActivityDestroy.equals("20")) {
            untilDestroy = 1200;
        } else if (untilActivityDestroy.equals("40")) {
            untilDestroy = 2400;
        } else if (untilActivityDestroy.equals("1h")) {
            untilDestroy = 3600;
        } else if (untilActivityDestroy.equals("2h")) {
            untilDestroy = 7200;
        } else if (untilActivityDestroy.equals("3h")) {
            untilDestroy = 10800;
        } else if (untilActivityDestroy.equals("4h")) {
            untilDestroy = 14400;
        } else if (untilActivityDestroy.equals("5h")) {
            untilDestroy = 18000;
        } else
            return;

        destroyTimer_Handler = new Handler();
        // The delay is in seconds. "20" gives 1200 s, or 1200000 ms, and the largest, "5h", gives
        // 18000000 ms, which still fits in an int.
        destroyTimer_Handler.postDelayed(destroyActivity, untilDestroy * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RESUME is a byte shared by every instance, so it is not reset when a new activity is
        // created.
        RESUME++; //To handle if the alert will ring

        isVisible = true;
        handle = this;

        isHandleActivityNull = false;

        // RESUME counts resumes since the last reset. Only the first one sets up the ad, the alert
        // loop and analytics, and the runnable below sets it back to 0 after 2 s.
        if (RESUME == 1) {

            manager = new AdManager(linearL, this, HandleActivity.class);

            Misc misc = new Misc("notification", this);
            misc.execute();

            reset = new Handler();
            reset.postDelayed(new Runnable() {

                @Override
                public void run() {
                    RESUME = 0; //Reset to zero so the alarm will ring if this happens again

                    alertHandler = new Handler();
                    // The stored alertDelay is in seconds and stays so for later resumes. The
                    // default 300 becomes 300000 ms, so the alert repeats every 5 minutes.
                    final int alertDelayMs = alertDelay * 1000;
                    final NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(
                            HandleActivity.this);
                    notBuilder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                    final NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    final Vibrator vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);

                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());

                    final boolean ring = sp.getBoolean(RING, true);

                    final boolean vibrate = sp.getBoolean(VIBRATE, true);

                    final long[] vibratePattern = {0, 500, 100, 1000};

                    notifyPeriodically = new Runnable() {

                        @Override
                        public void run() {
                            // isVisible is cleared in onPause, so a run that was already queued
                            // stays silent while the activity is not in front.
                            if (isVisible) {
                                if (ring)
                                    notification.notify(451,
                                            notBuilder.build());
                                if (vibrate)
                                    vibrator.vibrate(vibratePattern, -1);

                                // shouldScheduleNext is set after the first post and cleared in
                                // onStop. Once the activity stops, the running alert does not
                                // queue itself again.
                                if (shouldScheduleNext)
                                    alertHandler.postDelayed(this, alertDelayMs);
                            }
                        }
                    };
                    // alertDelayMs is in milliseconds, so a stored -1 arrives as -1000 and turns
                    // the repeating alert off entirely.
                    if (alertDelayMs != (-1000)) {
                        alertHandler.postDelayed(notifyPeriodically, alertDelayMs);
                        shouldScheduleNext = true;
                    }
                }
            }, 2000);


            Tracker t = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
            t.setScreenName("HandleActivity");
            t.send(new HitBuilders.AppViewBuilder().build());
        }
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out_left);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;

        if (alertHandler != null)
            alertHandler.removeCallbacks(notifyPeriodically);

        // A pause while the counter is 2, meaning a second resume came before the 2 s reset ran,
        // restarts the count and cancels the auto-close timer.
        if (RESUME == 2) {
            RESUME = 0;
            if (destroyTimer_Handler != null)
                destroyTimer_Handler.removeCallbacks(destroyActivity);
        }

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out_left);
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // reset is only created on the first resume, and a null or missing ad would throw, so
            // both are covered by the catch.
            reset.removeCallbacksAndMessages(null);
            AdManager.currentAd.destroyCurrentAd();
        } catch (Exception e) {
        }

        AdManager.IS_JUST_UNLOCKED = false;

        // If release throws a NullPointerException, finish is skipped and the activity stays
        // alive.
        try {
            WakeLocker.release();
            finish();
        } catch (NullPointerException e) {
        }

        shouldScheduleNext = false; //Notifying Runnable to stop scheduling alert
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back sends the task to the background instead of finishing, so the alert can be seen
        // again later.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    class HouseKeeping extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast delivered to this receiver closes the activity. As an inner class it
            // needs an existing HandleActivity instance.
            finish();
        }
    }

    public static void finishThisActivity() {
        // handle is only set in onResume, so calling this before the first resume throws
        // NullPointerException.
        handle.finish();
    }
}
