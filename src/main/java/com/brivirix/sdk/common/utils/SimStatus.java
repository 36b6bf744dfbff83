/*
 * Reports whether the SIM can be used. detect returns a new SimStatus whose flag is true only when
 * the SIM state is READY and both the network operator code and the operator name are non-empty;
 * every other state gives false.
 */
package com.brivirix.sdk.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimStatus {

	private boolean simReady;

	public static SimStatus detect(Context context) {
		SimStatus status = new SimStatus();
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取sim卡的状态
		int simState = telManager.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			status.setSimReady(false);
			// 未检测到sim卡
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			status.setSimReady(false);
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			status.setSimReady(false);
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			status.setSimReady(false);
			break;
		case TelephonyManager.SIM_STATE_READY:
          //通过查询网络运营商信息，来判断SIM卡的状态
			if (telManager.getNetworkOperator().equals("") || telManager.getNetworkOperatorName().equals("")) {
				status.setSimReady(false);
			} else {
				status.setSimReady(true);
			}
			break;
		default:
			status.setSimReady(false);
			break;
		}
		return status;
	}
	
	

	public void setSimReady(boolean simReady) {
		this.simReady = simReady;
	}
	
	public boolean getSimReady() {
		return this.simReady;
	}


}
