/*
 * Checks the category grid that MainActivity shows first: its rows against the server's data, the
 * offline and failure warnings, search filtering, pull-to-refresh, and the tap into the detail
 * screen. The failure cases point the http.proxyPort property at a closed port or at a local
 * server that answers {}.
 */
package com.solvelia.animechannelsubindo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.example.util.Constant;
import com.solvelia.animechannelsubindo.activity.CategoryListActivity;
import com.solvelia.animechannelsubindo.activity.MainActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;

public class CategoryTest extends AppTestBase {

    @Test
    public void startShowsEveryCategoryWithStatusEpisodesAndBackground() {
        GridView grid = grid(startMain());
        assertEquals(Arrays.asList("Naruto Shippuden", "One Piece", "Kimi no Na wa", "Spy x Family"), texts(grid, R.id.text));
        assertEquals(Arrays.asList("Complete", "Ongoing", "Complete", "Ongoing"), texts(grid, R.id.statsnim));
        // The expected text shows the count with a prefix, not the raw value 1100 from the answer.
        assertEquals("Total Episode : 1100", texts(grid, R.id.texttotalvideo).get(1));
        // Row 0 and row 1 are expected to carry different background drawables.
        assertEquals(R.drawable.button_options2, shadowOf(grid.getAdapter().getView(0, null, grid).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_options, shadowOf(grid.getAdapter().getView(1, null, grid).getBackground()).getCreatedFromResId());
    }

    @Test
    public void withoutConnectionNothingLoadsAndTheWarningShows() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable returns false and load never executes the
        // task.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        // No adapter at all, since onPostExecute never ran.
        assertNull(grid(main).getAdapter());
        // The no_connection background goes on relativ_cat, the root handed to the task.
        assertEquals(R.drawable.no_connection, shadowOf(main.findViewById(R.id.relativ_cat).getBackground()).getCreatedFromResId());
        assertEquals(main.getString(R.string.network_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAnswerShowsNoDataFound() throws Exception {
        // Binding port 0 and closing the socket at once leaves a port number with nothing
        // listening on it.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        MainActivity main = startMain();
        // The test expects the request to fail. A null body returns before setAdapter, so the
        // adapter is normally null, which this line counts as 0 rows.
        assertEquals(0, grid(main).getAdapter() == null ? 0 : grid(main).getAdapter().getCount());
        assertEquals(main.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerWithoutItsItemsShowsNoDataFoundOnEveryGrid() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Length 2 matches the two bytes of {}, so the client reads a complete, valid
                // object that has no BENKKSTUDIO key.
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("{}".getBytes());
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        MainActivity main = startMain();
        // getJSONArray throws on that object, so the warning shows, yet an empty adapter is still
        // set afterwards.
        assertEquals(main.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toasts makes the next assertion prove that the genre grid raised
        // its own warning.
        ShadowToast.reset();
        selectMenu(main, R.id.menu_genre);
        assertEquals(main.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        server.stop(0);
    }

    @Test
    public void searchFiltersByNameAndAnEmptyQueryRestores() {
        MainActivity main = startMain();
        // Matching is expected to ignore case: PIECE finds only One Piece, and the empty query
        // below brings back all four rows.
        searchView(main).setQuery("PIECE", false);
        assertEquals(Arrays.asList("One Piece"), texts(grid(main), R.id.text));
        searchView(main).setQuery("", false);
        assertEquals(4, texts(grid(main), R.id.text).size());
    }

    @Test
    public void pullToRefreshReloadsTheGridOnceEvenWhenPulledTwice() throws Exception {
        MainActivity main = startMain();
        // The filter is set first, so the final check also shows that a reload ends with the full,
        // unfiltered list.
        searchView(main).setQuery("piece", false);
        // mListener is SwipeRefreshLayout's private listener field. Reading it by reflection lets
        // the test call the listener twice directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swlayout))).onRefresh();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swlayout))).onRefresh();
        // Four rows, not eight: two refreshes must not append the answer twice.
        assertEquals(Arrays.asList("Naruto Shippuden", "One Piece", "Kimi no Na wa", "Spy x Family"), texts(grid(main), R.id.text));
    }

    @Test
    public void aTapOpensTheCategory() {
        MainActivity main = startMain();
        GridView grid = grid(main);
        // Position 1 is One Piece. The tap is expected to store its category id, 2, in Constant
        // before starting CategoryListActivity.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(2, Constant.CATEGORY_ID);
        // CategoryListActivity takes its texts from Constant, so they match only because the tap
        // set them before the activity was built.
        CategoryListActivity list = next(main, CategoryListActivity.class);
        assertEquals("One Piece", ((TextView) list.findViewById(R.id.text)).getText().toString());
        assertEquals("Ongoing", ((TextView) list.findViewById(R.id.statsnim)).getText().toString());
    }
}
