/*
 * Checks the notice menu of MainActivity through the AppTestBase helpers. With a network, the grid
 * lists each notice title under the same fixed label. Without one, it loads nothing and shows the
 * no-connection background and a warning.
 */
package com.solvelia.animechannelsubindo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.solvelia.animechannelsubindo.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class StickyTest extends AppTestBase {

    @Test
    public void theNoticesShowEveryTitleWithTheFixedLabel() {
        MainActivity main = startMain();
        selectMenu(main, R.id.menu_sticky);
        assertEquals(Arrays.asList("Server maintenance on Sunday", "New episodes every Friday"), texts(grid(main), R.id.text));
        assertEquals(Arrays.asList("Pemberitahuan", "Pemberitahuan"), texts(grid(main), R.id.textcatname));
    }

    @Test
    public void withoutConnectionTheNoticesWarnAndLoadNothing() {
        MainActivity main = startMain();
        // Clearing the active network after startMain but before selectMenu means only the notice
        // load sees no connection.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        selectMenu(main, R.id.menu_sticky);
        assertNull(grid(main).getAdapter());
        // getCreatedFromResId tells which drawable resource built the background.
        assertEquals(R.drawable.no_connection, shadowOf(main.findViewById(R.id.relativ_cat).getBackground()).getCreatedFromResId());
        assertEquals(main.getString(R.string.network_msg), ShadowToast.getTextOfLatestToast());
    }
}
