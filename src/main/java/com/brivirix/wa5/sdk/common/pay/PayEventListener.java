/*
 * Receives events from the payment dialog and routes them to the controller. close hides the
 * dialog and reports "1001". pa hides the dialog and starts the chosen payment through
 * handleAction.
 */
package com.brivirix.wa5.sdk.common.pay;

import com.brivirix.wa5.sdk.common.event.IThirdEngineEvent;

final class PayEventListener implements IThirdEngineEvent {
	
	
	final PayController controler;
	
	PayEventListener(PayController controler) {
		this.controler = controler;
	}

	@Override
	public final void close( ) {
		controler.handler.sendEmptyMessage(PayHandler.DISMISS_PAYMENT_DIALOG);
		controler.callback.onResult("1001");
	}

	@Override
	public final void pa(int code) {
		controler.handler.sendEmptyMessage(PayHandler.DISMISS_PAYMENT_DIALOG);
		controler.handleAction(code);
	}


}
