/*
 * Drives PrefActivity under Robolectric by clicking preferences on its screen. For list
 * preferences it opens the dialog and picks an item, idling the main looper around the click so
 * the dialog appears and the choice is delivered. Tests cover the random-music switch enabling the
 * melody list, the melody preview player, and the broadcast sent when the widget colour is chosen.
 */
package it.mm.android.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PrefActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PrefActivity activity;

    @Before
    public void setUp() {
        // Gives every melody a one-second duration so the preview player can prepare and start
        // under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(PrefActivity.class).setup().get();
    }

    private Preference pref(String key) {
        return activity.findPreference(key);
    }

    private void tap(String key) {
        pref(key).performClick(activity.getPreferenceScreen());
    }

    /** apre la lista come farebbe l'utente e sceglie la voce indicata */
    private void choose(String key, int item) {
        tap(key);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void randomSwitchDisablesTheMelodyChoice() {
        // The melody list starts disabled, so random music is on by default; each tap of the
        // switch flips it, and the list is enabled only while random is off.
        assertFalse(pref("listMusic").isEnabled());
        tap("checkRandomMusic");
        assertTrue(pref("listMusic").isEnabled());
        tap("checkRandomMusic");
        assertFalse(pref("listMusic").isEnabled());
    }

    @Test
    public void choosingAMelodyPreviewsItAndTheMusicSwitchPausesIt() {
        // Random music is turned off first, because the melody list can only be opened while it is
        // enabled.
        tap("checkRandomMusic");
        // Item 4 stores the value "4" and previews melody index 4 on a looping player.
        choose("listMusic", 4);
        assertEquals(ResourceTable.getMelodyIds()[4], shadowOf(activity.player).getSourceResId());
        assertTrue(activity.player.isPlaying());
        assertTrue(activity.player.isLooping());
        assertEquals(app.getString(R.string.label_summary_melodie_set), pref("listMusic").getSummary());
        assertEquals("4", ((ListPreference) pref("listMusic")).getValue());

        // The music switch pauses the preview and a second tap resumes it.
        tap("checkMusic");
        assertFalse(activity.player.isPlaying());
        tap("checkMusic");
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void choosingAWidgetColourUpdatesTheWidget() {
        // Item 6 of the colour list is Green: the summary and the stored value take it, and the
        // first broadcast is the widget update.
        choose("listWidget", 6);
        assertEquals("Green", pref("listWidget").getSummary());
        assertEquals("Green", PreferenceManager.getDefaultSharedPreferences(app).getString("listWidget", null));
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(PearlsWidget.class.getName(), update.getComponent().getClassName());
    }
}
