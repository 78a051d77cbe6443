/*
 * Abstract binding for fragment_calendar that keeps its five views as public final fields. The
 * constructor sets them once, from the views an implementation has looked up. The static inflate
 * and bind methods wrap ViewDataBinding with this layout id. They use the default binding
 * component when none is passed in.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout;

import com.applandeo.materialcalendarview.CalendarView;

/**
 * Binding for the fragment_calendar layout: the month view over the event list, in a container
 * that the event details replace. No variables.
 */
public abstract class FragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout calendarContainerFragment;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtCenterMessage;

  /**
   * _localFieldCount goes to ViewDataBinding; the five views are stored exactly as given.
   */
  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout calendarContainerFragment, CalendarView calendarView, RecyclerView rvEvents,
      CustomSwipeRefreshLayout swipeRefresh, TextView txtCenterMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarContainerFragment = calendarContainerFragment;
    this.calendarView = calendarView;
    this.rvEvents = rvEvents;
    this.swipeRefresh = swipeRefresh;
    this.txtCenterMessage = txtCenterMessage;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use the app's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic inflateInternal call types its result, so no cast is needed here, unlike in bind
    // below.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from fragment_calendar instead of inflating a new one.
   */
  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind returns a plain ViewDataBinding.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
