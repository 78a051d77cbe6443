/*
 * Runs a contact form in which the user picks a destination from a popup list, fills in name,
 * email and message, and sends them through ContactViewModel. onViewCreated binds the layout. When
 * the host is a ModuleActivity it runs the full setup in onFirstVisible at once; otherwise it only
 * registers a receiver that re-applies translated texts. onFirstVisible observes the view model's
 * destinations, errors, current destination, progress and sent-message data, and wires the clicks.
 * One shared TextWatcher decides whether send and clear are enabled, and toggleRefreshTo switches
 * the reload button between active and dimmed around each contact load.
 */
package br.com.renrozo.phonecorp.view.contact

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.FragmentContactBinding
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.ModuleActivity
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.contact.adapter.DestinationListAdapter
import br.com.renrozo.phonecorp.viewmodel.contact.ContactViewModel

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import timber.log.Timber

/**
 * Most members use view!!, so they must only run while the fragment's view exists, between
 * onViewCreated and onDestroyView.
 */
class ContactFragment : ModuleFragment() {

    /**
     * Stays null until the first destinations emission, so the destination click listener opens no
     * popup before a list has loaded.
     */
    private var adapter: DestinationListAdapter? = null
    private var viewModel: ContactViewModel? = null
    private var fragBinding: FragmentContactBinding? = null
    /**
     * A new popup replaces this one on every destinations emission.
     */
    private var menuDestination: ListPopupWindow? = null
    /**
     * Set only when a receiver was registered, so onDestroyView unregisters exactly that instance.
     */
    private var languageReceiver: BroadcastReceiver? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragBinding = FragmentContactBinding.bind(view)

