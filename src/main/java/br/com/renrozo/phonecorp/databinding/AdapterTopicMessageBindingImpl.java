/*
 * Binds one TopicMessage to a card layout. The author's photo and id go to a profile image, the
 * name and id to a link text view, the date to a text view and the body through an HTML text
 * helper. The attached Media goes to three views: image, play icon and video. setTopicMessage
 * stores the message, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the object lock, then writes every view in one pass; a null message or
 * author leaves the matching values null, and those nulls are still written.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import br.com.renrozo.phonecorp.util.BindingHelperKt;

public class AdapterTopicMessageBindingImpl extends AdapterTopicMessageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the overflow icon is found by id, in slot 8; mapBindings fills the other slots from
        // the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.iv_overflow, 8);
    }
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView cardView;

    public AdapterTopicMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots, 0 to 8: slot 0 is the root CardView and slots 1 to 8 are the child views
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterTopicMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (br.com.renrozo.phonecorp.view.components.ProfileImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (br.com.renrozo.phonecorp.view.components.ProfileLinkTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.ivAuthor.setTag(null);
        this.ivImage.setTag(null);
        this.ivPlayIcon.setTag(null);
        this.ivVideo.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvAuthorDate.setTag(null);
        this.tvAuthorName.setTag(null);
        this.tvMessageBody.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass shows the message set by then, or nulls if
        // there is none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is replaced by 0x2; both fall inside
                // the 0x3 mask in executeBindings, so a full refresh still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; after construction the value is 0x2 until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the topicMessage id, the same one notifyPropertyChanged uses; other ids return
        // false, and a non-TopicMessage value with id 14 throws ClassCastException.
        if (14 == variableId) {
            setTopicMessage((br.com.renrozo.phonecorp.data.domain.TopicMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicMessage(@Nullable br.com.renrozo.phonecorp.data.domain.TopicMessage topicMessage) {
        // The field is written before the flag is set and before the rebind is requested, so the
        // pass that follows reads the new message.
        this.mTopicMessage = topicMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textComputed = null;
        java.lang.Integer authorIdComputed = null;
        java.lang.String tvAuthorNameAuthorName = null;
        br.com.renrozo.phonecorp.data.domain.Media ivImageFile = null;
        java.lang.String tvAuthorDateDate = null;
        java.lang.String ivAuthorAuthorPhoto = null;
        br.com.renrozo.phonecorp.data.domain.Author authorComputed = null;

        br.com.renrozo.phonecorp.data.domain.TopicMessage topicMessage = mTopicMessage;

        // Either bit recomputes every value; for example, dirtyFlags 0x2 gives 0x2 & 0x3 = 2,
        // which is nonzero, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            if (topicMessage != null) {
                authorComputed = topicMessage.getAuthor();
                textComputed = topicMessage.getText();
                ivImageFile = topicMessage.getFile();
                tvAuthorDateDate = topicMessage.getDate();
            }

            // authorComputed is still null when topicMessage is null, so this one check covers
            // both a missing message and a missing author.
            if (authorComputed != null) {
                tvAuthorNameAuthorName = authorComputed.getName();
                authorIdComputed = authorComputed.getId();
                ivAuthorAuthorPhoto = authorComputed.getPhoto();
            }
        }

        if ((dirtyFlags & 0x3L) != 0)
        {
                this.ivAuthor.setImgUrl(ivAuthorAuthorPhoto);
                this.ivAuthor.setUserId(authorIdComputed);
                // The same Media value goes to the image, play icon and video helpers, and each
                // helper decides from it what its own view shows.
                BindingHelperKt.setImageMessageForum(this.ivImage, ivImageFile);
                BindingHelperKt.showPlayIcon(this.ivPlayIcon, ivImageFile);
                BindingHelperKt.setVideoMessageForum(this.ivVideo, ivImageFile);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorDate, tvAuthorDateDate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorName, tvAuthorNameAuthorName);
                // The author id goes to both the photo view and the name view, so both refer to
                // the same user.
                this.tvAuthorName.setUserId(authorIdComputed);
                BindingHelperKt.textHtml(this.tvMessageBody, textComputed);
        }
    }
    // 0x1L: topicMessage changed, 0x2L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
