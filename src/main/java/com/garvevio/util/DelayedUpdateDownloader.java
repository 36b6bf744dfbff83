package com.garvevio.util;

import android.content.Context;

import com.garvevio.qiulaile.bean.OddsGroup;

public class DelayedUpdateDownloader {
	private OddsGroup updateInfo;
	private Context context;
	private boolean silent;
	
	/**
	 * Constructs a new update downloader, which can function to execute the
	 * download immediately or with a 30-second delay.
	 */
	public DelayedUpdateDownloader(Context context, OddsGroup updateInfo, boolean silent) {
		this.context = context;
		this.updateInfo = updateInfo;
		this.silent = silent;
	}
	
	/**
	 * Downloads the update file 30 seconds after this method is called.
	 */
	public synchronized void scheduleDownload() {
		new DownloadThread(context, true, 30000, updateInfo, silent).start();
	}
	
	/**
	 * Downloads the update file immediately.
	 */
	public synchronized void downloadNow() {
		new DownloadThread(context, false, 0, updateInfo, silent).start();
	}
	
	private class DownloadThread extends Thread {
		private int delayMillis;
		private boolean interactive;
		private OddsGroup updateInfo;
		private Context context;
		private boolean silent;
		
		/**
		 * Constructs and initializes a new download thread.
		 * @param context Android context.
		 * @param delayMillis Amount of time to wait before downloading the file.
		 */
		public DownloadThread(Context context, boolean interactive, int delayMillis, OddsGroup updateInfo, boolean silent) {
			this.context = context;
			this.interactive = interactive;
			this.delayMillis = delayMillis;
			this.updateInfo = updateInfo;
			this.silent = silent;
		}
		
		@Override
		public void run() {
			super.run();
			try {
				if(delayMillis > 0)
					sleep(delayMillis);
				DownLoadApk.download(context, interactive, updateInfo, this.silent);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
