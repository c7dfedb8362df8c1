/*
 * Shows the contact layout without a title bar and wires its email button to a
 * ContactEmailListener that holds this activity.
 */
package it.mm.android.pearls;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

/**
 * Activity "Contattaci"
 */
public class ContactActivity extends Activity {
    private Button emailButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contact);

        emailButton = (Button) findViewById(R.id.manda_email);
        emailButton.setOnClickListener(new ContactEmailListener(this));

    }
}
