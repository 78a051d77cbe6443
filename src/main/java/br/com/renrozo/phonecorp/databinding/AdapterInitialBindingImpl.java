/*
 * Keeps the TextView in binding slot 1 showing the initial string. setInitial stores the value,
 * sets dirty bit 0x1, notifies property 9 and asks for a rebind; invalidateAll replaces the bits
 * with 0x2. Later, executeBindings takes and clears the bits under the object lock and calls
 * TextViewBindingAdapter.setText when either bit is set. Setters and the binding pass share
 * mDirtyFlags, so each read or write of it is done inside synchronized(this).
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public class AdapterInitialBindingImpl extends AdapterInitialBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 2 of the three-slot bindings array gets the view with id initial_background; slots 0
    // and 1 hold the root LinearLayout and the TextView.
    sViewsWithIds.put(R.id.initial_background, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public AdapterInitialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the array of views that the private constructor
    // unpacks by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterInitialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass writes the TextView even while the initial is
    // still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment: any pending bits are replaced by the full-refresh flag 0x2, which
      // executeBindings treats like a changed initial.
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
    // Only variable id 9 belongs to this layout; any other id returns false and nothing is stored.
    if (9 == variableId) {
      setInitial((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInitial(@Nullable String Initial) {
    this.mInitial = Initial;
    synchronized(this) {
      // ORed in so that a pending 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, because the local field count is 0, so there is never a
    // field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset happen in one locked step: a setter that races with this pass sets
      // fresh bits and requests another rebind, and its change is not lost.
      mDirtyFlags = 0;
    }
    java.lang.String initial = mInitial;

    // 0x3 covers the initial bit and the full-refresh bit. Example: setInitial right after
    // construction leaves 0x2|0x1 = 0x3, and one setText call serves both.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, initial);
    }
  }
  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): initial
      flag 1 (0x2L): null
    flag mapping end*/
}
