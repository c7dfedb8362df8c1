/*
 * Mute button handler for the main screen. When music is enabled, it toggles playback between
 * paused and playing, swapping the button icon and the shared volumeOn flag; otherwise it only
 * shows a long toast.
 */
package it.mm.android.pearls;

import android.view.View;
import android.widget.Toast;

final class MainMusicToggleListener implements View.OnClickListener {
	private MainActivity activity;

	MainMusicToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// With musicEnabled off, the player and volumeOn are never touched.
		if (activity.musicEnabled) {
			if (activity.volumeOn) {
				activity.volumeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_mute));
				activity.player.pause();
				// volumeOn is also read by MainPhoneStateListener to decide whether to resume
				// after a call.
				activity.volumeOn = false;
			} else {
				activity.volumeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_volume));
				activity.player.start();
				activity.volumeOn = true;
			}
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.label_music_disable), Toast.LENGTH_LONG).show();
		}
	}
}
