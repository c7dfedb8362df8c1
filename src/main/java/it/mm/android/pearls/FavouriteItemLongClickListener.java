package it.mm.android.pearls;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press asks for confirmation to delete one favourite.
 */
final class FavouriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private FavouriteActivity activity;

	FavouriteItemLongClickListener(FavouriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long rowId) {
		// Id della citazione selezionata nella ListView della lista dei preferiti
    	final int id = activity.favouriteIndices[position];

		// Intent per l'apertura di una nuova Activity per la cancellazione di un elemento dai preferiti
		final Intent deleteIntent = new Intent(activity.getApplicationContext(), DelFavActivity.class);
		// Memorizzo l'id della citazione nell'Intent
		deleteIntent.putExtra("idCitazione", id);

		// Chiamata a startActivityForResult
  		activity.startActivityForResult(deleteIntent, 0);

		// Returning true consumes the long press, so the plain item click does not also open
		// sharing.
		return true;
	}
}
