package it.mm.android.pearls;

/**
 * Tabella delle risorse dell'app: gli sfondi che MainActivity scorre e le melodie di res/raw,
 * nell'ordine dei valori di listMusic.
 */
public final class ResourceTable {
	private static int[] sfondi;
	private static int[] melodie;

	/**
	 * prepara le tabelle di sfondi e melodie
	 */
	public static void prepare() {
		sfondi = new int[] { R.drawable.sfondo1, R.drawable.sfondo2, R.drawable.sfondo3, R.drawable.sfondo4 };
		melodie = new int[] { R.raw.melodia1, R.raw.melodia2, R.raw.melodia3, R.raw.melodia4,
				R.raw.melodia5, R.raw.melodia6, R.raw.melodia7, R.raw.melodia8 };
	}

	/**
	 * @return gli ID degli sfondi
	 */
	public static int[] getBackgroundIds() {
		if (sfondi == null) prepare();
		return sfondi;
	}

	/**
	 * @return gli ID delle melodie
	 */
	public static int[] getMelodyIds() {
		if (melodie == null) prepare();
		return melodie;
	}
}
