/*
 * Loads the list of contact destinations as soon as the model is created and sends a contact
 * message to the chosen destination. Both network calls run in coroutines on the IO dispatcher and
 * report back through LiveData: results go to binding.destinations or messageSent, and failures go
 * to the inherited error. sendMessage runs its checks in a fixed order and stops at the first
 * failure. ContactBinding holds the destination list and the current choice, which starts as
 * placeholder contacts with id 0.
 */
package br.com.renrozo.phonecorp.viewmodel.contact

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Contact
import br.com.renrozo.phonecorp.repository.contact.ContactsRepository
import br.com.renrozo.phonecorp.util.Validator
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactViewModel(application: Application) : BaseViewModel(application){
    var messageSent = MutableLiveData<String>()
    private val contactsRepository = ContactsRepository()
    var binding = ContactBinding()
    private var contactsJob: Job? = null
    private var sendMessageJob: Job? = null
    private val _showProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean>
        get() = _showProgress

    init {
        loadContacts()
    }

    /**
     * The job is kept so dispose can cancel a load that is still running; postValue is needed
     * because the block runs off the main thread.
     */
    fun loadContacts() {
        contactsJob = GlobalScope.launch(Dispatchers.IO) {
            val result = contactsRepository.getContactsFromContactUs()
            if (result.exception == null) {
                binding.destinations.postValue(result.data)
            } else {
                error.postValue(result.exception)
            }
        }
    }

    fun sendMessage(name: String?, email: String?, message: String?) {
        // All three placeholder contacts use id 0, so this rejects the loading, choose and
        // no-recipient entries alike.
        if (binding.currentDestination.value?.id == 0) {
            error.postValue(PhonecorpException(0, PhonecorpApplication.getInstance().getString(R.string.contacts_error_choose_destination)))
            return
        }
        // A field counts as missing only when the destination flags it as required. For example,
        // isEmailRequired true with email "  " fails here, while isEmailRequired false lets the
        // blank email through to later checks.
        val fieldsEmpty = (binding.currentDestination.value?.isEmailRequired!! && (email == null || email.isBlank())) ||
                (binding.currentDestination.value?.isNameRequired!! && (name == null || name.isBlank()))
        if (fieldsEmpty) {
            error.postValue(PhonecorpException(0, PhonecorpApplication.getInstance().getString(R.string.contacts_error_fields_required)))
            return
        }
        // The format is checked only for a non-blank email, so an optional empty email skips
        // validation.
        if (!email.isNullOrBlank() && !Validator.email(email)) {
            error.postValue(PhonecorpException(0, PhonecorpApplication.getInstance().getString(R.string.error_email_invalid)))
            return
        }
        if (message.isNullOrBlank()) {
            error.postValue(
                PhonecorpException(
                    0,
                    PhonecorpApplication.getInstance().getString(R.string.insert_messsage_fale_conosco)
                )
            )
            return
        }
        // Progress is shown before the launch and is posted false before the outcome is handled,
        // so the indicator clears on both success and failure.
        _showProgress.postValue(true)
        sendMessageJob = GlobalScope.launch(Dispatchers.IO) {
            // The destination id is read when the coroutine runs, not when sendMessage was called.
            val result = contactsRepository.sendMessage(name, email, binding.currentDestination.value?.id, message)
            _showProgress.postValue(false)
            if (result.exception == null) {
                messageSent.postValue(result.data)
            } else {
                error.postValue(result.exception)
            }
        }
    }

    /**
     * Each job is cancelled and cleared only while it is still active; finished jobs keep their
     * reference.
     */
    override fun dispose() {
        super.dispose()
        if (sendMessageJob != null) {
            if (sendMessageJob!!.isActive) {
                sendMessageJob!!.cancel()
                sendMessageJob = null
            }
        }
        if (contactsJob != null) {
            if (contactsJob!!.isActive) {
                contactsJob!!.cancel()
                contactsJob = null
            }
        }
    }

    class ContactBinding {
        val destinations = MutableLiveData<ArrayList<Contact>>()
        val currentDestination = MutableLiveData<Contact>()

        private val loadingContact: Contact
        private val chooseContact: Contact
        private val noRecipient: Contact

        /**
         * The placeholders are built once from string resources, and the binding begins in the
         * loading state.
         */
        init {
            loadingContact =
                Contact(0, PhonecorpApplication.getInstance().getString(R.string.loading), null)
            chooseContact =
                Contact(0, PhonecorpApplication.getInstance().getString(R.string.to_hint_fale_conosco), null)
            noRecipient =
                Contact(0, PhonecorpApplication.getInstance().getString(R.string.to_hint_no_recipients), null)
            setLoadingDestination()
        }

        fun setLoadingDestination() {
            currentDestination.postValue(loadingContact)
        }

        fun setChooseContact() {
            currentDestination.postValue(chooseContact)
        }

        fun setNoRecipients() {
            currentDestination.postValue(noRecipient)
        }
    }
}
