/*
 * Boots the app under Robolectric the way a launcher would, with ApiServer started first so its
 * proxy settings exist before the activity makes any request. The launcher class comes from the
 * package manager's launch intent, so the test follows whichever activity the manifest names.
 * After polling the main looper until the category grid has items, it lays the window out at the
 * configured screen size, prints the visible texts depth-first and writes a PNG of the drawn
 * window.
 */
package com.solvelia.animechannelsubindo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: the stand-in API server, then the launcher activity as the launcher opens it.
 * Waits for the category grid, prints the texts on the screen and saves a picture of it.
 * Run alone with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent is null when the manifest declares no launcher activity, and that
        // fails here with a NullPointerException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        GridView grid = (GridView) activity.findViewById(R.id.gridcat);
        // Polls up to 200 rounds of 50 ms, about 10 s, and then goes on with whatever the screen
        // shows.
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().isEmpty()); i++) {
            Thread.sleep(50);
            // Runs the tasks queued on the paused main looper, so answers handed to it during the
            // sleep reach the grid.
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // The window is sized by hand here; at w411dp-h731dp and xhdpi (density 2) that is 822 by
        // 1462 pixels.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        printTexts(screen);

        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to " + file);
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor's visibility, so text inside hidden containers is
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
