/*
 * Shows the rating instructions layout without a title bar and wires its market button to a
 * RatingMarketListener that holds this activity.
 */
package it.mm.android.pearls;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

/**
 * Activity "Come Votare"
 */
public class RatingActivity extends Activity {
    private Button marketButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating);

        marketButton = (Button) findViewById(R.id.accedi_market);
        marketButton.setOnClickListener(new RatingMarketListener(this));
    }
}
