/*
 * Fills the thumbnail, author and title views of adapter_podcast_episode from a PodcastEpisode.
 * setEpisode stores the object, sets dirty bit 0x1, notifies property 6 and requests a rebind;
 * invalidateAll replaces the bits with 0x2. executeBindings takes and clears the bits under the
 * object lock. When either bit is set, it reads title, author and cover behind one null check on
 * the episode and the author name behind a second check, then writes them. Duration, last-changed
 * and the progress bar are located but not written here.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode;
import br.com.renrozo.phonecorp.util.BindingHelperKt;

public class AdapterPodcastEpisodeBindingImpl extends AdapterPodcastEpisodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_last_changed, 4);
    sViewsWithIds.put(R.id.tv_duration, 5);
    // Slots 4 to 6 of the seven-slot array hold tv_last_changed, tv_duration and progress_bar;
    // slots 0 to 3 are the card root, thumbnail, title and author.
    sViewsWithIds.put(R.id.progress_bar, 6);
  }
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public AdapterPodcastEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AdapterPodcastEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor order: slot 6 is the progress bar, 5 is duration, 3 is
    // author, 2 is title and 4 is last-changed.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[6]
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
    // Forces a first pass so the views are written even when no episode has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment drops any pending bits in favour of the full-refresh flag 0x2.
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
    // Only id 6 is the episode; a non-PodcastEpisode value makes the cast throw
    // ClassCastException.
    if (6 == variableId) {
      setEpisode((PodcastEpisode) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEpisode(@Nullable PodcastEpisode Episode) {
    this.mEpisode = Episode;
    synchronized(this) {
      // ORed so that a pending 0x2 is preserved.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The episode is not observed, so edits inside it are shown only after setEpisode or
    // invalidateAll is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing in one locked step keeps a concurrent setEpisode from losing its bit.
      mDirtyFlags = 0;
    }
    br.com.renrozo.phonecorp.data.domain.PodcastEpisode episode = mEpisode;
    java.lang.String episodeTitle = null;
    br.com.renrozo.phonecorp.data.domain.Author episodeAuthor = null;
    java.lang.String episodeAuthorName = null;
    java.lang.String episodeCover = null;

    // Example: a fresh binding given an episode has 0x2|0x1 = 0x3; both bits share this one
    // branch, so all three views are written once.
    if ((dirtyFlags & 0x3L) != 0) {

        // read episode != null
        boolean episodeJavaLangObjectNull = (episode) != (null);

        // A single null check guards all three reads, so a null episode leaves title, author and
        // cover at null.
        if (episodeJavaLangObjectNull) {
            // read episode.title
            episodeTitle = episode.getTitle();
            // read episode.author
            episodeAuthor = episode.getAuthor();
            // read episode.cover
            episodeCover = episode.getCover();
        }

        // read episode.author != null ? episode.author.name : null
        episodeAuthorName = ((episodeAuthor) != (null)) ? (episodeAuthor.getName()) : (null);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The cover, possibly null, goes to BindingHelperKt.setPicture for the thumbnail.
        BindingHelperKt.setPicture(this.ivThumbnail, episodeCover);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeAuthor, episodeAuthorName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeTitle, episodeTitle);
    }
  }
  /**
   * Starts with every bit set so hasPendingBindings is true until the constructor's invalidateAll
   * sets 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): episode
      flag 1 (0x2L): null
    flag mapping end*/
}
