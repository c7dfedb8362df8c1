/*
 * Drives the contact and rating screens under Robolectric by clicking their single button and
 * reading the intent each one starts from the shadow activity. When an app can answer, the contact
 * screen wraps an email in a chooser, the rating screen opens a store page, and both finish. Once
 * checkActivities(true) makes the shadow application refuse intents that no installed activity
 * resolves, each screen shows its own error toast and stays open.
 */
package it.mm.android.pearls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactRatingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void contactSendsAnEmailThroughAChooser() {
        ContactActivity a = Robolectric.buildActivity(ContactActivity.class).setup().get();
        a.findViewById(R.id.manda_email).performClick();
        // getNextStartedActivity returns the outer chooser intent, and the email itself travels
        // inside it as the EXTRA_INTENT parcelable, so it is unpacked on the following lines.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"contact@developer.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.label_object_email), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingOpensTheStorePage() {
        RatingActivity a = Robolectric.buildActivity(RatingActivity.class).setup().get();
        a.findViewById(R.id.accedi_market).performClick();
        assertEquals(Uri.parse("market://details?id=it.mm.android.pearls"), shadowOf(a).getNextStartedActivity().getData());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withNoAppToAnswerBothShowAToastAndStay() {
        // From here on, starting an activity that nothing resolves fails, so both click handlers
        // take their error branch instead of finishing.
        shadowOf(app).checkActivities(true);
        Activity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.manda_email).performClick();
        assertEquals(app.getString(R.string.label_error_email), ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());

        Activity rating = Robolectric.buildActivity(RatingActivity.class).setup().get();
        rating.findViewById(R.id.accedi_market).performClick();
        assertEquals(app.getString(R.string.label_error_voto), ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isFinishing());
    }
}
