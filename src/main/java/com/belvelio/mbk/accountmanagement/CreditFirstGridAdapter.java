/*
 * Feeds the card grid of AccountDetailForCreditFirstActivity from the static CardListParser.cards
 * list, one row per card. Each row shows a masked card number, text2 and a card-type label.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.CardListParser;
import com.belvelio.mbk.model.CardItem;

final class CreditFirstGridAdapter extends BaseAdapter {
	final AccountDetailForCreditFirstActivity activity;
	
	CreditFirstGridAdapter(AccountDetailForCreditFirstActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return CardListParser.cards.size();
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	/**
	 * Inflates a new row on every call and ignores the recycled view.
	 */
	public final View getView(int i, View view, ViewGroup alertdialog) {
		View gridview = activity.getLayoutInflater().inflate(R.layout.accountdetailforcredit_gridview,null);
		TextView account = (TextView) gridview.findViewById(R.id.transfermoneyaccounttransfer_gridview_account_content);
		TextView payeename = (TextView) gridview.findViewById(R.id.transfermoneyaccounttransfer_gridview_payeename_content);
		TextView card_type = (TextView) gridview.findViewById(R.id.transfermoneyaccounttransfer_gridview_payeenet_content);
		
		// The new CardItem is replaced at once by the list entry, so only the list entry's values
		// are shown.
		CardItem cardmodel = new CardItem();
		cardmodel = (CardItem) CardListParser.cards.get(i);
		
		// Keeps the first five and last four characters with four stars between them, so a
		// 16-character number shows 5 + 4 + 4 = 13 characters.
		account.setText(cardmodel.getText1().substring(0, 5)+"****"+cardmodel.getText1().substring(cardmodel.getText1().length()-4, cardmodel.getText1().length()));
		payeename.setText(cardmodel.getText2());
		// A text3 of "1" shows the hard-coded main-card label; any other value shows the
		// supplementarycard string resource.
		if(cardmodel.getText3().equals("1")){
			card_type.setText("主卡");
		}else{
			card_type.setText(R.string.supplementarycard);
		}
		
		return gridview;
	}
}
