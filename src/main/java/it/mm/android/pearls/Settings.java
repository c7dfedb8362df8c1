package it.mm.android.pearls;

/**
 * Static flags are shared by the whole process and return to true whenever it restarts.
 */
public final class Settings {
	// Settaggi delle notifiche e della musica di sottofondo
	public static boolean notificationsEnabled = true;
	public static boolean musicEnabled = true;
}
