/*
 * Callback told after each password edit whether the password rates at least medium.
 */
package com.belvelio.mbk.tools;

public interface PasswordStrengthListener {

    public void onValidityChanged(boolean valid);
}
