package com.belvelio.mbk.financeofficer;

import com.belvelio.mbk.tools.BaseActivity;

/**
 * This is a common base for the finance officer screens, with no behaviour of its own.
 */
public class BaseFinanceActivity extends BaseActivity {
}
