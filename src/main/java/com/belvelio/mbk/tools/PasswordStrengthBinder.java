/*
 * Attaches a strength watcher to a password field and keeps the one static listener that every
 * watcher reports to, so setListener must be called before typing starts.
 */
package com.belvelio.mbk.tools;

import android.widget.EditText;
import android.widget.TextView;

public final class PasswordStrengthBinder {

    /**
     * Shared by all bound fields; a later setListener call replaces it for all of them.
     */
    static PasswordStrengthListener listener;
    
    public static void bindStrengthWatcher(EditText editText, TextView first, TextView second, TextView third, TextView tv_strength) {
        editText.addTextChangedListener(new PasswordStrengthWatcher(first, second, third, tv_strength));
    }
    
    public static void setListener(PasswordStrengthListener psListener) {
        listener = psListener;
    }
}
