/*
 * Stand-in for androidx.emoji.widget.EmojiAppCompatEditText (androidx.emoji, served by no Maven
 * registry that this build uses): an AppCompatEditText, which already shows the platform's emoji.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiAppCompatEditText extends AppCompatEditText {

    public EmojiAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
