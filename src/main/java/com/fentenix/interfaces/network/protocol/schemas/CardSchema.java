/*
 * Describes one card type from a response: its code, type, name, an amount limit and the allowed
 * lengths for the card name and password. readFrom parses Limit into a PayLimit, seeds the price
 * list from it, then splits Len into four length bounds. The price queries defer to that limit and
 * give false, null or -1 when it is missing or invalid.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import android.text.TextUtils;

import com.fentenix.interfaces.network.framwork.BaseSchema;
import com.fentenix.utils.paylimit.PayLimit;
import com.fentenix.utils.paylimit.PayLimitParser;

import java.util.List;

import org.json.JSONObject;

/*
 * 充值卡面背值
 */
public class CardSchema extends BaseSchema {

	public String Code;
	public String Type;
	public String Name;
	private String lenSpec;
	/**
	 * The four length bounds stay 0 unless Len holds both parts and each part has a min and a max.
	 */
	private int cardNameMinLen = 0;
	private int cardNameMaxLen = 0;
	private int cardPswMinLen = 0;
	private int cardPswMaxLen = 0;
	public int F;
	public String Limit;
	private PayLimit payLimit;
	private List priceList;

	public int getCardNameMaxLen() {
		return cardNameMaxLen;
	}

	public int getCardNameMinLen() {
		return cardNameMinLen;
	}

	public List getCardPriceList() {
		return priceList;
	}

	public int getCardPswMaxLen() {
		return cardPswMaxLen;
	}

	public int getCardPswMinLen() {
		return cardPswMinLen;
	}

	public boolean contains(int price) {

		if ((payLimit != null) && payLimit.isValid())
			return payLimit.contains(price);

		return false;
	}

	/**
	 * 取支付卡默认金额列表
	 * 
	 * @return
	 */
	public List getDefaultCardPriceList() {

		if (payLimit == null || !payLimit.isValid())
			return null;

		if (payLimit.enumLimit == null || payLimit.enumLimit.getPriceList() == null)
			return null;

		return payLimit.enumLimit.getPriceList();
	}
	
	/**
	 * Returns -1 when there is no valid limit or its type is neither ENUM nor IRANGE; getMinPrice
	 * follows the same rule.
	 */
	public int getMaxPrice(){
		if ((payLimit == null) || !payLimit.isValid())
			return -1;
		
		if (payLimit.getType().equals("ENUM") && payLimit.enumLimit != null){
			return payLimit.enumLimit.getMaxPrice();
		}
		
		if (payLimit.getType().equals("IRANGE") && payLimit.rangeLimit != null) {
			return payLimit.rangeLimit.getMaxPrice();
		}
		
		return -1;
	}
	
	public int getMinPrice(){
		if ((payLimit == null) || !payLimit.isValid())
			return -1;
		
		if (payLimit.getType().equals("ENUM") && payLimit.enumLimit != null){
			return payLimit.enumLimit.getMinPrice();
		}
		
		if (payLimit.getType().equals("IRANGE") && payLimit.rangeLimit != null) {
			return payLimit.rangeLimit.getMinPrice();
		}
		
		return -1;
	}

	@Override
	public void readFrom(JSONObject json) {
		if (null != json) {
			Code = json.optString("Code");
			Type = json.optString("Type");
			Name = json.optString("Name");
			lenSpec = json.optString("Len");
			F = json.optInt("F");
			Limit = json.optString("Limit");
			payLimit = PayLimitParser.parse(Limit);
			
			// Must follow the limit parse, since the default list comes from payLimit;
			// setCardPriceList can replace it afterwards.
			priceList = getDefaultCardPriceList();

			if (!TextUtils.isEmpty(lenSpec)) {
				// The bar is escaped because split takes a regex; "16-19|8-12" gives name bounds
				// 16 and 19 and password bounds 8 and 12.
				String[] spec = lenSpec.split("\\|");
				if (spec != null && spec.length > 1) {
					// 充值卡
					String cardNameSpec = spec[0];
					String cardPswSpec = spec[1];

					if (!TextUtils.isEmpty(cardNameSpec)) {
						String[] nameSpecArray = cardNameSpec.split("-");
						if (nameSpecArray != null && nameSpecArray.length > 1) {
							// A bound that is not a number makes Integer.valueOf throw
							// NumberFormatException out of readFrom.
							cardNameMinLen = Integer.valueOf(nameSpecArray[0]);
							cardNameMaxLen = Integer.valueOf(nameSpecArray[1]);
						}
					}

					if (!TextUtils.isEmpty(cardPswSpec)) {
						String[] pswSpecArray = cardPswSpec.split("-");
						if (pswSpecArray != null && pswSpecArray.length > 1) {
							cardPswMinLen = Integer.valueOf(pswSpecArray[0]);
							cardPswMaxLen = Integer.valueOf(pswSpecArray[1]);
						}
					}

				}
			}
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}

	/**
	 * 直接配置支付卡的可用金额列表
	 */
	public void setCardPriceList(List priceList) {
		this.priceList = priceList;
	}

}
