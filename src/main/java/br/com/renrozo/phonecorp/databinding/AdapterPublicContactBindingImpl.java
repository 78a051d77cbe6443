/*
 * Binds a PublicContact to a list row made of a FrameLayout root, a ProfileImageView and a
 * TextView. Callers set the contact through setContact or through setVariable with id 3. Either
 * path sets bit 0x1 in mDirtyFlags and schedules a rebind. executeBindings later reads and clears
 * the flags under the instance lock, then writes the contact's picture URL and name into the
 * views. invalidateAll sets bit 0x2, so the first pass, started from the constructor, writes the
 * views even before any contact is set.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.phonecorp.R;

public class AdapterPublicContactBindingImpl extends AdapterPublicContactBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The root_view id goes to slot 3 so mapBindings can find that LinearLayout by id. Slot 0
        // is the root, and slots 1 and 2 are found through binding tags.
        sViewsWithIds.put(R.id.root_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AdapterPublicContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array for slots 0 to 3. This matches the highest index in
        // sViewsWithIds and the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterPublicContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (br.com.renrozo.phonecorp.view.components.ProfileImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The lookup tags that mapBindings used are no longer needed once the views are held in
        // fields.
        this.ivProfilePicture.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        // setRootTag stores this binding on the root so the library can return it for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so any pending 0x1 bit is replaced. Even so, 0x2
                // alone passes the 0x3 mask in executeBindings, so every view is written.
                mDirtyFlags = 0x2L;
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
        // Only id 3 is accepted. Any other id returns false so the caller knows the value was not
        // taken.
        if (3 == variableId) {
            setContact((br.com.renrozo.phonecorp.models.user.PublicContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable br.com.renrozo.phonecorp.models.user.PublicContact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told that property 3 changed. The views are not written here;
        // requestRebind defers that work to executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one locked block, so a setter running at the same
            // time sets its bit in the fresh zero and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Contactname = null;
        br.com.renrozo.phonecorp.models.user.PublicContact Contact = mContact;
        java.lang.String Contactpicture = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null contact, the name and picture stay null and are written as null, which
            // clears the views.
            if (Contact != null) {
                Contactname = Contact.getName();
                Contactpicture = Contact.getPicture();
            }
        }
        // Setter Execution
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivProfilePicture.setImgUrl(Contactpicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, Contactname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Contact
        flag 1 (0x2L): null
    flag mapping end*/
}
