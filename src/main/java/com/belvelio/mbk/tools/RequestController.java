/*
 * Starts the bank requests (keyboard encode, transfers and the two account queries) and keeps the
 * per-request state that each task reads back later: activity, amount view, currency, intent
 * action and keyboard arguments. Each start method stores its arguments before launching, because
 * the tasks read them from this instance. The static fields share reply arrays across instances
 * and with other screens. Every start path cancels any existing timeout timer and then shows
 * loading last.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

public final class RequestController {
	TransferTask transferTask;
	AccountMoneyQueryTask accountMoneyTask;
	DaccountQueryTask daccountTask;
	KeyboardEncodeTask keyboardTask;
	Activity activity;
	Intent intent;
	String[] params;
	/**
	 * currency is compared with "CNY" by AccountMoneyQueryTask to choose which amount to show.
	 */
	String currency = "", accountText = "", intentAction;
	TextView amountView;
	EditText editText;
	int inputType = 0;
	/**
	 * Set by DaccountQueryTask when a reply with the expected code arrives.
	 */
	public static String[] daccountResult;
	/**
	 * Set by RequestResponseHandler when a reply with the expected code arrives.
	 */
	public static String[] loginResult;
	/**
	 * Put into the transfer intent as "HGroup", and also overwritten by AccountMoneyQueryTask with
	 * its formatted reply.
	 */
	public static String[] groupParams = null;
	/**
	 * Created together with the controller, so it uses the constructing thread's Looper.
	 */
	RequestResponseHandler responseHandler = new RequestResponseHandler(
			this);
	public final void startKeyboardEncode(Activity activity, String accountText, EditText editText, int inputType) {
		this.activity = activity;
		this.accountText = accountText;
		this.editText = editText;
		this.inputType = inputType;
		
		// The blocking indicator goes up before the thread starts, and the plain one is shown
		// after the timer is cancelled.
		CommonUtils.showBlockingLoading(activity);
		keyboardTask = new KeyboardEncodeTask(this);
		new Thread(keyboardTask).start();
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.showLoading(activity);
	}
	public final void startTransfer(Activity activity, String intentAction, String[] groupParams) {
		this.activity = activity;
		this.intentAction = intentAction;
		// Published statically so TransferTask can add it to the intent. startTransferWithoutGroup
		// skips this step, so its intent carries whatever groupParams last held.
		RequestController.groupParams = groupParams;
		transferTask = new TransferTask(this);
		transferTask.execute(groupParams);
		CommonUtils.showLoading(activity, transferTask);
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.showLoading(activity);
	}
	public final void startDaccountQuery(Activity activity, String[] params, TextView amountView) {
		this.activity = activity;
		this.params = params;
		this.amountView = amountView;
		daccountTask = new DaccountQueryTask(this);
		// The array passed to execute becomes the task's varargs array, which DaccountQueryTask
		// casts back to String[].
		daccountTask.execute(params);
		CommonUtils.showLoading(activity, daccountTask);
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.showLoading(activity);
	}
	public final void startAccountMoneyQuery(Activity activity, String[] params,
			TextView amountView, String currency) {
		this.activity = activity;
		this.params = params;
		this.amountView = amountView;
		this.currency = currency;
		accountMoneyTask = new AccountMoneyQueryTask(this);
		// Needs at least four elements, in the order AccountMoneyQueryTask expects.
		accountMoneyTask.execute(params);
		CommonUtils.showBlockingLoading(activity);
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.showLoading(activity);
	}
	public final void startTransferWithoutGroup(Activity activity, String intentAction, String[] transferParams) {
		this.activity = activity;
		this.intentAction = intentAction;
		transferTask = new TransferTask(this);
		transferTask.execute(transferParams);
		CommonUtils.showLoading(activity, transferTask);
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.showLoading(activity);
	}
}
