package com.belvelio.mbk.financeofficer;

import com.belvelio.mbk.tools.BaseActivity;

/**
 * 
 * 详情账户控制类
 * 
 */
public class DetailAccountActivity extends  BaseActivity{
}
