/*
 * Collects a name, email and message for a help request, validates them with Saripaar and posts
 * them to the support endpoint. Tapping the toolbar send action starts validation. The validator
 * then calls back either onValidationSucceeded, which builds the request and shows a progress
 * dialog, or onValidationFailed, which marks the failing fields on their EditTexts. The success
 * and error replies both show an OK dialog whose button hides the progress and closes the screen.
 */
package br.com.renrozo.phonecorp.old.ui.support;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import br.com.renrozo.phonecorp.old.rest.RestClient;
import br.com.renrozo.phonecorp.old.rest.RestParams;
import br.com.renrozo.phonecorp.old.rest.callbacks.RestCallback;
import br.com.renrozo.phonecorp.old.rest.models.ApiResponse;
import br.com.renrozo.phonecorp.old.rest.models.RestError;
import br.com.renrozo.phonecorp.old.util.DialogUtils;
import br.com.renrozo.phonecorp.old.util.LanguageUtils;
import br.com.renrozo.phonecorp.old.util.StringUtils;
import br.com.renrozo.phonecorp.view.BaseActivity;
import br.com.renrozo.swmintl.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import retrofit.client.Response;

public class SupportActivity extends BaseActivity implements Validator.ValidationListener
{
    /**
     * Both rules apply to this field, so an empty email can fail both at once; onValidationFailed
     * therefore picks the email message itself.
     */
    @NotEmpty(messageResId = R.string.error_email_empty)
    @Email(messageResId = R.string.error_email_invalid)
    @BindView(R.id.support_email)
    EditText mUserEmail;

    @NotEmpty(messageResId = R.string.error_nome_empty)
    @BindView(R.id.support_name)
    EditText mUserName;

    @NotEmpty(messageResId = R.string.error_message_empty)
    @BindView(R.id.support_message)
    EditText mUserMessage;

    @BindView(R.id.app_toolbar)
    Toolbar mToolbar;

    /**
     * Created in onCreate with this activity as both the annotated target and the listener, and
     * run by the send menu action.
     */
    Validator mValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Fills the annotated EditText and Toolbar fields; they stay null until this runs, and the
        // validator and the request code read them.
        ButterKnife.bind(this);

        mValidator = new Validator(this);
        mValidator.setValidationListener(this);

        setToolbar(getResources().getString(R.string.title_get_help));
        removeActionLogo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_support, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the send action is handled here; its outcome arrives through onValidationSucceeded
        // or onValidationFailed, not through this return value.
        if(item.getItemId() == R.id.action_support)
        {
            mValidator.validate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onValidationSucceeded()
    {
        RestParams params = new RestParams(this);
        params.put("nome", mUserName.getText().toString());
        params.put("email", mUserEmail.getText().toString());
        // Only the message body goes through StringUtils.base64; name and email are sent as typed.
        params.put("mensagem", StringUtils.base64(mUserMessage.getText().toString()));
        // Sends pt-br or en-us, as resolved by LanguageUtils.
        params.put("language", LanguageUtils.getLanguageDevice());
        params.put("csrf", "YOUR_CSRF_TOKEN");

        // The progress dialog stays up until the user taps OK on the result dialog.
        showProgress(R.string.support_dialog_sending);
        RestClient.getApi(this, this).sendSupportMessage(params.getParams(), new RestCallback<ApiResponse>()
        {
            @Override
            public void failure(RestError restError)
            {
                // 426: handled elsewhere as a forced update
                if(restError.getCode() == 426)
                    return;

                // The progress is hidden and the activity finished only from the OK button, so an
                // error also closes the screen.
                DialogUtils.getInstance().showOkDialog(SupportActivity.this, getString(R.string.str_warning), restError.getStrMessage(), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        hideProgress();
                        finish();
                    }
                });
            }

            @Override
            public void successApi(ApiResponse apiResponse, Response response)
            {
                // apiResponse.message is shown unchanged as the success text.
                DialogUtils.getInstance().showOkDialog(SupportActivity.this, getString(R.string.str_success), apiResponse.message, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        hideProgress();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Both helpers go through the shared DialogUtils instance: showProgress resolves the string
     * resource first, and hideProgress calls its dismiss.
     */
    void showProgress(int messageRes)
    {
        DialogUtils.getInstance().showProgress(this, getString(messageRes));
    }

    void hideProgress()
    {
        DialogUtils.getInstance().dismiss();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors)
    {
        // Each error carries the view that failed and a message that merges every rule that failed
        // on that view.
        for (ValidationError error : errors)
        {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText)
            {
                // For email the text is chosen by emptiness, so one message shows (empty or
                // invalid format) instead of the merged text of both rules.
                if (view.getId() == R.id.support_email)
                {
                    EditText input = (EditText) view;
                    if (TextUtils.isEmpty(input.getText().toString()))
                        input.setError(getString(R.string.error_email_empty));
                    else
                        input.setError(getString(R.string.error_email_invalid));
                }
                else
                    ((EditText) view).setError(message);
            }
        }
    }


    @Override
    public int getLayoutId()
    {
        // Inflated in onCreate; it must contain support_email, support_name, support_message and
        // app_toolbar, or binding fails.
        return R.layout.activity_support;
    }

}
