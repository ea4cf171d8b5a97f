/*
 * Shared setup and helpers for the Robolectric tests. Each test starts the API server and builds
 * MainActivity through its whole lifecycle, then uses the helpers to click menu items, follow
 * started activities, and read grid rows and the search view. Helpers that read the grid idle the
 * main looper first, so a finished download has already set the adapter.
 */
package com.solvelia.animechannelsubindo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.google.common.util.concurrent.MoreExecutors;
import com.solvelia.animechannelsubindo.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app against the stand-in API server; AsyncTask work runs at once, its result on the
 * next idle of the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // directExecutor runs doInBackground on the calling thread inside execute, so the HTTP
        // request has completed before startMain returns.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
    }

    public static MainActivity startMain() {
        // setup drives create, start, post-create, resume and visible, so the options menu and its
        // search item already exist.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void selectMenu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        // Idling runs the posted fragment transaction, and with it the new fragment's task and its
        // onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so a second call for the same start
        // returns null.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    public static GridView grid(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) activity.findViewById(R.id.gridcat);
    }

    /** The text of the given view in each row of the grid. */
    public static List<String> texts(GridView grid, int id) {
        List<String> texts = new ArrayList<>();
        // With no adapter the loop runs zero times and the list is empty. Passing a null
        // convertView makes getView build a fresh row for each position.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            texts.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(id)).getText().toString());
        }
        return texts;
    }

    public static SearchView searchView(Activity activity) {
        // The search item sits on the menu of the action bar Toolbar, which is found by its
        // appcompat id.
        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return (SearchView) bar.getMenu().findItem(R.id.search).getActionView();
    }
}
