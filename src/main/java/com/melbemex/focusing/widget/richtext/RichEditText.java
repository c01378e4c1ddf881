package com.melbemex.focusing.widget.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The body editor of a post: text with pictures. A picture is inserted on a line of its own as its
 * file name drawn by an ImageSpan, so getText() still holds the name (the publisher replaces it by
 * the name of the uploaded file).
 */
public class RichEditText extends EditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inserts the picture at the cursor on a line of its own, scaled to the editor's width.
     */
    public void addImage(Bitmap bitmap, String name) {
        // Zero or less before layout; then the picture is inserted unscaled.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && bitmap.getWidth() > width) {
            // Keeps the aspect ratio: 1600×1200 into 800 gives 800×600.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
        }
        SpannableString span = new SpannableString(name);
        span.setSpan(new ImageSpan(getContext(), bitmap), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = getEditableText();
        // The selection is -1 when there is no cursor; the picture then goes at the start.
        int start = Math.max(getSelectionStart(), 0);
        // A newline is added only when the cursor is not already at a line start.
        if (start > 0 && text.charAt(start - 1) != '\n') {
            text.insert(start++, "\n");
        }
        text.insert(start, span);
        // Moves past the name so the newline follows the picture and the cursor lands after it.
        start += name.length();
        text.insert(start, "\n");
        setSelection(start + 1);
    }
}
