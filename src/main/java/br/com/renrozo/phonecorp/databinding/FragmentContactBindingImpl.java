/*
 * Keeps the contact screen's destination field in step with a ContactViewModel. setVm stores the
 * model and marks it dirty, and a change of the observed currentDestination LiveData marks its own
 * flag through onFieldChange. executeBindings, run some time after requestRebind, reads
 * vm.binding.currentDestination and writes the contact's name into editDestination. mDirtyFlags is
 * shared by the setter, the observer callback and the binding pass, and it is only touched under
 * the object's lock.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.phonecorp.R;

/**
 * Binds the chosen recipient's name (vm.binding.currentDestination) into the destination field.
 */
public class FragmentContactBindingImpl extends FragmentContactBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 (the root ScrollView) and slot 1
     * (editDestination) are absent here, so mapBindings finds them through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.input_destination, 2);
        sViewsWithIds.put(R.id.btn_reload_to, 3);
        sViewsWithIds.put(R.id.input_name, 4);
        sViewsWithIds.put(R.id.edit_name, 5);
        sViewsWithIds.put(R.id.input_email, 6);
        sViewsWithIds.put(R.id.edit_email, 7);
        sViewsWithIds.put(R.id.input_message, 8);
        sViewsWithIds.put(R.id.edit_message, 9);
        sViewsWithIds.put(R.id.btn_clear, 10);
        sViewsWithIds.put(R.id.btn_send, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11: the root, the tagged destination field and the ten ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the currentDestination LiveData
        // at index 0. Views are passed in the superclass's parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Clears the binding tag that was used to find this view.
        this.editDestination.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup from the view returns this object.
        setRootTag(root);
        // Forces one full pass before any variable is set, so the field starts bound to a null
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones start value. 0x4 alone still
                // passes the 0x7 test in executeBindings.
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
        // Returns false for any id other than vm, so the caller can tell the variable is not this
        // layout's.
        boolean variableSet = true;
        if (br.com.renrozo.phonecorp.BR.vm == variableId) {
            setVm((br.com.renrozo.phonecorp.viewmodel.contact.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.contact.ContactViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 1. For example, 0x2 & 0x7 = 0x2, so the next pass rebinds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(br.com.renrozo.phonecorp.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is vm.binding.currentDestination.
        if (localFieldId == 0 && fieldId == br.com.renrozo.phonecorp.BR._all) {
            // A change is only marked dirty when it is announced with BR._all. Returning true
            // tells the base class a rebind is needed.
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
        // Takes a snapshot and clears the flags under the lock, so a flag set while this pass runs
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.renrozo.phonecorp.viewmodel.contact.ContactViewModel vm = mVm;
        androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.Contact> vmBindingCurrentDestination = null;
        br.com.renrozo.phonecorp.models.Contact vmBindingCurrentDestinationValue = null;
        java.lang.String vmBindingCurrentDestinationName = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or a null binding leaves the LiveData null, and the steps below then
            // yield a null name.
            if (vm != null && vm.getBinding() != null) {
                // read vm.binding.currentDestination
                vmBindingCurrentDestination = vm.getBinding().getCurrentDestination();
            }
            // Registering on every pass moves the observer to the current LiveData, and a null
            // here drops the previous observation. It comes before getValue so that later changes
            // to this LiveData reach onFieldChange.
            updateLiveDataRegistration(0, vmBindingCurrentDestination);
            if (vmBindingCurrentDestination != null) {
                vmBindingCurrentDestinationValue = vmBindingCurrentDestination.getValue();
            }
            if (vmBindingCurrentDestinationValue != null) {
                vmBindingCurrentDestinationName = vmBindingCurrentDestinationValue.getName();
            }
            // Runs on every pass that sees any flag, and writes null when the model, the binding,
            // the LiveData or its value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDestination, vmBindingCurrentDestinationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.binding.currentDestination
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
