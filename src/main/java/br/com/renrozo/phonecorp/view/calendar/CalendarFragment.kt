/*
 * Shows a month calendar with event days marked and a paged list of events below it, all backed by
 * CalendarViewModel. onCreateView builds the adapter, the calendar listeners and the LiveData
 * observers. eventDays redraws the calendar markers. A day click or a monthChanged emission
 * reloads the list for that date, while resume and swipe-refresh reload the current period. Each
 * reload cancels the previous collecting job and bumps latestEvents, and the adapter's load states
 * then drive list visibility, the refresh spinner and the centre message.
 */
package br.com.renrozo.phonecorp.view.calendar

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.CalendarEvent
import br.com.renrozo.phonecorp.data.domain.CalendarEventDay
import br.com.renrozo.phonecorp.data.domain.asCalendarViewObjects
import br.com.renrozo.phonecorp.databinding.FragmentCalendarBinding
import br.com.renrozo.phonecorp.services.LanguageManager
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.viewmodel.calendar.CalendarViewModel
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Calendar

class CalendarFragment : ModuleFragment() {
    companion object {
        const val MODULE_ID = "calendario"
    }

    /**
     * Built on first use with the activity's application; the first use is in attachObservers,
     * which runs during onCreateView when the fragment is attached, so requireNotNull holds there.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, CalendarViewModel.Factory(requireNotNull(this.activity).application)).get(CalendarViewModel::class.java)
    }
    lateinit var binding: FragmentCalendarBinding
    lateinit var eventAdapter: CalendarEventAdapter
    // Numbers the event flows collected for the list. Only the latest submits, so an earlier one
    // (today's, or another month's) can't replace its list and leave its Pager unloaded.
    private var latestEvents = 0
    /**
     * Coroutine collecting the current list flow; each updateEvents overload cancels it before
     * launching the next one.
     */
    private var eventsJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calendar,
            container,
            false
        )
        // The adapter must exist before observers, listeners and onResume run, since their
        // callbacks submit to the lateinit eventAdapter.
        initAdapter()
        initCalendarView()
        attachObservers()
        attachListeners()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, including when back returns from the details
        // screen, so the list is reloaded after every such return.
        updateEvents()
    }


    private fun attachListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            updateEvents()
        }
    }

    private fun attachObservers() {
        viewModel.eventDays.observe(this.viewLifecycleOwner, {
            updateCalendar(it)
        })
        viewModel.networkError.observe(this.viewLifecycleOwner, {
            showError(it)
        })
        viewModel.monthChanged.observe(this.viewLifecycleOwner, {
            updateEvents(it)
        })
    }


    private fun initAdapter() {
        eventAdapter =
            CalendarEventAdapter(
                onClick = { event -> onClickEvent(event) },
            )
        // The list shows once either the remote mediator or the local source has finished
        // refreshing. The spinner follows only the mediator. The message appears only when refresh
        // failed and the adapter is empty, so rows already present stay visible after an error.
        eventAdapter
            .addLoadStateListener { loadState ->
                binding.rvEvents.visibility =
                    if (loadState.mediator?.refresh is LoadState.NotLoading ||
                                loadState.source.refresh is LoadState.NotLoading
                    ) View.VISIBLE else View.GONE

                binding.swipeRefresh.isRefreshing = loadState.mediator?.refresh is LoadState.Loading
                binding.txtCenterMessage.visibility =
                    if (loadState.refresh is LoadState.Error && eventAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        binding.rvEvents.adapter = eventAdapter
    }


    private fun initCalendarView() {
        binding.calendarView.setOnDayClickListener(object : OnDayClickListener { override fun onDayClick(eventDay: EventDay) {
            onClickDay(eventDay)
        } })
        // Both page arrows send the new page date to the view model, whose monthChanged emission
        // comes back through attachObservers into updateEvents(calendar).
        binding.calendarView.setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener { override fun onChange() {
            viewModel.onMonthChanged(binding.calendarView.currentPageDate)
        } })
        binding.calendarView.setOnForwardPageChangeListener(object : OnCalendarPageChangeListener { override fun onChange() {
            viewModel.onMonthChanged(binding.calendarView.currentPageDate)
        } })
    }

    private fun onClickEvent(event: CalendarEvent) {
        // The clicked id travels on the hosting activity's intent as "event_id", not as fragment
        // arguments; addToBackStack lets back return to this calendar.
        requireActivity().intent?.putExtra("event_id", event.id)
        requireActivity().let {
            it.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in,
                    R.anim.slide_out,
                    R.anim.exit_in,
                    R.anim.exit_out
                )
                .replace(R.id.calendar_container_fragment, EventDetailsFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    private fun onClickDay(eventDay: EventDay) {
        setSelected(eventDay.calendar)
        updateEvents(eventDay.calendar)
    }

    /**
     * Marks the clicked day by redrawing the stored event days plus an extra entry for that date
     * with value 0 and the date as the selection. If eventDays has no value yet, it returns and
     * nothing is marked.
     */
    private fun setSelected(eventDay: Calendar) {
        val events = mutableListOf<CalendarEventDay>()
        val previousEvents = viewModel.eventDays.value ?: return
        events.addAll(previousEvents)
        events.add(CalendarEventDay(eventDay.time, 0))
        val uiEvents = asCalendarViewObjects(events, this.requireContext(), eventDay)
        binding.calendarView.setEvents(uiEvents)
    }

    /**
     * Passes no selected day, unlike setSelected, so each eventDays emission redraws only the
     * stored days.
     */
    private fun updateCalendar(events: List<CalendarEventDay>) {
        binding.calendarView.setEvents(
            asCalendarViewObjects(
                events, this.requireContext(), null
            )
        )
    }

    private fun updateEvents(calendar: Calendar) {
        // Example: a day tap moves latestEvents from 3 to 4, then a page change moves it to 5. The
        // tap's job is cancelled, and any emission it still collects compares 4 with 5 and is
        // dropped.
        val events = ++latestEvents
        eventsJob?.cancel()
        eventsJob = lifecycleScope.launch {
            viewModel.loadEvents(calendar).collectLatest {
                if (events != latestEvents) return@collectLatest
                // Scrolls to the top before submitting, so a new day's list opens at its first
                // item.
                binding.rvEvents.smoothScrollToPosition(0)
                eventAdapter.submitData(it)
            }
        }
    }

    private fun updateEvents() {
        // Refreshes the calendar data for today before collecting the date-less loadEvents flow;
        // unlike the dated overload, it does not scroll to the top.
        viewModel.refreshCalendar(Calendar.getInstance())
        val events = ++latestEvents
        eventsJob?.cancel()
        eventsJob = lifecycleScope.launch {
            viewModel.loadEvents().collectLatest {
                if (events != latestEvents) return@collectLatest
                eventAdapter.submitData(it)
            }
        }
    }

    private fun showError(message: String) {
        binding.txtCenterMessage.text = message
    }

    fun refresh() {
        // Applies LanguageManager's locale to the application-wide resources, then invalidates
        // both views so they redraw under the new configuration.
        val conf = Configuration()
        conf.setLocale(LanguageManager.getLocale())
        requireContext().applicationContext.resources.updateConfiguration(conf, null)
        binding.rvEvents.invalidate()
        binding.calendarView.invalidate()
    }

    override fun getIconResource(): Int {
        return R.drawable.ic_calendar
    }

    override fun getModuleId(): String {
        return MODULE_ID
    }
}
