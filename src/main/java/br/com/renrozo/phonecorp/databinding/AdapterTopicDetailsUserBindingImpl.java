/*
 * Writes a TopicUser into the topic-details user row. The name and user id go to a
 * ProfileLinkTextView, the photo URL and id go to a ProfileImageView, and the admin flag sets the
 * visibility of a badge image. setUser, or setVariable with id 16, sets bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the instance lock and updates all
 * five bound values when either bit is set.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public class AdapterTopicDetailsUserBindingImpl extends AdapterTopicDetailsUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tv_email and tv_login have no bound values, so they are found by id into slots 4 and 5
    // instead of by tag. For the same reason their tags are not cleared below.
    sViewsWithIds.put(R.id.tv_email, 4);
    sViewsWithIds.put(R.id.tv_login, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterTopicDetailsUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root is at 0, the tagged views at 1 to 3, and the views found by id at 4 and
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AdapterTopicDetailsUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (br.com.renrozo.phonecorp.view.components.ProfileImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (br.com.renrozo.phonecorp.view.components.ProfileLinkTextView) bindings[2]
        );
    this.ivAdmin.setTag(null);
    this.ivPhoto.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone matches mask 0x3, so a pass with no user still runs, hides the badge and
        // clears the name.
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
    // Id 16 is the user variable. Any other id returns false.
    if (16 == variableId) {
      setUser((br.com.renrozo.phonecorp.data.domain.TopicUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable br.com.renrozo.phonecorp.data.domain.TopicUser User) {
    this.mUser = User;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are told property 16 changed. The views are updated later, in executeBindings.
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
      // Reading and clearing in one locked block means a concurrent setUser either lands in this
      // pass or schedules the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean UserAdmin = null;
    java.lang.Integer UserId = null;
    int IvAdminVisibility = 0;
    java.lang.String UserPhoto = null;
    boolean AndroidxDatabindingViewDataBindingSafeUnboxUserAdmin = false;
    br.com.renrozo.phonecorp.data.domain.TopicUser User = mUser;
    java.lang.String UserName = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null user leaves the admin flag, id, photo and name null.
      if (User != null) {
        UserAdmin = User.getAdmin();
        UserId = User.getId();
        UserPhoto = User.getPhoto();
        UserName = User.getName();
      }
      // safeUnbox turns a null Boolean into false. A missing user or a missing admin value
      // therefore gives GONE; only Boolean.TRUE gives VISIBLE.
      AndroidxDatabindingViewDataBindingSafeUnboxUserAdmin = androidx.databinding.ViewDataBinding.safeUnbox(UserAdmin);
      if ((dirtyFlags & 0x3L) != 0) {
        if (AndroidxDatabindingViewDataBindingSafeUnboxUserAdmin) {
          // Bits 0x8 and 0x4 record the admin and non-admin branch in this local copy of the flags
          // only.
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      // the admin badge is only shown for admins
      IvAdminVisibility = (AndroidxDatabindingViewDataBindingSafeUnboxUserAdmin) ? View.VISIBLE : View.GONE;
    }
    // Setter Execution
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivAdmin.setVisibility(IvAdminVisibility);
      this.ivPhoto.setImgUrl(UserPhoto);
      // The same id, possibly null, goes to both the photo view and the name view.
      this.ivPhoto.setUserId(UserId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, UserName);
      this.tvName.setUserId(UserId);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): user
      flag 1 (0x2L): null
      flag 2 (0x4L): safeUnbox(user.admin) ? VISIBLE : GONE == false
      flag 3 (0x8L): safeUnbox(user.admin) ? VISIBLE : GONE == true
  flag mapping end*/
}
