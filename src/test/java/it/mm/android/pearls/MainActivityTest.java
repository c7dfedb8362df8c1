/*
 * Tests the main screen by building MainActivity with an optional idCitazione extra and default
 * shared preferences written beforehand. It reads back the shown quote, the background and the
 * button icons as resource ids through Robolectric shadows. setUp resets the static interstitial
 * flag and gives every melody a one-second media info so MediaPlayer calls succeed under the
 * shadow player. The static helpers allQuotes, resOf and shown are also used by the favourites and
 * widget tests.
 */
package it.mm.android.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import it.mm.android.pearls.db.QuoteStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // il flag dell'interstitial è statico: ogni test parte con l'annuncio disponibile
        Settings.mainInterstitialEnabled = true;
        // l'host multimediale di Robolectric: ogni melodia dura un secondo
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static List<String> allQuotes(Context c) {
        // Quote ids index the main array followed by the extra array, so id 5 is the sixth entry
        // of this combined list.
        List<String> all = new java.util.ArrayList<>(Arrays.asList(c.getResources().getStringArray(R.array.citazioni)));
        all.addAll(Arrays.asList(c.getResources().getStringArray(R.array.citazioni_extra)));
        return all;
    }

    static int resOf(android.graphics.drawable.Drawable d) {
        // Returns the resource id the shadow records for a drawable, so icons and backgrounds can
        // be compared with R.drawable constants.
        return shadowOf(d).getCreatedFromResId();
    }

    /** la vista, disposta sullo schermo, ha una larghezza e un'altezza e vi sta tutta dentro */
    static boolean shown(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // A view counts as shown only if it was laid out with positive size and its bottom-right
        // corner lies within the root view, so buttons pushed off screen fail the check.
        return v.getWidth() > 0 && v.getHeight() > 0
                && at[0] + v.getWidth() <= v.getRootView().getWidth() && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }

    private MainActivity open(int id) {
        Intent i = new Intent(app, MainActivity.class);
        if (id >= 0) i.putExtra("idCitazione", id);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    private void prefs(String key, Object value) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value); else e.putString(key, (String) value);
        // commit writes synchronously, so the value is in place before the activity reads it
        // during setup.
        e.commit();
    }

    private static String quote(Activity a) {
        return ((TextView) a.findViewById(R.id.frase)).getText().toString();
    }

    private static int background(Activity a) {
        // Maps the current background drawable to its position in the background table, giving -1
        // for a drawable outside it, such as the neutral background.
        return Arrays.asList(box(ResourceTable.getBackgroundIds())).indexOf(resOf(a.findViewById(R.id.imgSfondo).getBackground()));
    }

    private static Integer[] box(int[] ids) {
        return Arrays.stream(ids).boxed().toArray(Integer[]::new);
    }

    private static int icon(Activity a, int id) {
        return resOf(((ImageView) a.findViewById(id)).getDrawable());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void opensWithAQuoteAndABackground() {
        MainActivity random = open(-1);
        assertTrue(allQuotes(app).contains(quote(random)));
        assertTrue(background(random) >= 0);

        assertEquals(allQuotes(app).get(5), quote(open(5)));

        prefs("checkImages", false);
        // With checkImages off, the background is the neutral drawable instead of one from the
        // table.
        assertEquals(R.drawable.sfondo_neutro, resOf(open(1).findViewById(R.id.imgSfondo).getBackground()));
    }

    @Test
    public void nextAndPrevWrapAndEveryFourthClickWaitsForTheInterstitial() {
        int last = allQuotes(app).size() - 1;
        MainActivity a = open(0);
        int bg = background(a);
        for (int id : new int[] {R.id.btnPrev, R.id.btnShare, R.id.btnPref, R.id.btnVolume, R.id.btnNext})
            assertTrue(shown(a.findViewById(id)));

        click(a, R.id.btnPrev);
        assertEquals(allQuotes(app).get(last), quote(a));
        // Going back from quote 0 wraps to the last quote, and the background steps back one of
        // the four: from bg 0, (0 + 3) % 4 gives 3.
        assertEquals((bg + 3) % 4, background(a));
        click(a, R.id.btnNext);
        assertEquals(allQuotes(app).get(0), quote(a));
        assertEquals(bg, background(a));
        click(a, R.id.btnNext);
        assertEquals(allQuotes(app).get(1), quote(a));

        // quarto clic: l'interstitial si mostra e lo spostamento avviene alla sua chiusura
        click(a, R.id.btnNext);
        // The fourth navigation click clears the static interstitial flag, and the move still
        // lands on quote 2 with the background two steps past its start.
        assertFalse(Settings.mainInterstitialEnabled);
        assertEquals(allQuotes(app).get(2), quote(a));
        assertEquals((bg + 2) % 4, background(a));
    }

    @Test
    public void starTogglesTheShownQuoteInTheFavourites() {
        QuoteStore db = new QuoteStore(app);
        db.open();
        // Quote 3 is marked through a separate store before the activity opens, which shows that
        // the screen reads favourite state from the database.
        db.setFavorite(3, true);
        // una citazione già preferita si apre con la stella accesa
        assertEquals(R.drawable.btn_star_on, icon(open(3), R.id.btnPref));
        MainActivity a = open(2);

        click(a, R.id.btnPref);
        assertTrue(db.isFavorite(2));
        assertEquals(R.drawable.btn_star_on, icon(a, R.id.btnPref));
        assertEquals(app.getString(R.string.label_aggiungi_preferiti), ShadowToast.getTextOfLatestToast());

        click(a, R.id.btnPref);
        assertFalse(db.isFavorite(2));
        assertEquals(R.drawable.btn_star_off, icon(a, R.id.btnPref));
        assertEquals(app.getString(R.string.label_rimuovi_preferiti), ShadowToast.getTextOfLatestToast());

        // spostandosi su una citazione preferita la stella torna accesa
        click(a, R.id.btnNext);
        // Quote 3, next after 2, is the one marked at the start of this test.
        assertEquals(R.drawable.btn_star_on, icon(a, R.id.btnPref));
    }

    @Test
    public void musicPlaysAndTheVolumeButtonPausesAndResumesIt() {
        MainActivity a = open(0);
        // The first player is kept because a later restart replaces the field with a new instance.
        MediaPlayer player = a.player;
        assertTrue(player.isPlaying());

        click(a, R.id.btnVolume);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_mute, icon(a, R.id.btnVolume));
        click(a, R.id.btnVolume);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btn_volume, icon(a, R.id.btnVolume));

        // una chiamata in arrivo mette in pausa, la linea libera fa ripartire
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state changes from the telephony service reach the activity: ringing pauses the
        // player and idle resumes it.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player.isPlaying());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player.isPlaying());

        // in modalità casuale, a fine melodia ne parte un'altra
        assertFalse(player.isLooping());
        // In random mode the player does not loop, so completion calls restartMusic, which must
        // leave the old player in END and start a new one.
        shadowOf(player).invokeCompletionListener();
        assertNotSame(player, a.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(a.player.isPlaying());
    }

    @Test
    public void musicFollowsTheSettingsAndTheRinger() {
        prefs("checkRandomMusic", false);
        prefs("listMusic", "3");
        MainActivity fixed = open(0);
        // listMusic is a string index into the melody table: "3" selects its fourth melody, and
        // that player loops.
        assertEquals(ResourceTable.getMelodyIds()[3], shadowOf(fixed.player).getSourceResId());
        assertTrue(fixed.player.isLooping());

        prefs("listMusic", "12");
        // An index beyond the table, 12 against eight melodies, gives the last melody, index 7.
        assertEquals(ResourceTable.getMelodyIds()[7], shadowOf(open(0).player).getSourceResId());

        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        MainActivity silent = open(0);
        assertFalse(silent.player.isPlaying());
        assertEquals(R.drawable.btn_mute, icon(silent, R.id.btnVolume));

        prefs("checkMusic", false);
        MainActivity off = open(0);
        // With checkMusic off no player exists at all, and the volume button only shows a toast.
        assertNull(off.player);
        click(off, R.id.btnVolume);
        assertEquals(app.getString(R.string.label_music_disable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensTheOtherScreens() {
        MainActivity a = open(0);
        ShadowActivity sa = shadowOf(a);
        sa.clickMenuItem(R.id.menuPreferiti);
        assertEquals(FavouriteActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        sa.clickMenuItem(R.id.menuContatti);
        assertEquals(ContactActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        sa.clickMenuItem(R.id.menuVoto);
        assertEquals(RatingActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        sa.clickMenuItem(R.id.menuAltre);
        assertEquals(Uri.parse("market://search?q=pub:ExamplePublisher"), sa.getNextStartedActivity().getData());

        // From here on, intents that no installed activity resolves fail, so the other-apps item
        // shows the store error toast.
        shadowOf(app).checkActivities(true);
        sa.clickMenuItem(R.id.menuAltre);
        assertEquals(app.getString(R.string.label_error_voto), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackFromSettingsAppliesImagesAndMusic() {
        MainActivity a = open(0);
        MediaPlayer before = a.player;
        // come su un telefono, un player rilasciato lancia IllegalStateException
        shadowOf(before).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ShadowActivity sa = shadowOf(a);
        sa.clickMenuItem(R.id.menuImpostazioni);
        Intent settings = sa.getNextStartedActivityForResult().intent;
        assertEquals(PrefActivity.class.getName(), settings.getComponent().getClassName());
        // Opening settings releases the player, so a call arriving while settings are open must
        // not touch it; under EMULATE, any call on the released player would throw.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        // una chiamata mentre le impostazioni sono aperte non tocca il player rilasciato
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);

        prefs("checkImages", false);
        prefs("checkMusic", false);
        // Returning from settings with images and music off shows the neutral background and the
        // mute icon.
        sa.receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(R.drawable.sfondo_neutro, resOf(a.findViewById(R.id.imgSfondo).getBackground()));
        assertEquals(R.drawable.btn_mute, icon(a, R.id.btnVolume));

        prefs("checkImages", true);
        prefs("checkMusic", true);
        sa.receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(background(a) >= 0);
        // Turning both back on applies a background from the table and creates and starts a new
        // player instead of reusing the released one.
        assertNotSame(before, a.player);
        assertTrue(a.player.isPlaying());
    }

    @Test
    public void bannerReplacesItsPlaceholderOnceLoaded() {
        MainActivity a = open(0);
        LinearLayout ads = a.findViewById(R.id.admob);
        // Once the ad has loaded, the banner container holds only the ad view, and the placeholder
        // view is gone from the hierarchy.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertNull(a.findViewById(R.id.adPlaceholder));
    }
}
