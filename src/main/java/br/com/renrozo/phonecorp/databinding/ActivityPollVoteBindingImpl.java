/*
 * Binds the poll vote screen to a PollVoteViewModel and an answerSelected flag. The vm's question
 * and date LiveData fill two text views, and the flag decides whether the vote button is enabled
 * and how opaque it is. Setters and LiveData changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and updates only the views
 * whose bits are set. The constructor maps nine slots, clears the bound views' tags and
 * invalidates everything so the first pass sets all of them.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.swmintl.R;

public class ActivityPollVoteBindingImpl extends ActivityPollVoteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 8 must match the casts in the private constructor: R.id.scroll_polls at 7
        // becomes the ScrollView.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.toolbar_shadow, 6);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.scroll_polls, 7);
        sViewsWithIds.put(R.id.rv_answers, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit set of pending changes: 0x1 question, 0x2 date, 0x4 vm, 0x8 answerSelected, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public ActivityPollVoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, question 1, date 2, vote button 3, and the five id-mapped views at 4
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPollVoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable local fields, the question LiveData in slot 0 and the date in
        // slot 1; answerSelected is a plain field tracked by bit 0x8 and needs no observer.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // btnVote is written by the bind (alpha and enabled), so it is among the views whose
        // mapping tag is cleared.
        this.btnVote.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvQuestion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below (0x17, 0x15, 0x16 and 0x18), so this single bit
                // refreshes every bound view.
                mDirtyFlags = 0x10L;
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
        // Two ids are accepted: 19 sets the vm and 1 sets answerSelected, and any other id returns
        // false; a value of the wrong type fails its cast with a ClassCastException.
        if (19 == variableId) {
            setVm((br.com.renrozo.phonecorp.viewmodel.polls.PollVoteViewModel) variable);
        }
        else if (1 == variableId) {
            setAnswerSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.polls.PollVoteViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in the question and date masks but not in 0x18, so a new vm leaves the button
            // state as it was.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setAnswerSelected(@Nullable java.lang.Boolean AnswerSelected) {
        this.mAnswerSelected = AnswerSelected;
        synchronized(this) {
            // 0x8 appears only in the 0x18 mask, so changing the selection updates just the vote
            // button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the question LiveData and 1 is the date, as registered in
        // executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBindingQuestion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmBindingDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBindingQuestion(androidx.lifecycle.MutableLiveData<java.lang.String> VmBindingQuestion, int fieldId) {
        // Sets the question bit 0x1, which only the 0x15 mask picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmBindingDate, int fieldId) {
        // Sets the date bit 0x2, which only the 0x16 mask picks up.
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
        long dirtyFlags = 0;
        // The copy and clear happen together under the lock, so changes that arrive during this
        // pass set bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.renrozo.phonecorp.viewmodel.polls.PollVoteViewModel vm = mVm;
        // Read once so the button's alpha and its enabled state come from the same value.
        java.lang.Boolean answerSelected = mAnswerSelected;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBindingQuestion = null;
        java.lang.String vmBindingQuestionGetValue = null;
        float btnVoteAndroidxDatabindingViewDataBindingSafeUnboxAnswerSelectedBtnVoteAndroidxDatabindingViewDataBindingSafeUnboxAnswerSelectedFloat10Float05 = 0f;
        boolean androidxDatabindingViewDataBindingSafeUnboxAnswerSelected = false;
        br.com.renrozo.phonecorp.viewmodel.polls.PollVoteViewModel.PollVoteBinding vmBinding = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBindingDate = null;
        java.lang.String vmBindingDateGetValue = null;

        // 0x17 covers question, date, vm and full rebind but not answerSelected, so a selection
        // change alone never reads the vm.
        if ((dirtyFlags & 0x17L) != 0) {


            if (vm != null) {
                // read vm.binding
                vmBinding = vm.getBinding();
            }


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vmBinding != null) {
                        // read vm.binding.question
                        vmBindingQuestion = vmBinding.getQuestion();
                    }
                    // This also runs with null, which drops the observer on a previous question
                    // LiveData when the vm or its binding is gone.
                    updateLiveDataRegistration(0, vmBindingQuestion);


                    if (vmBindingQuestion != null) {
                        // read vm.binding.question.getValue()
                        vmBindingQuestionGetValue = vmBindingQuestion.getValue();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vmBinding != null) {
                        // read vm.binding.date
                        vmBindingDate = vmBinding.getDate();
                    }
                    // Same re-registration for the date in slot 1.
                    updateLiveDataRegistration(1, vmBindingDate);


                    if (vmBindingDate != null) {
                        // read vm.binding.date.getValue()
                        vmBindingDateGetValue = vmBindingDate.getValue();
                    }
            }
        }
        // safeUnbox turns null into false, so until setAnswerSelected is called the button comes
        // out disabled.
        if ((dirtyFlags & 0x18L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(answerSelected)
                androidxDatabindingViewDataBindingSafeUnboxAnswerSelected = androidx.databinding.ViewDataBinding.safeUnbox(answerSelected);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxAnswerSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(answerSelected) ? 1.0f : 0.5f
                btnVoteAndroidxDatabindingViewDataBindingSafeUnboxAnswerSelectedBtnVoteAndroidxDatabindingViewDataBindingSafeUnboxAnswerSelectedFloat10Float05 = ((androidxDatabindingViewDataBindingSafeUnboxAnswerSelected) ? (1.0f) : (0.5f));
        }
        // Example: answerSelected true gives alpha 1.0 and an enabled button, while false or null
        // gives alpha 0.5 and a disabled one.
        if ((dirtyFlags & 0x18L) != 0) {

            // View.setAlpha exists only from API level 11, so below that the alpha is skipped and
            // only setEnabled runs.
            if (getBuildSdkInt() >= 11) {

                this.btnVote.setAlpha(btnVoteAndroidxDatabindingViewDataBindingSafeUnboxAnswerSelectedBtnVoteAndroidxDatabindingViewDataBindingSafeUnboxAnswerSelectedFloat10Float05);
            }
            this.btnVote.setEnabled(androidxDatabindingViewDataBindingSafeUnboxAnswerSelected);
        }
        // The date goes through the library adapter, which skips the write when the text is
        // unchanged; the question is set directly.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, vmBindingDateGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.tvQuestion.setText(vmBindingQuestionGetValue);
        }
    }
}
