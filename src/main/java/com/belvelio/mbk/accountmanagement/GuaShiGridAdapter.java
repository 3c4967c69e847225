/*
 * Supplies one grid row per entry of the static CardLossStatusParser.cardInfos list for
 * ZhangHuGuaShiActivity. Each row shows the record's date with a masked number and its status. It
 * also gets a GuaShiItemClickListener that carries the row position and record, which is how a tap
 * reaches the activity.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.ProductRecord;
import com.belvelio.mbk.parser.CardLossStatusParser;

// 用来显示挂失账户列表的adapter
public final class GuaShiGridAdapter extends BaseAdapter {
    final ZhangHuGuaShiActivity activity;

    public GuaShiGridAdapter(ZhangHuGuaShiActivity ac) {
        activity = ac;
    }

    /**
     * The count follows the static list at call time, so a change to that list shows only after
     * the grid is told its data changed.
     */
    public final int getCount() {
        return CardLossStatusParser.cardInfos.size();
    }

    /**
     * Items and ids are unused placeholders: rows read cardInfos directly and clicks go through
     * the listener, so callers must not rely on getItem.
     */
    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0L;
    }

    /**
     * A fresh row is inflated on every call and the recycled view argument is ignored.
     */
    public final View getView(int i, View view, ViewGroup viewgroup) {
        View layout = activity.getLayoutInflater().inflate(
                R.layout.zhanghuguashi_gridview, null);

        TextView txtDate = (TextView) layout
                .findViewById(R.id.zhanghuguashi_gridview_transactiondate_content);
        // 挂失状态
        TextView typeText = (TextView) layout
                .findViewById(R.id.zhanghuguashi_gridview_guashizhuangtai_content);
        TextView warningText = (TextView) layout
                .findViewById(R.id.moreinformation_content);
        RelativeLayout reBottom = (RelativeLayout) layout
                .findViewById(R.id.zhanghuguashi_gridview_bottom_re);
        // 填充日期和掩码后的账号
        ProductRecord record = (ProductRecord) CardLossStatusParser.cardInfos
                .get(i);

        // Flag "1" masks getAccountNo() and adds the debit-card label; any other flag masks
        // getCardNumber(). The mask keeps the first five and last four characters, so
        // 1234567890123456789 becomes 12345****6789. A number shorter than five characters makes
        // substring throw.
        if (record.getFlag().equals("1")) {
            txtDate.setText((new StringBuilder(String.valueOf(record.getDate())))
                    .append("   ")
                    .append(record.getAccountNo().substring(0, 5))
                    .append("****")
                    .append(record.getAccountNo().substring(
                            record.getAccountNo().length() - 4,
                            record.getAccountNo().length()))
                            .append(" (借记卡)").toString());

        } else {
            // Card numbers ending in "300" get no suffix; all others get the passbook label.
            if (record.getCardNumber().endsWith("300")) {
                txtDate.setText(new StringBuilder(String.valueOf(record
                        .getDate())).append("   ").append(
                                record.getCardNumber().substring(0, 5)).append("****")
                                .append(record.getCardNumber().substring(
                                        record.getCardNumber().length() - 4,
                                        record.getCardNumber().length())).toString());

            } else {
                txtDate.setText(new StringBuilder(String.valueOf(record
                        .getDate())).append("   ").append(
                                record.getCardNumber().substring(0, 5)).append("****")
                                .append(record.getCardNumber().substring(
                                        record.getCardNumber().length() - 4,
                                        record.getCardNumber().length()))
                                        .append(" (存折)").toString());

            }

        }

        // 填充挂失状态
        if (record.getType().equals("1")) {
            // Every branch shows getStatus(). Types 1, 2, 4 and 5 hide the warning text; any other
            // type, including "3", which GuaShiItemClickListener acts on, shows it and switches
            // the bottom background.
            typeText.setText(record.getStatus());
            warningText.setVisibility(View.GONE);
        } else if (record.getType().equals("2")) {
            typeText.setText(record.getStatus());
            warningText.setVisibility(View.GONE);
        } else if (record.getType().equals("4")) {
            typeText.setText(record.getStatus());
            warningText.setVisibility(View.GONE);
        } else if (record.getType().equals("5")) {
            typeText.setText(record.getStatus());
            warningText.setVisibility(View.GONE);
        } else {
            typeText.setText(record.getStatus());
            warningText.setVisibility(View.VISIBLE);
            reBottom.setBackgroundResource(R.drawable.accountdetail_text_bottom);
        }
        // A new listener per row binds this position and record to the click handler.
        layout.setOnClickListener(new GuaShiItemClickListener(this, i, record));
        return layout;
    }
}
