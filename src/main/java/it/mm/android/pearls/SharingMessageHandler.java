/*
 * Shows each message it receives as a short toast; prefixing "" turns msg.obj into text and prints
 * "null" when it is null.
 */
package it.mm.android.pearls;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SharingMessageHandler extends Handler {
	private SharingActivity activity;

	SharingMessageHandler(SharingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		Toast.makeText(activity.getApplicationContext(), "" + msg.obj, Toast.LENGTH_SHORT).show();
	}
}
