/*
 * Holds the five text views of the event details layout and the bindable CalendarEvent they show.
 * setEvent is left to the subclass, which stores the event and schedules a rebind. getEvent
 * returns whatever was last stored, which is null before the first call. inflate and bind both use
 * the default binding component.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.CalendarEvent;

/**
 * Binding for the fragment_event_details layout: one event's title, day, time, place and text.
 */
public abstract class FragmentEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventDescription;

  @NonNull
  public final TextView tvEventDuration;

  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvEventTitle;

  @Bindable
  protected CalendarEvent mEvent;

  protected FragmentEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEventDate, TextView tvEventDescription, TextView tvEventDuration,
      TextView tvEventLocation, TextView tvEventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEventDate = tvEventDate;
    this.tvEventDescription = tvEventDescription;
    this.tvEventDuration = tvEventDuration;
    this.tvEventLocation = tvEventLocation;
    this.tvEventTitle = tvEventTitle;
  }

  /**
   * Implemented by the subclass, so that storing the event also marks it dirty.
   */
  public abstract void setEvent(@Nullable CalendarEvent event);

  @Nullable
  public CalendarEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Creates the views and the binding in one step.
    return ViewDataBinding.<FragmentEventDetailsBinding>inflateInternal(inflater, R.layout.fragment_event_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEventDetailsBinding bind(@NonNull View view) {
    // Wraps a fragment_event_details root that was already inflated.
    return (FragmentEventDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_event_details);
  }
}
