// Stand-in for the Facebook Android SDK (no Facebook service here): an error that Facebook reported.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
