/*
 * Lets the user pick which server address the app talks to, and saves it through PreferenceHelper.
 * The field env is state shared by three paths. The radio listener sets it to a fixed address for
 * three of the options. The text watcher overwrites it with whatever is typed in the URL field.
 * The OK click checks it when the custom field is shown, stores it and closes the screen, while
 * the label shows the address that was saved before the screen opened.
 */
package br.com.renrozo.phonecorp.old.app.view.user;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.old.util.DialogUtils;
import br.com.renrozo.phonecorp.old.util.PreferenceHelper;
import br.com.renrozo.phonecorp.view.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class EnvActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_env)
    RadioGroup rgEnv;

    @BindView(R.id.edit_url)
    AppCompatEditText editUrl;

    @BindView(R.id.edit_url_layout)
    TextInputLayout editUrlLayout;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.text_current)
    TextView textCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setToolbar("Escolha o ambiente");
        rgEnv.setOnCheckedChangeListener(this);

        // RxTextView emits the current text as soon as it is subscribed, so this first sets env to
        // the field's empty text and disables OK. The preference read below must come after this
        // subscribe so the saved value replaces that initial empty text.
        disposable = RxTextView.textChanges(editUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text ->{
                    btnOk.setEnabled(!text.toString().isEmpty());
                    env = text.toString();
                });

        env = PreferenceHelper.getInstance(this).getEnvironment();
        textCurrent.setText("Atual: "+env);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the text subscription so it stops writing to views and to env once the activity is
        // destroyed.
        disposable.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_env;
    }

    String env;
    Disposable disposable;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each fixed option hides the custom field, enables OK and sets env to its address; an id
        // matching no case leaves the field, button and env unchanged.
        switch (checkedId){
            case R.id.rb_env_production:
                editUrlLayout.setVisibility(View.GONE);
                btnOk.setEnabled(true);
                env = "https://api.company.example/api";
                break;
            case R.id.rb_env_tests:
                editUrlLayout.setVisibility(View.GONE);
                btnOk.setEnabled(true);
                env = "https://testes1.company.example/api/";
                break;
            case R.id.rb_env_mobile:
                editUrlLayout.setVisibility(View.GONE);
                btnOk.setEnabled(true);
                env = "https://mobile.company.example/api/";
                break;
            // env is set to the typed text, and the button is enabled only while the field is
            // non-empty.
            case R.id.rb_env_other:
                editUrlLayout.setVisibility(View.VISIBLE);
                btnOk.setEnabled(!editUrl.getText().toString().isEmpty());
                env = editUrl.getText().toString();
                break;
        }
    }

    @OnClick(R.id.btn_ok)
    void onBtnOkClick(){
        // Both checks apply only while the custom field is shown, which only the other option
        // does; a fixed address is stored exactly as set.
        if(editUrlLayout.getVisibility() == View.VISIBLE &&
                !urlIsValid()) {
            DialogUtils.getInstance().showOkDialog(this, getString(R.string.warning), "URL inválida.");
            return;
        }

        if(editUrlLayout.getVisibility() == View.VISIBLE &&
                !editUrl.getText().toString().contains("/api")){
            env = (env += "/api").toLowerCase();
        }

        PreferenceHelper.getInstance(EnvActivity.this).setEnvironment(env);

        finish();
    }

    boolean urlIsValid() {
        String url = Objects.requireNonNull(editUrl.getText()).toString().toLowerCase();
        boolean hasSchema = url.contains("https://") || url.contains("http://");

        return android.util.Patterns.WEB_URL.matcher(editUrl.getText().toString()).matches()
                && hasSchema;
    }

}
