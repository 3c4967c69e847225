/*
 * Runs on every edit of the field: when the last character is a digit it removes all spaces,
 * regroups the digits in blocks of four and writes the result back, otherwise it deletes that last
 * character. Both the rewrite and the deletion change the Editable and so call afterTextChanged
 * again; lastText and the empty-text check end that chain.
 */
package com.belvelio.mbk.tools;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reformats a card number field into groups of four digits separated by spaces, and drops any last
 * character that is not a digit.
 */
final class InputTextWatcher implements TextWatcher {
    /**
     * The text this watcher last wrote into the field; starting empty, the first edit ending in a
     * digit is rewritten.
     */
    String lastText;

    InputTextWatcher() {
        this.lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i4, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String inputStr = editable.toString();
        // Empty text is ignored; this also covers the nested call made when the field is cleared
        // just before the rewrite.
        if (inputStr.length() > 0) {
            String[] strArr = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
            // Only the last character is checked, so a non-digit pasted in the middle stays in the
            // text.
            String check = inputStr.substring(inputStr.length() - 1);
            boolean ok = false;
            int i = 0;
            while (i < strArr.length) {
                if (check.equals(strArr[i])) {
                    ok = true;
                    break;
                }
                i++;
            }
            if (ok) {
                int i2;
                String splitInput = inputStr.replace(" ", "");
                // Spaces are counted out first; 8 digits give 8/4 = 2 groups, reduced to 1 so no
                // trailing space follows the last full group.
                int divideCount = splitInput.length() / 4;
                if (splitInput.length() % 4 == 0 && splitInput.length() >= 4) {
                    divideCount--;
                }
                // 每4位数字插入一个空格
                for (i2 = 0; i2 < divideCount; i2++) {
                    // Each earlier pass added one space, so the cut point moves by i2: 4, then 9,
                    // then 14.
                    String str1 = splitInput.substring(0, ((i2 + 1) * 4) + i2);
                    String str2 = splitInput.substring(((i2 + 1) * 4) + i2);
                    splitInput = new StringBuilder(String.valueOf(str1)).append(" ").append(str2).toString();
                }
                // Replacing the text fires afterTextChanged again; lastText makes that nested call
                // skip the rewrite and so stops the recursion.
                if (!this.lastText.equals(editable.toString())) {
                    i2 = editable.length();
                    // Clearing and appending replaces the whole text; e.g. typing 5 after "1234"
                    // gives "12345", rewritten as "1234 5".
                    editable.delete(0, i2);
                    this.lastText = splitInput;
                    editable.append(splitInput);
                }
                if (splitInput != null && !splitInput.equals("") &&
                        ('0' > splitInput.charAt(splitInput.length() - 1) ||
                        splitInput.charAt(splitInput.length() - 1) > '9')) {
                    editable.delete(splitInput.length() - 1, splitInput.length());
                    return;
                }
                return;
            }
            // E.g. backspace on "1234 5" leaves "1234 ", so the trailing space is removed here;
            // the resulting "1234" then passes once more through the digit branch, which writes it
            // back unchanged and records it in lastText.
            editable.delete(inputStr.length() - 1, inputStr.length());
        }
    }
}
