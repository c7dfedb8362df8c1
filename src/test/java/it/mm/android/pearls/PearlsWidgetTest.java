/*
 * Checks the home-screen widget by running PearlsWidget.onUpdate against an AppWidgetManager
 * subclass that records the RemoteViews it is given. It then inflates those views into a real view
 * to read text, colours and click behaviour. Each update picks a quote at random, so one test
 * repeats the update until every shortened quote has appeared. Another test clicks the inflated
 * views and reads the resulting intents and broadcasts from the shadow application.
 */
package it.mm.android.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PearlsWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** la schermata home: mostra le RemoteViews che il provider pubblica per i suoi widget */
    private static final class Home extends AppWidgetManager {
        RemoteViews published;

        Home(Context context) {
            super(context, null);
        }

        @Override
        public void updateAppWidget(ComponentName provider, RemoteViews views) {
            assertEquals(PearlsWidget.class.getName(), provider.getClassName());
            // Only the latest views are kept; the provider class is checked first, so an update
            // aimed at another provider fails.
            published = views;
        }
    }

    private View update() {
        Home home = new Home(app);
        new PearlsWidget().onUpdate(app, home, new int[] {1});
        // apply inflates the published RemoteViews, click handlers included, into a view the test
        // can query.
        return home.published.apply(app, new FrameLayout(app));
    }

    private static String text(View widget) {
        return ((TextView) widget.findViewById(R.id.citazioneWidget)).getText().toString();
    }

    @Test
    public void showsAShortenedQuoteInTheChosenColour() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("listWidget", "Green").commit();
        View widget = update();
        assertEquals(R.drawable.shape_widget_green, MainActivityTest.resOf(widget.findViewById(R.id.shapeWidget).getBackground()));
        assertEquals(app.getColor(R.color.dark_gray), ((TextView) widget.findViewById(R.id.citazioneWidget)).getCurrentTextColor());

        // ogni aggiornamento estrae una citazione a caso: alla lunga si vedono tutte
        Set<String> expected = new HashSet<>();
        for (String q : MainActivityTest.allQuotes(app)) {
            // Expected widget text: quotes over 140 characters are cut to 140 plus an ellipsis,
            // and line breaks become spaces.
            expected.add((q.length() > 140 ? q.substring(0, 140) + "..." : q).replace("\n", " "));
        }
        Set<String> seen = new HashSet<>();
        // 300 random updates are expected to reach every quote; if any is missing, the set
        // equality below fails.
        for (int i = 0; i < 300; i++) {
            seen.add(text(update()));
        }
        assertEquals(expected, seen);
    }

    @Test
    public void iconAsksForAnUpdateAndTheQuoteOpensTheApp() {
        View widget = update();
        widget.findViewById(R.id.citazioneWidget).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The tapped quote's id indexes the combined quote list, and the widget text must start
        // with that quote's first 140 characters, with line breaks replaced by spaces.
        String opened = MainActivityTest.allQuotes(app).get(open.getIntExtra("idCitazione", -1));
        assertTrue(text(widget).startsWith(opened.substring(0, Math.min(opened.length(), 140)).replace("\n", " ")));

        widget.findViewById(R.id.iconApp).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The icon click sends a broadcast, and the newest one must be the widget update for this
        // provider.
        Intent update = sent.get(sent.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(PearlsWidget.class.getName(), update.getComponent().getClassName());
    }
}
