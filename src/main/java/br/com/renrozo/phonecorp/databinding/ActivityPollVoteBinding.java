/*
 * Declares typed references to the poll vote layout's views and two bindable variables, vm and
 * answerSelected, plus static factories that inflate that layout or bind an existing view of it.
 * Subclasses supply the setters, and the getters here return whatever those setters last stored in
 * the protected fields, which is null until one is called. The overloads without a component pass
 * DataBindingUtil's default component on, so every factory ends in inflateInternal or bind with
 * R.layout.activity_poll_vote.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPollVoteBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnVote;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAnswers;
    @NonNull
    public final android.widget.ScrollView scrollPolls;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.view.View toolbarShadow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDate;
    @NonNull
    public final android.widget.TextView tvQuestion;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected br.com.renrozo.phonecorp.viewmodel.polls.PollVoteViewModel mVm;
    /**
     * This is boxed so it can be null; the implementation in ActivityPollVoteBindingImpl unboxes
     * null as false.
     */
    @Bindable
    protected java.lang.Boolean mAnswerSelected;

    /**
     * _localFieldCount goes unchanged to the base class as the number of observable slots; the
     * view arguments are stored in this order, so a subclass must pass them in the same order.
     */
    protected ActivityPollVoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnVote
        , androidx.recyclerview.widget.RecyclerView rvAnswers
        , android.widget.ScrollView scrollPolls
        , androidx.appcompat.widget.Toolbar toolbar
        , android.view.View toolbarShadow
        , androidx.appcompat.widget.AppCompatTextView tvDate
        , android.widget.TextView tvQuestion
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVote = btnVote;
        this.rvAnswers = rvAnswers;
        this.scrollPolls = scrollPolls;
        this.toolbar = toolbar;
        this.toolbarShadow = toolbarShadow;
        this.tvDate = tvDate;
        this.tvQuestion = tvQuestion;
        this.tvTitle = tvTitle;
    }
    public abstract void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.polls.PollVoteViewModel vm);
    @Nullable
    public br.com.renrozo.phonecorp.viewmodel.polls.PollVoteViewModel getVm() {
        return mVm;
    }
    public abstract void setAnswerSelected(@Nullable Boolean answerSelected);
    @Nullable
    public java.lang.Boolean getAnswerSelected() {
        return mAnswerSelected;
    }
    @NonNull
    public static ActivityPollVoteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component variant that the other inflate overloads delegate to.
     */
    @NonNull
    @Deprecated
    public static ActivityPollVoteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPollVoteBinding>inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_poll_vote, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPollVoteBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPollVoteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root element's layout parameters
        // are not resolved against a container.
        return androidx.databinding.ViewDataBinding.<ActivityPollVoteBinding>inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_poll_vote, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static ActivityPollVoteBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPollVoteBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for the view against the activity_poll_vote layout id
        // and casts it to this type.
        return (ActivityPollVoteBinding)bind(component, view, br.com.renrozo.phonecorp.R.layout.activity_poll_vote);
    }
}
