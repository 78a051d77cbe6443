/*
 * Keeps the topic-message screen in step with a PostMessageViewModel. executeBindings reads the
 * message LiveData and pushes the message text, author photo, author id and author name into
 * editMessage, ivAuthor and tvAuthorName. Two inverse listeners copy the user's edits of
 * editMessage and tvAuthorName back into the current TopicMessage and its Author. The bitmask
 * mDirtyFlags, guarded by synchronizing on the binding, records what changed. setViewModel,
 * LiveData callbacks through onFieldChange and invalidateAll set its bits and request a rebind,
 * and executeBindings takes and clears them. The LiveData is registered again on every pass, so
 * replacing the view model also moves the observer.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public class ActivityTopicMessageBindingImpl extends ActivityTopicMessageBinding  {

    /**
     * No included layouts are mapped for this screen, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots in the bindings array to views that carry no binding expression: slots 4
        // to 17 come from this table. Slot 0 is the root and slots 1 to 3 are the three bound
        // views, which mapBindings finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_toolbar, 4);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.app_toolbar, 5);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.toolbar_title, 6);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.btn_send, 7);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.input_message, 8);
        sViewsWithIds.put(R.id.material_view, 9);
        sViewsWithIds.put(R.id.videoView, 10);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.container_file_add, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.textView, 13);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.iv_image, 14);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.btn_play, 15);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.btn_delete, 16);
        sViewsWithIds.put(R.id.btn_pause, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editMessageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when editMessage's text changes, once executeBindings has attached the watcher. It
        // reads the current text and walks viewModel, getMessage() and getValue(). It calls
        // setText only if every link is non-null, so an edit made while the view model, LiveData
        // or message is absent is dropped. The text is written into the existing TopicMessage
        // object; no new value is set on the LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.getMessage().text
            //         is viewModel.getMessage().setText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editMessage);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.forum.PostMessageViewModel viewModel = mViewModel;
            // viewModel.getMessage()
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.TopicMessage> viewModelMessage = null;
            // viewModel.getMessage() != null
            boolean viewModelMessageJavaLangObjectNull = false;
            // viewModel.getMessage().getValue()
            br.com.renrozo.phonecorp.data.domain.TopicMessage viewModelMessageGetValue = null;
            // viewModel.getMessage().getValue() != null
            boolean viewModelMessageGetValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMessage = viewModel.getMessage();

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {




                    viewModelMessageGetValue = viewModelMessage.getValue();

                    viewModelMessageGetValueJavaLangObjectNull = (viewModelMessageGetValue) != (null);
                    if (viewModelMessageGetValueJavaLangObjectNull) {




                        viewModelMessageGetValue.setText(((java.lang.String)callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvAuthorNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same walk as the editMessage listener, with one more link through getAuthor(). The
        // edited name reaches Author.setName only when the view model, LiveData, message and
        // author are all non-null; a message without an author discards the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.getMessage().author.name
            //         is viewModel.getMessage().author.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvAuthorName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.forum.PostMessageViewModel viewModel = mViewModel;
            // viewModel.getMessage()
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.TopicMessage> viewModelMessage = null;
            // viewModel.getMessage() != null
            boolean viewModelMessageJavaLangObjectNull = false;
            // viewModel.getMessage().author
            br.com.renrozo.phonecorp.data.domain.Author viewModelMessageAuthor = null;
            // viewModel.getMessage().getValue()
            br.com.renrozo.phonecorp.data.domain.TopicMessage viewModelMessageGetValue = null;
            // viewModel.getMessage().author != null
            boolean viewModelMessageAuthorJavaLangObjectNull = false;
            // viewModel.getMessage().getValue() != null
            boolean viewModelMessageGetValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMessage = viewModel.getMessage();

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {




                    viewModelMessageGetValue = viewModelMessage.getValue();

                    viewModelMessageGetValueJavaLangObjectNull = (viewModelMessageGetValue) != (null);
                    if (viewModelMessageGetValueJavaLangObjectNull) {


                        viewModelMessageAuthor = viewModelMessageGetValue.getAuthor();

                        viewModelMessageAuthorJavaLangObjectNull = (viewModelMessageAuthor) != (null);
                        if (viewModelMessageAuthorJavaLangObjectNull) {




                            viewModelMessageAuthor.setName(((java.lang.String)callbackArg_0));
                        }
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills an 18-slot array, indexes 0 to 17, which the private
     * constructor then unpacks.
     */
    public ActivityTopicMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityTopicMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; its single slot holds the message
        // LiveData. Each cast must match the view stored at that index: sViewsWithIds puts
        // app_toolbar at 5, so bindings[5] is cast to Toolbar. A layout whose views differ from
        // these types fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (br.com.renrozo.phonecorp.view.components.ProfileImageView) bindings[1]
            , (br.com.renrozo.phonecorp.view.components.CustomContentImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.VideoView) bindings[10]
            );
        // Clearing the tags removes the binding markers from the mapped views. setRootTag then
        // stores this binding on root.
        this.editMessage.setTag(null);
        this.ivAuthor.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthorName.setTag(null);
        setRootTag(root);
        // Runs after the field initializer of mDirtyFlags, so its all-ones start value is replaced
        // by 0x4. The first pass therefore both fills the views and attaches the text watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x4. Bit 2 alone still passes the 0x7 test in executeBindings, so a
     * full refresh re-reads every value and also re-attaches the watchers.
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
        // Any nonzero bit means a pass is still owed. The flags are read under the same lock that
        // setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 18 is accepted, and it is routed to setViewModel. Any other id returns
     * false and changes nothing. A non-null object of another type under id 18 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((br.com.renrozo.phonecorp.viewmodel.forum.PostMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.forum.PostMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 passes the 0x7 test but not the 0x4 test, so a new view model refreshes the
        // displayed values without adding the watchers again. notifyPropertyChanged(18) informs
        // callbacks registered for that variable id.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, holding the message LiveData registered in
        // executeBindings. Any other id returns false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.TopicMessage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.TopicMessage> ViewModelMessage, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to report that the binding is now dirty.
        // Other field ids return false and leave the flags untouched.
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessageAuthorName = null;
        androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.data.domain.TopicMessage> viewModelMessage = null;
        java.lang.String viewModelMessageAuthorPhoto = null;
        java.lang.String viewModelMessageText = null;
        br.com.renrozo.phonecorp.viewmodel.forum.PostMessageViewModel viewModel = mViewModel;
        br.com.renrozo.phonecorp.data.domain.TopicMessage viewModelMessageGetValue = null;
        br.com.renrozo.phonecorp.data.domain.Author viewModelMessageAuthor = null;
        java.lang.Integer viewModelMessageAuthorId = null;

        // Any of the three bits re-reads the whole chain. Each link is null-checked, so a null
        // view model, LiveData, message or author leaves every later value null. The views then
        // receive null text, photo and id.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelMessage = viewModel.getMessage();
                }
            // Called even when viewModelMessage is null, which drops the observer of an earlier
            // LiveData. With a LiveData, it observes that LiveData as local field 0, so its
            // updates arrive in onFieldChange.
            updateLiveDataRegistration(0, viewModelMessage);


            if (viewModelMessage != null) {
                // read viewModel.getMessage().getValue()
                viewModelMessageGetValue = viewModelMessage.getValue();
            }


            if (viewModelMessageGetValue != null) {
                // read viewModel.getMessage().getValue().author
                viewModelMessageAuthor = viewModelMessageGetValue.getAuthor();
                // read viewModel.getMessage().getValue().text
                viewModelMessageText = viewModelMessageGetValue.getText();
            }


            if (viewModelMessageAuthor != null) {
                // read viewModel.getMessage().getValue().author.photo
                viewModelMessageAuthorPhoto = viewModelMessageAuthor.getPhoto();
                // read viewModel.getMessage().getValue().author.name
                viewModelMessageAuthorName = viewModelMessageAuthor.getName();
                // read viewModel.getMessage().getValue().author.id
                viewModelMessageAuthorId = viewModelMessageAuthor.getId();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The four views are updated together on every bit. For example, after setViewModel
            // the flags are 0x2, so the text, photo, id and name are all pushed again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editMessage, viewModelMessageText);
            this.ivAuthor.setImgUrl(viewModelMessageAuthorPhoto);
            this.ivAuthor.setUserId(viewModelMessageAuthorId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorName, viewModelMessageAuthorName);
        }
        // Bit 0x4 is set only by invalidateAll, so the watchers holding the inverse listeners are
        // attached on the first pass and after each full invalidate. Flags of 0x2 from
        // setViewModel, or 0x1 from a LiveData change, fail this test and skip the re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMessageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAuthorName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAuthorNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
