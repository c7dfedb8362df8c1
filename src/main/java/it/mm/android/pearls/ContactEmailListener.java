package it.mm.android.pearls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens a chooser for an email to the fixed contact address, with a preset subject.
 */
final class ContactEmailListener implements View.OnClickListener {
	private ContactActivity activity;

	ContactEmailListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Creo un Intent vuoto
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// Setto il tipo di messaggio da inviare
		emailIntent.setType("text/plain");
		// Indirizzo destinatario
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@developer.example"});
		// Oggetto
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.label_object_email));

		// The activity is finished only if a chooser could start. Otherwise it stays open and a
		// toast explains the error.
		try {
			// Apro la dialog di scelta dell'app (client email) da utilizzare
			// per l'invio del feedback
			activity.startActivity(Intent.createChooser(emailIntent, activity.getResources().getString(R.string.label_send_email)));
			activity.finish();
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, activity.getResources().getString(R.string.label_error_email), Toast.LENGTH_SHORT).show();
		}
	}
}
