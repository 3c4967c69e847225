/*
 * Handles a choice in the city picker dialog. It stores the chosen index, copies the matching name
 * from activity.cityNames into cityEdit and closes the dialog.
 */
package com.belvelio.mbk.netserch;

import android.content.DialogInterface;

/**
 * 城市的下拉列表处理
 */
final class CityPickerListener implements android.content.DialogInterface.OnClickListener
{
	/** 主Activity */
	final LookMapActivity activity;
	
	/**被点击事件之后的选择值，默认为0*/
	private int selected;
	
	/**
	 * 带指定主Activity的构造方法
	 * @param LMA 主Activity
	 */
	public CityPickerListener(final LookMapActivity LMA)
	{
		activity = LMA;
		selected = 0;
	}
	
	/**
	 * 返回选择的值
	 * @return 选择的值
	 */
	public final int getSelected()
	{
		return selected;
	}
	
	/**
	 * 点击事件响应
	 */
	@Override
	public final void onClick(final DialogInterface d, final int which)
	{
		// which indexes cityNames directly, so the dialog items must be in the same order as that
		// array. getSelected returns 0 until a choice is made.
		selected = which;
		activity.cityEdit.setText(activity.cityNames[selected]);

		d.dismiss();
	}
}
