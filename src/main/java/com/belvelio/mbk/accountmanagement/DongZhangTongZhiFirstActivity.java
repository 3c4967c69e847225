/*
 * Builds a screen that lists the user's signed accounts and cards in an expandable list, read from
 * the static lists `FirstAccountManagement.accountList` and `FirstAccountManagement.cardList`.
 * `onCreate` picks one of three groupings: accounts only, accounts plus cards, or cards only. It
 * then fills the parallel name and number arrays with padded names and masked numbers, attaches an
 * `ExpandableAccountAdapter` and expands every group. `onClick` either closes the screen or jumps
 * to `FirstActivity`. The static `instance` points at the most recently created screen.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.SignedAccount;
import com.belvelio.mbk.model.CardItem;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.lang.reflect.Array;

public class DongZhangTongZhiFirstActivity extends BaseActivity implements
		View.OnClickListener {
	Button backButton, homeButton;
	TextView logoText;
	ExpandableListView expandableList;
	ExpandableAccountAdapter adapter = null;
	/**
	 * Starts as the string-array resource and is cut to a single entry when only one group is
	 * shown; its length decides how many groups `onCreate` expands.
	 */
	String[] groupTitles;
	/**
	 * `accountNames` and `accountNumbers` are parallel arrays indexed [group][row], so an item's
	 * padded name and its masked number share the same index.
	 */
	String[][] accountNames;

	/**
	 * `currentItem` and `fixedItem` serve as loop cursors; the empty objects created for them in
	 * `onCreate` are replaced on the first iteration.
	 */
	SignedAccount currentItem;
	CardItem fixedItem;

	Intent homeIntent;

	String[][] accountNumbers;

	RelativeLayout hintLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.balanceinquiry_back:
			finish();
			break;
		case R.id.balanceinquiry_home:
			// The home button starts `FirstActivity` and also finishes this screen, so back
			// navigation does not return here.
			homeIntent = new Intent(this, FirstActivity.class);
			startActivity(homeIntent);
			finish();
			break;
		}
	}

	// 单例
	public static DongZhangTongZhiFirstActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.balanceinquiry);
		hintLayout = (RelativeLayout) findViewById(R.id.balanceinquiry_hint_re);
		hintLayout.setVisibility(View.VISIBLE);
		backButton = (Button) findViewById(R.id.balanceinquiry_back);
		homeButton = (Button) findViewById(R.id.balanceinquiry_home);
		expandableList = (ExpandableListView) findViewById(R.id.balanceinquiry_ex);
		logoText = (TextView) findViewById(R.id.balanceinquiry_logo);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		instance = this;
		groupTitles = CommonUtils
				.getStringArray(this, R.array.dongzhangtongzhifirst_titlenames);
		currentItem = new SignedAccount();
		fixedItem = new CardItem();
		// 卡列表为空时只显示第一组
		if ((FirstAccountManagement.accountList.size() >= 0)
				&& (FirstAccountManagement.cardList.size() <= 0)) {
				groupTitles = new String[] { groupTitles[0] };
			// Each group row is created with five slots and is then replaced by an array sized
			// exactly to its source list.
			accountNames = (String[][]) Array.newInstance(String.class, new int[] {groupTitles.length, 5});
			accountNumbers = (String[][]) Array.newInstance(String.class, new int[] {groupTitles.length, 5});
			accountNames[0] = new String[FirstAccountManagement.accountList
					.size()];
			accountNumbers[0] = new String[FirstAccountManagement.accountList.size()];

			for (int i = 0; i < FirstAccountManagement.accountList.size(); i++) {
				currentItem = FirstAccountManagement.accountList.get(i);
				// A four-character name gets six trailing spaces and any other length gets two, so
				// "ABCD" becomes "ABCD      ".
				if(currentItem.getText6().length()==4){
					accountNames[0][i] = currentItem.getText6() + "      ";
					// Masks the number to its first five and last four characters, so
					// "6222021234567890" becomes "62220****7890"; this needs at least five
					// characters or `substring` throws.
					accountNumbers[0][i] = currentItem.getText1().substring(0, 5) + "****"
							+ currentItem.getText1().substring(currentItem.getText1().length()-4, currentItem.getText1().length());
				}else{
				accountNames[0][i] = currentItem.getText6() + "  ";
				accountNumbers[0][i] = currentItem.getText1().substring(0, 5) + "****"
						+ currentItem.getText1().substring(currentItem.getText1().length()-4, currentItem.getText1().length());
				}
			}

		// 两组数据都有
		} else if (((FirstAccountManagement.accountList.size() > 0) || (FirstAccountManagement.cardList
				.size()) < 0)) {
			accountNames = (String[][]) Array.newInstance(String.class, new int[] {groupTitles.length, 5});
			accountNumbers = (String[][]) Array.newInstance(String.class, new int[] {groupTitles.length, 5});
			accountNames[0] = new String[FirstAccountManagement.accountList
					.size()];
			accountNames[1] = new String[FirstAccountManagement.cardList.size()];
			accountNumbers[0] = new String[FirstAccountManagement.accountList.size()];
			accountNumbers[1] = new String[FirstAccountManagement.cardList.size()];

			for (int i = 0; i < FirstAccountManagement.accountList.size(); i++) {
				currentItem = FirstAccountManagement.accountList.get(i);
				if(currentItem.getText6().length()==4){
					accountNames[0][i] = currentItem.getText6() + "      ";
					accountNumbers[0][i] = currentItem.getText1().substring(0, 5) + "****"
							+ currentItem.getText1().substring(currentItem.getText1().length()-4, currentItem.getText1().length());
				}else{
				accountNames[0][i] = currentItem.getText6() + "  ";
				accountNumbers[0][i] = currentItem.getText1().substring(0, 5) + "****"
						+ currentItem.getText1().substring(currentItem.getText1().length()-4, currentItem.getText1().length());
				}
			}

			for (int i = 0; i < FirstAccountManagement.cardList.size(); i++) {
				fixedItem = FirstAccountManagement.cardList.get(i);
				// Cards take their display name from `getText3`, whereas accounts use `getText6`;
				// the padding and masking rules are the same.
				if(fixedItem.getText3().length()==4){
					accountNames[1][i] = fixedItem.getText3() + "      ";
					accountNumbers[1][i] = fixedItem.getText1().substring(0, 5) + "****"
							+ fixedItem.getText1().substring(fixedItem.getText1().length()-4, fixedItem.getText1().length());
				}else{
					accountNames[1][i] = fixedItem.getText3() + "  ";
					accountNumbers[1][i] = fixedItem.getText1().substring(0, 5) + "****"
							+ fixedItem.getText1().substring(fixedItem.getText1().length()-4, fixedItem.getText1().length());
			}
			}
		} else {
			// 只显示第二组
			groupTitles = new String[] { groupTitles[1] };
			accountNames = (String[][]) Array.newInstance(String.class, new int[] {groupTitles.length, 5});
			accountNumbers = (String[][]) Array.newInstance(String.class, new int[] {groupTitles.length, 5});
			accountNames[0] = new String[FirstAccountManagement.cardList.size()];
			accountNumbers[0] = new String[FirstAccountManagement.cardList.size()];

			for (int i = 0; i < FirstAccountManagement.cardList.size(); i++) {
				fixedItem = FirstAccountManagement.cardList.get(i);
				if(fixedItem.getText3().length()==4){
					accountNames[0][i] = fixedItem.getText3() + "      ";
					accountNumbers[0][i] = fixedItem.getText1().substring(0, 5) + "****"
							+ fixedItem.getText1().substring(fixedItem.getText1().length()-4, fixedItem.getText1().length());
				}else{
					accountNames[0][i] = fixedItem.getText3() + "  ";
					accountNumbers[0][i] = fixedItem.getText1().substring(0, 5) + "****"
							+ fixedItem.getText1().substring(fixedItem.getText1().length()-4, fixedItem.getText1().length());
				}
			}
		}
		// The adapter is created only after the titles and both arrays have been settled for the
		// chosen branch.
		adapter = new ExpandableAccountAdapter(this);
		expandableList.setAdapter(adapter);
		expandableList.setDivider(null);
		expandableList.setGroupIndicator(null);
		expandableList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 展开列表标签
		for (int i = 0; i < groupTitles.length; i++) {
			expandableList.expandGroup(i);
		}
		logoText.setText(R.string.firstaccountmanagement_dongzhangtongzhi);
	}
}
