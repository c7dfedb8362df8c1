/*
 * Switching random music on disables the melody list preference, and switching it off enables it
 * again; the new value must be a Boolean or the cast throws.
 */
package it.mm.android.pearls;

import android.preference.Preference;

final class PrefRandomMusicToggleListener implements Preference.OnPreferenceChangeListener {
	private PrefActivity activity;

	PrefRandomMusicToggleListener(PrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		// Disabilita la preference collegata se l'opzione viene attivata
		if ((Boolean) newValue) {
			activity.listMusicPref.setEnabled(false);
		} else {
			activity.listMusicPref.setEnabled(true);
		}
		return true;
	}
}
