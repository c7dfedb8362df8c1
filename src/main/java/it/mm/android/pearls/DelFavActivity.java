/*
 * Runs a confirmation dialog for deleting one favourite. It opens a QuoteStore, reads the quote id
 * from the launching intent, and wires confirm to a DelFavDeleteListener given that id and cancel
 * to a DelFavCloseListener. The store stays open until onDestroy closes it.
 */
package it.mm.android.pearls;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import it.mm.android.pearls.db.QuoteStore;

/**
 * Activity che gestisce il funzionamento del dialog di conferma eliminazione preferito
 */
public class DelFavActivity extends Activity {
    private Button confirmButton;
    private Button cancelButton;
    QuoteStore favouriteDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.delete_dialog);

        favouriteDb = new QuoteStore(this);
        favouriteDb.open();
        confirmButton = (Button) findViewById(R.id.conferma);
        cancelButton = (Button) findViewById(R.id.annulla);

        // getIntExtra returns the default -1 when the launching intent has no idCitazione extra,
        // so creation stops here instead of wiring the delete to a missing id.
        int idCit = getIntent().getIntExtra("idCitazione", -1);
        if (idCit == -1) {
            throw new RuntimeException("Error reading ID");
        }

        confirmButton.setOnClickListener(new DelFavDeleteListener(this, idCit));
        cancelButton.setOnClickListener(new DelFavCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (favouriteDb != null) {
            favouriteDb.close();
        }
    }


}
