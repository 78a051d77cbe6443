/*
 * Fills a forum topic row from two independent inputs. The Topic supplies the title, description
 * and image URL; the unread-reply string supplies the badge text and visibility. setTopic
 * (variable id 13) sets bit 0x1, setUnreadReplies (id 15) sets bit 0x2, and invalidateAll sets bit
 * 0x4. executeBindings takes and clears the flags under the instance lock. It uses masks 0x5 and
 * 0x6 to rewrite only the views tied to what changed, and bit 0x4 forces both groups.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.phonecorp.R;

public class AdapterTopicForumBindingImpl extends AdapterTopicForumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // imageView4 has no bound value, so it is found by id into slot 5 and its tag is never
        // cleared.
        sViewsWithIds.put(R.id.imageView4, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterTopicForumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the tagged views at 1 to 4, and imageView4 at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterTopicForumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order. imageView4 is slot 5, ivGroup 2,
        // tvBadge 1, the description 4 and the title 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (br.com.renrozo.phonecorp.view.components.WebRoundImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBadge.setTag(null);
        this.tvGroupDescription.setTag(null);
        this.tvGroupTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks, so one invalidation redraws the topic views and
                // the badge.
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
        boolean variableSet = true;
        // Id 13 is the topic and id 15 is the unread count. Any other id returns false.
        if (13 == variableId) {
            setTopic((br.com.renrozo.phonecorp.data.domain.Topic) variable);
        }
        else if (15 == variableId) {
            setUnreadReplies((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopic(@Nullable br.com.renrozo.phonecorp.data.domain.Topic Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            // Only the topic group, mask 0x5, is marked for rewriting.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setUnreadReplies(@Nullable java.lang.String UnreadReplies) {
        this.mUnreadReplies = UnreadReplies;
        synchronized(this) {
            // Only the badge group, mask 0x6, is marked for rewriting.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter running during this pass schedules
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean UnreadRepliesEquals0 = null;
        java.lang.String TopicName = null;
        int TvBadgeVisibility = 0;
        java.lang.String UnreadReplies = null;
        java.lang.String TopicImageUrl = null;
        br.com.renrozo.phonecorp.data.domain.Topic Topic = mTopic;
        java.lang.String TopicDescription = null;
        // Example: after only setUnreadReplies the flags are 0x2. Since 0x2 & 0x5 is 0, the title,
        // description and image are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            br.com.renrozo.phonecorp.data.domain.Media TopicImage = null;
            if (Topic != null) {
                TopicDescription = Topic.getDescription();
                TopicName = Topic.getName();
                TopicImage = Topic.getImage();
            }
            // With no topic, or a topic without an image, the URL stays null and setImgUrl
            // receives null.
            if (TopicImage != null) {
                TopicImageUrl = TopicImage.getUrl();
            }
        }
        UnreadReplies = mUnreadReplies;
        boolean TvBadgeVisibilityUnreadRepliesEquals0b = false;
        // Example: "3" gives false and the badge is VISIBLE, while "0" gives true and the badge is
        // GONE. A null value also yields false, so the badge stays visible with null text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (UnreadReplies != null) {
                UnreadRepliesEquals0 = UnreadReplies.equals("0");
            }
            TvBadgeVisibilityUnreadRepliesEquals0b = UnreadRepliesEquals0 != null ? UnreadRepliesEquals0 : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if (TvBadgeVisibilityUnreadRepliesEquals0b) {
                    // Bits 0x10 and 0x8 mark the GONE and VISIBLE branch in this local copy of the
                    // flags only.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the badge is hidden when there are no unread replies
            TvBadgeVisibility = (TvBadgeVisibilityUnreadRepliesEquals0b) ? View.GONE : View.VISIBLE;
        }
        // Setter Execution
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivGroup.setImgUrl(TopicImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupDescription, TopicDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupTitle, TopicName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The text is written even when the badge is about to be hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBadge, UnreadReplies);
            this.tvBadge.setVisibility(TvBadgeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): unreadReplies
        flag 2 (0x4L): null
        flag 3 (0x8L): unreadReplies.equals("0") ? GONE : VISIBLE == false
        flag 4 (0x10L): unreadReplies.equals("0") ? GONE : VISIBLE == true
    flag mapping end*/
}
