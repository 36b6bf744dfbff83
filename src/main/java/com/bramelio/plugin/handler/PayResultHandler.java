/*
 * Turns payment outcomes into the response map returned to the merchant: respCode always, plus
 * errorCode and respMsg for failures and unknown outcomes. mapResultStatus reads a string
 * resultStatus from a result map, while buildResponse maps a small integer status. Both report
 * unrecognised values as CALL_MHT_UNKNOWN with PE010. Incoming task messages go straight to the
 * presenter.
 */
package com.bramelio.plugin.handler;

import android.text.TextUtils;

import com.bramelio.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.log.LogUtils;
import com.bramelio.plugin.presenter.pay.PayPresenter;
import com.bramelio.plugin.view.LoadingView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PayResultHandler extends BaseTaskHandler {

    public PayResultHandler(PayPresenter presenter, LoadingView view) {
        super(presenter, view);
    }

    /**
     * Returns null for a null map. resultStatus defaults to "0", which lands in the default
     * branch. A non-numeric value makes Integer.valueOf throw NumberFormatException. Example:
     * {resultStatus=6001} gives only respCode CALL_MHT_CANCEL, with no errorCode or respMsg.
     */
    public static HashMap mapResultStatus(Map result) {
        LogUtils.i(result);
        if (result != null) {
            HashMap response = new HashMap();
            String resultStatus = "0";

            // Only the resultStatus entry affects the response; the other keys change nothing in
            // the output.
            Iterator iterator = result.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = (String) result.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    result.get(key);
                }
            }

            // 4000 and 8000 both give a failure with PE004, 6002 gives a failure with PE002, and
            // 9000 gives success. Any other value is reported as unknown.
            switch (Integer.valueOf(resultStatus)) {
                case 4000:
                    response.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
                    response.put("errorCode", BRAMELIO_ERROR_CODE.PE004.name());
                    response.put("respMsg", BRAMELIO_ERROR_CODE.PE004.getErrorMsg());
                    break;
                case 6001:
                    response.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
                    break;
                case 6002:
                    response.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
                    response.put("errorCode", BRAMELIO_ERROR_CODE.PE002.name());
                    response.put("respMsg", BRAMELIO_ERROR_CODE.PE002.getErrorMsg());
                    break;
                case 8000:
                    response.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
                    response.put("errorCode", BRAMELIO_ERROR_CODE.PE004.name());
                    response.put("respMsg", BRAMELIO_ERROR_CODE.PE004.getErrorMsg());
                    break;
                case 9000:
                    response.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode());
                    break;
                default:
                    response.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode());
                    response.put("errorCode", BRAMELIO_ERROR_CODE.PE010.name());
                    response.put("respMsg", BRAMELIO_ERROR_CODE.PE010.getErrorMsg());
            }

            return response;
        } else {
            return null;
        }
    }

    /**
     * Status 0 is success, and 2 and 7 are cancellations. Statuses 1, 3 and 4 are failures with
     * PE004, PE006 and PE010. Any other value, including 5 and 6, is unknown with PE010. Example:
     * 3 gives CALL_MHT_FAIL with PE006.
     */
    public HashMap buildResponse(int resultStatus, String respJson) {
        HashMap hashMap = new HashMap();

        if (resultStatus == 0) {
            hashMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode());
        } else if (resultStatus == 1) {
            hashMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
            hashMap.put("errorCode", BRAMELIO_ERROR_CODE.PE004.name());
            hashMap.put("respMsg", BRAMELIO_ERROR_CODE.PE004.getErrorMsg());
        } else if (resultStatus == 2) {
            hashMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
        } else if (resultStatus == 3) {
            hashMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
            hashMap.put("errorCode", BRAMELIO_ERROR_CODE.PE006.name());
            hashMap.put("respMsg", BRAMELIO_ERROR_CODE.PE006.getErrorMsg());
        } else if (resultStatus == 4) {
            hashMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
            hashMap.put("errorCode", BRAMELIO_ERROR_CODE.PE010.name());
            hashMap.put("respMsg", BRAMELIO_ERROR_CODE.PE010.getErrorMsg());
        } else if (resultStatus == 7) {
            hashMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
        } else {
            hashMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode());
            hashMap.put("errorCode", BRAMELIO_ERROR_CODE.PE010.name());
            hashMap.put("respMsg", BRAMELIO_ERROR_CODE.PE010.getErrorMsg());
        }

        return hashMap;
    }

    @Override
    public void onTaskMessage(TaskMessage message) {
        presenter.handleTaskMessage(message);
    }
}
