/*
 * Builds a grid screen from fragment_category and fetches the categories for Constant.GENRE_ID
 * through an anonymous JsonGridTask. The task appends each parsed element to arrayOfAllvideos,
 * then wraps that list in AdapterCategoryByGenre and stores the adapter in objAdapter. The search
 * action filters that adapter, so it does nothing until the download has finished.
 * Constant.GENRE_ID and GENRE_TITLE must be set before this activity starts, because both are read
 * only in onCreate.
 */
package com.solvelia.animechannelsubindo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.ListAdapter;

import com.example.adapter.AdapterCategoryByGenre;
import com.example.item.ItemCatByGenre;
import com.example.util.Constant;
import com.example.util.JsonGridTask;
import com.solvelia.animechannelsubindo.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the categories of the genre published through Constant.GENRE_ID and GENRE_TITLE.
 */
public class ActivityCategoryByGenre extends AppCompatActivity {
    /**
     * A fresh list is created in onCreate before the task starts, so addItem always has a list to
     * append to.
     */
    List<ItemCatByGenre> arrayOfAllvideos;
    /**
     * Null until the answer has been parsed. It stays null for good when offline or when the body
     * is empty or missing.
     */
    AdapterCategoryByGenre objAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);
        setTitle(Constant.GENRE_TITLE);
        arrayOfAllvideos = new ArrayList<>();

        // relativ_cat is the root handed to the task, and its background is what turns into
        // no_connection when offline. The url carries the value of GENRE_ID as read at this
        // moment.
        new JsonGridTask(this, findViewById(R.id.relativ_cat)) {
            @Override
            protected void addItem(JSONObject objJson) throws JSONException {
                ItemCatByGenre objItem = new ItemCatByGenre();
                // Each getString throws on a missing key, which stops the loop in onPostExecute at
                // this element. Only four keys are read, so the id and genre fields stay unset.
                objItem.setCategoryName(objJson.getString("category_name"));
                objItem.setAnimeStatus(objJson.getString("anime_status"));
                objItem.setCategoryImageurl(objJson.getString("category_image_thumb"));
                objItem.setTotalVideos(objJson.getString("category_total_episode"));
                arrayOfAllvideos.add(objItem);
            }

            @Override
            protected ListAdapter createAdapter() {
                objAdapter = new AdapterCategoryByGenre(ActivityCategoryByGenre.this, R.layout.category_raw_item, arrayOfAllvideos);
                return objAdapter;
            }
        }.load("http://anime-api.example/animeindo/api.php?gen_id=" + Constant.GENRE_ID);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The null check covers queries typed before the answer arrives, or when no
                // adapter was ever built.
                if (objAdapter != null) {
                    objAdapter.filter(newText);
                }
                return false;
            }
        });
        return true;
    }
}
