/*
 * Binding for custom_player_overlay_view. It finds the progress bar, artwork, title, play, pause
 * and close views by id and passes them to CustomPlayerOverlayViewBinding in the parent's own
 * parameter order, which is not their index order. The root LinearLayout is kept here. With no
 * variables, setVariable refuses every id and a rebind only resets the dirty flags.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * custom_player_overlay_view binds no expressions: it only maps its six views by id.
 */
public class CustomPlayerOverlayViewBindingImpl extends CustomPlayerOverlayViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Indices 1 to 6 into the bindings array; index 0 is the LinearLayout root.
    sViewsWithIds.put(R.id.exo_progress, 1);
    sViewsWithIds.put(R.id.iv_overlay_artwork, 2);
    sViewsWithIds.put(R.id.tv_overlay_title, 3);
    sViewsWithIds.put(R.id.exo_play, 4);
    sViewsWithIds.put(R.id.exo_pause, 5);
    sViewsWithIds.put(R.id.bt_close_overlay, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CustomPlayerOverlayViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six overlay views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CustomPlayerOverlayViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in constructor order rather than index order: close (6), pause (5), play (4),
    // progress (1), artwork (2), title (3). Swapping two of the same-typed ImageViews here would
    // still compile but wire the wrong buttons.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (DefaultTimeBar) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[3]);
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
      // True while a rebind requested by invalidateAll has not yet run.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
