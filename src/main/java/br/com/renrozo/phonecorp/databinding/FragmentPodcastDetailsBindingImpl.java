/*
 * Connects a PodcastDetailsViewModel to the details layout, feeding the title, description, cover
 * and author of the podcast LiveData into the matching views. Setting the view model, or a change
 * in the observed LiveData, sets bits in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits, re-reads the chain viewModel, podcast, value, author with a
 * null check at each step, and writes every view in one pass. The LiveData observer lives in local
 * field slot 0 and is re-registered on each pass, so a new model or LiveData replaces the old one.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.swmintl.R;

public class FragmentPodcastDetailsBindingImpl extends FragmentPodcastDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views reached only by id get slots 5 to 7 of the bindings array, after the tagged views
        // in slots 0 to 4.
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.rv_episodes, 6);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.tv_center_message, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public FragmentPodcastDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 8-entry array with the views it finds by tag or by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPodcastDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the podcast LiveData is observed. Array
        // slots map onto the parent's fields; for example, slot 6 is the episode list and slot 2
        // the title.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout) bindings[5]
            , (br.com.renrozo.phonecorp.view.components.ProfileLinkTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (br.com.renrozo.phonecorp.view.components.ExpandableTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Lookup tags on the bound views are cleared once the views have been found, since they
        // are no longer needed.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to its root so a later lookup on the same view returns this instance.
        setRootTag(root);
        // Forces the first full pass, which is also the only kind of pass that applies the fixed
        // three-line limit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone passes both the 0x7 check and the 0x4 check
                // in executeBindings, so every view is written.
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
        // Any other variable id is reported as not set, so the caller can tell this layout has no
        // such variable.
        if (18 == variableId) {
            setViewModel((br.com.renrozo.phonecorp.viewmodel.podcast.PodcastDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.podcast.PodcastDetailsViewModel ViewModel) {
        // The field is written before the flag so that the scheduled pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the view model property under the same id that setVariable
        // accepts.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the podcast LiveData registered in executeBindings; no other slot is observed
        // here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPodcast((androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Podcast>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPodcast(androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Podcast> ViewModelPodcast, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports. Returning true makes
        // the base class schedule a rebind.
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
        // Copies and then clears the flags under the lock, so a change that arrives while views
        // are being written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPodcastAuthorName = null;
        java.lang.String viewModelPodcastDescription = null;
        java.lang.Integer viewModelPodcastAuthorId = null;
        br.com.renrozo.phonecorp.data.domain.Podcast viewModelPodcastGetValue = null;
        java.lang.String viewModelPodcastTitle = null;
        androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Podcast> viewModelPodcast = null;
        java.lang.String viewModelPodcastCover = null;
        br.com.renrozo.phonecorp.data.domain.Author viewModelPodcastAuthor = null;
        br.com.renrozo.phonecorp.viewmodel.podcast.PodcastDetailsViewModel viewModel = mViewModel;

        // Any of the three bits leads to a full re-read, because every displayed value hangs off
        // the same LiveData value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.podcast
                    viewModelPodcast = viewModel.getPodcast();
                }
                // Runs even when the model is null; passing null drops the observer from the
                // previous LiveData, so an old podcast stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelPodcast);


                if (viewModelPodcast != null) {
                    // read viewModel.podcast.getValue()
                    viewModelPodcastGetValue = viewModelPodcast.getValue();
                }


                // With no model, no LiveData or no value yet, every local stays null and the views
                // below receive nulls.
                if (viewModelPodcastGetValue != null) {
                    // read viewModel.podcast.getValue().title
                    viewModelPodcastTitle = viewModelPodcastGetValue.getTitle();
                    // read viewModel.podcast.getValue().description
                    viewModelPodcastDescription = viewModelPodcastGetValue.getDescription();
                    // read viewModel.podcast.getValue().cover
                    viewModelPodcastCover = viewModelPodcastGetValue.getCover();
                    // read viewModel.podcast.getValue().author
                    viewModelPodcastAuthor = viewModelPodcastGetValue.getAuthor();
                }


                if (viewModelPodcastAuthor != null) {
                    // read viewModel.podcast.getValue().author.id
                    viewModelPodcastAuthorId = viewModelPodcastAuthor.getId();
                    // read viewModel.podcast.getValue().author.name
                    viewModelPodcastAuthorName = viewModelPodcastAuthor.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // All five values are written together. For example, a podcast whose author is null
            // still gets its title and description shown, while the author view receives a null
            // name and a null id.
            br.com.renrozo.phonecorp.util.BindingHelperKt.setPicture(this.mboundView1, viewModelPodcastCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, viewModelPodcastAuthorName);
            this.tvAuthor.setUserId(viewModelPodcastAuthorId);
            this.tvDescription.setExpandedText(viewModelPodcastDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelPodcastTitle);
        }
        // Only invalidateAll sets 0x4, so the three-line limit is applied on the first pass and
        // after a full invalidation, but not on model or LiveData updates.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvDescription.setExpandMaxLines(3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.podcast
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
