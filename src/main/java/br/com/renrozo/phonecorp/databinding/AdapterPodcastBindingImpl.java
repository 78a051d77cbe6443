/*
 * Fills the thumbnail, author and title views of adapter_podcast from a Podcast. setPodcast stores
 * the object, sets dirty bit 0x1, notifies property 10 and requests a rebind; invalidateAll
 * replaces the bits with 0x2. executeBindings snapshots and clears the bits under the lock. If
 * either bit is set, it reads the cover, title and author name with a null check at each step and
 * then writes them to the views. A null Podcast or a null author therefore blanks those views
 * instead of throwing. The duration and last-changed views are located but not written here.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.Podcast;
import br.com.renrozo.phonecorp.util.BindingHelperKt;

public class AdapterPodcastBindingImpl extends AdapterPodcastBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views with ids tv_last_changed and tv_duration go to slots 4 and 5 of the six-slot array;
    // slots 0 to 3 hold the card root, thumbnail, title and author.
    sViewsWithIds.put(R.id.tv_last_changed, 4);
    sViewsWithIds.put(R.id.tv_duration, 5);
  }
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public AdapterPodcastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AdapterPodcastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor order, not slot order: slot 5 is duration, 3 is
    // author, 2 is title and 4 is last-changed.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.ivThumbnail.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.tvEpisodeAuthor.setTag(null);
    this.tvEpisodeTitle.setTag(null);
    setRootTag(root);
    // Schedules a first pass so the views are written before any podcast is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces pending bits with 0x2, which executeBindings handles the same way as a podcast
      // change.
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
    // Only id 10 maps to the podcast; a value that is not a Podcast makes the cast throw
    // ClassCastException.
    if (10 == variableId) {
      setPodcast((Podcast) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPodcast(@Nullable Podcast Podcast) {
    this.mPodcast = Podcast;
    synchronized(this) {
      // ORed in so a pending full refresh from invalidateAll survives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The podcast is a plain field and not an observed one. Edits inside a Podcast that is already
    // set show only after another setPodcast or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Bits are taken and zeroed together, so a setPodcast during this pass schedules a new pass
      // rather than being dropped.
      mDirtyFlags = 0;
    }
    br.com.renrozo.phonecorp.data.domain.Podcast podcast = mPodcast;
    java.lang.String podcastAuthorName = null;
    java.lang.String podcastCover = null;
    br.com.renrozo.phonecorp.data.domain.Author podcastAuthor = null;
    java.lang.String podcastTitle = null;

    // Example: setPodcast(null) sets 0x1, so podcastJavaLangObjectNull is false here, cover, title
    // and author all become null, and the views receive null.
    if ((dirtyFlags & 0x3L) != 0) {

        // read podcast != null
        boolean podcastJavaLangObjectNull = (podcast) != (null);

        // read podcast != null ? podcast.cover : null
        podcastCover = ((podcastJavaLangObjectNull) ? (podcast.getCover()) : (null));

        // read podcast != null ? podcast.title : null
        podcastTitle = ((podcastJavaLangObjectNull) ? (podcast.getTitle()) : (null));

        // read podcast != null ? podcast.author : null
        podcastAuthor = ((podcastJavaLangObjectNull) ? (podcast.getAuthor()) : (null));
        // The author name is read only when the author is non-null, so a Podcast without an author
        // shows empty author text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read podcast != null ? podcast.author : null != null ? podcast.author.name : null
                podcastAuthorName = ((podcastAuthor != null) ? (podcastAuthor.getName()) : (null));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The cover string, which may be null, is handed to BindingHelperKt.setPicture to load the
        // thumbnail.
        BindingHelperKt.setPicture(this.ivThumbnail, podcastCover);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeAuthor, podcastAuthorName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeTitle, podcastTitle);
    }
  }
  /**
   * Starts with every bit set, which keeps hasPendingBindings true until invalidateAll narrows it
   * to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): podcast
      flag 1 (0x2L): null
    flag mapping end*/
}
