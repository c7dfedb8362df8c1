package it.mm.android.pearls;

import android.media.MediaPlayer;
import android.preference.Preference;

/**
 * Plays the chosen melody in a loop as a preview.
 */
final class PrefMelodyChangeListener implements Preference.OnPreferenceChangeListener {
	private PrefActivity activity;

	PrefMelodyChangeListener(PrefActivity activity) {
		this.activity = activity;
	}

	@Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
    	// Recupero l'id della risorsa melodia selezionata e la attivo per l'anteprima della melodia
    	int resource = activity.musicIds[Integer.parseInt(newValue.toString())];
    	// Releasing first stops the previous preview, so two melodies never play at once.
    	if (activity.player != null) activity.player.release();
		activity.player = MediaPlayer.create(activity, resource);
		// MediaPlayer.create returns null when the resource cannot be prepared.
		if (activity.player != null) {
			activity.player.setLooping(true);
			activity.player.start();
		}
		// Aggiorno il sommario della preference - in riferimento al tipo di melodia selezionata -
		preference.setSummary(activity.getResources().getString(R.string.label_summary_melodie_set));
		return true;
	}
}
