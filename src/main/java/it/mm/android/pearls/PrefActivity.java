package it.mm.android.pearls;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Activity impostazioni
 */
public class PrefActivity extends PreferenceActivity  {
    /**
     * l'elemento per la scelta della melodia
     */
    Preference listMusicPref;
    /**
     * il pulsante musica ON/OFF
     */
    private Preference musicTogglePref;
    /**
     * Il pulsante musica casuale ON/OFF
     */
    private Preference randomMusicPref;
    /**
     * oggetto per riprodurre le melodie
     */
    MediaPlayer player;
    /**
     * l'elemento dei widget
     */
    private Preference listWidgetPref;
    /**
     * array contenente gli ID delle risorse audio
     */
    int[] musicIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //recupero gli ID delle melodie

        musicIds = ResourceTable.getMelodyIds();
        // Must run before findPreference, which returns null for keys that are not yet loaded; the
        // calls below would then throw.
        addPreferencesFromResource(R.xml.preferenze);

        listMusicPref = findPreference("listMusic");
        randomMusicPref = findPreference("checkRandomMusic");
        //se la musica casuale è attiva la scelta della singola traccia viene disabilitata
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The default true matches restartMusic, which ignores listMusic while random playback is
        // on. That is why the single-track choice is disabled here.
        if (sharedPrefs.getBoolean("checkRandomMusic",true)) {
            listMusicPref.setEnabled(false);
        }

        randomMusicPref.setOnPreferenceChangeListener(new PrefRandomMusicToggleListener(this));

        listMusicPref.setSummary(getResources().getString(R.string.label_summary_melodie));

        listMusicPref.setOnPreferenceChangeListener(new PrefMelodyChangeListener(this));

        musicTogglePref = findPreference("checkMusic");
        musicTogglePref.setOnPreferenceChangeListener(new PrefMusicToggleListener(this));

        listWidgetPref  = findPreference("listWidget");
        listWidgetPref.setOnPreferenceChangeListener(new PrefWidgetSummaryListener(this));

    }//end of oncreate

    /**
     * metodo OnDestroy
     */
    protected void onDestroy() {
        super.onDestroy();
        // Releases any player still held when the screen closes; the field stays null if nothing
        // was played.
        if ( player != null) {
            player.release();
        }
    }

}//end of class
