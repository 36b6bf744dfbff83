package com.brivirix.wa5.sdk.wap;

/**
 * <p>
 * ClassName： ResultHandler
 * <p>
 * Description：结果状态码处理类
 */

public interface ResultHandler {


    /**
     * Takes a single result string, passed under the name sign.
     */
    void onResult(String sign);


}
