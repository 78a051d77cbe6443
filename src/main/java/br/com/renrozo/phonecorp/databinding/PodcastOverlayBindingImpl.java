/*
 * Maps the podcast overlay layout to its PlayerControlView field. The constructor finds the
 * control view by id and the root LinearLayout by tag, then requests one pass. There are no
 * variables or observed fields, so that pass only clears the dirty flags.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * podcast_overlay binds no expressions: it only maps the player control view by id.
 */
public class PodcastOverlayBindingImpl extends PodcastOverlayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.controller_view, 1);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Holds all ones until the constructor's invalidateAll sets it to 0x1. Only zero versus nonzero
   * is ever tested.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PodcastOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the control view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PodcastOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (PlayerControlView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns inside the lock, so the read sees the latest write.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is refused, because no variable is stored here.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
