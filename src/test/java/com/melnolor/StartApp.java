/*
 * Resolves the launcher activity from the package manager, builds it, advances its main looper by
 * 65 one-second steps, then walks the visible view tree, lists the menu titles and renders the
 * decor view into a bitmap. A failure to render is printed, not thrown.
 */
package com.melnolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/**
 * The start (README): opens the app's launcher activity as Android resolves it from the manifest,
 * prints what the screen shows and writes target/main-screen.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity is declared as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the resolved component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // About a minute of the app's time, for the ads (an AdView gives up after 60 s)
        for (int i = 0; i < 65; i++) {
            // idleFor moves the looper's clock; the 50 ms real sleep gives work on other threads
            // real time between steps.
            shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }

        System.out.println("== " + launcher.getName() + ": " + screen.getTitle());
        print(screen.getWindow().getDecorView(), "");
        // The menu is built into a fresh RoboMenu by calling onCreateOptionsMenu directly, so
        // titles are read without opening it.
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            System.out.println("menu: " + menu.getItem(i).getTitle());

        View root = screen.getWindow().getDecorView();
        try {
            // createBitmap throws for a width or height of 0, such as a window never laid out;
            // that case lands in the catch below.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no picture here: " + e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is gone or invisible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Buttons and other TextView subclasses print here too, named by their class.
        if (view instanceof TextView)
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        else if (view instanceof ImageView)
            System.out.println(indent + "ImageView");
        // Children are printed two spaces deeper per level of nesting.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
