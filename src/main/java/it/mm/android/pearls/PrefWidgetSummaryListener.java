/*
 * On a widget preference change, broadcasts an update request to PearlsWidget so the widget
 * redraws, then shows the new value as the preference summary.
 */
package it.mm.android.pearls;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.Preference;

final class PrefWidgetSummaryListener implements Preference.OnPreferenceChangeListener {
	private PrefActivity activity;

	PrefWidgetSummaryListener(PrefActivity activity) {
		this.activity = activity;
	}

	@Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		// Richiesta di aggiornamento del widget
		final Intent updateWidget = new Intent(activity, PearlsWidget.class);
		updateWidget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		updateWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {R.xml.widget_provider});
		// The intent names the PearlsWidget class, so the broadcast is addressed to that receiver.
		activity.sendBroadcast(updateWidget);

		preference.setSummary(newValue.toString());
		return true;
	}
}
