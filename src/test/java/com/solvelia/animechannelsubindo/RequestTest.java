/*
 * Checks the request screen. Filling subject and message and pressing send must start an
 * ACTION_SEND mail intent whose recipient and body depend on the subject. That intent names a
 * specific mail activity only when one is installed, and clear must empty both fields.
 */
package com.solvelia.animechannelsubindo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.solvelia.animechannelsubindo.activity.MainActivity;
import com.solvelia.animechannelsubindo.fragment.AnimeRequestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RequestTest extends AppTestBase {

    /**
     * Builds the screen directly, without going through MainActivity's menu.
     */
    private static AnimeRequestFragment open() {
        return Robolectric.buildActivity(AnimeRequestFragment.class).setup().get();
    }

    /**
     * Fills both fields, presses send, and returns the intent the click started, or null if none.
     */
    private static Intent send(AnimeRequestFragment request, String subject, String message) {
        ((EditText) request.findViewById(R.id.editTextSubject)).setText(subject);
        ((EditText) request.findViewById(R.id.editTextMessage)).setText(message);
        request.findViewById(R.id.sendMessageButton).performClick();
        return shadowOf(request).getNextStartedActivity();
    }

    @Test
    public void sendMailsTheRequest() {
        MainActivity main = startMain();
        // The request item starts an activity rather than swapping a fragment, which is why next
        // can build it.
        selectMenu(main, R.id.menu_request);
        Intent mail = send(next(main, AnimeRequestFragment.class), "Request", "Please add Frieren");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[]{"requests@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Request", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Please add Frieren", mail.getStringExtra(Intent.EXTRA_TEXT));
        // With no matching mail activity registered, the intent stays implicit and the system
        // picks the handler.
        assertNull(mail.getComponent());
    }

    @Test
    public void aMessageAboutBuyingGoesToTheCreator() {
        // This subject is expected to switch the recipient, and the body gets the package name
        // appended on a new line.
        Intent mail = send(open(), "Harga", "berapa harganya?");
        assertArrayEquals(new String[]{"creator@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("berapa harganya?\ncom.solvelia.animechannelsubindo", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anInstalledGmailActivityIsTargeted() throws Exception {
        AnimeRequestFragment request = open();
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        // Registers the gmail component with an ACTION_SEND text/plain filter in the shadow
        // package manager, so a query for the send intent finds it.
        shadowOf(request.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(request.getPackageManager()).addIntentFilterForActivity(gmail, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        // The send intent is then expected to name that component explicitly.
        assertEquals(gmail, send(request, "Request", "Please add Frieren").getComponent());
    }

    @Test
    public void clearEmptiesBothFields() {
        AnimeRequestFragment request = open();
        ((EditText) request.findViewById(R.id.editTextSubject)).setText("Request");
        ((EditText) request.findViewById(R.id.editTextMessage)).setText("Please add Frieren");
        // Clear is expected to leave both fields holding empty strings.
        request.findViewById(R.id.clearButton).performClick();
        assertEquals("", ((EditText) request.findViewById(R.id.editTextSubject)).getText().toString());
        assertEquals("", ((EditText) request.findViewById(R.id.editTextMessage)).getText().toString());
    }
}
