/*
 * Starts or pauses the preferences screen's preview player as the music switch changes, comparing
 * the new value's text to "true" without regard to case.
 */
package it.mm.android.pearls;

import android.preference.Preference;

final class PrefMusicToggleListener implements Preference.OnPreferenceChangeListener {
	private PrefActivity activity;

	PrefMusicToggleListener(PrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		// Attivazione/pausa della musica sulla base dei settaggi
		if (newValue.toString().equalsIgnoreCase("true")) {
			if (activity.player != null) activity.player.start();
		} else {
			if (activity.player != null) activity.player.pause();
		}
		// Returning true lets the preference store the new value.
		return true;
	}
}
