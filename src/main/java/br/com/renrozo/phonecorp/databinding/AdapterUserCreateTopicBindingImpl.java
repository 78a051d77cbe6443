/*
 * Pushes a TopicUser into a row view: the photo URL goes to the ProfileImageView, and the admin
 * flag goes to the admin icon through the setAdmin helper. setUser stores the user, sets dirty bit
 * 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock. When bit
 * 0x1 or 0x2 is set, it reads both values from the user, or leaves them null when there is no
 * user. The delete icon and the name view are only mapped, never written here.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import br.com.renrozo.phonecorp.util.BindingHelperKt;

public class AdapterUserCreateTopicBindingImpl extends AdapterUserCreateTopicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ic_delete and tv_name get slots 3 and 4 by id; slots 0 to 2 (root, photo and admin icon)
        // come from the layout's binding tags.
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.ic_delete, 3);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.tv_name, 4);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public AdapterUserCreateTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterUserCreateTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (br.com.renrozo.phonecorp.view.components.ProfileImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.ivAdmin.setTag(null);
        this.ivPhoto.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass writes both views, with nulls if no user has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2; both lie inside the 0x3 mask, so every view
                // is still rewritten.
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
        // 16 is the user id, the same one notifyPropertyChanged uses; other ids return false and
        // change nothing.
        if (16 == variableId) {
            setUser((br.com.renrozo.phonecorp.data.domain.TopicUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable br.com.renrozo.phonecorp.data.domain.TopicUser user) {
        this.mUser = user;
        synchronized(this) {
            // Sets the bit under the lock, since executeBindings reads and clears the flags under
            // the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userPhoto = null;
        java.lang.Boolean userAdmin = null;
        br.com.renrozo.phonecorp.data.domain.TopicUser user = mUser;


        // Either bit recomputes; a null user leaves photo and admin null, and those nulls are
        // still passed on below.
        if ((dirtyFlags & 0x3L) != 0 && user != null) {
            userPhoto = user.getPhoto();
            userAdmin = user.getAdmin();
        }


if ((dirtyFlags & 0x3L) != 0)
        {
                // The Boolean is passed as it is, possibly null, and the helper sets the icon from
                // it.
                BindingHelperKt.setAdmin(this.ivAdmin, userAdmin);
        }
        if ((dirtyFlags & 0x3L) != 0)
        {
                this.ivPhoto.setImgUrl(userPhoto);
        }
    }
    // 0x1L: user changed, 0x2L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
