/*
 * Lists local video files in a RecyclerView with a thumbnail each and plays a file after an
 * interstitial ad. onBindViewHolder loads the thumbnail from the file's URI and gives both the
 * thumbnail and the second image the same click handling. A click builds and loads a fresh ad,
 * shows it once loaded, and starts the player activity with the file's URI either when the ad is
 * closed or when it fails to load. Each click replaces the single ad held in mInterstitialAd.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelia.animechannelsubindo.R;
import com.solvelia.animechannelsubindo.activity.FinalVideoExo;
import com.bumptech.glide.Glide;
import com.example.util.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class AdapterOffline extends RecyclerView.Adapter<AdapterOffline.MyViewHolder> {

    private ArrayList<File> filesList;
    Activity activity;
    /**
     * Shared by every row; each click assigns a new ad, and the listeners read this field rather
     * than a local.
     */
    private InterstitialAd mInterstitialAd;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView imageView;
        TextView download;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.videos_thumbnail);
            imageView = view.findViewById(R.id.imageView);

        }
    }

    public AdapterOffline(ArrayList<File> filesList, Activity act) {
        this.filesList = filesList;
        this.activity = act;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_offline, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Final so the click listeners below can use it after this method returns.
        final File file = filesList.get(position);

        Glide.with(activity).load(Uri.fromFile(file)).into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Create the InterstitialAd and set it up.
                mInterstitialAd = new InterstitialAd(activity);
                mInterstitialAd.setAdUnitId(Constant.inter_id);
                AdRequest adIRequest = new AdRequest.Builder().build();
                // The request is sent before the listener is attached; the load finishes
                // asynchronously, so the listener set right after still gets the callbacks.
                mInterstitialAd.loadAd(adIRequest);

                // Set the AdListener.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Showing only after onAdLoaded and a loaded check means show is never
                        // called on an ad that is not ready.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClosed() {

                        // Playback starts only after the ad is dismissed, passing the file URI as
                        // the "url" extra.
                        Intent intent = new Intent(activity, FinalVideoExo.class);
                        intent.putExtra("url", Uri.fromFile(file).toString());
                        activity.startActivity(intent);

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // A failed load still starts the player, so the video opens without an ad.
                        Intent intent = new Intent(activity, FinalVideoExo.class);
                        intent.putExtra("url", Uri.fromFile(file).toString());
                        activity.startActivity(intent);

                    }
                });
            }
        });


        // Same flow as the thumbnail, so tapping either image builds a new ad and opens the same
        // file.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Create the InterstitialAd and set it up.
                mInterstitialAd = new InterstitialAd(activity);
                mInterstitialAd.setAdUnitId(Constant.inter_id);
                AdRequest adIRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adIRequest);

                // Set the AdListener.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(activity, FinalVideoExo.class);
                        intent.putExtra("url", Uri.fromFile(file).toString());
                        activity.startActivity(intent);

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        Intent intent = new Intent(activity, FinalVideoExo.class);
                        intent.putExtra("url", Uri.fromFile(file).toString());
                        activity.startActivity(intent);

                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per file; the list is used as passed and not copied.
        return filesList.size();
    }
}
