/*
 * Converts, checks and formats amount strings, with no state shared between methods. toCents turns
 * yuan text into cents digits, and isValidAmount checks where dots sit. formatWithCommas reads
 * every digit as cents and groups the digits by thousands. formatNumber formats a parsed double,
 * and attachAmountWatcher hooks DecimalInputWatcher to an input field.
 */
package com.belvelio.mbk.tools;

import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class AmountUtils {

    /**
     * 转化为分金额
     * <p>
     * 说明：原始入参金额为"元"或"元.角"或"元.角分"。如果不带"元.角分"，就需添加默认的"00"。否则如果是"元.角"，只需去掉小数点并补"0"即可。
     * 示例1 ： 20 -> 2000
     * 示例2 ： 20. -> 2000
     * 示例3 ： 20.0 -> 2000
     * 示例4 ： 20.08 -> 2008
     * 示例5 ： 0,123,456,789.0 -> 012345678900
     */
    public static String toCents(String amount) {
        // The branches test the text after the first dot in order: "20.5" has one digit there, so
        // the dot goes and a "0" is added, giving "2050"; a fraction of three or more digits
        // matches no branch and keeps its dot.
        if(amount.indexOf(".") == -1) {
            amount = amount + "00";
        } else if(amount.substring(amount.indexOf(".") + 1, amount.length()).length() == 1) {
            String str = amount.replace(".", "") + "0";
            amount = str;
        } else if(amount.substring(amount.indexOf(".") + 1, amount.length()).length() == 2) {
            amount = amount.replace(".", "");
        } else if(amount.substring(amount.length() - 1, amount.length()).equals(".")) {
            amount = amount.replace(".", "") + "00";
        }
        
        return amount.replace(",", "");
    }
    
    /**
     * 为EditText绑定金额监听器，使之只能输入金额。
     * 具体的限制有以下几点：
     * 1. 只能输入0-9及小数点；
     * 2. 整数部分位数限制为3位；
     * 3. 带小数部分，位数限制为6位(超过6位直接去掉第7位)
     *
     * @param editText 需绑定金额的EditText编辑框
     */
    public static void attachAmountWatcher(EditText editText) {
        editText.addTextChangedListener(new DecimalInputWatcher());
    }
    
    /**
     * 检查金额输入是否合法。
     * 1. 不能以小数点开头；2. 不能以小数点结尾；3. 不能有多个小数点。
     *
     * @param amount 金额字符串
     * @return 合法（true）；不合法（false）
     */
    public static boolean isValidAmount(String amount) {
        // Comparing the lengths with and without dots counts the dots: "1.2.3" loses two, so it is
        // rejected.
        String str = amount.replace(".", "");
        // An empty string makes substring throw, so callers must pass at least one character.
        String firstChar = amount.substring(0, 1);
        if(firstChar.equals(".") || amount.substring(amount.length() - 1, amount.length()).equals("."))
            return false;
        else if((amount.length() - str.length()) > 1)
            return false;
        else
            return true;
    }
    
    /**
     * 添加英文逗号
     * <p>
     * 说明：去掉非数字字符后按分金额处理，补足两位小数并添加千分位逗号。
     * 示例1 ： 20.05 -> 20.05
     * 示例2 ： 123456 -> 1,234.56
     */
    public static String formatWithCommas(String amount) {
        String strFinal;
        try {
            // Every non-digit, dots included, is dropped and the last two digits are read as
            // cents: "20.05" becomes "2005".
            String str = amount.replaceAll("\\D", "");//去掉非数字的内容
            // Empty input returns "0.00" here; a null one throws on the line above, and the catch
            // returns the same.
            if (amount == null || amount.equals("")) {
                return "0.00";
            } else {
                int strLength = str.length();
                int nonZeroPosition = 0;
                
                // Leading zeros are cut one at a time and counted; when every digit was zero, or
                // no digit was left, the count equals the length and the result is "0.00".
                while (nonZeroPosition < strLength) {
                    if (str.indexOf("0") == 0) {
                        str = str.substring(1);
                        nonZeroPosition ++;
                    } else
                        break;
                }
                if (nonZeroPosition == strLength)
                    return "0.00";
                // Padding to three digits keeps one integer digit before the two cents digits: "5"
                // becomes "005", then "0.05".
                if (str.length() < 3) {
                    int fillCount = 3 - str.length();
                    for (int j=0; j<fillCount; j++) {
                        str = "0" + str;
                    }
                }
                ArrayList<String> strAry = new ArrayList<String>();
                String decimalStr = str.substring(str.length() - 2);
                strAry.add("." + decimalStr);

                str = str.substring(0, str.length() - 2);

                int count = (str.length() / 3);
                for (int i=0; i<count; i++) {
                    String strItem = "," + str.substring(str.length() -3);
                    strAry.add(strItem);
                    str = str.substring(0, str.length() - 3);
                }

                strAry.add(str);

                strFinal = "";
                int strSize = strAry.size();
                // The list holds the cents first, then three-digit groups taken from the right,
                // then the rest, so reading it backwards rebuilds the text: "123456789" gives
                // "1,234,567.89".
                for (int k=strSize; k>0; k--) {
                    strFinal += strAry.get(k-1);
                }

                // When the integer digits split into whole groups, the remainder added last is
                // empty and the text starts with a comma, which is cut here: "12345678" gives
                // "123,456.78".
                String firstStr = strFinal.substring(0, 1);
                if (firstStr.equals(","))
                    strFinal = strFinal.substring(1);

                if (strFinal.indexOf(".") == 0) {
                    strFinal = "0" + strFinal;
                }
            }
        } catch (Exception e) {
            strFinal = "0.00";
        } 
        return strFinal;  
    }

    /**
     * 千分位
     * <p>
     * 说明：原始入参为任意位数的小数或整数。
     * 示例1 ： 20 -> 20.00
     * 示例2 ： 20. -> 20.00
     * 示例3 ： 20.0 -> 20.00
     * 示例4 ： 20.1 -> 20.10
     * 示例5 ： 20.05 -> 20.05
     * 示例6 ： 12345678900.25 -> 12,345,678,900.25
     */
    public static String formatNumber(String amountStr) {
        double number;
        try {
            // Text that Double.parseDouble rejects, null included, is returned as given.
            number = Double.parseDouble(amountStr);
        } catch (Exception e) {
            return amountStr;
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
        // Two fraction digits always show, and a third only when it is non-zero: 20.1 gives
        // "20.10" and 20.125 gives "20.125"; further digits are rounded, and the separators follow
        // the default locale.
        decimalFormat.applyPattern("#,##0.00#");
        try {
            amountStr = decimalFormat.format(number);
        } catch (Exception ln) {
        }
        return amountStr;
    }

    /** 服务器金额的显示格式，同 formatWithCommas */
    public static String formatAmount(String amount) {
        return formatWithCommas(amount);
    }
}
