/*
 * Hosts the screens in one container. The category grid shows on first launch, and the genre,
 * notice and offline fragments are swapped in from the options menu, each pushed onto the back
 * stack. The request item opens a separate activity instead. onCreate also publishes the package
 * name statically for other code.
 */
package com.solvelia.animechannelsubindo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.solvelia.animechannelsubindo.R;
import com.solvelia.animechannelsubindo.fragment.AnimeRequestFragment;
import com.solvelia.animechannelsubindo.fragment.CategoryFragment;
import com.solvelia.animechannelsubindo.fragment.FragmentOffline;
import com.solvelia.animechannelsubindo.fragment.GenreFragment;
import com.solvelia.animechannelsubindo.fragment.StickyFragment;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in every onCreate and null before the first one.
     */
    public static String PACKAGE_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PACKAGE_NAME = getPackageName();
        // Only on a fresh start. After recreation the fragment manager restores the shown fragment
        // itself, and replacing it here would throw that state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CategoryFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_genre:
                showFragment(new GenreFragment(), item);
                return true;
            case R.id.menu_sticky:
                showFragment(new StickyFragment(), item);
                return true;
            case R.id.menu_offline:
                showFragment(new FragmentOffline(), item);
                return true;
            case R.id.menu_request:
                // AnimeRequestFragment is started as an activity through an intent, not shown in
                // the container.
                startActivity(new Intent(this, AnimeRequestFragment.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu item's title becomes the window title. addToBackStack lets Back pop this fragment
     * and show the previous one.
     */
    private void showFragment(Fragment fragment, MenuItem item) {
        setTitle(item.getTitle());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
