/*
 * Facebook button handler. With no connected active network it only shows a toast. Without a valid
 * session it starts login, and that listener runs the share after authorising; with a valid
 * session and a quote, it starts ShareTask directly.
 */
package it.mm.android.pearls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

final class SharingFacebookListener implements View.OnClickListener {
	private SharingActivity activity;

	SharingFacebookListener(SharingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
	    final ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    final NetworkInfo info = cm.getActiveNetworkInfo();
	    // A null NetworkInfo means there is no active network, so it counts as disconnected.
	    final boolean status = (info == null) ? false : info.isConnected();
	    if (status) {
			if (!activity.facebook.isSessionValid())
				activity.facebook.authorize(activity, SharingActivity.PERMISSIONS, -1, new SharingAuthListener(activity));
			else if (activity.shareMessage != null) {
		        // This is the same UI lock used after login: no second press and no cancel while
		        // the post runs.
		        activity.facebookButton.setEnabled(false);
		        activity.cancelButton.setVisibility(View.GONE);

		        activity.progressBar.setVisibility(View.VISIBLE);
		        final ShareTask shareTask = new ShareTask(activity);
		        shareTask.execute();
			}
	    } else
	    	Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.label_sharing_no_connection), Toast.LENGTH_SHORT).show();
	}
}
