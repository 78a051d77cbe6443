/*
 * Fills the topic-messages header from a TopicMessagesViewModel. executeBindings reads the topic
 * LiveData and passes the topic's image URL and name to ivGroup and tvGroupTitle. setViewModel,
 * the topic LiveData's change callback through onFieldChange, and invalidateAll each set a bit in
 * mDirtyFlags under the binding's lock and request a rebind. executeBindings copies and clears
 * those bits before it reads. Only one-way bindings exist here, so no user input flows back into
 * the view model.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public class ActivityTopicMessagesBindingImpl extends ActivityTopicMessagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 8 of the bindings array come from these ids. Slots 0 to 2 are the root,
        // ivGroup and tvGroupTitle, found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include3, 3);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.app_toolbar, 4);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.rv_messages, 6);
        sViewsWithIds.put(R.id.btn_post_message, 7);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.txt_center_message, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTopicMessagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array, indexes 0 to 8, for the private constructor to unpack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTopicMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, used for the topic LiveData. Each cast must match the view
        // type at its index; for example, rv_messages sits at 6 and is cast to RecyclerView.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.view.View) bindings[3]
            , (br.com.renrozo.phonecorp.view.components.WebRoundImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.ivGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGroupTitle.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x4 and the first
        // pass fills the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it. Bit 2 alone satisfies the 0x7 test, so a full
                // refresh still re-reads everything.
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
        // Only id 18 is accepted and routed to setViewModel; other ids return false. A non-null
        // object of the wrong type under 18 throws ClassCastException.
        if (18 == variableId) {
            setViewModel((br.com.renrozo.phonecorp.viewmodel.forum.TopicMessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.forum.TopicMessagesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model bit and notifies callbacks for id 18. The header is then
            // refreshed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the topic LiveData, the only observed slot; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopic((androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTopic(androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic> ViewModelTopic, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Other field ids leave the flags as they
        // are.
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
        // Copying and zeroing under the lock means a change during this pass sets new bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTopicImageUrl = null;
        br.com.renrozo.phonecorp.viewmodel.forum.TopicMessagesViewModel viewModel = mViewModel;
        br.com.renrozo.phonecorp.data.domain.Media viewModelTopicGetValueImage = null;
        br.com.renrozo.phonecorp.data.domain.Topic viewModelTopicGetValue = null;
        java.lang.String viewModelTopicName = null;
        java.lang.String viewModelTopicGetValueImage_Url = null;
        androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic> viewModelTopic = null;

        // Every nonzero bit triggers the same full read, so bit 0x4 has no separate branch here.
        // Example: a topic whose image is null leaves viewModelTopicGetValueImage_Url null, so
        // setImgUrl(null) is called while the name is still set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTopic()
                    viewModelTopic = viewModel.getTopic();
                }
            // Runs even when viewModelTopic is null, which drops the observer of an earlier
            // LiveData. Otherwise it observes the current LiveData as local field 0.
            updateLiveDataRegistration(0, viewModelTopic);


            if (viewModelTopic != null) {
                // read viewModel.getTopic().getValue()
                viewModelTopicGetValue = viewModelTopic.getValue();
            }


            if (viewModelTopicGetValue != null) {
                // read viewModel.getTopic().getValue().image
                viewModelTopicGetValueImage = viewModelTopicGetValue.getImage();
                // read viewModel.getTopic().getValue().name
                viewModelTopicName = viewModelTopicGetValue.getName();
            }


            if (viewModelTopicGetValueImage != null) {
                // read viewModel.getTopic().getValue().image.url
                viewModelTopicGetValueImage_Url = viewModelTopicGetValueImage.getUrl();
            }


            // read viewModel.getTopic().getValue().image.url
            viewModelTopicImageUrl = viewModelTopicGetValueImage_Url;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model, LiveData or topic sends null for both the image URL and the
            // title.
            this.ivGroup.setImgUrl(viewModelTopicImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupTitle, viewModelTopicName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.topic
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
