package it.mm.android.pearls;

import android.media.MediaPlayer;

/**
 * In random mode, starts the next melody when the current one ends.
 */
final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	private MainActivity activity;

	MusicCompletionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		// Al termine della melodia ne viene scelta un'altra
		activity.restartMusic();
	}
}
