/*
 * Checks the genre grid reached from the menu, its search, and the category screen opened by
 * tapping a genre, including a genre that has no categories.
 */
package com.solvelia.animechannelsubindo;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.GridView;

import com.example.util.Constant;
import com.solvelia.animechannelsubindo.activity.ActivityCategoryByGenre;
import com.solvelia.animechannelsubindo.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

public class GenreTest extends AppTestBase {

    /**
     * Switches MainActivity to the genre fragment, taps the genre at the given position, and
     * builds the activity that tap started.
     */
    private static ActivityCategoryByGenre openGenre(int position) {
        MainActivity main = startMain();
        selectMenu(main, R.id.menu_genre);
        GridView grid = grid(main);
        // MaterialRippleLayout hands its click listener to its child, which a tap reaches.
        ((ViewGroup) grid.getAdapter().getView(position, null, grid).findViewById(R.id.ripple)).getChildAt(0).performClick();
        return next(main, ActivityCategoryByGenre.class);
    }

    @Test
    public void theGenreGridShowsEveryGenreAndSearchFiltersIt() {
        MainActivity main = startMain();
        selectMenu(main, R.id.menu_genre);
        assertEquals(Arrays.asList("Action", "Adventure", "Comedy", "Romance", "Horror"), texts(grid(main), R.id.gentext));
        // Filtering ignores case here too: ROM matches Romance only, and an empty query restores
        // all five genres.
        searchView(main).setQuery("ROM", false);
        assertEquals(Arrays.asList("Romance"), texts(grid(main), R.id.gentext));
        searchView(main).setQuery("", false);
        assertEquals(5, texts(grid(main), R.id.gentext).size());
    }

    @Test
    public void aTapShowsJustTheCategoriesOfThatGenre() {
        // Position 2 is Comedy, whose gid is 3. The tap must publish both the id and the title
        // through Constant before the activity reads them in onCreate.
        ActivityCategoryByGenre byGenre = openGenre(2);
        assertEquals(3, Constant.GENRE_ID);
        assertEquals("Comedy", byGenre.getTitle().toString());
        GridView grid = grid(byGenre);
        // Only the categories the server lists for gen_id 3 appear, in the server's order. Row 1
        // is expected to show a total of 25.
        assertEquals(Arrays.asList("One Piece", "Spy x Family"), texts(grid, R.id.text));
        assertEquals(Arrays.asList("Ongoing", "Ongoing"), texts(grid, R.id.statsnim));
        assertEquals("Total Episode : 25", texts(grid, R.id.texttotalvideo).get(1));
        searchView(byGenre).setQuery("SPY", false);
        assertEquals(Arrays.asList("Spy x Family"), texts(grid(byGenre), R.id.text));
        searchView(byGenre).setQuery("", false);
        assertEquals(2, texts(grid(byGenre), R.id.text).size());
    }

    @Test
    public void aGenreWithoutCategoriesShowsNone() {
        // Position 4 is Horror. texts returns an empty list whether the task set an empty adapter
        // or none at all.
        assertEquals(0, texts(grid(openGenre(4)), R.id.text).size());
    }
}
