/*
 * Shows the anime categories as a grid filled from a remote JSON endpoint and filterable from a
 * search action. onCreateView wires the views and starts the first fetch when a network is
 * available. MyTask shows the progress bar, downloads the string in the background, parses each
 * array entry into an ItemCategory in arrayOfAllvideos, and binds a new CategoryAdapter over that
 * list. Tapping a cell writes the chosen item into static Constant fields and then opens
 * CategoryListActivity, which is how the selection travels. The search box lowercases the query
 * and passes it to whichever adapter is current.
 */
package com.solvelia.animechannelsubindo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solvelia.animechannelsubindo.R;
import com.solvelia.animechannelsubindo.activity.CategoryListActivity;
import com.example.adapter.CategoryAdapter;
import com.example.item.ItemCategory;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {
    ProgressBar pbar;
    GridView lsv_allvideos;

    /**
     * The one list the adapter is built over and the click handler indexes by position; it is
     * cleared and refilled in place, never replaced.
     */
    List<ItemCategory> arrayOfAllvideos;
    private ItemCategory objAllBean;
    CategoryAdapter objAdapter;
    String[]
            allArrayCatid, allArrayCatname, allArrayAnimStat,
            allArrayCatImageurl, StringCatTotalVideos,
            StringCatGenreName,
            StringCatGenreList;

    ArrayList<String> allListCatid, allListCatName,
            allListAnimStat, allListCatImageUrl, ArrayCatTotalVideos,
            ArrayCatGenreName,
            ArrayCatGenreList;
    InterstitialAd mInterstitial;

    SwipeRefreshLayout swlayout;
    SwipeRefreshLayout netRef;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        swlayout = v.findViewById(R.id.swlayout);
        swlayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        lsv_allvideos = v.findViewById(R.id.gridcat);
        arrayOfAllvideos = new ArrayList<>();
        pbar = v.findViewById(R.id.progressBar);
        RelativeLayout relativ_cat = v.findViewById(R.id.relativ_cat);

        // Without this the fragment's onCreateOptionsMenu is never called and the search action
        // does not appear.
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.menu_category));

        allListCatid = new ArrayList<>();
        allListCatImageUrl = new ArrayList<>();
        allListCatName = new ArrayList<>();
        allListAnimStat = new ArrayList<>();
        ArrayCatTotalVideos = new ArrayList<>();
        ArrayCatGenreName = new ArrayList<>();
        ArrayCatGenreList = new ArrayList<>();


        // All lists are empty here, so every array starts at length zero. toArray returns a new,
        // correctly sized array once a list outgrows the one passed in.
        allArrayCatid = new String[allListCatid.size()];
        allArrayCatname = new String[allListCatName.size()];
        allArrayAnimStat = new String[allListAnimStat.size()];
        allArrayCatImageurl = new String[allListCatImageUrl.size()];
        StringCatTotalVideos = new String[ArrayCatTotalVideos.size()];
        StringCatGenreName = new String[ArrayCatGenreName.size()];
        StringCatGenreList = new String[ArrayCatGenreName.size()];

        swlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshLayout();

            }
        });

        lsv_allvideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The intent carries no extras. CategoryListActivity gets the selection only
                // through the static Constant fields, so they must be set before startActivity.
                objAllBean = arrayOfAllvideos.get(position);

                //Send On intent
                Constant.CATEGORY_ID = objAllBean.getCategoryId();
                Constant.CATEGORY_TITLE = objAllBean.getCategoryName();
                Constant.ANIME_TITLE = objAllBean.getAnimeStatus();
                Intent menuIntent = new Intent(getActivity(), CategoryListActivity.class);
                startActivity(menuIntent);
            }
        });


        // Without a network the fragment shows the no-connection background and a warning. No
        // fetch happens until a later swipe refresh finds a connection.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new MyTask().execute("http://anime-api.example/animeindo/api.php?cat_list");
        } else {
            relativ_cat.setBackground(getResources().getDrawable(R.drawable.no_connection));
            showToast(getString(R.string.network_msg));
        }

        return v;
    }

    public void refreshLayout() {
        if (JsonUtils.isNetworkAvailable(getActivity())) {

            // The fetch is asynchronous, so the clear and rebind below run first. The grid shows
            // empty until onPostExecute puts in the new items, in place of any it holds.
            new MyTask().execute("http://anime-api.example/animeindo/api.php?cat_list");
            arrayOfAllvideos.clear();
            setAdapterToListview();
            // The spinner is stopped after a fixed 3000 ms, not when the fetch finishes, so it can
            // vanish before or after the new data arrives.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    swlayout.setRefreshing(false);

                }
            }, 3000);

        } else {

            showToast(getString(R.string.network_msg));
        }
    }

    /**
     * Takes the URL as its only parameter and returns the raw response body; only params[0] is
     * read.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The grid is hidden while loading and shown again in onPostExecute, whatever the
            // result.
            pbar.setVisibility(View.VISIBLE);
            lsv_allvideos.setVisibility(View.GONE);

        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pbar.setVisibility(View.INVISIBLE);
            lsv_allvideos.setVisibility(View.VISIBLE);


            // A null or empty response only shows the warning; parsing and rebinding are skipped,
            // so the grid keeps its current list.
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.no_data_found));
            }
            if (result != null && result.length() != 0) {
                try {
                    // Clearing before parsing makes a successful fetch replace the previous items
                    // instead of appending to them.
                    arrayOfAllvideos.clear();
                    JSONObject mainJson = new JSONObject(result);
                    // Items sit under the array key "BENKKSTUDIO". getString and getInt throw
                    // JSONException for a missing key, which ends the loop and shows the
                    // no-data warning; items added before that point stay in the list.
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ItemCategory objItem = new ItemCategory();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        // cid is read as an int; a non-numeric value throws JSONException like a
                        // missing key.
                        objItem.setCategoryId(objJson.getInt("cid"));
                        objItem.setCategoryImageurl(objJson.getString("category_image_thumb"));
                        objItem.setTotalVideos(objJson.getString("category_total_episode"));
                        objItem.setGenreName(objJson.getString("genre_name"));
                        objItem.setGenreList(objJson.getString("gen_names"));

                        arrayOfAllvideos.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }

                // Binding ArrayList Data into Array
                for (int i = 0; i < arrayOfAllvideos.size(); i++) {
                    objAllBean = arrayOfAllvideos.get(i);
                    allListCatid.add(String.valueOf(objAllBean.getCategoryId()));
                    allArrayCatid = allListCatid.toArray(allArrayCatid);

                    allListCatName.add(objAllBean.getCategoryName());
                    allArrayCatname = allListCatName.toArray(allArrayCatname);

                    allListAnimStat.add(objAllBean.getAnimeStatus());
                    allArrayAnimStat = allListAnimStat.toArray(allArrayAnimStat);

                    allListCatImageUrl.add(objAllBean.getCategoryImageurl());
                    allArrayCatImageurl = allListCatImageUrl.toArray(allArrayCatImageurl);

                    ArrayCatTotalVideos.add(objAllBean.getTotalVideos());
                    StringCatTotalVideos = ArrayCatTotalVideos.toArray(StringCatTotalVideos);

                    ArrayCatGenreName.add(objAllBean.getGenreName());
                    StringCatGenreName = ArrayCatGenreName.toArray(StringCatGenreName);

                    ArrayCatGenreList.add(objAllBean.getGenreList());
                    StringCatGenreList = ArrayCatGenreList.toArray(StringCatGenreList);

                }

                // Builds a fresh adapter even if parsing failed partway, so whatever items were
                // added before the exception are shown.
                setAdapterToListview();
            }
        }
    }

    /**
     * Each call creates a new adapter over the same list. The search listener reads objAdapter
     * when the query changes, so it always filters the newest adapter.
     */
    public void setAdapterToListview() {
        objAdapter = new CategoryAdapter(getActivity(), R.layout.category_raw_item, arrayOfAllvideos);
        lsv_allvideos.setAdapter(objAdapter);
    }

    /**
     * Sets the warning background in the shared DynamicToast config, shows the toast, then resets
     * the config.
     */
    public void showToast(String msg) {

        DynamicToast.Config.getInstance()
                .setWarningBackgroundColor(Color.parseColor("#E43F3F")).apply();

        DynamicToast.makeWarning(getActivity(), msg, 5).show();

        // Resetting right after show keeps the red background from carrying over to warnings made
        // elsewhere with the shared config.
        DynamicToast.Config.getInstance().reset();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.search, menu);

        final SearchView searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the search box collapses the action view and clears the text; setQuery
                // changes the text, so onQueryTextChange runs again with the empty query.
                if (!hasFocus) {
                    searchMenuItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour; the
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                String text = newText.toLowerCase(Locale.getDefault());
                // objAdapter stays null until the first bind, so typing before then filters
                // nothing.
                if (objAdapter != null) {
                    objAdapter.filter(text);
                }

                return false;
            }
        });
    }


}
