package br.com.renrozo.phonecorp.old.app.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import br.com.renrozo.phonecorp.old.util.AppUtils;

/**
 * A screen without content of its own that the old REST client opens from anywhere: with
 * "update" it shows the forced-update dialog with the server's "message".
 */
public class TransActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("update", false))
            AppUtils.forceUpdate(this, getIntent().getStringExtra("message"));
        else
            finish();
    }
}
