/*
 * Subclasses decide how one JSON element becomes an item and which adapter wraps the items. load
 * checks connectivity and starts the task, and doInBackground fetches the body through JsonUtils
 * off the main thread. onPostExecute then calls addItem for each element and calls createAdapter
 * last, so a subclass's list is complete before it is wrapped. As with any AsyncTask, each
 * instance can execute only once.
 */
package com.example.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.pranavpandey.android.dynamic.toasts.DynamicToast;
import com.solvelia.animechannelsubindo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the items under "BENKKSTUDIO" at a url into the grid of a fragment_category layout, as
 * CategoryFragment does. Without a connection nothing is requested and the no_connection
 * background shows; a failed, empty or malformed answer shows the no_data_found warning.
 */
public abstract class JsonGridTask extends AsyncTask<String, Void, String> {

    private Activity activity;
    private View layout;
    private ProgressBar pbar;
    private GridView grid;

    public JsonGridTask(Activity activity, View layout) {
        this.activity = activity;
        this.layout = layout;
        // The given layout must contain progressBar, gridcat and swlayout views, as
        // fragment_category does. A missing swlayout throws right here.
        pbar = layout.findViewById(R.id.progressBar);
        grid = layout.findViewById(R.id.gridcat);
        // Pull-to-refresh is switched off on every layout this task fills.
        layout.findViewById(R.id.swlayout).setEnabled(false);
    }

    protected abstract void addItem(JSONObject objJson) throws JSONException;

    protected abstract ListAdapter createAdapter();

    public void load(String url) {
        // Connectivity is checked before execute. Offline, the progress bar never shows, addItem
        // and createAdapter never run, and the grid keeps no adapter.
        if (JsonUtils.isNetworkAvailable(activity)) {
            execute(url);
        } else {
            layout.setBackground(activity.getResources().getDrawable(R.drawable.no_connection));
            showToast(activity, activity.getString(R.string.network_msg));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pbar.setVisibility(View.VISIBLE);
        grid.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... params) {
        return JsonUtils.getJSONString(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        pbar.setVisibility(View.INVISIBLE);
        grid.setVisibility(View.VISIBLE);

        // A null body means getJSONString hit an IOException. Returning here leaves the grid
        // without any adapter.
        if (result == null || result.length() == 0) {
            showToast(activity, activity.getString(R.string.no_data_found));
            return;
        }
        try {
            // A missing BENKKSTUDIO key, or an element that is not an object, throws here. Items
            // already added before the failure stay in the subclass's list.
            JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
            for (int i = 0; i < jsonArray.length(); i++) {
                addItem(jsonArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(activity, activity.getString(R.string.no_data_found));
        }
        // This runs after a parse failure too, so the grid still gets an adapter over whatever
        // addItem collected, possibly nothing.
        grid.setAdapter(createAdapter());
    }

    public static void showToast(Activity activity, String msg) {
        // The color is set on the shared DynamicToast config only for this one toast and reset
        // after show, so other toasts keep the defaults.
        DynamicToast.Config.getInstance()
                .setWarningBackgroundColor(Color.parseColor("#E43F3F")).apply();
        DynamicToast.makeWarning(activity, msg, 5).show();
        DynamicToast.Config.getInstance().reset();
    }
}
