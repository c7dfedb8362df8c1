package android.support.v4.app;

import it.mm.android.pearls.R;

/**
 * Tabella delle risorse dell'app: gli sfondi che MainActivity scorre e le melodie di res/raw,
 * nell'ordine dei valori di listMusic.
 */
public final class d {
	private static int[] sfondi;
	private static int[] melodie;

	/**
	 * prepara le tabelle di sfondi e melodie
	 */
	public static void l() {
		sfondi = new int[] { R.drawable.sfondo1, R.drawable.sfondo2, R.drawable.sfondo3, R.drawable.sfondo4 };
		melodie = new int[] { R.raw.melodia1, R.raw.melodia2, R.raw.melodia3, R.raw.melodia4,
				R.raw.melodia5, R.raw.melodia6, R.raw.melodia7, R.raw.melodia8 };
	}

	/**
	 * @return gli ID degli sfondi
	 */
	public static int[] m() {
		if (sfondi == null) l();
		return sfondi;
	}

	/**
	 * @return gli ID delle melodie
	 */
	public static int[] n() {
		if (melodie == null) l();
		return melodie;
	}
}
