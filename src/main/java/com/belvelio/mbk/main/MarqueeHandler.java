/*
 * Receives the scroll-message reply posted by MessageScrollRunnable. On success it shows every
 * title in TitleListParser.titles as one scrolling marquee line in FirstActivity. It also sets the
 * activity's needsUpdateCheck flag from the outcome.
 */
package com.belvelio.mbk.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.mbk.parser.TitleListParser;

final class MarqueeHandler extends Handler {
    final FirstActivity activity;

    MarqueeHandler(FirstActivity firstActivity) {
        super();
        activity = firstActivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        String[] strArray = message.getData().getStringArray("str");
        // No reply clears needsUpdateCheck, and so does success; in this handler only a
        // non-success code sets it true.
        if (strArray == null) {
            activity.needsUpdateCheck = false;
        } else if (strArray[0].equals("CSMB010001")) {
            String string = "";
            // Walking from the last title to the first and prepending each one keeps the list
            // order: titles A and B give "A        B        ", each followed by eight spaces. An
            // empty list gives "".
            int size = TitleListParser.titles.size() - 1;
            while (true) {
                if (size < 0) {
                    break;
                }
                string = new StringBuilder(String.valueOf(TitleListParser.titles.get(size))).append("        ").append(string).toString();
                size--;
            }
            activity.needsUpdateCheck = false;
            activity.identificationText.setText(string);
            activity.identificationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            activity.identificationText.setHorizontallyScrolling(true);
        } else {
            activity.needsUpdateCheck = true;
        }
    }
}
