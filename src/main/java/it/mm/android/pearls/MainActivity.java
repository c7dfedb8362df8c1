package it.mm.android.pearls;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import it.mm.android.pearls.db.QuoteStore;

/**
 * Main screen: one quote over a background, stepping through quotes and backgrounds with
 * wrap-around, music driven by the preferences, and a favourite star. quoteIndex is a position in
 * the originals-then-extras list, the same id the favourites database and the widget use.
 */
public class MainActivity  extends Activity {

    /**
     * vista dell'immagine di sfondo
     */
    private ImageView backgroundView;
    /**
     * pulsante pr visualizzare la prossima citazione
     */
    private ImageView nextButton;
    /**
     * pulsante per visualizzare la citazione precedente
     */
    private ImageView prevButton;
    /**
     * pulsante "condividi"
     */
    private ImageView shareButton;
    /**
     * pulsante per gestire i preferiti
     */
    ImageView starButton;
    /**
     * pulsante per attivare/disattivare il sonoro
     */
    ImageView volumeButton;
    /**
     * vista che conterrà la citazione
     */
    private TextView quoteView;
    /**
     * indice che indica l'id della citazione mostrata a video
     */
    int quoteIndex;
    /**
     * ArrayList di citazioni da mostrare in maniera consecutiva
     */
    ArrayList<String> quotes;
    /**
     * indice dell'immagine attuale
     */
    private int imageIndex;
    /**
     * numero totale citazioni disponibili
     */
    private int quoteCount;
    /**
     * totale immagini disponibili
     */
    private int imageCount;
    /**
     * array contenente tutte le citazioni originali
     */
    private String[] quoteList;
    /**
     * array contenente tutte le citazioni aggiuntive
     */
    private String[] extraQuoteList;

    /**
     * array contenente tutte le immagini di sfondo disponibili
     */
    private int[] imageIds;
    /**
     * array contenente gli ID delle risorse audio
     */
    int[] musicIds;

