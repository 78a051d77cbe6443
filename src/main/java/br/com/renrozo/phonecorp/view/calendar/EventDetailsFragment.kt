/*
 * Shows one calendar event. It reads the event id from the host activity's intent and gets an
 * EventDetailsViewModel built for that id. Each value of the view model's event LiveData is then
 * copied into the layout's binding.
 */
package br.com.renrozo.phonecorp.view.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.FragmentEventDetailsBinding
import br.com.renrozo.phonecorp.viewmodel.calendar.EventDetailsViewModel

/**
 * One calendar event, read from the local table by the id CalendarFragment put on the activity's
 * intent as "event_id".
 */
class EventDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentEventDetailsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_event_details, container, false)
        val activity = requireActivity()
        // Without the extra the id is 0, and the view model is built for id 0.
        val eventId = activity.intent.getIntExtra("event_id", 0)
        // The factory is needed because the view model takes the application and the id.
        // ViewModelProvider keeps one instance per fragment, so after a rotation the same view
        // model is reused with the id it was first built with.
        val viewModel = ViewModelProvider(this, EventDetailsViewModel.Factory(activity.application, eventId))
            .get(EventDetailsViewModel::class.java)
        viewModel.event.observe(viewLifecycleOwner, { binding.event = it })
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
