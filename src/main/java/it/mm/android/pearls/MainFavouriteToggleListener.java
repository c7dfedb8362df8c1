package it.mm.android.pearls;

import android.view.View;
import android.widget.Toast;

/**
 * Adds or removes the current quote from favourites.
 */
final class MainFavouriteToggleListener implements View.OnClickListener {
	private MainActivity activity;

	MainFavouriteToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		/* Salva la frase nei preferiti/rimuovila */
		if (activity.favouriteDb.isFavorite(activity.quoteIndex)) {
			activity.favouriteDb.setFavorite(activity.quoteIndex, false);
			// Cambia l'icona della stella/rimuovi stella
			activity.starButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_star_off));
			// Toast di conferma rimozione della citazione dai preferiti
			Toast.makeText(activity, activity.getResources().getString(R.string.label_rimuovi_preferiti), Toast.LENGTH_SHORT).show();
		} else {
			activity.favouriteDb.setFavorite(activity.quoteIndex, true);
			// Cambia l'icona della stella/aggiungi stella
			activity.starButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_star_on));
			// Toast di conferma aggiunta della citazione ai preferiti
			Toast.makeText(activity, activity.getResources().getString(R.string.label_aggiungi_preferiti), Toast.LENGTH_SHORT).show();
		}
	}
}
