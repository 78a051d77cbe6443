/*
 * Keeps the audio player screen's title and description text in step with two LiveData strings
 * read from an AudioPlayerViewModel. Setting the view model, or an emission from either LiveData,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the object lock and rewrites only the TextViews whose bits are set. LiveData
 * registrations are renewed on each pass, so a new view model's streams replace the old ones.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.swmintl.R;

public class ActivityAudioPlayerBindingImpl extends ActivityAudioPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids map to binding slots 3 to 5. Slot 0 is the root, and slots 1 and 2 are
        // the title and description TextViews, which are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.iv_filter, 4);
        sViewsWithIds.put(R.id.playerView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * The bits are 0x1 for a title LiveData change, 0x2 for a description LiveData change, 0x4 for
     * a replaced view model and 0x8 for a full invalidation. The field starts with every bit set
     * until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAudioPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAudioPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class to track two observed fields: slot 0 for the title LiveData
        // and slot 1 for the description LiveData.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x8 alone falls inside both
                // the 0xd and 0xe masks, so the next pass rereads both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts; any other id returns false, so the caller
        // can tell it was ignored.
        if (2 == variableId) {
            setAudioPlayerViewModel((br.com.renrozo.phonecorp.viewmodel.audioplayer.AudioPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioPlayerViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.audioplayer.AudioPlayerViewModel AudioPlayerViewModel) {
        this.mAudioPlayerViewModel = AudioPlayerViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model refreshes the title and description and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives changes from the LiveData registered in executeBindings; localFieldId is the
        // slot that was passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioPlayerViewModelTitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAudioPlayerViewModelDescriptionLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioPlayerViewModelTitleLiveData(androidx.lifecycle.LiveData<java.lang.String> AudioPlayerViewModelTitleLiveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the title dirty; other ids are reported as unhandled.
            case 0: {
                synchronized(this) {
                        // Setting 0x1 selects only the 0xd branch. A title emission leaves the
                        // description untouched, since 0x1 & 0xe is 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAudioPlayerViewModelDescriptionLiveData(androidx.lifecycle.LiveData<java.lang.String> AudioPlayerViewModelDescriptionLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Likewise, 0x2 selects only the 0xe branch, so a description emission
                        // rewrites just that TextView.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so changes that arrive during this
        // pass set new bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String audioPlayerViewModelTitleLiveDataGet = null;
        androidx.lifecycle.LiveData<java.lang.String> audioPlayerViewModelDescriptionLiveData = null;
        br.com.renrozo.phonecorp.viewmodel.audioplayer.AudioPlayerViewModel audioPlayerViewModel = mAudioPlayerViewModel;
        androidx.lifecycle.LiveData<java.lang.String> audioPlayerViewModelTitleLiveData = null;
        java.lang.String audioPlayerViewModelDescriptionLiveDataGet = null;

        // 0xf covers every flag bit; when none is set, no LiveData is read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                // read AudioPlayerViewModel != null ? AudioPlayerViewModel.titleLiveData : null
                audioPlayerViewModelTitleLiveData = (((audioPlayerViewModel) != null) ? audioPlayerViewModel.getTitleLiveData() : null);
                // Observes the current title LiveData in slot 0, replacing whatever was held
                // there. With a null view model, null is registered and the TextView is given null
                // text.
                updateLiveDataRegistration(0, audioPlayerViewModelTitleLiveData);

                // read AudioPlayerViewModel.titleLiveData.getValue()
                audioPlayerViewModelTitleLiveDataGet = (audioPlayerViewModelTitleLiveData != null) ? audioPlayerViewModelTitleLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read AudioPlayerViewModel != null ? AudioPlayerViewModel.descriptionLiveData : null
                audioPlayerViewModelDescriptionLiveData = (((audioPlayerViewModel) != null) ? audioPlayerViewModel.getDescriptionLiveData() : null);
                updateLiveDataRegistration(1, audioPlayerViewModelDescriptionLiveData);

                // read AudioPlayerViewModel.descriptionLiveData.getValue()
                audioPlayerViewModelDescriptionLiveDataGet = (audioPlayerViewModelDescriptionLiveData != null) ? audioPlayerViewModelDescriptionLiveData.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Text setters run only for dirty branches, so a TextView whose source did not change
            // is left alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, audioPlayerViewModelDescriptionLiveDataGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, audioPlayerViewModelTitleLiveDataGet);
        }
    }
}