    /**
     * Variabile per flag immagini
     */
    private boolean imagesEnabled;
    /**
     * flag che indica se la musica è attiva nelle impostazioni
     */
    boolean musicEnabled;
    /**
     * ID della melodia in esecuzione
     */
    private int currentMusicRes = 0;
    /**
     * indice che indica dove cercare nell'array musicIds
     */
    int musicIndex = 0;
    /**
     * oggetto che permetterà di riprodurre la musica in background
     */
    MediaPlayer player;
    /**
     * oggetto che permette di gestire i preferiti
     */
    QuoteStore favouriteDb;
    /**
     * flag che indica se l'audio è stato messo on o off
     */
    boolean volumeOn;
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
    InterstitialAd interstitialAd;
    /**
     * direzione ("next", "prev") con cui spostarsi tra sfondi e citazioni
     */
    String pendingAction;
    int clickCount = 0;
    /**
     * Il motore per generare numeri casuali per l'estrazione delle immagini e melodie
     */
    private Random random;
    /**
     * Oggetto per leggere lo stato del telefono
     */
    private TelephonyManager telephonyManager;
    /**
     * Oggetto che definisce cosa fare quando il telefono riceve una telefonata
     */
    private PhoneStateListener phoneListener;
    /**
     * segnaposto del banner pubblicitario
     */
    TextView adPlaceholderView;
    /**
     * l'elemento predefinito
     */
    private SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // The call-state listener registered here is removed with LISTEN_NONE in onDestroy.
        // Without that removal the telephony service keeps a reference to this activity.
        phoneListener = new MainPhoneStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
        }


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when the preference was never saved; onActivityResult reads it with the
        // same default.
        imagesEnabled = prefs.getBoolean("checkImages", true);


        backgroundView = (ImageView) findViewById(R.id.imgSfondo);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        prevButton = (ImageView) findViewById(R.id.btnPrev);
        shareButton = (ImageView) findViewById(R.id.btnShare);
        starButton = (ImageView) findViewById(R.id.btnPref);
        volumeButton = (ImageView) findViewById(R.id.btnVolume);
        quoteView = (TextView) findViewById(R.id.frase);
        adContainer = (LinearLayout) findViewById(R.id.admob);
        adPlaceholderView = (TextView) findViewById(R.id.adPlaceholder);


        // The interstitial exists only while Settings.mainInterstitialEnabled is set.
        // showInterstitialOrMove clears the flag after showing it once.
        if(Settings.mainInterstitialEnabled) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
            interstitialAd.setAdListener(new MainAdClosedListener(this));

        }

        ResourceTable.prepare();


        //istanzio il generatore di numeri casuali
        random = new Random();

        // nextInt throws IllegalArgumentException on a zero bound, so this branch needs at least
        // one background in imageIds.
        if (imagesEnabled) {
            //creo l'array delle immagini di sfondo
            imageIds = ResourceTable.getBackgroundIds();
            //estraggo il numero totale di immagini disponibili
            imageCount = imageIds.length;
            //inizializzo l'indice dell'immagine
            imageIndex = random.nextInt(imageCount);
            //imposto l'immagine di sfondo nel layout
            backgroundView.setBackgroundResource(imageIds[imageIndex]);
        } else {
            backgroundView.setBackgroundResource(R.drawable.sfondo_neutro);
        }

        //estraggo gli ID delle melodie
        musicIds = ResourceTable.getMelodyIds();

        //leggo il flag e nel caso riproduco un brano
        restartMusic();


        //recupero l'array contenente le citazioni originali
        quoteList = getResources().getStringArray(R.array.citazioni);
        //recupero l'array contenente le citazioni aggiuntive
        extraQuoteList = getResources().getStringArray(R.array.citazioni_extra);
        //istanzio ArrayList (si comporta come un array ma è più facilmente gestibile pe azioni tipo remove e add)
        quotes = new ArrayList<String>(quoteList.length + extraQuoteList.length);


        //devo ricreare un unico array contenente tutte le citazioni, prima mettiamo quelle originali
        for (int i = 0; i < quoteList.length; i++) {
            // Same order as FavouriteActivity and the widget, so a stored or passed id points to
            // the same quote everywhere.
            quotes.add(quoteList[i]);
        }

        //ora inseriamo quelle aggiornate
        for (int i = 0; i < extraQuoteList.length; i++) {
            quotes.add(extraQuoteList[i]);
        }

        //estraggo il numero totale di citazioni disponibili
        quoteCount = quotes.size();

        //inizializzo il database dei preferiti
        favouriteDb = new QuoteStore(this);
        // Opened before the listeners are attached, because moveQuote checks each shown quote
        // against it.
        favouriteDb.open();


        //mi faccio restituire l'ID della citazione che ho aperto
        Intent irecv = getIntent();
        // -1 means no extra was passed. The widget passes the position it drew from the same
        // combined list.
        quoteIndex = irecv.getIntExtra("idCitazione", -1);
        //se proviene dal widget mostro la citazione relativa, altrimenti estraggo un numero a caso
        if (quoteIndex == -1) {
            // nextInt(quoteCount) throws if both arrays are empty.
            quoteIndex = random.nextInt(quoteCount);
        }
        //la visualizzo
        quoteView.setText(quotes.get(quoteIndex));
        // Neither "next" nor "prev": moveQuote keeps the index and sets the star from the database.
        moveQuote("");

        nextButton.setOnClickListener(new MainNextListener(this));
        prevButton.setOnClickListener(new MainPrevListener(this));
        shareButton.setOnClickListener(new MainShareListener(this));
        starButton.setOnClickListener(new MainFavouriteToggleListener(this));
        volumeButton.setOnClickListener(new MainMusicToggleListener(this));

        /* ADMOB */
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setAdListener(new MainAdLoadedListener(this));

    }


    /**
     * Menù
     *
     * @param menu menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * metodo che verifica se il telefono è in silenzioso o in vibrazione
     */
    private boolean isPhoneSilent() {
        //verifico lo stato del telefono
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Vibrate counts as silent, so music does not start in either mode. Any other ringer mode
        // counts as not silent.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return true;
            case AudioManager.RINGER_MODE_VIBRATE:
                return true;
            case AudioManager.RINGER_MODE_NORMAL:
                return false;
            default://se è un altro valore presumiamo ON
                return false;
        }
    }

    /**
     * metodo per fare partire un'altra melodia
     */
    void restartMusic() {
        // Needs prefs, random, volumeButton and musicIds to be set already, which is why onCreate
        // calls it only after all four. The preferences are read again on every call, so changes
        // made in settings apply here.
        musicEnabled = prefs.getBoolean("checkMusic", true);
        boolean rndMusic = prefs.getBoolean("checkRandomMusic", true);

        //controllo se il telefono è in vibrazione o silenzioso
        if (!isPhoneSilent() && musicEnabled) {
            // The icon and volumeOn follow both the ringer mode and the music preference. The
            // player below may still be created while this shows muted.
            volumeButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_volume));
            volumeOn = true;
        } else {
            volumeButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_mute));
            volumeOn = false;
        }

        //se il flag è true si suona
        if (musicEnabled) {
            //qui SEMPRE perchè se cambio melodia o anche trasformo in random dalla singola traccia, va dismessa comunque la prima
            if (player != null) {
                // The old player is released before a new one is created; otherwise two tracks
                // could play at once.
                player.release();
            }

            //se il flag random è attivo estraggo un numero casuale
            if (rndMusic) {
                //scelgo la prossima melodia
                musicIndex = random.nextInt(musicIds.length);
            } else {//se è disattivato recupero il contenuto della SharedPreferences
                // parseInt throws NumberFormatException if the stored value is not a number. The
                // default "0" selects the first track.
                musicIndex = Integer.parseInt(prefs.getString("listMusic", "0"));
                if(musicIndex >= musicIds.length ) musicIndex = 7;
            }

            // MediaPlayer.create returns null when the resource cannot be prepared; the null check
            // below then skips playback.
            currentMusicRes = musicIds[musicIndex];
            //istanzio un nuovo player
            player = MediaPlayer.create(this, currentMusicRes);
            //faccio partire la melodia
            if (player != null) {



                // In random mode each track plays once and the completion listener picks the next
                // one. A fixed track loops instead.
                if(rndMusic) {
                    //se il flag random è attivo dico al player di eseguire la melodia una volta sola
                    player.setLooping(false);
                    //poi deve scegliere la traccia successiva
                    player.setOnCompletionListener( new MusicCompletionListener(this));
                } else {
                    //a ripetere all'infinito
                    player.setLooping(true);
                }


                //se il telefono non è in silenzioso avvio la melodia
                if (!isPhoneSilent()) {
                    // In silent or vibrate mode the player is prepared but not started.
                    player.start();
                }
            }
        } else {//arrestare melodia
            if (player != null) {
                player.release();
                player = null;
            }
        }// end if check preferences
    }//restartMusic

    /**
     * metodo passa alla prossima citazione
     *
     * @param dir azione ("next", "prev")
     */
    final void moveQuote(String dir) {
        //se l'azione è avanti
        if (dir.equals("next")) {
            // Only "next" and "prev" change the index. Any other value just redraws the current
            // quote and star.
            quoteIndex++;
            //se l'azione è indietro
        } else if (dir.equals("prev")) {
            quoteIndex--;
        }

        //se abbiamo raggiunto un indice superiore al numero totale di citazioni
        if (quoteIndex == quoteCount) {
            //ritorniamo alla prima frase
            quoteIndex = 0;
        }

        //lo stesso se si prosegue all'indietro
        if (quoteIndex < 0) {
            // Wrap-around: with 10 quotes, next from 9 gives 10 and then 0; prev from 0 gives -1
            // and then 9.
            quoteIndex = quoteCount - 1;
        }

        //visualizzo la citazione
        quoteView.setText(quotes.get(quoteIndex));

        //se la citazione attuale è un preferito disegno una stella gialla
        if (favouriteDb.isFavorite(quoteIndex)){
            //disegno una stella gialla
            starButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_star_on));
        }//altrimenti nera
        else{
            //disegno una stella nera
            starButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_star_off));
        }
    }

    /**
     * metodo passa allo sfondo successivo
     *
     * @param dir azione ("next", "prev")
     */
    final void moveBackground(String dir) {
        //se le immagini sono state attivate nello schermo settings
        if (imagesEnabled){
            //se l'azione è avanti
            if (dir.equals("next")) {
                // Same wrap rule as moveQuote. When images are off nothing happens, and imageIndex
                // keeps its old value.
                imageIndex++;
                //se l'azione è indietro
            } else if (dir.equals("prev")) {
                imageIndex--;
            }

            //se abbiamo raggiunto un indice superiore al numero totale di immagini
            if (imageIndex == imageCount) {
                //ritorniamo alla prima immagine
                imageIndex = 0;
            }

            //lo stesso se si va indietro
            if (imageIndex < 0) {
                imageIndex = imageCount - 1;
            }

            //mostro l'immagine nel layout
            backgroundView.setBackgroundResource(imageIds[imageIndex]);
        }
    }

    /**
     * mostra l'interstitial se disponibile, altrimenti sposta sfondo e citazione nella direzione memorizzata
     */
    final void showInterstitialOrMove() {
        // Shows the interstitial at most once until the flag is set again. On that click the
        // background and quote do not move.
        if (Settings.mainInterstitialEnabled && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            Settings.mainInterstitialEnabled = false;
        } else {
            // pendingAction holds a direction. A null value makes dir.equals throw in moveQuote.
            moveBackground(pendingAction);
            moveQuote(pendingAction);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preferences are re-read after settings returns. Every result code is handled the
        // same way.
        prefs =  PreferenceManager.getDefaultSharedPreferences(this);
        boolean newImagesSetting = prefs.getBoolean("checkImages", true);
        if (newImagesSetting) {
            // The backgrounds are rebuilt only when images switch from off to on. If they were
            // already on, the current background and index are kept.
            if (newImagesSetting != imagesEnabled) {
                //creo l'array delle immagini di sfondo
                imageIds = ResourceTable.getBackgroundIds();
                //estraggo il numero totale di immagini disponibili
                imageCount = imageIds.length;
                //inizializzo l'indice dell'immagine
                imageIndex = random.nextInt(imageCount);
                //imposto l'immagine di sfondo nel layout
                backgroundView.setBackgroundResource(imageIds[imageIndex]);
                imagesEnabled = newImagesSetting;
            }
        } else {
            backgroundView.setBackgroundResource(R.drawable.sfondo_neutro);
            imagesEnabled = newImagesSetting;
        }

        //rinizializzo  la musica se necessario
        restartMusic();
    }

    /**
     * gestione delle voci del menù
     *
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuPreferiti:
                //activity preferiti
                Intent favouritesIntent = new Intent(this, FavouriteActivity.class);
                startActivity(favouritesIntent);
                break;
            case R.id.menuImpostazioni:
                //arresto melodia
                if (player != null) {
                    // Released before settings opens so the music stops there, and dropped so the
                    // call listener cannot reach it. onActivityResult then calls restartMusic to
                    // create a new player.
                    player.release();
                    player = null;
                }
                //activity impostazioni
                //AVVIO IL PREF Activity con il codice 0
                Intent settingsIntent = new Intent(this,PrefActivity.class);
                // onActivityResult does not check request code 0.
                startActivityForResult(settingsIntent,0);
                break;
            case R.id.menuContatti:
                //activity contatti
                Intent newContact = new Intent(this, ContactActivity.class);
                startActivity(newContact);
                break;
            case R.id.menuVoto:
                //activity vota
                Intent newRating = new Intent(this, RatingActivity.class);
                startActivity(newRating);
                break;
            case R.id.menuAltre:
                //tentativo apertura marketplace
                try {
                    //link market
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the market URI, a toast is shown instead of letting
                    // the exception escape.
                    Toast.makeText(this, getResources().getString(R.string.label_error_voto), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return true;
    }

    /**
     * Bloccare la pubblicità quando lìapplicazione si mette in pausa
     */

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    /**
     * Riavviare la pubblicità quando lìapplicazione si riavvia
     */
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    /**
     * eliminare la pubblicità quando l'app si chiude
     */
    @Override
    protected void onDestroy() {
        // Unregisters the call listener, releases the player, closes the database and destroys the
        // ad, all before the superclass call.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, android.telephony.PhoneStateListener.LISTEN_NONE);
        }
        if (player != null) {
            player.release();
        }
        if (favouriteDb != null) {
            favouriteDb.close();
        }
        adView.destroy();
        super.onDestroy();
    }

}
