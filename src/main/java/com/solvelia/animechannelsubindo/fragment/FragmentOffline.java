/*
 * Scans one app directory under a fixed external storage path for files ending in ".benkkstudio"
 * and shows them in a two-column grid through AdapterOffline, with a banner ad above it. The scan
 * runs once, synchronously, each time the view is created.
 */
package com.solvelia.animechannelsubindo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvelia.animechannelsubindo.R;
import com.solvelia.animechannelsubindo.activity.MainActivity;
import com.example.adapter.AdapterOffline;
import com.example.util.Admob;
import com.example.util.ItemDecAlbumCol;

import java.io.File;
import java.util.ArrayList;

public class FragmentOffline extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager layoutManager;
    Context context;
    /**
     * Joined with MainActivity.PACKAGE_NAME and a trailing slash to form the directory that is
     * scanned.
     */
    String LOCATION = "/storage/emulated/0/Android/data/";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_offline,container,false);

        LinearLayout unitAds = view.findViewById(R.id.unitads);
        Admob.admobBannerCall(getActivity(), unitAds);

        recyclerView = view.findViewById(R.id.videos_recyclerView);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing decoration is given 2 columns to match the GridLayoutManager span; changing
        // one without the other misaligns the spacing.
        recyclerView.addItemDecoration(new ItemDecAlbumCol(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), 2));
        recyclerView.setAdapter(new AdapterOffline(getListFiles(new File(LOCATION + MainActivity.PACKAGE_NAME + "/")), getActivity()));


        return view;
    }

    /**
     * Looks only at the directory's direct children, without descending into subfolders, and
     * matches the suffix case-sensitively.
     */
    private ArrayList<File> getListFiles(File parentDir) {

        ArrayList<File> inFiles = new ArrayList<>();
        // listFiles returns null when the directory does not exist or cannot be read; that case
        // yields an empty list and an empty grid.
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".benkkstudio")) {
                    // Add it only if it is not in the inFiles.
                    if (!inFiles.contains(file))
                        inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

}
