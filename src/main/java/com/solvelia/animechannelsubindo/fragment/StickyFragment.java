/*
 * Reuses the category grid layout as a one-column list and fills it through an anonymous
 * JsonGridTask that turns each element into an ItemSticky. The adapter is built over the collected
 * list once parsing ends, and no search action is offered.
 */
package com.solvelia.animechannelsubindo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.example.adapter.AdapterSticky;
import com.example.item.ItemSticky;
import com.example.util.JsonGridTask;
import com.solvelia.animechannelsubindo.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the notices loaded from the sticky_list endpoint, one to a row.
 */
public class StickyFragment extends Fragment {
    List<ItemSticky> arrayOfSticky;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        ((GridView) v.findViewById(R.id.gridcat)).setNumColumns(1);
        arrayOfSticky = new ArrayList<>();

        new JsonGridTask(getActivity(), v) {
            @Override
            protected void addItem(JSONObject objJson) throws JSONException {
                ItemSticky objItem = new ItemSticky();
                objItem.setStickyTitle(objJson.getString("sticky_title"));
                objItem.setStickyImage(objJson.getString("sticky_image"));
                arrayOfSticky.add(objItem);
            }

            @Override
            protected ListAdapter createAdapter() {
                // The size is taken when createAdapter runs, after every addItem call, so it
                // equals the number of parsed notices. It is zero when parsing failed at the first
                // element.
                return new AdapterSticky(getActivity(), R.layout.sticky_item, arrayOfSticky, arrayOfSticky.size());
            }
        }.load("http://anime-api.example/animeindo/api.php?sticky_list");
        return v;
    }
}
