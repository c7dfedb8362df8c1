package it.mm.android.pearls;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import com.facebook.android.Facebook;

/**
 * Activity utilizzata per la condivisione tramite:
 * - Facebook (condivisione tramite feed);
 * - altre app
 */
public class SharingActivity extends Activity {
	// Permessi richiesti per la condivisione di Facebook
	static final String[] PERMISSIONS = {"publish_actions"};
	// Facebook
	Facebook facebook;
	// Bottoni
	Button facebookButton, cancelButton;
	// Progress Spin
	ProgressBar progressBar;
	// Messaggio contenente la citazione
	String shareMessage;
	// Handler per il passaggio delle notifiche dall'AsyncTask al thread
	Handler messageHandler = new SharingMessageHandler(this);
	// Bottone
	private Button otherButton;

	/**
	 * Opens with any saved Facebook session, then wires the buttons. Every listener keeps a
	 * reference to this activity and reads its package-private fields.
	 */
	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		// Creazione dell'istanza Facebook
		facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	    // Recupero e setting dei dati relativi alla connessione Facebook memorizzati nelle Preferences
		SharedPreferences sprefs = getApplicationContext().getSharedPreferences("facebook-credentials", MODE_PRIVATE);
	    // These keys must match the ones SharingAuthListener.onComplete writes. With nothing
	    // saved, the token is null and the expiry is 0.
	    facebook.setAccessToken(sprefs.getString("access_token", null));
	    facebook.setAccessExpires(sprefs.getLong("expires_in", 0));
	    facebook.isSessionValid();

        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		// XML con la visualizzazione della Dialog
    	setContentView(R.layout.sharing_dialog);

		progressBar = (ProgressBar) findViewById(R.id.attesa);
		facebookButton = (Button) findViewById(R.id.facebook);
		otherButton = (Button) findViewById(R.id.altre);
		cancelButton = (Button) findViewById(R.id.annulla);

		// Messaggio da condividere
    	shareMessage = getIntent().getStringExtra("shareMessage");

		// Listeners (bottoni)
    	facebookButton.setOnClickListener(new SharingFacebookListener(this));
    	// shareMessage may be null if the extra is missing. The Facebook path only shares when it
    	// is non-null.
    	otherButton.setOnClickListener(new SharingOtherAppsListener(this));
    	cancelButton.setOnClickListener(new SharingCancelListener(this));
    }
}
