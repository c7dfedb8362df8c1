package it.mm.android.pearls;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Random;

/**
 * Classe che gestisce il funzionamento del widget nella homescreen
 */
public class PearlsWidget extends AppWidgetProvider {

    /**
     * array contenente tutte le citazioni originali
     */
    private String[] quotes;
    /**
     * array contenente tutte le citazioni aggiuntive
     */
    private String[] extraQuotes;
    /**
     * array contenente tutte le citazioni
     */
    private ArrayList<String> allQuotes;
    /**
     * l'elemento predefinito
     */
    private SharedPreferences prefs;
    /**
     * totale citazioni disponibili
     */
    private int quoteCount;

    /**
     * Everything is recomputed on each update; nothing in the fields carries over between calls. A
     * stored color that matches none of the names below leaves the background and text color from
     * the layout.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        //recupero l'array contenente le citazioni originali
        quotes = context.getResources().getStringArray(R.array.citazioni);
        //recupero l'array contenente le citazioni aggiuntive
        extraQuotes = context.getResources().getStringArray(R.array.citazioni_extra);
        //istanzio ArrayList (si comporta come un array ma è più facilmente gestibile pe azioni tipo remove e add)
        allQuotes = new ArrayList<String>(quotes.length + extraQuotes.length);

        //devo ricreare un unico array contenente tutte le citazioni, prima mettiamo quelle originali
        for (int i = 0; i < quotes.length; i++) {
            // Same originals-then-extras order as MainActivity, so the position q passed below
            // opens the same quote there.
            allQuotes.add(quotes[i]);
        }

        //ora inseriamo quelle aggiornate
        for (int i = 0; i < extraQuotes.length; i++ ){
            allQuotes.add(extraQuotes[i]);
        }

        //estraggo il numero totale di citazioni disponibili
        quoteCount = allQuotes.size();
        //istanzio il generatore di numeri casuali
        Random random = new Random();

        //l'oggetto dealla classe remoteviews
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);

        //recupero l'elemento della shared preferences che contiene il colore scleto dall'utente
        prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        //se l'elemento ancora non esiste si usa il default
        String colorString = prefs.getString("listWidget", "Blue Sky");
        //controllo che colore ha scelto
        if (colorString.equals("Blue Sky")) {
            //definisco qual è il nuovo sfondo
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_blue);
            //definisco il colore del testo
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.white));
        } else if (colorString.equals("Transparent")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_transparent);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.white));
        } else if (colorString.equals("Semi-Transparent")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_semitransparent);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.white));
        } else if (colorString.equals("Light Gray")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_lightgray);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.dark_gray));
        } else if (colorString.equals("Dark Gray")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_darkgray);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.white));
        } else if (colorString.equals("Orange")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_orange);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.dark_gray));
        } else if (colorString.equals("Green")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_green);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.dark_gray));
        } else if (colorString.equals("Gold")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_yellow);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.dark_gray));
        } else if (colorString.equals("Red")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_red);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.white));
        }else if (colorString.equals("Deep Blue")) {
            views.setInt(R.id.shapeWidget, "setBackgroundResource", R.drawable.shape_widget_deepblue);
            views.setTextColor(R.id.citazioneWidget, context.getResources().getColor(R.color.white));
        }

        //estraggo un numero casuale per la citazione
        int q = random.nextInt(quoteCount);
        //uso la funzione replace per eliminare gli a capo visto che nel widget verrebbero visualizzati
        //inoltre tronco la citazione a 140 caratteri

        String citText = (allQuotes.get(q).length() > 140)? allQuotes.get(q).substring(0,140) + "...": allQuotes.get(q);
        // The text is truncated before newlines are replaced. A 200-character quote becomes its
        // first 140 characters plus "...", 143 in all, and any newlines become spaces so the
        // widget shows no line breaks.
        views.setTextViewText(R.id.citazioneWidget, citText.replace("\n", " "));

        //creazione intent per poter cliccare sull'icona e aggiornare il widget istantaneamente
        Intent iUpdate = new Intent(context, PearlsWidget.class);
        iUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        iUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // Tapping the icon sends an update broadcast for these ids, which runs onUpdate again and
        // shows a new quote.
        PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, 0, iUpdate, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.iconApp, pendingUpdate);
        //stesso codice per aprire la app su questa citazione cliccando sulla citazione
        Intent iStart = new Intent(context, MainActivity.class);
        iStart.putExtra("idCitazione", q);
        // FLAG_CANCEL_CURRENT with request code 0 replaces the previous intent, so a tap opens the
        // quote now on screen rather than an earlier one.
        PendingIntent pendingStart = PendingIntent.getActivity(context, 0, iStart, PendingIntent.FLAG_CANCEL_CURRENT);
        views.setOnClickPendingIntent(R.id.citazioneWidget, pendingStart);

        ComponentName thisWidget = new ComponentName(context, PearlsWidget.class);
        // Updates every instance of this provider through the ComponentName, not only
        // appWidgetIds, so all widgets show the same quote.
        appWidgetManager.updateAppWidget(thisWidget, views);

    }

}
