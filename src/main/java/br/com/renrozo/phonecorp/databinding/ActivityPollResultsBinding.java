/*
 * Declares the typed binding for the poll-results layout. It exposes the layout's nine views as
 * public final fields, among them the answers RecyclerView and the date, question, title and
 * vote-count texts, and keeps the bound PollResultsViewModel in mVm. A concrete subclass
 * implements setVm and the binding work. The static inflate and bind overloads all resolve to
 * R.layout.activity_poll_results through ViewDataBinding, using the default DataBindingComponent
 * when none is given.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.viewmodel.polls.PollResultsViewModel;

public abstract class ActivityPollResultsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final ScrollView scrollPolls;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleResults;

  @NonNull
  public final AppCompatTextView tvTotalVotes;

  @Bindable
  protected PollResultsViewModel mVm;

  /**
   * Only stores views that the caller has already located; _localFieldCount sizes the superclass's
   * table of observed fields.
   */
  protected ActivityPollResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAnswers, ScrollView scrollPolls, Toolbar toolbar, View toolbarShadow,
      AppCompatTextView tvDate, TextView tvQuestion, TextView tvTitle,
      AppCompatTextView tvTitleResults, AppCompatTextView tvTotalVotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnswers = rvAnswers;
    this.scrollPolls = scrollPolls;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
    this.tvDate = tvDate;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
    this.tvTitleResults = tvTitleResults;
    this.tvTotalVotes = tvTotalVotes;
  }

  public abstract void setVm(@Nullable PollResultsViewModel vm);

  @Nullable
  public PollResultsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPollResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPollResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPollResultsBinding>inflateInternal(inflater, R.layout.activity_poll_results, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPollResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPollResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ActivityPollResultsBinding>inflateInternal(inflater, R.layout.activity_poll_results, null, false, component);
  }

  public static ActivityPollResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPollResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_poll_results layout for this cast to hold.
    return (ActivityPollResultsBinding)bind(component, view, R.layout.activity_poll_results);
  }
}
