/*
 * Abstract binding for activity_audio_player. It holds the toolbar, title, filter button and
 * ExoPlayer view as public final fields, plus the AudioPlayerViewModel the layout reads. An
 * implementation looks up the views and passes them to the constructor, and it implements
 * setAudioPlayerViewModel. The static inflate and bind methods all go through ViewDataBinding with
 * this layout id. They use the default binding component unless a component is passed in.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_audio_player: four views and the audioPlayerViewModel variable.
 */
public abstract class ActivityAudioPlayerBinding extends ViewDataBinding {

    /**
     * Backs getAudioPlayerViewModel; protected so that implementations of setAudioPlayerViewModel
     * can store the value here.
     */
    @Bindable
    protected br.com.renrozo.phonecorp.viewmodel.audioplayer.AudioPlayerViewModel mAudioPlayerViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton ivFilter;
    @NonNull
    public final com.google.android.exoplayer2.ui.SimpleExoPlayerView playerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Stores the views it is given, once; _localFieldCount goes to ViewDataBinding for its
     * observed-field slots.
     */
    protected ActivityAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton ivFilter
        , com.google.android.exoplayer2.ui.SimpleExoPlayerView playerView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFilter = ivFilter;
        this.playerView = playerView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
    public abstract void setAudioPlayerViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.audioplayer.AudioPlayerViewModel AudioPlayerViewModel);

    @Nullable
    public br.com.renrozo.phonecorp.viewmodel.audioplayer.AudioPlayerViewModel getAudioPlayerViewModel() {
        return mAudioPlayerViewModel;
    }

    @NonNull
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Every overload without a component argument falls back to the app's default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal creates the binding registered for
        // activity_audio_player.
        return (ActivityAudioPlayerBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_audio_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return (ActivityAudioPlayerBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_audio_player, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityAudioPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioPlayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ActivityAudioPlayerBinding)bind(bindingComponent, view, br.com.renrozo.phonecorp.R.layout.activity_audio_player);
    }
}
