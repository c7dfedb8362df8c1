package it.mm.android.pearls;

/**
 * Static flags are shared by the whole process and return to true whenever it restarts.
 */
public final class Settings {
	// Interstitial dei preferiti e della schermata principale, mostrati una volta ciascuno
	public static boolean favouriteInterstitialEnabled = true;
	public static boolean mainInterstitialEnabled = true;
}
