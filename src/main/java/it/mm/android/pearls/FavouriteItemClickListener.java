/*
 * Opens the sharing screen for a tapped favourite, passing that favourite's text from quoteLabels
 * as the "shareMessage" extra that SharingActivity reads on creation. The tap position indexes
 * quoteLabels directly, so a tap on row 2 shares quoteLabels[2].
 */
package it.mm.android.pearls;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
	private FavouriteActivity activity;

	FavouriteItemClickListener(FavouriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final Intent i = new Intent(activity.getApplicationContext(), SharingActivity.class);
        // position must index quoteLabels in the same order the list shows them.
        i.putExtra("shareMessage", activity.quoteLabels[position]);
        activity.startActivity(i);
	}
}
