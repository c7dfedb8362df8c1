/*
 * Exercises the favourites screen and the QuoteStore behind it: the test marks quotes through
 * setFavorite, and the activity reads them back when opened. The mark helper spaces each marking
 * by at least a millisecond so the store's most-recent-first order can be asserted. The list
 * helpers read the ListView adapter rather than the drawn rows. empty() checks the pair of views
 * that switch between the no-favourites message and istr1. Other tests cover sharing on tap,
 * deletion through DelFavActivity and its result, the menu reset with its confirmation dialog, and
 * opening databases of schema versions 1 and 2.
 */
package it.mm.android.pearls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import it.mm.android.pearls.db.QuoteStore;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> quotes = MainActivityTest.allQuotes(app);
    private QuoteStore db;

    @Before
    public void setUp() {
        db = new QuoteStore(app);
        db.open();
    }

    /** segna i preferiti uno dopo l'altro, ciascuno in un millisecondo diverso */
    private void mark(int... ids) {
        // Busy-waits until the clock moves past the time of each mark, because the newest-first
        // order asserted elsewhere (marking 6, 1, 4 lists as 4, 1, 6) holds only if each mark is
        // strictly later than the one before.
        for (int id : ids) {
            db.setFavorite(id, true);
            long marked = System.currentTimeMillis();
            while (System.currentTimeMillis() == marked) Thread.yield();
        }
    }

    private FavouriteActivity open() {
        return Robolectric.buildActivity(FavouriteActivity.class).setup().get();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.elencoPreferiti);
    }

    private static String row(Activity a, int position) {
        return (String) list(a).getAdapter().getItem(position);
    }

    private static int rows(Activity a) {
        return list(a).getAdapter().getCount();
    }

    private static boolean empty(Activity a) {
        return a.findViewById(R.id.noPreferiti).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.istr1).getVisibility() == View.GONE;
    }

    @Test
    public void listsTheFavouritesMostRecentFirstOrTheEmptyMessage() {
        assertTrue(empty(open()));

        mark(6, 1, 4);
        FavouriteActivity a = open();
        assertFalse(empty(a));
        // Three marks give three rows in reverse order of marking: 4 was marked last so it sits at
        // position 0, and 6, marked first, ends at position 2.
        assertEquals(3, rows(a));
        assertEquals(quotes.get(4), row(a, 0));
        assertEquals(quotes.get(1), row(a, 1));
        assertEquals(quotes.get(6), row(a, 2));
        assertTrue(MainActivityTest.shown(list(a).getChildAt(0)));

        LinearLayout ads = a.findViewById(R.id.admob);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tappingARowSharesItsQuote() {
        mark(2, 5);
        FavouriteActivity a = open();
        // With 2 then 5 marked, position 1 of the newest-first list is quote 2, so the share
        // intent must carry that text.
        list(a).performItemClick(null, 1, 1);
        Intent sharing = shadowOf(a).getNextStartedActivity();
        assertEquals(SharingActivity.class.getName(), sharing.getComponent().getClassName());
        assertEquals(quotes.get(2), sharing.getStringExtra("shareMessage"));
    }

    @Test
    public void longPressDeletesThatFavouriteOnConfirm() {
        mark(3, 7);
        FavouriteActivity a = open();
        // The long-click listener is called directly, and it starts DelFavActivity for a result
        // carrying the row's quote id: 3 at position 1 after marking 3 then 7.
        list(a).getOnItemLongClickListener().onItemLongClick(list(a), null, 1, 1);
        Intent delete = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(3, delete.getIntExtra("idCitazione", -1));

        // annulla: il preferito resta
        DelFavActivity cancel = Robolectric.buildActivity(DelFavActivity.class, delete).setup().get();
        cancel.findViewById(R.id.annulla).performClick();
        assertTrue(cancel.isFinishing());
        assertTrue(db.isFavorite(3));

        DelFavActivity confirm = Robolectric.buildActivity(DelFavActivity.class, delete).setup().get();
        confirm.findViewById(R.id.conferma).performClick();
        assertTrue(confirm.isFinishing());
        assertFalse(db.isFavorite(3));
        // The open list reloads only when this result comes back, dropping from two rows to the
        // remaining quote 7.
        shadowOf(a).receiveResult(delete, Activity.RESULT_OK, null);
        assertEquals(1, rows(a));
        assertEquals(quotes.get(7), row(a, 0));
    }

    @Test(expected = RuntimeException.class)
    public void deleteDialogRefusesToOpenWithoutAQuote() {
        // Building the delete dialog with no idCitazione extra must throw during setup, which the
        // expected RuntimeException captures.
        Robolectric.buildActivity(DelFavActivity.class).setup();
    }

    @Test
    public void resetAsksAndClearsAll() {
        mark(0, 1);
        FavouriteActivity a = open();
        shadowOf(a).clickMenuItem(R.id.menuReset);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.label_confirm_reset), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's button click posts the dismissal to the main looper, so the looper is idled
        // before checking that the dialog closed and both rows remain.
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertEquals(2, rows(a));

        shadowOf(a).clickMenuItem(R.id.menuReset);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(empty(a));
        assertEquals(0, rows(a));
        assertArrayEquals(new int[0], db.getFavoriteIds());
    }

    @Test
    public void storeMarksUnmarksClearsAndRefusesUnknownIds() {
        mark(10, 20, 30);
        assertArrayEquals(new int[] {30, 20, 10}, db.getFavoriteIds());
        db.setFavorite(20, false);
        assertFalse(db.isFavorite(20));
        assertArrayEquals(new int[] {30, 10}, db.getFavoriteIds());

        assertFalse(db.setFavorite(1000, true));
        assertFalse(db.isFavorite(1000));

        // clearFavorites returns how many favourites it removed, here 2 after 20 was unmarked.
        assertEquals(2, db.clearFavorites());
        assertArrayEquals(new int[0], db.getFavoriteIds());
    }

    @Test
    public void olderDatabasesUpgradeWhetherOrNotTheyHadTheTimestamp() {
        // The store is closed so the database file can be deleted and rebuilt by hand in the old
        // layout for each version.
        db.close();
        // la versione 1 non aveva la colonna timestamp, la versione 2 sì
        for (int version = 1; version <= 2; version++) {
            app.deleteDatabase("perle");
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("perle"), null);
            old.execSQL("CREATE TABLE citazioni (id INTEGER PRIMARY KEY, preferita INTEGER"
                    + (version == 2 ? ", timestamp INTEGER)" : ")"));
            // Quote 7 exists only as an old row that is not a favourite. After open() takes over
            // the file, marking it must succeed and it must be the only favourite, whether or not
            // the timestamp column was there.
            old.execSQL("INSERT INTO citazioni (id, preferita) VALUES (7, 0)");
            old.setVersion(version);
            old.close();

            db.open();
            assertTrue(db.setFavorite(7, true));
            assertArrayEquals(new int[] {7}, db.getFavoriteIds());
            db.close();
        }
    }
}
