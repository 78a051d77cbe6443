/*
 * Connects a PodcastPlayerViewModel to the player layout, feeding the current episode's title,
 * description, cover and author into the matching views. setViewModel, and any change in the
 * observed currentEpisode LiveData, set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, walks viewModel, currentEpisode, value, author with a null
 * check at each step, and writes all views in one pass. The playback control view is only looked
 * up here; nothing from the model is written to it.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.swmintl.R;

public class FragmentPodcastPlayerBindingImpl extends FragmentPodcastPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The control view is found by id alone and takes slot 5, after the tagged views in slots
        // 0 to 4.
        sViewsWithIds.put(R.id.playerView, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public FragmentPodcastPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 6-entry array with the views found by tag or id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPodcastPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only currentEpisode is observed. For example,
        // slot 5 becomes playerView and slot 2 tvTitle.
        super(bindingComponent, root, 1
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[5]
            , (br.com.renrozo.phonecorp.view.components.ProfileLinkTextView) bindings[3]
            , (br.com.renrozo.phonecorp.view.components.ExpandableTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Lookup tags are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to the root so a later lookup on the same view returns this instance.
        setRootTag(root);
        // Forces the first full pass, which applies the five-line limit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 passes both checks in executeBindings, so every
                // view is written.
                mDirtyFlags = 0x4L;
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
        // Any other variable id returns false, telling the caller this layout lacks that variable.
        if (18 == variableId) {
            setViewModel((br.com.renrozo.phonecorp.viewmodel.podcast.PodcastPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.podcast.PodcastPlayerViewModel ViewModel) {
        // Stored before the flag is set, so the scheduled pass sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the view model property under the id setVariable accepts.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the currentEpisode LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentEpisode((androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.PodcastEpisode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentEpisode(androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.PodcastEpisode> ViewModelCurrentEpisode, int fieldId) {
        // fieldId 0 is a LiveData value change. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then clearing under the lock means an episode change arriving mid-pass sets new
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.renrozo.phonecorp.data.domain.PodcastEpisode viewModelCurrentEpisodeGetValue = null;
        br.com.renrozo.phonecorp.data.domain.Author viewModelCurrentEpisodeAuthor = null;
        java.lang.String viewModelCurrentEpisodeDescription = null;
        java.lang.String viewModelCurrentEpisodeCover = null;
        java.lang.String viewModelCurrentEpisodeAuthorName = null;
        java.lang.String viewModelCurrentEpisodeTitle = null;
        java.lang.Integer viewModelCurrentEpisodeAuthorId = null;
        androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.PodcastEpisode> viewModelCurrentEpisode = null;
        br.com.renrozo.phonecorp.viewmodel.podcast.PodcastPlayerViewModel viewModel = mViewModel;

        // Every bit leads to the same full re-read, since all values come from one episode object.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentEpisode
                    viewModelCurrentEpisode = viewModel.getCurrentEpisode();
                }
                // Runs with null too: a null LiveData unregisters the previous observer, so
                // switching models stops updates from the old episode stream.
                updateLiveDataRegistration(0, viewModelCurrentEpisode);


                if (viewModelCurrentEpisode != null) {
                    // read viewModel.currentEpisode.getValue()
                    viewModelCurrentEpisodeGetValue = viewModelCurrentEpisode.getValue();
                }


                // Before the first episode is posted, getValue is null, every local stays null,
                // and the views receive nulls.
                if (viewModelCurrentEpisodeGetValue != null) {
                    // read viewModel.currentEpisode.getValue().description
                    viewModelCurrentEpisodeDescription = viewModelCurrentEpisodeGetValue.getDescription();
                    // read viewModel.currentEpisode.getValue().cover
                    viewModelCurrentEpisodeCover = viewModelCurrentEpisodeGetValue.getCover();
                    // read viewModel.currentEpisode.getValue().author
                    viewModelCurrentEpisodeAuthor = viewModelCurrentEpisodeGetValue.getAuthor();
                    // read viewModel.currentEpisode.getValue().title
                    viewModelCurrentEpisodeTitle = viewModelCurrentEpisodeGetValue.getTitle();
                }


                if (viewModelCurrentEpisodeAuthor != null) {
                    // read viewModel.currentEpisode.getValue().author.id
                    viewModelCurrentEpisodeAuthorId = viewModelCurrentEpisodeAuthor.getId();
                    // read viewModel.currentEpisode.getValue().author.name
                    viewModelCurrentEpisodeAuthorName = viewModelCurrentEpisodeAuthor.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // All values are written together. For example, an episode with a null author still
            // shows its title and cover, while the author view gets a null name and a null id.
            br.com.renrozo.phonecorp.util.BindingHelperKt.setPicture(this.mboundView1, viewModelCurrentEpisodeCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, viewModelCurrentEpisodeAuthorName);
            this.tvAuthor.setUserId(viewModelCurrentEpisodeAuthorId);
            this.tvDescription.setExpandedText(viewModelCurrentEpisodeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelCurrentEpisodeTitle);
        }
        // Only invalidateAll sets 0x4, so the five-line limit is applied on the first pass and
        // after a full invalidation, not on episode changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvDescription.setExpandMaxLines(5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentEpisode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
