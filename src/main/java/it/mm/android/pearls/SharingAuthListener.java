/*
 * Receives the outcome of the Facebook login dialog started by SharingFacebookListener. On success
 * it saves the access token and expiry into the "facebook-credentials" preferences, which
 * SharingActivity reads back on creation. If there is a quote, it then locks the buttons, shows
 * the spinner and runs ShareTask. Cancellation and both error callbacks only show a toast through
 * messageHandler.
 */
package it.mm.android.pearls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

final class SharingAuthListener implements Facebook.DialogListener {
    private SharingActivity activity;
    private Message message;

    SharingAuthListener(SharingActivity activity) {
        this.activity = activity;
        // The Message is created once here and reused by whichever callback reports an outcome.
        message = new Message();
    }

    public final void onCancel() {
    	// Messaggio di cancellazione dell'autorizzazione alla connessione Facebook
        message.obj = activity.getResources().getString(R.string.label_sharing_auth_cancel);
        activity.messageHandler.sendMessage(message);
    }

    public final void onComplete(final Bundle bundle) {
    	// Salvo i dati relativi alla connessione Facebook nella Preference
	    final SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("facebook-credentials", Context.MODE_PRIVATE).edit();
	    editor.putString("access_token", activity.facebook.getAccessToken());
	    editor.putLong("expires_in", activity.facebook.getAccessExpires());
	    // commit writes synchronously, so the credentials are stored before the share starts.
	    editor.commit();
	    // Eseguo l'AsyncTask se sono presenti dati di condivisione
	    if (activity.shareMessage != null) {
	        // Disabling the Facebook button and hiding Cancel stops a second share from starting
	        // or the screen from being closed while the request runs.
	        activity.facebookButton.setEnabled(false);
	        activity.cancelButton.setVisibility(View.GONE);

	        activity.progressBar.setVisibility(View.VISIBLE);
	        final ShareTask shareTask = new ShareTask(activity);
	        shareTask.execute();
	    }
    }

    public final void onError(final DialogError e) {
    	// Eccezione di autenticazione Facebook
        message.obj = activity.getResources().getString(R.string.label_sharing_auth_fail);
        activity.messageHandler.sendMessage(message);
    }

    public final void onFacebookError(final FacebookError e) {
    	// Eccezione di autenticazione Facebook
        message.obj = activity.getResources().getString(R.string.label_sharing_auth_fail);
        activity.messageHandler.sendMessage(message);
    }
}
