/*
 * Turns a server response string into a String array chosen by a numeric type code. Type 1 is read
 * here with an XmlPullParser: it fills a nine-slot array from the response element's attributes,
 * copies further attributes into static CommonUtils fields, and rebuilds the static
 * ParamCache.cache map from switchInfo elements. Every other handled code passes the whole string
 * to a matching parser class and returns its result unchanged. Unhandled codes and any exception
 * both end in null, so a caller can't tell a failed parse from an unsupported type.
 */
package com.belvelio.mbk.net;

import android.util.Xml;

import com.belvelio.mbk.parser.AccountBalanceListParser;
import com.belvelio.mbk.parser.AccountBindingParser;
import com.belvelio.mbk.parser.AccountGroupParser;
import com.belvelio.mbk.parser.AccountListParser;
import com.belvelio.mbk.parser.AccountListParser2;
import com.belvelio.mbk.parser.AccountListParser3;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.parser.AccountSubListParser;
import com.belvelio.mbk.parser.AccountSummaryCache;
import com.belvelio.mbk.parser.AppData;
import com.belvelio.mbk.parser.ApplicationStatus;
import com.belvelio.mbk.parser.BalanceData;
import com.belvelio.mbk.parser.BalanceParser;
import com.belvelio.mbk.parser.BalanceParser2;
import com.belvelio.mbk.parser.BaseResponseParser2;
import com.belvelio.mbk.parser.BaseResponseParser;
import com.belvelio.mbk.parser.BillDetailParser;
import com.belvelio.mbk.parser.BillQueryParser;
import com.belvelio.mbk.parser.BillRepository;
import com.belvelio.mbk.parser.BranchListParser;
import com.belvelio.mbk.parser.BranchParser;
import com.belvelio.mbk.parser.CardInfoParser;
import com.belvelio.mbk.parser.CardListParser;
import com.belvelio.mbk.parser.CardLossStatusParser;
import com.belvelio.mbk.parser.CardStatementParser;
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.parser.ChargeMarkParser;
import com.belvelio.mbk.parser.CityListParser;
import com.belvelio.mbk.parser.CodeMessageParser;
import com.belvelio.mbk.parser.CodeParser;
import com.belvelio.mbk.parser.CardInfoParser2;
import com.belvelio.mbk.parser.ContactStatusParser;
import com.belvelio.mbk.parser.CreditCardInfoParser;
import com.belvelio.mbk.parser.CurrencyBalanceParser;
import com.belvelio.mbk.parser.CustomerInfoParser;
import com.belvelio.mbk.parser.CustomerParser;
import com.belvelio.mbk.parser.CustomerTimeParser;
import com.belvelio.mbk.parser.DepositListParser;
import com.belvelio.mbk.parser.EchoCheckParser;
import com.belvelio.mbk.parser.MobileMacParser;
import com.belvelio.mbk.parser.FeeItemListParser;
import com.belvelio.mbk.parser.FixedDepositDetailParser;
import com.belvelio.mbk.parser.FixedDepositDetailParser2;
import com.belvelio.mbk.parser.FixedDepositParser;
import com.belvelio.mbk.parser.TransactionRecordStore;
import com.belvelio.mbk.parser.IcCardListParser;
import com.belvelio.mbk.parser.ImageKeyParser;
import com.belvelio.mbk.parser.ImageUrlParser;
import com.belvelio.mbk.parser.LoanListParser;
import com.belvelio.mbk.parser.MessageListParser;
import com.belvelio.mbk.parser.MessageParser;
import com.belvelio.mbk.parser.MobileInfoParser;
import com.belvelio.mbk.parser.ResponseOnlyParser;
import com.belvelio.mbk.parser.ParamCache;
import com.belvelio.mbk.parser.PaymentRecordParser;
import com.belvelio.mbk.parser.PaymentRecordStore;
import com.belvelio.mbk.parser.PaymentStatusParser;
import com.belvelio.mbk.parser.PeeAmountParser;
import com.belvelio.mbk.parser.PhoneAddressParser;
import com.belvelio.mbk.parser.PlainResponseParser;
import com.belvelio.mbk.parser.ProbeParser;
import com.belvelio.mbk.parser.ProjectListParser;
import com.belvelio.mbk.parser.ProvinceListParser;
import com.belvelio.mbk.parser.RecordStore;
import com.belvelio.mbk.parser.RegionParser;
import com.belvelio.mbk.parser.ResponseCheckParser;
import com.belvelio.mbk.parser.ResponseCodeParser;
import com.belvelio.mbk.parser.ResponseStatusParser;
import com.belvelio.mbk.parser.ResponseStatusParser2;
import com.belvelio.mbk.parser.ResultResponseParser;
import com.belvelio.mbk.parser.ResultStatusParser;
import com.belvelio.mbk.parser.ReturnCodeParser;
import com.belvelio.mbk.parser.SimpleItemListParser;
import com.belvelio.mbk.parser.SimpleStatusParser;
import com.belvelio.mbk.parser.StatusParser;
import com.belvelio.mbk.parser.StatusResponseParser;
import com.belvelio.mbk.parser.SubAccountParser;
import com.belvelio.mbk.parser.ResponseCodeParser2;
import com.belvelio.mbk.parser.SweepRuleParser;
import com.belvelio.mbk.parser.TitleListParser;
import com.belvelio.mbk.parser.TitleListParser2;
import com.belvelio.mbk.parser.TransactionDetailParser;
import com.belvelio.mbk.parser.TransactionDetailParser2;
import com.belvelio.mbk.parser.TransactionHistoryParser;
import com.belvelio.mbk.parser.TransactionParser;
import com.belvelio.mbk.parser.TransactionRecordParser;
import com.belvelio.mbk.parser.TransferDetailParser;
import com.belvelio.mbk.parser.TransferInfoParser;
import com.belvelio.mbk.parser.TransferRecordParser;
import com.belvelio.mbk.parser.TransferResultParser;
import com.belvelio.mbk.parser.UpdateInfoParser;
import com.belvelio.mbk.parser.UrlParser;
import com.belvelio.mbk.parser.WealthProductListParser;
import com.belvelio.mbk.parser.YearRateParser;
import com.belvelio.mbk.tools.CommonUtils;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>根据类型分别解析HTTP响应结果
 */
