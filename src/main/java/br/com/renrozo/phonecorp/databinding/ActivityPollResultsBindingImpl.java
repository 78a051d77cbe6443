/*
 * Binds the poll results screen to a PollResultsViewModel by writing the question and date strings
 * held in LiveData on the model's binding object into two text views. Setting the vm, or a change
 * in either LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock, moves the LiveData observers to the current objects
 * and updates only the affected texts. The constructor maps the view tree into a ten-slot array,
 * then invalidates everything so the first pass binds both texts.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.swmintl.R;

public class ActivityPollResultsBindingImpl extends ActivityPollResultsBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to fixed slots in the bindings array, and each number must match
        // the cast in the private constructor: R.id.rv_answers goes to slot 9, which is read back
        // as the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.toolbar_shadow, 5);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.tv_title_results, 6);
        sViewsWithIds.put(R.id.tv_total_votes, 7);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.scroll_polls, 8);
        sViewsWithIds.put(R.id.rv_answers, 9);
    }
    /**
     * The root ConstraintLayout sits in slot 0 and is kept so its mapping tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit set of pending changes: 0x1 question, 0x2 date, 0x4 vm, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ActivityPollResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: the root at 0, question at 1, date at 2, and the seven
        // id-mapped views at slots 3 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPollResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the LiveData slots 0 (question)
        // and 1 (date) used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once the binding holds
        // direct references.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvQuestion.setTag(null);
        // Marks the root with this binding so the view can be matched back to it.
        setRootTag(root);
        // Schedules the first bind with only the full-rebind bit set, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them, because 0x8 alone already selects
                // every update (the masks 0xf, 0xd and 0xe all contain it).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are non-zero from construction until a bind clears them, and again after
            // any setter call or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 (the vm) is accepted; any other id returns false and is neither cast
        // nor stored.
        if (19 == variableId) {
            setVm((br.com.renrozo.phonecorp.viewmodel.polls.PollResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.polls.PollResultsViewModel Vm) {
        // Bit 0x4 is in both the question mask 0xd and the date mask 0xe, so a new vm refreshes
        // both texts and moves both observers to the new model's LiveData.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the vm property changed, before the rebind is
        // requested.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateLiveDataRegistration, where 0 is the
        // question LiveData and 1 is the date; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBindingQuestion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmBindingDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBindingQuestion(androidx.lifecycle.MutableLiveData<java.lang.String> VmBindingQuestion, int fieldId) {
        // Field id 0 is a change of the LiveData's value; it sets the question bit 0x1 and returns
        // true so the caller knows a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmBindingDate, int fieldId) {
        // Same as the question handler, but it sets the date bit 0x2, which only the 0xe mask
        // picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm may be null; then every read below stays null and both text views receive null.
        br.com.renrozo.phonecorp.viewmodel.polls.PollResultsViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBindingQuestion = null;
        java.lang.String vmBindingQuestionGetValue = null;
        br.com.renrozo.phonecorp.viewmodel.polls.PollResultsViewModel.PollResultsBinding vmBinding = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBindingDate = null;
        java.lang.String vmBindingDateGetValue = null;

        // 0xf covers every bit, so vm.getBinding() is read whenever anything is pending.
        if ((dirtyFlags & 0xfL) != 0) {


            if (vm != null) {
                // read vm.binding
                vmBinding = vm.getBinding();
            }


            // 0xd is question 0x1, vm 0x4 and full 0x8, so a change to the date alone (0x2) skips
            // this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vmBinding != null) {
                        // read vm.binding.question
                        vmBindingQuestion = vmBinding.getQuestion();
                    }
                    // This runs even with null so the observer on an old LiveData is dropped; for
                    // example, after setVm(null) slot 0 observes nothing.
                    updateLiveDataRegistration(0, vmBindingQuestion);


                    if (vmBindingQuestion != null) {
                        // read vm.binding.question.getValue()
                        vmBindingQuestionGetValue = vmBindingQuestion.getValue();
                    }
            }
            // 0xe is date 0x2, vm 0x4 and full 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vmBinding != null) {
                        // read vm.binding.date
                        vmBindingDate = vmBinding.getDate();
                    }
                    updateLiveDataRegistration(1, vmBindingDate);


                    if (vmBindingDate != null) {
                        // read vm.binding.date.getValue()
                        vmBindingDateGetValue = vmBindingDate.getValue();
                    }
            }
        }
        // The date goes through the library adapter, which leaves the view alone when the new text
        // equals the current one; the question is set directly.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, vmBindingDateGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvQuestion.setText(vmBindingQuestionGetValue);
        }
    }
}
