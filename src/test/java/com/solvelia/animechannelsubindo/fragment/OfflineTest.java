/*
 * Tests the offline video list against files placed in a per-test temporary folder. showOffline
 * makes the package-named folder and creates the given empty files. It then points a new
 * FragmentOffline's LOCATION at the folder's parent, swaps the fragment into the container and
 * returns its RecyclerView, so startMain must run first. The tests check which files are listed,
 * that a tap opens FinalVideoExo on that file, and how cells are spaced.
 */
package com.solvelia.animechannelsubindo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.solvelia.animechannelsubindo.AppTestBase;
import com.solvelia.animechannelsubindo.R;
import com.solvelia.animechannelsubindo.activity.FinalVideoExo;
import com.solvelia.animechannelsubindo.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

public class OfflineTest extends AppTestBase {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void theMenuOpensAnEmptyGridWhenTheFolderIsMissing() {
        MainActivity main = startMain();
        selectMenu(main, R.id.menu_offline);
        RecyclerView videos = (RecyclerView) main.findViewById(R.id.videos_recyclerView);
        assertEquals(0, videos.getAdapter().getItemCount());
    }

    private RecyclerView showOffline(MainActivity main, String... names) throws Exception {
        File folder = storage.newFolder(MainActivity.PACKAGE_NAME);
        for (String name : names) {
            // createNewFile returns false for an existing file, so a name passed twice fails here.
            assertTrue(new File(folder, name).createNewFile());
        }
        FragmentOffline offline = new FragmentOffline();
        offline.LOCATION = storage.getRoot().getPath() + "/";
        // commitNow runs the fragment's creation before returning, so the RecyclerView is found at
        // once and LOCATION must already be set.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, offline).commitNow();
        return (RecyclerView) main.findViewById(R.id.videos_recyclerView);
    }

    @Test
    public void aTapOnAVideoPlaysItAfterTheAdFails() throws Exception {
        MainActivity main = startMain();
        // Only episode1.benkkstudio counts: notes.txt has another ending and old.benkkstudio.part
        // merely contains the suffix, so a count of 1 shows the list matches the ending.
        RecyclerView videos = showOffline(main, "episode1.benkkstudio", "notes.txt", "old.benkkstudio.part");
        assertEquals(1, videos.getAdapter().getItemCount());
        String video = Uri.fromFile(new File(storage.getRoot(), MainActivity.PACKAGE_NAME + "/episode1.benkkstudio")).toString();

        RecyclerView.ViewHolder row = videos.getAdapter().createViewHolder(videos, 0);
        videos.getAdapter().bindViewHolder(row, 0);
        for (int id : new int[]{R.id.videos_thumbnail, R.id.imageView}) {
            row.itemView.findViewById(id).performClick();
            // Runs the no-fill failure that the InterstitialAd stub posts to the main looper,
            // after which the player is expected to be open.
            shadowOf(Looper.getMainLooper()).idle();
            FinalVideoExo player = next(main, FinalVideoExo.class);
            VideoView videoView = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(video, shadowOf(videoView).getVideoURIString());
            assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        }
    }

    @Test
    public void videosStandTwoToARowEvenlySpaced() throws Exception {
        MainActivity main = startMain();
        RecyclerView videos = showOffline(main, "a.benkkstudio", "b.benkkstudio", "c.benkkstudio");
        // Measuring and laying out at 800 by 1600 lets the layout manager place the three cells
        // and compute their decorations; unlaid, findViewByPosition gives null.
        videos.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 800, 1600);
        int spacing = main.getResources().getDimensionPixelSize(R.dimen.photos_list_spacing);
        GridLayoutManager grid = (GridLayoutManager) videos.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        View first = grid.findViewByPosition(0), second = grid.findViewByPosition(1), third = grid.findViewByPosition(2);
        // Outer edges get the full spacing and each inner edge half, so spacing 16 gives a column
        // gap of 8 + 8 = 16, equal to the edges; an odd 15 gives 7 + 7.
        assertEquals(spacing, grid.getLeftDecorationWidth(first));
        assertEquals(spacing / 2, grid.getRightDecorationWidth(first));
        assertEquals(spacing / 2, grid.getLeftDecorationWidth(second));
        assertEquals(spacing, grid.getRightDecorationWidth(second));
        // Only the first row gets top spacing; the third item, alone on the second row, has 0
        // above and the spacing below.
        assertEquals(spacing, grid.getTopDecorationHeight(second));
        assertEquals(0, grid.getTopDecorationHeight(third));
        assertEquals(spacing, grid.getBottomDecorationHeight(third));
    }
}
