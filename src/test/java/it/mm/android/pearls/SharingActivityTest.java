/*
 * Tests the sharing screen opened with a fixed quote: the other-apps button passes it to a send
 * chooser, cancel closes the screen, and the Facebook button posts it. When no token is saved in
 * the facebook-credentials preferences, the Facebook button logs in first. setUp makes AsyncTask
 * work run at once on the test thread, so after a click only the main looper needs idling to
 * deliver results to the screen.
 */
package it.mm.android.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharingActivityTest {
    private static final String QUOTE = "Chi va piano va sano e va lontano.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // l'AsyncTask gira subito sul thread del test; i suoi risultati passano dal looper principale
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private SharingActivity open() {
        Intent i = new Intent(app, SharingActivity.class).putExtra("shareMessage", QUOTE);
        return Robolectric.buildActivity(SharingActivity.class, i).setup().get();
    }

    private String savedToken() {
        // Reads the saved session token; null means no login has taken place yet.
        return app.getSharedPreferences("facebook-credentials", Context.MODE_PRIVATE).getString("access_token", null);
    }

    @Test
    public void otherAppsHandsTheQuoteToAChooserAndCancelCloses() {
        SharingActivity a = open();
        a.findViewById(R.id.altre).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(QUOTE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(a.isFinishing());

        SharingActivity b = open();
        b.findViewById(R.id.annulla).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void facebookLogsInWhenNeededAndPublishes() {
        SharingActivity a = open();
        a.findViewById(R.id.facebook).performClick();
        // While the post is pending the button is disabled and the progress bar is visible; idling
        // the looper then delivers the result.
        assertFalse(a.facebookButton.isEnabled());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.label_sharing_publish), ShadowToast.getTextOfLatestToast());
        // The publish step is checked through its log line, which ends with the quote text.
        assertTrue(ShadowLog.getLogsForTag("Facebook").get(0).msg.endsWith(QUOTE));
        assertTrue(a.isFinishing());
        String token = savedToken();
        assertNotNull(token);

        // con la sessione salvata si condivide senza un nuovo accesso
        SharingActivity b = open();
        b.findViewById(R.id.facebook).performClick();
        ShadowLooper.idleMainLooper();
        // The second successful share adds one toast, two in all, and the saved token is
        // unchanged, so no new login replaced it.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(b.isFinishing());
        assertEquals(token, savedToken());
    }

    @Test
    public void facebookSaysWhenOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the button shows the no-connection toast and the screen does not
        // finish.
        shadowOf(cm).setActiveNetworkInfo(null);
        SharingActivity a = open();
        a.findViewById(R.id.facebook).performClick();
        assertEquals(app.getString(R.string.label_sharing_no_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void failedPostShowsTheErrorToast() {
        SharingActivity a = open();
        // A ShareTask started directly, not through the button, ends in failure here: the error
        // toast shows and the screen still finishes.
        new ShareTask(a).execute();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.label_error_condivisione), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
