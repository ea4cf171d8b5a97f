/*
 * Builds a plain detail screen only from static values in Constant; nothing is read from the
 * intent.
 */
package com.solvelia.animechannelsubindo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.util.Constant;
import com.solvelia.animechannelsubindo.R;

/**
 * Shows the name and status of the category that was tapped, as published through Constant.
 */
public class CategoryListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        // The values are read once at creation, so they must be set before the activity starts,
        // and later changes never reach an open screen. CATEGORY_TITLE serves as both the window
        // title and the text field.
        setTitle(Constant.CATEGORY_TITLE);
        ((TextView) findViewById(R.id.text)).setText(Constant.CATEGORY_TITLE);
        ((TextView) findViewById(R.id.statsnim)).setText(Constant.ANIME_TITLE);
    }
}
