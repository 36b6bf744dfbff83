/*
 * Runs the controller's dialog work on the thread of the Looper it was created on. Four message
 * codes show or hide either the payment dialog or the loading dialog. handleAction sends the
 * literal value 3 to show the loading dialog.
 */
package com.brivirix.wa5.sdk.common.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brivirix.wa5.sdk.common.view.LoadingDialogBuilder;
import com.brivirix.wa5.sdk.common.view.PaymentDialogBuilder;
import com.brivirix.wa5.sdk.common.view.ViewFactory;

final class PayHandler extends Handler {

	static final int				SHOW_PAYMENT_DIALOG					= 1;

	static final int				DISMISS_PAYMENT_DIALOG			= 2;

	static final int				SHOW_PAYMENT_LOADING_DIALOG	= 3;

	static final int				DISMISS_PAYMENT_LOADING_DIALOG	= 4;
	
	final PayController controler;
	
	
	
	PayHandler(PayController controler) {
		this.controler =controler;
	}



	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case SHOW_PAYMENT_DIALOG :

				View paymentView = ViewFactory.creator(controler.context);
				PaymentDialogBuilder paymentDialogBuilder = new PaymentDialogBuilder(controler.context);
				controler.dialog = paymentDialogBuilder.createDialog(paymentView, controler.paInfo.getMoney(), controler.eventListener);
				controler.dialog.show();
				break;

			case DISMISS_PAYMENT_DIALOG :
				// The null and isShowing checks make a dismiss message do nothing when no dialog
				// is shown, so repeated dismiss messages are allowed.
				if (controler.dialog != null && controler.dialog.isShowing()) {
					controler.dialog.dismiss();
				}
				break;

			case SHOW_PAYMENT_LOADING_DIALOG :
				LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(controler.context);
				// Each show message builds a new loading dialog and replaces the stored reference,
				// so only the latest one can be closed by message 4.
				controler.loadingDialog = loadingDialogBuilder.createDialog();
				controler.loadingDialog.show();
				break;
			case DISMISS_PAYMENT_LOADING_DIALOG :
				if (controler.loadingDialog != null && controler.loadingDialog.isShowing()) {
					controler.loadingDialog.dismiss();
				}
				break;

			default :
				break;
		}
	}

}
