/*
 * Inflates the shared fragment_category layout and loads the genre list through an anonymous
 * JsonGridTask. setHasOptionsMenu makes the host call onCreateOptionsMenu, which wires the search
 * action to objAdapter once createAdapter has stored it. Every onCreateView builds a new list and
 * starts a new download.
 */
package com.solvelia.animechannelsubindo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.example.adapter.AdapterGenre;
import com.example.item.ItemGenre;
import com.example.util.JsonGridTask;
import com.solvelia.animechannelsubindo.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the genre grid loaded from the genre_list endpoint. AdapterGenre opens the categories of a
 * tapped genre.
 */
public class GenreFragment extends Fragment {
    /**
     * Replaced on each view creation, so coming back from the back stack fetches the genres again
     * instead of appending to the old list.
     */
    List<ItemGenre> arrayOfAllgenres;
    AdapterGenre objAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        arrayOfAllgenres = new ArrayList<>();
        // Without this call, onCreateOptionsMenu below is never called and no search action
        // appears.
        setHasOptionsMenu(true);

        new JsonGridTask(getActivity(), v) {
            @Override
            protected void addItem(JSONObject objJson) throws JSONException {
                ItemGenre objItem = new ItemGenre();
                // org.json's getInt also accepts a numeric string. A missing or non-numeric gid
                // throws and ends parsing at this element.
                objItem.setGenId(objJson.getInt("gid"));
                objItem.setGenName(objJson.getString("gen_name"));
                objItem.setGenImage(objJson.getString("gen_image"));
                arrayOfAllgenres.add(objItem);
            }

            @Override
            protected ListAdapter createAdapter() {
                objAdapter = new AdapterGenre(getActivity(), R.layout.genre_item, arrayOfAllgenres);
                return objAdapter;
            }
        }.load("http://anime-api.example/animeindo/api.php?genre_list");
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflated after super, into the menu the activity has already built, so the search item
        // joins the main menu's items.
        inflater.inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Queries typed before the answer is parsed are ignored, because objAdapter is
                // still null.
                if (objAdapter != null) {
                    objAdapter.filter(newText);
                }
                return false;
            }
        });
    }
}
