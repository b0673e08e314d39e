/*
 * Shows a clear mark at the end of the field only while it holds text, and empties the field when
 * a touch lifts over that mark. The field listens to its own text, so every edit runs
 * afterTextChanged, which sets or drops the mark. This includes the setText("") from a tap, which
 * therefore also hides the mark.
 */
package com.jaltafen.nightreading.view.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.bqgread.project.R;

/** A text field with a clear mark at its end while it holds text; tapping the mark empties it. */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearMark;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = ContextCompat.getDrawable(context, R.mipmap.icon_clear);
        // Compound drawables need bounds before setCompoundDrawables draws them; the bounds' width
        // also sizes the tap zone in onTouchEvent.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap zone is a mark-wide strip just inside the right padding: width 600, padding 20
        // and mark 40 give x above 540. Only a lift there with text present clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        setCompoundDrawables(null, null, s.length() > 0 ? clearMark : null, null);
    }
}
