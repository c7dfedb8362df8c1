// Stand-in for the Google Mobile Ads SDK (no ad network here): a banner view that shows nothing.
// loadAd reports onAdLoaded on the main thread once the current call has returned, unless the view
// was destroyed first. It measures as a phone's smart banner: the width it is given, 50dp high.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	/** no ad network: the unit is not asked for */
	public void setAdUnitId(String adUnitId) {
	}

	/** the view shows nothing, whatever the size */
	public void setAdSize(AdSize adSize) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = Math.round(50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	/** no network traffic to hold back */
	public void pause() {
	}

	/** no network traffic to restart */
	public void resume() {
	}

	public void destroy() {
		destroyed = true;
	}
}
