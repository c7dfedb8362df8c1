/*
 * Pauses the main screen's music while the phone rings and resumes it when the line goes idle, but
 * only if the user had not muted it through volumeOn.
 */
package it.mm.android.pearls;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class MainPhoneStateListener extends PhoneStateListener {
	private MainActivity activity;

	MainPhoneStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		// Other states, such as an answered call, change nothing here.
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
			// Musica in pausa durante lo squillo
			if (activity.player != null && activity.player.isPlaying()) activity.player.pause();
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			// Ripresa della musica se era attiva
			if (activity.player != null && !activity.player.isPlaying() && activity.volumeOn) {
			   activity.player.start();
			}
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