public final class ResponseParser {

	/**
	 * 解析HTTP响应的结果
	 * @param response HTTP响应的结果，是字符串。
	 * @param type 响应的类型
	 * @return 解析后的结果，如果解析失败或类型未知，为null
	 */
	public static String[] parse(String response, int type) {
		// The try covers every branch, so an exception from the pull parser or from any delegated
		// parser, including a NullPointerException from response.getBytes() in type 1 when
		// response is null, is printed and turned into the null return at the end instead of
		// reaching the caller.
		try {
			switch (type) {
			case 1: {
				// A new pull parser is created on every call, so no parser state is carried from
				// one response to the next.
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
				// Slots stay null for every named attribute the response element lacks, since
				// getAttributeValue with a namespace and a name returns null for a missing
				// attribute.
				String[] result = new String[9];
				// The map is replaced before parsing begins, so switch entries from an earlier
				// type-1 response are dropped; a repeated ESS_BUZ_NAME keeps the last ESS_SWITCH
				// value, and if parsing throws partway the map holds only the entries read so far.
				ParamCache.cache = new HashMap<>();
				// Walks the document one event at a time until END_DOCUMENT; text, end tags and
				// other events are skipped, so only element openings are examined.
				for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
					if (eventType != XmlPullParser.START_TAG) {
						continue;
					}
					// If more than one response element appears, each later one overwrites the
					// array slots and CommonUtils fields set by the earlier one.
					if ("response".equals(parser.getName())) {
						// Slot 0 is read by position, the second attribute in document order, not
						// by name, so it depends on the order the server writes attributes; with
						// fewer than two attributes the call throws IndexOutOfBoundsException and
						// the method returns null.
						result[0] = parser.getAttributeValue(1);
						result[1] = parser.getAttributeValue("", "isNewVersion");
						result[2] = parser.getAttributeValue("", "forcedUpdate");
						result[3] = parser.getAttributeValue("", "url");
						result[4] = parser.getAttributeValue("", "updateContent");
						result[5] = parser.getAttributeValue("", "keyVersion");
						result[6] = parser.getAttributeValue("", "publicKey");
						result[7] = parser.getAttributeValue("", "respCode");
						result[8] = parser.getAttributeValue("", "respDesc");
						// These values go to static CommonUtils fields rather than into the
						// returned array, so they stay visible to other code after parse returns;
						// an absent attribute sets its field to null.
						CommonUtils.wealthProduct = parser.getAttributeValue("", "caifuchanpin");
						CommonUtils.wealthView = parser.getAttributeValue("", "caifushidian");
						CommonUtils.joyoMerchants = parser.getAttributeValue("", "joyo_merchants");
						CommonUtils.specialMerchants = parser.getAttributeValue("", "special_merchants");
						CommonUtils.specialOffer = parser.getAttributeValue("", "specila_offer");
						CommonUtils.bankNews = parser.getAttributeValue("", "bankdt");
						CommonUtils.problemInfo = parser.getAttributeValue("", "problemInfo");
						CommonUtils.productInfo = parser.getAttributeValue("", "productInfo");
						CommonUtils.aboutBank = parser.getAttributeValue("", "aboutBank");
						CommonUtils.pubKey = parser.getAttributeValue("", "pubKey");
					} else if ("switchInfo".equals(parser.getName())) {
						// 业务开关：业务名 -> 开关状态
						ParamCache.cache.put(parser.getAttributeValue("", "ESS_BUZ_NAME"),
								parser.getAttributeValue("", "ESS_SWITCH"));
					}
				}
				// The array is returned even when no response element was found, in which case all
				// nine slots are null.
				return result;
			}
			// From here on each code passes the unchanged response string to one parser class and
			// returns whatever array it produces; this method adds no checks of its own to those
			// results.
			case 2:
				return MobileMacParser.parse(response);
			case 4:
				return SimpleItemListParser.parse(response);
			case 5:
				return ImageUrlParser.parse(response);
			case 6:
				return CardInfoParser.parseCardInfo(response);
			case 7:
				return StatusParser.parseStatus(response);
			case 8:
				return ApplicationStatus.parse(response);
			case 9:
				return CustomerInfoParser.parseCustomerInfo(response);
			case 10:
				return ResponseCodeParser2.parse(response);
			case 11:
				return ResponseCheckParser.parseResponseCheck(response);
			// Codes 3 and 12 have no case, fall to default and give null.
			case 13:
				return AccountSummaryCache.parse(response);
			case 14:
				return AccountListParser.parse(response);
			case 15:
				return ResponseOnlyParser.parse(response);
			case 16:
				return CreditCardInfoParser.parse(response);
			case 17:
				return ContactStatusParser.parse(response);
			case 18:
				return MessageParser.parseMessage(response);
			case 19:
				return ResultStatusParser.parse(response);
			case 20:
				return CardLossStatusParser.parse(response);
			case 21:
				return PlainResponseParser.parse(response);
			case 22:
				return CodeMessageParser.parseCodeMessage(response);
			case 23:
				return SweepRuleParser.parseSweepRules(response);
			case 24:
				return CardStatementParser.parse(response);
			case 25:
				return CardInfoParser2.parse(response);
			case 26:
				return ResponseStatusParser.parse(response);
			case 27:
				return StatusResponseParser.parse(response);
			case 28:
				return ResponseCodeParser.parse(response);
			case 29:
				return CardListParser.parse(response);
			case 30:
				return RecordStore.parse(response);
			case 31:
				return TransactionRecordStore.parse(response);
			case 32:
				return BillRepository.parse(response);
			case 33:
				return AccountRepository.parse(response);
			case 34:
				return BalanceParser2.parseBalance(response);
			case 35:
				return TransferDetailParser.parse(response);
			case 36:
				return YearRateParser.parseYearRate(response);
			case 37:
				return TransferInfoParser.parse(response);
			case 38:
				return FixedDepositDetailParser.parse(response);
			case 39:
				return FixedDepositDetailParser2.parse(response);
			case 40:
				return SubAccountParser.parseSubAccount(response);
			case 41:
				return AccountBindingParser.parse(response);
			case 42:
				return TransferResultParser.parse(response);
			case 43:
				return TransactionDetailParser.parse(response);
			case 44:
				return BranchListParser.parse(response);
			case 45:
				return CityListParser.parse(response);
			case 46:
				return SimpleStatusParser.parse(response);
			// Codes 47 through 51 all use UrlParser.parseUrl, so for these five the type value has
			// no effect on how the response is read.
			case 47:
				return UrlParser.parseUrl(response);
			case 48:
				return UrlParser.parseUrl(response);
			case 49:
				return UrlParser.parseUrl(response);
			case 50:
				return UrlParser.parseUrl(response);
			case 51:
				return UrlParser.parseUrl(response);
			case 52:
				return ProbeParser.parseProbe(response);
			case 53:
				return BaseResponseParser2.parse(response);
			case 54:
				return EchoCheckParser.parseEchoCheck(response);
			case 55:
				return ReturnCodeParser.parseReturnCode(response);
			case 56:
				return BalanceParser.parse(response);
			case 57:
				return AccountBalanceListParser.parse(response);
			case 58:
				return WealthProductListParser.parse(response);
			// Codes 58 and 59 share the same parser as well.
			case 59:
				return WealthProductListParser.parse(response);
			case 60:
				return AccountListParser2.parse(response);
			case 61:
				return DepositListParser.parse(response);
			case 62:
				return UpdateInfoParser.parse(response);
			case 63:
				return CodeParser.parseCode(response);
			case 64:
				return BalanceData.parse(response);
			case 65:
				return CurrencyBalanceParser.parse(response);
			case 66:
				return FixedDepositParser.parse(response);
			case 67:
				return TransactionParser.parse(response);
			case 68:
				return CustomerParser.parse(response);
			case 69:
				return LoanListParser.parse(response);
			case 70:
				return AccountGroupParser.parse(response);
			case 71:
				return TransactionHistoryParser.parse(response);
			case 72:
				return TransactionDetailParser2.parse(response);
			case 73:
				return ResponseStatusParser2.parse(response);
			case 74:
				return TransferRecordParser.parseTransferRecords(response);
			case 75:
				return AccountSubListParser.parse(response);
			// Code 76 has no case and returns null.
			case 77:
				return TitleListParser2.parse(response);
			case 78:
				return AccountListParser3.parse(response);
			case 79:
				return RegionParser.parse(response);
			case 80:
				return ProjectListParser.parse(response);
			case 81:
				return ChargeItemParser.parse(response);
			case 82:
				return ImageKeyParser.parse(response);
			case 83:
				return MessageListParser.parse(response);
			case 84:
				return TitleListParser.parse(response);
			case 85:
				return ChargeMarkParser.parse(response);
			case 86:
				return BillDetailParser.parse(response);
			case 87:
				return CustomerTimeParser.parse(response);
			case 88:
				return ResultResponseParser.parse(response);
			// Code 90 reuses the parser of code 46.
			case 90:
				return SimpleStatusParser.parse(response);
			case 91:
				return IcCardListParser.parse(response);
			case 92:
				return BaseResponseParser.parseBaseResponse(response);
			case 93:
				return TransactionRecordParser.parse(response);
			case 94:
				return PaymentRecordParser.parse(response);
			case 95:
				return BranchParser.parseBranches(response);
			case 96:
				return FeeItemListParser.parse(response);
			case 97:
				return PeeAmountParser.parsePeeAmount(response);
			// Code 98 has no case and returns null.
			case 99:
				return BillQueryParser.parse(response);
			case 100:
				return ProvinceListParser.parse(response);
			case 101:
				return MobileInfoParser.parse(response);
			case 102:
				return PhoneAddressParser.parsePhoneAddress(response);
			case 103:
				return PaymentStatusParser.parse(response);
			case 104:
				return PaymentRecordStore.parse(response);
			// 105 is the highest code handled; any larger value, zero or a negative value reaches
			// default.
			case 105:
				return AppData.parse(response);
			// The empty default only leaves the switch, so the method ends in the null return
			// below.
			default:
			}
		} catch (Exception e) {
			// The stack trace is printed and the exception is not rethrown, so the caller sees
			// only null.
			e.printStackTrace();
		}
		// Reached for unhandled codes and after any caught exception; every successful branch
		// returns from inside the switch.
		return null;
	}

}
