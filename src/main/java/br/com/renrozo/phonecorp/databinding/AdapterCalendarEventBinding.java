/*
 * Declares the three text views of a calendar-event row and the bindable CalendarEvent, with
 * static inflate and bind factories. Each factory reaches ViewDataBinding.inflateInternal or bind
 * with R.layout.adapter_calendar_event, which yields the binding that fills these fields. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.CalendarEvent;

public abstract class AdapterCalendarEventBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Set by the subclass in setEvent. getEvent returns null until an event has been bound.
   */
  @Bindable
  protected CalendarEvent mEvent;

  /**
   * Stores the views the subclass pulled from its bindings array. Rows have no observable fields,
   * so the count passed in is 0.
   */
  protected AdapterCalendarEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvDate, AppCompatTextView tvDuration, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the event and request a rebind, so a recycled row can be pointed at a
   * new event.
   */
  public abstract void setEvent(@Nullable CalendarEvent event);

  @Nullable
  public CalendarEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static AdapterCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_calendar_event, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AdapterCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendarEventBinding>inflateInternal(inflater, R.layout.adapter_calendar_event, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_calendar_event, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AdapterCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendarEventBinding>inflateInternal(inflater, R.layout.adapter_calendar_event, null, false, component);
  }

  /**
   * The cast assumes the binding found for view belongs to adapter_calendar_event.
   */
  public static AdapterCalendarEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AdapterCalendarEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterCalendarEventBinding)bind(component, view, R.layout.adapter_calendar_event);
  }
}