        if (activity is ModuleActivity) onFirstVisible() else {
            val intentFilter = IntentFilter()
            intentFilter.addAction("FALECONOSCO")

            // Re-applies the translated texts when the language broadcast arrives
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    changeLanguage()
                }
            }
            // Registered on the activity, so it stays active past this view unless onDestroyView
            // removes it.
            requireActivity().registerReceiver(receiver, intentFilter)
            languageReceiver = receiver
        }
    }

    override fun onDestroyView() {
        // Nulled afterwards so a later onDestroyView does not unregister the same receiver twice.
        languageReceiver?.let { activity?.unregisterReceiver(it) }
        languageReceiver = null
        super.onDestroyView()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeated calls
        // return the same instance.
        viewModel = ViewModelProviders.of(this).get(ContactViewModel::class.java)
        fragBinding?.vm = viewModel
        // Lets data-binding expressions on vm observe LiveData with this fragment as owner.
        fragBinding?.lifecycleOwner = this

        // On each emission the selection is reset, and the popup is rebuilt and sized to match the
        // destination field it is anchored to.
        viewModel?.binding?.destinations?.observe(viewLifecycleOwner, Observer { contacts ->
            run {

                viewModel?.binding?.setChooseContact()

                menuDestination = ListPopupWindow(this@ContactFragment.requireContext())

                menuDestination!!.anchorView = view?.findViewById<View>(R.id.edit_destination)
                menuDestination?.width = view!!.findViewById<AppCompatEditText>(R.id.edit_destination).width

                // Passed as MutableLiveData so the adapter can write the chosen contact back,
                // which in turn fires the currentDestination observer below.
                adapter = DestinationListAdapter(contacts, this@ContactFragment.requireContext(), viewModel?.binding?.currentDestination as androidx.lifecycle.MutableLiveData<br.com.renrozo.phonecorp.models.Contact?>, menuDestination!!)

                menuDestination?.setAdapter(adapter)
                // Pairs with the reload click handler, which flips the reload button off before
                // loading; this emission flips it back on.
                toggleRefreshTo()
                view!!.findViewById<TextInputLayout>(R.id.input_destination).isClickable = true

                // A null or empty list overrides the clickable input set just above and shows the
                // no-recipients state.
                if (contacts.isNullOrEmpty()) {
                    viewModel?.binding?.setNoRecipients()
                    view!!.findViewById<TextInputLayout>(R.id.input_destination).isClickable = false
                }
            }
        })

        viewModel?.error?.observe(viewLifecycleOwner, Observer { phonecorpException ->
            run {
                // Closes any progress dialog first, so a failed load or send does not leave it on
                // screen.
                DialogUtils.init().dismiss()
                observeError(phonecorpException)
            }
        })


        viewModel?.binding?.currentDestination?.observe(viewLifecycleOwner, Observer { contact ->
            run {

                // Hints switch between required and optional wording; the two flags must be
                // non-null.
                view!!.findViewById<TextInputLayout>(R.id.input_email).hint =
                        if (contact.isEmailRequired!!) getString(R.string.email_hint_fale_conosco_req)
                        else getString(R.string.email_hint_fale_conosco_op)

                view!!.findViewById<TextInputLayout>(R.id.input_name).hint =
                        if (contact.isNameRequired!!) getString(R.string.name_hint_fale_conosco_req)
                        else getString(R.string.name_hint_fale_conosco_op)
                // Reruns the button check, since the chosen destination's id is part of the enable
                // rule.
                watcher.onTextChanged(null, 0, 0, 0)
            }
        })

        view!!.findViewById<AppCompatEditText>(R.id.edit_destination).setOnClickListener {
            if (adapter != null) {
                menuDestination?.show()
            }
        }

        // The same watcher serves all three fields, so editing any one of them re-evaluates both
        // buttons.
        view!!.findViewById<TextInputEditText>(R.id.edit_message).addTextChangedListener(watcher)
        view!!.findViewById<TextInputEditText>(R.id.edit_name).addTextChangedListener(watcher)
        view!!.findViewById<TextInputEditText>(R.id.edit_email).addTextChangedListener(watcher)


        view!!.findViewById<MaterialButton>(R.id.btn_clear).setOnClickListener {
            clearFields()
        }

        view!!.findViewById<MaterialButton>(R.id.btn_send).setOnClickListener {
            viewModel?.sendMessage(
                    view!!.findViewById<TextInputEditText>(R.id.edit_name).text.toString(),
                    view!!.findViewById<TextInputEditText>(R.id.edit_email).text.toString(),
                    view!!.findViewById<TextInputEditText>(R.id.edit_message).text.toString()
            )
        }

        // Only true opens the dialog; false is ignored, and the error and messageSent observers
        // close it.
        viewModel?.showProgress?.observe(viewLifecycleOwner, Observer {
            run {
                if (it) {
                    DialogUtils.init().showProgress(context,
                            getString(R.string.loading_message_fale_conosco))
                }
            }
        })

        // On success the fields are cleared, which also reloads destinations, and the progress
        // dialog is swapped for the result dialog.
        viewModel?.messageSent?.observe(viewLifecycleOwner, Observer {
            run {
                clearFields()
                DialogUtils.init().dismiss()
                DialogUtils.init().showDialog(context, it)
            }
        })
    }

    private fun clearFields() {
        view!!.findViewById<TextInputEditText>(R.id.edit_message).text?.clear()
        view!!.findViewById<TextInputEditText>(R.id.edit_email).text?.clear()
        view!!.findViewById<TextInputEditText>(R.id.edit_name).text?.clear()
        // callOnClick runs the reload listener directly, starting a fresh contact load.
        view!!.findViewById<AppCompatImageView>(R.id.btn_reload_to).callOnClick()
    }

    /**
     * Created with the fragment but reads view, so its callbacks are only valid while the view
     * exists.
     */
    private val watcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // The arguments are ignored and all state is read from the fields and the view model, so
        // the destination observer can call this with nulls. With no destination value, null is
        // compared against 0, which counts as chosen.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Enabled when some field has text and the chosen destination is not the placeholder (id 0)
            val flag =
                !(view!!.findViewById<TextInputEditText>(R.id.edit_message).text.isNullOrBlank()
                        && view!!.findViewById<TextInputEditText>(R.id.edit_email).text.isNullOrBlank()
                        && view!!.findViewById<TextInputEditText>(R.id.edit_name).text.isNullOrBlank())
                        && viewModel?.binding?.currentDestination?.value?.id != 0

            // Both buttons share one state. It is recomputed on text edits and when the
            // destination changes. For example, message "hi" with destination id 5 enables both,
            // while all-blank fields disable them.
            toggleButton(view!!.findViewById(R.id.btn_send), flag)
            toggleButton(view!!.findViewById(R.id.btn_clear), flag)
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Resets every label to its neutral text, not the required or optional variants, and then
     * shows the no-recipients text when the list is null or empty. Any exception, including view!!
     * with no view, is logged instead of escaping onReceive.
     */
    private fun changeLanguage() {
        try {
            view!!.findViewById<MaterialButton>(R.id.btn_clear).setText(getString(R.string.clear_fale_conosco))
            view!!.findViewById<MaterialButton>(R.id.btn_send).setText(getString(R.string.send_fale_conosco))

            view!!.findViewById<TextInputLayout>(R.id.input_name).hint = getString(R.string.name_hint_fale_conosco)
            view!!.findViewById<TextInputLayout>(R.id.input_email).hint = getString(R.string.email_hint_fale_conosco)
            view!!.findViewById<TextInputLayout>(R.id.input_destination).hint = getString(R.string.to_fale_conosco)
            view!!.findViewById<TextInputLayout>(R.id.input_message).hint = getString(R.string.insert_messsage_fale_conosco)

            view!!.findViewById<AppCompatEditText>(R.id.edit_destination).setText(getString(R.string.to_hint_fale_conosco))

            if (viewModel?.binding?.destinations?.value.isNullOrEmpty()) {
                view!!.findViewById<AppCompatEditText>(R.id.edit_destination).setText(getString(R.string.to_hint_no_recipients))

                view!!.findViewById<TextInputLayout>(R.id.input_destination).isClickable = false
            }

        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * A disabled button is drawn at half opacity.
     */
    private fun toggleButton(button: Button, toggle: Boolean) {
        button.isEnabled = toggle
        button.alpha = if (toggle) 1f else .5f
    }

    /**
     * Each call inverts the clickable state. For example, clickable becomes not clickable and
     * dimmed, and a later call restores it. The listener is installed only on the turn that makes
     * the button clickable.
     */
    private fun toggleRefreshTo() {
        view!!.findViewById<AppCompatImageView>(R.id.btn_reload_to).isClickable = !view!!.findViewById<AppCompatImageView>(R.id.btn_reload_to).isClickable
        view!!.findViewById<AppCompatImageView>(R.id.btn_reload_to).alpha = if (view!!.findViewById<AppCompatImageView>(R.id.btn_reload_to).isClickable) 1f else 0.5f

        if (view!!.findViewById<AppCompatImageView>(R.id.btn_reload_to).isClickable) {
            // A click dims the button, marks destinations as loading, blocks the destination input
            // and requests contacts. The next destinations emission calls toggleRefreshTo again to
            // re-enable it.
            view!!.findViewById<AppCompatImageView>(R.id.btn_reload_to).setOnClickListener {
                toggleRefreshTo()
                viewModel?.binding?.setLoadingDestination()
                view!!.findViewById<TextInputLayout>(R.id.input_destination).isClickable = false
                viewModel?.loadContacts()
            }
        }
    }

    override fun getIconResource(): Int = R.drawable.ic_contact
    override fun getModuleId(): String = MODULE_ID

    companion object {
        /**
         * Returned by getModuleId as this screen's identifier.
         */
        const val MODULE_ID = "fale_conosco"
    }
}
