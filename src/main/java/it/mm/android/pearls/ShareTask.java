/*
 * Posts the current quote to the user's Facebook feed on a background thread. doInBackground
 * builds the post parameters, makes the request and reports the outcome as toast text through the
 * activity's messageHandler, so the toast is shown on the handler's thread. onPostExecute then
 * finishes the sharing screen whatever the outcome.
 */
package it.mm.android.pearls;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

final class ShareTask extends AsyncTask<Object, Void, Object> {
	private SharingActivity activity;

	ShareTask(SharingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(final Object... mParam) {
		// Each branch below fills this Message with a text and sends it.
		final Message message = new Message();
		final Bundle params = new Bundle();
		// URL immagine
		params.putString("picture", "https://cdn.example/app_icon.png");
		// Nome
		params.putString("name", activity.getResources().getString(R.string.app_name));
		// Caption
		params.putString("caption", activity.getResources().getString(R.string.label_sharing_caption));
    	// URL App
		params.putString("link", "https://market.android.com/details?id=" + activity.getApplication().getPackageName());
		// Messaggio da condividere (citazione)
		params.putString("message", activity.shareMessage);
		// Descrizione
		params.putString("description", activity.getResources().getString(R.string.label_sharing_description));

		try {
	        // Verifica della corretta autenticazione Facebook utilizzando i dati memorizzati nelle Preference
			activity.facebook.request("me");
			final String response = activity.facebook.request("me/feed", params, "POST");
			// A null, empty or "false" response counts as failure.
			if (response != null && !response.equals("") && !response.equals("false")) {
				// Messaggio di corretta condivisione
				message.obj = activity.getResources().getString(R.string.label_sharing_publish);
				activity.messageHandler.sendMessage(message);
			} else {
	    		// Messaggio di mancata condivisione
				message.obj = activity.getResources().getString(R.string.label_error_condivisione);
				activity.messageHandler.sendMessage(message);
			}
		} catch (Exception e) {
    		// Messaggio di mancata condivisione
			message.obj = activity.getResources().getString(R.string.label_error_condivisione);
			activity.messageHandler.sendMessage(message);
			e.printStackTrace();
		}
		// The result is unused, because onPostExecute ignores it.
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		activity.finish();
	}
}
