/*
 * Counts consecutive timer runs while the app is not in the foreground. On the eleventh such run
 * it zeroes both CommonUtils login status flags.
 */
package com.belvelio.mbk.netserch;

import com.belvelio.mbk.tools.CommonUtils;

import java.util.TimerTask;

/**
 * 定时任务：应用不在前台时计数，超过10次后重置状态标记
 */
final class LocationRefreshTask extends TimerTask
{

    final ApplicationBELVELIO app;

    LocationRefreshTask(final ApplicationBELVELIO application)
    {
        super();
        app = application;
    }

    @Override
    public final void run()
    {
        if (!app.isAppForeground())
        {
            app.counter++;

            // Background runs 1 to 10 return without a reset. On run 11 the flags are cleared and
            // the code falls through to reset the counter to 0, as any foreground run also does.
            if (app.counter <= 10)
            {
                return;
            }

            else
            {
                // 在后台超过10次后重置状态标记
                CommonUtils.loginStatus = 0;

                CommonUtils.companyLoginStatus = 0;
            }
        }

        app.counter = 0;
    }
}
