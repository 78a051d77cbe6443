/*
 * Binds the topic details screen to a TopicDetailsViewModel in one direction only. The topic
 * LiveData is the one observed source (local field 0). A topic emission, a new view model or a
 * full invalidation each set a bit in mDirtyFlags. executeBindings then re-reads the topic and
 * writes its name and description into two text views. mDirtyFlags is guarded by
 * synchronized(this).
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public class ActivityTopicDetailsBindingImpl extends ActivityTopicDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 3 are not listed here. The constructor reads them as the root layout, the
        // inner layout, tvGroupName and tvGroupDescription.
        sViewsWithIds.put(R.id.inclue_layout, 4);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.app_toolbar, 5);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.btn_edit_topic, 7);
        sViewsWithIds.put(R.id.iv_group, 8);
        sViewsWithIds.put(R.id.container_group_name, 9);
        sViewsWithIds.put(R.id.textView7, 10);
        sViewsWithIds.put(R.id.container_group_description, 11);
        sViewsWithIds.put(R.id.textView8, 12);
        sViewsWithIds.put(R.id.rv_users, 13);
        sViewsWithIds.put(R.id.btn_delete_topic, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout innerConstraintLayout;

    public ActivityTopicDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover the highest index used, 14 (btn_delete_topic).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTopicDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the topic LiveData at index 0. The casts must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.innerConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.innerConstraintLayout.setTag(null);
        this.tvGroupDescription.setTag(null);
        this.tvGroupName.setTag(null);
        // Stores this binding on the root view, so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x4, the initial flag. It lies inside the 0x7 mask, so the next pass re-reads the
     * topic and rewrites both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 18 is accepted. Any other id returns false and leaves state unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: id of the viewModel variable
        if (18 == variableId) {
            setViewModel((br.com.renrozo.phonecorp.viewmodel.forum.TopicDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x2 falls within 0x7. A null view model leads to an unregistered observer and null
     * texts on the next pass.
     */
    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.forum.TopicDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Only local field 0 exists here. Any other index returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopic((androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change marks flag 0x1. Other field ids are ignored.
     */
    private boolean onChangeViewModelTopic(androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic> ViewModelTopic, int fieldId) {
        if (fieldId == br.com.renrozo.phonecorp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are snapshotted and cleared under the lock first, so bits set by changes during the
     * pass schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.renrozo.phonecorp.viewmodel.forum.TopicDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelTopicName = null;
        java.lang.String viewModelTopicDescription = null;
        androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic> viewModelTopic = null;
        br.com.renrozo.phonecorp.data.domain.Topic viewModelTopicValue = null;

        // 0x7 covers all three flags, so any pending change re-reads the whole chain. Example: the
        // topic emits, onChangeViewModelTopic sets 0x1, 0x1 & 0x7 is nonzero, and name and
        // description are read from the new value.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topic
                        viewModelTopic = viewModel.getTopic();
                    }
                    // Passing null drops any observer on a previous LiveData. A non-null source is
                    // observed under slot 0.
                    updateLiveDataRegistration(0, viewModelTopic);


                    if (viewModelTopic != null) {
                        // read viewModel.topic.getValue()
                        viewModelTopicValue = viewModelTopic.getValue();
                    }


                    // With no current Topic, both strings stay null and the text views are set to
                    // null.
                    if (viewModelTopicValue != null) {
                        // read viewModel.topic.getValue().getDescription()
                        viewModelTopicDescription = viewModelTopicValue.getDescription();
                        // read viewModel.topic.getValue().getName()
                        viewModelTopicName = viewModelTopicValue.getName();
                    }
        }
        // Same mask as the read block, so the two views are rewritten on every pass that had any
        // flag set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupDescription, viewModelTopicDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, viewModelTopicName);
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
