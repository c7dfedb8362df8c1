package it.mm.android.pearls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import it.mm.android.pearls.db.QuoteStore;

/**
 * Activity preferiti
 */
public class FavouriteActivity extends Activity {

    /**
     * vista che conterrà il messaggio informativo/in caso di lista vuota
     */
    private TextView headerText1;
    /**
     * vista che conterra' il messaggio informativo/in caso di lista vuota
     */
    private TextView headerText2;
    /**
     * vista che conterrà  il messaggio in caso di lista vuota
     */
    private TextView emptyText;
    /**
     * la lista dei preferiti
     */
    private ListView favouriteList;
    /**
     * l'array contenente le citazioni
     */
    private String[] quotes;
    /**
     * l'array contenente le citazioni dell'aggiornamento
     */
    private String[] extraQuotes;
    /**
     * conterra' le citazioni dei preferiti
     */
    String[] quoteLabels;
    /**
     * il database dei preferiti
     */
    QuoteStore favouriteDb;
    /**
     * la lista di tutte le citazioni (originali + aggiornamento)
     */
    private ArrayList<String> allQuotes;
    /**
     * l'elenco degli ID delle citazioni preferite
     */
    int[] favouriteIndices;
    /**
     * Il contenitore Admob
     */
    LinearLayout adContainer;
    /**
     * L'oggetto Admob
     */
    AdView adView;
    /**
     * L'oggetto Admob interstitial
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferiti);

        headerText1 = (TextView) findViewById(R.id.istr1);
        headerText2 = (TextView) findViewById(R.id.istr2);
        emptyText = (TextView) findViewById(R.id.noPreferiti);
        favouriteList = (ListView) findViewById(R.id.elencoPreferiti);
        adContainer = (LinearLayout) findViewById(R.id.admob);

        // The interstitial is created only while Settings.favouriteInterstitialEnabled is set.
        // onBackPressed clears the flag after showing it, so it shows at most once until the flag
        // is set again.
        if(Settings.favouriteInterstitialEnabled) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
            interstitialAd.setAdListener(new FavouriteAdClosedListener(this));
        }


        //recupero i due array contenenti le citazioni


        quotes = getResources().getStringArray(R.array.citazioni);
        extraQuotes = getResources().getStringArray(R.array.citazioni_extra);
        // Originals first, then extras. A favourite id is a position in this combined list, the
        // same order MainActivity and the widget use. With 100 originals and 20 extras, id 105 is
        // extraQuotes[5].
        allQuotes = new ArrayList<String>(quotes.length + extraQuotes.length);

        //devo ricreare un unico array contenente tutte le citazioni, prima mettiamo quelle originali
        for (int i = 0; i < quotes.length; i++) {
            allQuotes.add(quotes[i]);
        }

        //ora inseriamo quelle aggiornate
        for (int i = 0; i < extraQuotes.length; i++) {
            allQuotes.add(extraQuotes[i]);
        }

        //mi collego al database dei preferiti
        favouriteDb = new QuoteStore(this);
        favouriteDb.open();

        refreshList();


        //evento di click su un elemento nella lista
        favouriteList.setOnItemClickListener(new FavouriteItemClickListener(this));
        favouriteList.setOnItemLongClickListener(new FavouriteItemLongClickListener(this));

        /* ADMOB */
        adView = new AdView(this);
        // adView is created on every onCreate, so onPause, onResume and onDestroy use it without a
        // null check.
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setAdListener(new FavouriteAdLoadedListener(this));

    }//onCreate

    /**
     * Menu opzione
     *
     * @param menu menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_preferiti, menu);
        return true;
    }

    /**
     * metodo che ricarica la lista dei proverbi preferiti
     */

    final void refreshList() {
        //recupero gli ID di tutti i pensieri del database
        favouriteIndices = favouriteDb.getFavoriteIds();
        //creo un array contenente la citazione di ogni ID trovato nel database
        quoteLabels = new String[favouriteIndices.length];
        // Rebuilt from the database on every call. quoteLabels always has the same length as
        // favouriteIndices, so row i of the list stands for favouriteIndices[i]. An id past the
        // end of allQuotes gets the "n/a" label instead of being dropped, since dropping it would
        // shift the rows after it.
        for (int i = 0; i < favouriteIndices.length; i++) {
            //se l'indice rientra nel range disponibile
            if (favouriteIndices[i] < allQuotes.size()) {
                quoteLabels[i] = allQuotes.get(favouriteIndices[i]);
            } else {
                quoteLabels[i] = "n/a";
            }
        }//for

        // With no favourites only the empty message shows. The adapter is still replaced, with an
        // empty array, so any previous rows disappear.
        if (favouriteIndices.length != 0) {
            //nascondo il TextView e rendo visibile la lista
            emptyText.setVisibility(View.GONE);
            headerText1.setVisibility(View.VISIBLE);
            headerText2.setVisibility(View.VISIBLE);

        } else {
            //se la lista è vuota faccio esattamente l'opposto
            emptyText.setVisibility(View.VISIBLE);
            headerText1.setVisibility(View.GONE);
            headerText2.setVisibility(View.GONE);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item, R.id.citazione, quoteLabels);
        favouriteList.setAdapter(adapter);

    }//fine metodo refreshList


    /**
     * ridefinisco il metodo per accorgersi quando si interagisce con l'activity di eliminazione preferito
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity triggers a reload, whatever the request or result code, because a
        // favourite may have been deleted.
        super.onActivityResult(requestCode, resultCode, data);
        //ricarico la lista dei preferiti a seguito di un ritorno
        refreshList();
    }

    /**
     * Metodo del tasto back
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Shows the interstitial only once it has loaded. Clearing the flag keeps it from showing
        // on later back presses.
        if (Settings.favouriteInterstitialEnabled && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            Settings.favouriteInterstitialEnabled = false;
        } else {
            finish();
        }
    }


    /**
     * Metodo del menù quando viene premuto il reset
     *
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuReset:
                //conferma reset
                AlertDialog.Builder builder = new AlertDialog.Builder(FavouriteActivity.this);
                // With setCancelable(false) the dialog closes only through the yes or no button.
                builder.setMessage(getResources().getText(R.string.label_confirm_reset)).setCancelable(false)
                        //azione se si pigia sì
                        .setPositiveButton(
                                getResources().getText(R.string.label_yes),
                                new FavouriteDeleteConfirmListener(this))
                        //azione se si pigia no
                        .setNegativeButton(
                                getResources().getText(R.string.label_no),
                                new FavouriteCancelDialogListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
        return true;
    }

    /**
     * Bloccare la pubblicità quando l'applicazione si mette in pausa
     */

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    /**
     * eliminare la pubblicità quando l'app si chiude
     */

    @Override
    protected void onDestroy() {
        // The database and the ad view were both set up in onCreate and are released here before
        // the superclass call.
        if (favouriteDb != null) {
            favouriteDb.close();
        }
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Riavviare la pubblicità quando l'applicazione si riavvia
     */
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }


}//App
