/*
 * Base for the app's screens. It applies the saved language to the base context before the
 * activity is attached, and it reports the screen name to Crashlytics when the activity is
 * created. Subclasses call its helpers after setting their content. The toolbar helpers set up the
 * support action bar with a back arrow that calls onBackPressed. The error and progress helpers go
 * through the DialogUtils instance from init(), calling its dismiss before showing anything new.
 * Subclasses give their layout through getLayoutId.
 */
package br.com.renrozo.phonecorp.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import br.com.renrozo.phonecorp.common.exception.OutdatedException;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.common.exception.UnauthorizedException;
import br.com.renrozo.phonecorp.old.util.AppUtils;
import br.com.renrozo.phonecorp.services.LanguageManager;
import br.com.renrozo.phonecorp.util.DialogUtils;
import br.com.renrozo.phonecorp.util.firebase.CrashlyticsUtil;
import br.com.renrozo.swmintl.R;

import butterknife.BindView;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The binding looks this view up as optional, so it stays null when the layout has no
     * app_toolbar, and setToolbar() then returns early.
     */
    @BindView(R.id.app_toolbar)
    protected Toolbar mToolbar;


    /**
     * A custom result code, 204, that ModuleActivity checks after its request-code switch, next to
     * the standard RESULT_OK.
     */
    protected final int RESULT_DELETED = 204;



    static {
        // Runs once when the class loads, before any subclass inflates views; onCreate sets the
        // same flag again.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Records the concrete subclass name as the current screen, for example
        // br.com.renrozo.phonecorp.view.ModuleActivity.
        CrashlyticsUtil.setScreen(getClass().getName());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        LanguageManager.getLanguage();

        // Runs before super.attachBaseContext, so whatever LanguageManager changes on newBase is
        // already in place when the activity is attached to it.
        LanguageManager.updateLanguage(newBase);


        super.attachBaseContext(newBase);
    }

    /**
     * With no bound toolbar this does nothing. The navigation click goes through onBackPressed, so
     * subclass overrides such as ModuleActivity's run too. The action bar title is hidden, and
     * setToolbar(String) writes the text into the toolbar's toolbar_title view instead.
     */
    protected void setToolbar() {
        if (mToolbar == null)
            return;
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Stops before the display settings if no support action bar is available.
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(br.com.renrozo.phonecorp.R.mipmap.ic_return_gray);
    }

    protected void setToolbar(String title) {
        setToolbar();
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(title);
    }

    /**
     * Same setup as setToolbar(), but for a toolbar the caller looked up itself. It replaces
     * mToolbar and has no null check, so toolbar must be non-null.
     */
    protected void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(br.com.renrozo.phonecorp.R.mipmap.ic_return_gray);
    }

    public void removeActionLogo() {
        // GONE also frees the icon's layout space; this does nothing when no toolbar is bound.
        if (mToolbar != null)
            mToolbar.findViewById(br.com.renrozo.phonecorp.R.id.toolbar_icon).setVisibility(View.GONE);
    }

    protected void setFullscreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    protected void handleError(int messageRes) {
        DialogUtils.init().dismiss();
        DialogUtils.init().showDialog(this, getString(messageRes));
    }

    protected void handleError(String message) {
        DialogUtils.init().dismiss();
        DialogUtils.init().showDialog(this, message);
    }

    /**
     * Unauthorized errors log the user out without a dialog. Outdated-app errors show the update
     * dialog with a fixed message, and any other exception shows its own message.
     */
    protected void observeError(PhonecorpException e) {
        DialogUtils.init().dismiss();
        if (e instanceof UnauthorizedException)
            AppUtils.logout(this);
        else if (e instanceof OutdatedException)
            DialogUtils.init().showUpdateDialog(this, getString(br.com.renrozo.phonecorp.R.string.error_update));
        else
            DialogUtils.init().showDialog(this, e.getMessage());
    }

    protected void showProgress(Boolean isToShow) {
        // isToShow is a boxed Boolean and is unboxed here, so passing null throws.
        if (isToShow)
            DialogUtils.init().showProgress(this, getString(br.com.renrozo.phonecorp.R.string.wait_please));
        else
            DialogUtils.init().dismissProgress();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public abstract int getLayoutId();

    public void openBrowser(String address) {
        try {
            String protocol = "https://";
            String alternativeProtocol = "http://";
            String url = address.trim();
            if(!url.startsWith(protocol) && !url.startsWith(alternativeProtocol))
                url = protocol + url;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Timber.w(e);
        }
    }

}
