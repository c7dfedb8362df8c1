// Stand-in for the Facebook Android SDK (no Facebook service here): an error of the login dialog.
package com.facebook.android;

public class DialogError extends Throwable {
}
