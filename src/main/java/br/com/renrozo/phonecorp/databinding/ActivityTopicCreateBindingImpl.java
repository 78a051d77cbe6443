/*
 * Binds the topic-creation screen's views to a CreateTopicViewModel. The constructor collects the
 * inflated views into a 15-slot array. Changes to the view model or to its two LiveData sources
 * (topic at local field 0, numberOfUsers at local field 1) set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads only what those bits cover and pushes the topic's name,
 * description and image URL, and the user-count string, into the views. Two text watchers write
 * typed name and description back into the current Topic, so those two fields bind both ways.
 * mDirtyFlags is shared across threads and is only touched inside synchronized(this).
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

/**
 * Extends ActivityTopicCreateBinding, which holds the public view fields and mViewModel. This
 * subclass fills in the dirty-flag bookkeeping and the binding logic for the activity_topic_create
 * layout.
 */
public class ActivityTopicCreateBindingImpl extends ActivityTopicCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to indices in the bindings array that mapBindings fills. Slots 0 to
        // 4 are absent here: the constructor reads them as the root layout, the image view, the
        // two edit fields and the label. Ids from br.com.renrozo.swmintl.R belong to another
        // module's resources.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_shadow, 5);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.app_toolbar, 6);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.btn_create, 8);
        sViewsWithIds.put(R.id.input_topic_name, 9);
        sViewsWithIds.put(R.id.input_topic_description, 10);
        sViewsWithIds.put(R.id.btn_add_guests, 11);
        sViewsWithIds.put(R.id.container_guests, 12);
        sViewsWithIds.put(R.id.rv_guests, 13);
        sViewsWithIds.put(R.id.imageView5, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    /**
     * Slot 4. It is the only non-root view kept privately, and it shows the numberOfUsers text.
     */
    @NonNull
    private final android.widget.TextView labelTextView;

    public ActivityTopicCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 must exceed the highest slot index used, which is 14 (imageView5). A smaller
        // array would make mapBindings fail on that id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTopicCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields; it matches the indices 0 and 1 used with
        // updateLiveDataRegistration and onFieldChange. The casts must follow the parameter order
        // of the superclass constructor exactly, or a ClassCastException or a mixed-up field
        // results.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (br.com.renrozo.phonecorp.view.components.WebRoundImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // These views were located through their layout tags. The tags are cleared once the
        // references are held here.
        this.editTopicDescription.setTag(null);
        this.editTopicname.setTag(null);
        this.ivImage.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.labelTextView = (android.widget.TextView) bindings[4];
        this.labelTextView.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Sets the initial flag 0x8, so the first executeBindings pass reads every value and
        // installs the text watchers.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x8 rather than OR-ing it in. 0x8 is contained in every mask that
     * executeBindings tests (0xf, 0xd, 0xe, 0x8), so the next pass redoes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set. The flags are cleared only at the start of executeBindings.
     */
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
     * Variable id 18 is the only one this binding accepts. Any other id returns false without
     * changing state. A non-null value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: id of the viewModel variable
        if (18 == variableId) {
            setViewModel((br.com.renrozo.phonecorp.viewmodel.forum.CreateTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: the next pass then finds no LiveData, unregisters both observers and writes
     * nulls into the views. Flag 0x4 makes both the topic block (0xd) and the user-count block
     * (0xe) re-run.
     */
    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.forum.CreateTopicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration. A true result tells the base
     * class that a rebind is needed. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopic((androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic>) object, fieldId);
            case 1 :
                return onChangeViewModelNumberOfUsers((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks flag 0x1. Any other field id returns false, so no
     * rebind is scheduled.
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
     * Same rule as for topic, but it marks flag 0x2, which only the user-count block and its label
     * write test.
     */
    private boolean onChangeViewModelNumberOfUsers(androidx.lifecycle.LiveData<java.lang.String> ViewModelNumberOfUsers, int fieldId) {
        if (fieldId == br.com.renrozo.phonecorp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock before any view work. A change that arrives
     * during this pass sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTopicName = null;
        br.com.renrozo.phonecorp.viewmodel.forum.CreateTopicViewModel viewModel = mViewModel;
        java.lang.String viewModelTopicDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNumberOfUsers = null;
        br.com.renrozo.phonecorp.data.domain.Media viewModelTopicImage = null;
        androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic> viewModelTopic = null;
        br.com.renrozo.phonecorp.data.domain.Topic viewModelTopicValue = null;
        java.lang.String viewModelNumberOfUsersValue = null;
        java.lang.String viewModelTopicImageUrl = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the topic emitted, the view model was replaced, or
            // everything was invalidated. Example: after setViewModel alone, dirtyFlags is 0x4;
            // 0x4 & 0xd is nonzero, so the topic is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topic
                        viewModelTopic = viewModel.getTopic();
                    }
                    // Called even when viewModelTopic is null, so an observer left on a previous
                    // view model's LiveData is dropped. A non-null source is observed under slot 0
                    // and routed to onChangeViewModelTopic.
                    updateLiveDataRegistration(0, viewModelTopic);


                    // Each step of the chain runs only if the one before it produced a value. Any
                    // null leaves name, description and URL null, and those nulls are then written
                    // into the views.
                    if (viewModelTopic != null) {
                        // read viewModel.topic.getValue()
                        viewModelTopicValue = viewModelTopic.getValue();
                    }


                    if (viewModelTopicValue != null) {
                        // read viewModel.topic.getValue().getDescription()
                        viewModelTopicDescription = viewModelTopicValue.getDescription();
                        // read viewModel.topic.getValue().getImage()
                        viewModelTopicImage = viewModelTopicValue.getImage();
                        // read viewModel.topic.getValue().getName()
                        viewModelTopicName = viewModelTopicValue.getName();
                    }


                    if (viewModelTopicImage != null) {
                        // read viewModel.topic.getValue().getImage().getUrl()
                        viewModelTopicImageUrl = viewModelTopicImage.getUrl();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8. A topic-only change (0x1) skips this block and leaves the
            // label untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numberOfUsers
                        viewModelNumberOfUsers = viewModel.getNumberOfUsers();
                    }
                    // Same unregister-or-register rule as slot 0, for the numberOfUsers LiveData.
                    updateLiveDataRegistration(1, viewModelNumberOfUsers);


                    if (viewModelNumberOfUsers != null) {
                        // read viewModel.numberOfUsers.getValue()
                        viewModelNumberOfUsersValue = viewModelNumberOfUsers.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Writes into the edit fields whenever the topic block ran. The values may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTopicDescription, viewModelTopicDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTopicname, viewModelTopicName);
            // Receives null when the topic, its image or the image URL is missing.
            this.ivImage.setImgUrl(viewModelTopicImageUrl);
        }
        // Bit 0x8 is set only by invalidateAll, including the call from the constructor. The
        // watchers are therefore attached once per full invalidation, not on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTopicDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTopicDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTopicname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTopicnameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the same mask as the user-count read block, so the label is only rewritten when
            // viewModelNumberOfUsersValue was actually re-read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTextView, viewModelNumberOfUsersValue);
        }
    }
    /**
     * Runs when the description field's text changes. It copies the text into the current Topic
     * only if the view model, its topic LiveData and the LiveData's value are all non-null;
     * otherwise the edit is dropped. It mutates the Topic in place and never calls setValue, so
     * flag 0x1 is not set by this path.
     */
    private InverseBindingListener editTopicDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.topic.getValue().setDescription(...)
            //         is viewModel.topic.getValue().setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTopicDescription);
            // localize variables for thread safety
            // viewModel.topic.getValue()
            br.com.renrozo.phonecorp.data.domain.Topic viewModelTopicValue = null;
            // viewModel.topic
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic> viewModelTopic = null;
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.forum.CreateTopicViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.topic != null
            boolean viewModelTopicJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.topic
                viewModelTopic = viewModel.getTopic();

                viewModelTopicJavaLangObjectNull = (viewModelTopic) != (null);
                if (viewModelTopicJavaLangObjectNull) {


                    // viewModel.topic.getValue()
                    viewModelTopicValue = viewModelTopic.getValue();
                    // viewModel.topic.getValue() != null
                    boolean viewModelTopicValueJavaLangObjectNull = false;

                    viewModelTopicValueJavaLangObjectNull = (viewModelTopicValue) != (null);
                    if (viewModelTopicValueJavaLangObjectNull) {

                        viewModelTopicValue.setDescription(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Mirror of the description listener for the name field. Typed text reaches Topic.setName only
     * when the view model, topic LiveData and current value all exist.
     */
    private InverseBindingListener editTopicnameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.topic.getValue().setName(...)
            //         is viewModel.topic.getValue().setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTopicname);
            // localize variables for thread safety
            // viewModel.topic.getValue()
            br.com.renrozo.phonecorp.data.domain.Topic viewModelTopicValue = null;
            // viewModel.topic
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.Topic> viewModelTopic = null;
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.forum.CreateTopicViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.topic != null
            boolean viewModelTopicJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.topic
                viewModelTopic = viewModel.getTopic();

                viewModelTopicJavaLangObjectNull = (viewModelTopic) != (null);
                if (viewModelTopicJavaLangObjectNull) {


                    // viewModel.topic.getValue()
                    viewModelTopicValue = viewModelTopic.getValue();
                    // viewModel.topic.getValue() != null
                    boolean viewModelTopicValueJavaLangObjectNull = false;

                    viewModelTopicValueJavaLangObjectNull = (viewModelTopicValue) != (null);
                    if (viewModelTopicValueJavaLangObjectNull) {

                        viewModelTopicValue.setName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.topic
        flag 1 (0x2L): viewModel.numberOfUsers
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
