/*
 * Keeps one cached AccountInfo in a process-wide singleton and persists it as a single-entry JSON
 * list, passed through SimInfoReader.encode, in the file .openid_v2. On every save, load and
 * delete, CfgUtils.useExternalStorage decides whether that file lives in app-private storage or in
 * a hidden folder under the external storage root, so writer and reader must see the same setting.
 * updateAccount and refreshAccount change the in-memory account and then write it back.
 * loadAccount reads, decodes and parses the file into the cached account. A decode or parse
 * failure deletes the file, so the next load starts empty.
 */
package com.fentenix.interfaces.account;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fentenix.interfaces.network.protocol.schemas.UserSchema;
import com.fentenix.log.Logger;
import com.fentenix.utils.CfgUtils;
import com.fentenix.utils.SimInfoReader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountCache {

	private final static String accountListKey = "key_account_list";
	/**
	 * Created lazily by getInstance; clear() sets it back to null, so the next getInstance builds
	 * a fresh cache with no account.
	 */
	private static AccountCache instance = null;
	/**
	 * Stays null until loadAccount finds a stored entry or updateAccount sets one; while it is
	 * null, saveAccountCache writes nothing and getAccountField returns the empty string.
	 */
	private AccountInfo account;

	private AccountCache() {
		account = null;
	}

	public static synchronized AccountCache getInstance() {
		if (instance == null) {
			instance = new AccountCache();
		}
		return instance;
	}

	public AccountInfo getAccount() {
		return account;
	}

	/**
	 * MODE_PRIVATE replaces any earlier content rather than appending, and the bytes use the
	 * platform default charset; errors are only logged, so callers never learn that a save failed.
	 */
	private void writeInternalFile(String contentString, Context context,
			String path) {
		try {
			FileOutputStream os = context.openFileOutput(path,
					Context.MODE_PRIVATE);
			os.write(contentString.getBytes());
			os.close();
		} catch (Exception e) {
			Logger.error("AccountCacheHelper", e.getLocalizedMessage());
		}
	}

	/**
	 * Does nothing when external storage is not mounted; otherwise creates the hidden folder and
	 * file if missing, and FileOutputStream truncates an existing file before writing.
	 */
	private void writeExternalFile(String data, String path) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		try {
			if (sdCardExist) {
				File sd = Environment.getExternalStorageDirectory();
				File path_ = new File(sd.getAbsolutePath() + File.separator
						+ ".fentenix");
				File fileName_ = new File(sd.getAbsolutePath() + File.separator
						+ ".fentenix" + File.separator + path);
				boolean exits = path_.exists();
				if (!exits) {
					// mkdir creates only this last folder level, relying on the storage root
					// already existing.
					path_.mkdir();
					fileName_.createNewFile();
				} else {
					if (!fileName_.exists()) {
						fileName_.createNewFile();
					}
				}
				FileOutputStream output = new FileOutputStream(fileName_);
				output.write(data.getBytes());
				output.close();

			}
		} catch (Exception e) {
			Logger.error("AccountCacheHelper", e.getLocalizedMessage());
		}
	}

	/**
	 * Returns the whole file as one string, or null when it cannot be opened or read.
	 */
	private String readInternalFile(Context context, String sdFilePath) {
		FileInputStream istream = null;
		byte[] buff;
		String contentString = null;
		ByteArrayOutputStream streamWriter;
		try {
			istream = context.openFileInput(sdFilePath);
			if (istream != null) {
				streamWriter = new ByteArrayOutputStream();
				// available() can report 0, so 1024 is used then; the loop keeps reading until -1,
				// so a file larger than the buffer is still read in full.
				buff = new byte[istream.available() == 0 ? 1024 : istream
						.available()];
				int len = 0;
				while ((len = istream.read(buff)) != -1) {
					streamWriter.write(buff, 0, len);
				}

				streamWriter.close();
				istream.close();
				contentString = streamWriter.toString();
			}
		} catch (Exception e) {
			Logger.error("AccountCacheHelper", e.getLocalizedMessage());
		}
		return contentString;
	}

	/**
	 * Joins the non-blank lines with line breaks dropped, so lines "ab", "", "cd" give "abcd".
	 * Returns null when storage is unmounted, the file is missing or reading fails, and "" for a
	 * file of only blank lines.
	 */
	private String readExternalFile(String path) {
		String res = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		FileInputStream fis = null;
		try {
			if (sdCardExist) {
				File sd = Environment.getExternalStorageDirectory();
				File f = new File(sd.getAbsolutePath() + File.separator
						+ ".fentenix" + File.separator + path);
				if (f.exists()) {
					fis = new FileInputStream(f);

					InputStreamReader inputStreamReader = new InputStreamReader(
							fis);
					BufferedReader bufferReader = new BufferedReader(
							inputStreamReader);
					String cuString = "";
					while ((cuString = bufferReader.readLine()) != null) {
						if (cuString.trim().length() > 0)
							res += cuString;
					}
					fis.close();
				} else {
					res = null;
				}
			} else {
				res = null;
			}
		} catch (Exception e) {
			Logger.error("AccountCacheHelper", e.getLocalizedMessage());
			res = null;
		}
		return res;
	}

	/**
	 * The stored form is {"key_account_list":[account]} with exactly one entry; with no account
	 * the old file is left untouched.
	 */
	private void saveAccountCache(Context context) {
		try {
			boolean saveExternal = CfgUtils.useExternalStorage();
			JSONObject jsonObject = new JSONObject();
			if (account != null) {
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(account.toJson());
				jsonObject.put(accountListKey, jsonArray);
				String encodeString = SimInfoReader.encode(jsonObject.toString());
				if (saveExternal) {
					writeExternalFile(encodeString, ".openid_v2");
				} else {
					writeInternalFile(encodeString, context,
							".openid_v2");
				}
			}
		} catch (Exception e) {
			Logger.error("AccountCacheHelper", e.getLocalizedMessage());
		}
	}

	/**
	 * 加载虚拟账户列表或者用户
	 * 
	 * @param context
	 * @return
	 */
	public AccountInfo loadAccount(Context context) {
		// result is set only when the decoded text is non-empty, and it is then the field account,
		// so a valid file without the list key returns whatever account was already cached rather
		// than null.
		AccountInfo result = null;
		boolean saveExternal = CfgUtils.useExternalStorage();

		String encodeString = "";
		String data = null;
		if (saveExternal) {
			encodeString = readExternalFile(".openid_v2");
		} else {
			encodeString = readInternalFile(context,
					".openid_v2");
		}
		// A decode failure is treated as a corrupt file: it is deleted from whichever storage is
		// in use and data becomes null, so nothing is parsed.
		try {
			data = SimInfoReader.decode(encodeString);
		} catch (Exception e) {
			if (saveExternal) {
				deleteExternalFile(".openid_v2");
			} else {
				deleteDirectory(context, ".openid_v2");
			}
			data = null;

			Logger.error("AccountCacheHelper",
					"Base64.decode(encodeString); e = " + e.getLocalizedMessage());
		}
		Logger.debug("AccountCacheHelper", "Local account list:", data);
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				if (jsonObject != null) {
					if (!jsonObject.isNull(accountListKey)) {
						JSONArray jsonArray = jsonObject
								.getJSONArray(accountListKey);
						// Only the first entry is read, matching saveAccountCache, which writes a
						// single one.
						if (jsonArray != null && jsonArray.length() > 0) {
							// 只读取一个
							JSONObject cache = jsonArray.getJSONObject(0);
							if (cache != null) {
								// A new object replaces the cached one; keys absent from the entry
								// keep AccountInfo's defaults.
								account = new AccountInfo();
								account.fromJson(cache);
							}
						}
					}
				}
			} catch (Exception e) {
				// A parse error also deletes the file; result still takes account as it stands
				// after the exception.
				Logger.error("AccountCacheHelper", "json account cache exception:" + e.toString());
				if (saveExternal) {
					deleteExternalFile(".openid_v2");
				} else {
					deleteDirectory(context, ".openid_v2");
				}
			}
			result = account;
		}
		return result;
	}

	/**
	 * Codes 0 to 3 select username, userdc, loginToken and timeMillions; any other code gives "".
	 * A field can itself be null, e.g. userdc after refreshAccount.
	 */
	public String getAccountField(int fieldType) {
		String value = "";
		if (account != null) {
			switch (fieldType) {
			case 0:
				value = account.getUsername();
				break;
			case 1:
				value = account.getUserdc();
				break;
			case 2:
				value = account.getLoginToken();
				break;
			case 3:
				value = account.getTimeMillions();
				break;
			}
		}
		return value;
	}

	/**
	 * Maps LName, TempToken, UID, VExpire and Voucher into a fresh record stamped with the current
	 * epoch milliseconds as text; tExpire stays 0, so toJson omits it. The record replaces the
	 * cached account and is saved at once.
	 */
	public void updateAccount(Context context, UserSchema user) {

		AccountInfo accountInfo = new AccountInfo();
		accountInfo.setUsername(user.LName);
		accountInfo.setTimeMillions((new Date().getTime()) + "");
		accountInfo.setLoginToken(user.TempToken);
		accountInfo.setUserId("" + user.UID);
		accountInfo.setVoExpire(user.VExpire);
		accountInfo.setUserdc(user.Voucher);

		account = accountInfo;
		saveAccountCache(context);
	}

	/**
	 * Deletes one file in the app-private files directory, despite the name; failures are only
	 * logged.
	 */
	public void deleteDirectory(Context context, String path) {
		try {
			File f = context.getFileStreamPath(path);
			if (f != null) {
				if (f.exists()) {
					f.delete();
				}
			}
		} catch (Exception e) {
			Logger.error("AccountCacheHelper", e.getLocalizedMessage());
		}
	}


	/**
	 * Same as deleteDirectory for the hidden external folder; does nothing when storage is not
	 * mounted.
	 */
	public void deleteExternalFile(String path) {
		try {
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
			if (sdCardExist) {
				File sd = Environment.getExternalStorageDirectory();
				File f = new File(sd.getAbsolutePath() + File.separator
						+ ".fentenix" + File.separator + path);
				if (f.exists()) {
					f.delete();
				}
			}
		} catch (Exception e) {
			Logger.error("AccountCacheHelper", e.getLocalizedMessage());
		}
	}

	/**
	 * Afterwards getInstance returns a new instance with no account until loadAccount or
	 * updateAccount runs.
	 */
	public synchronized void clear() {
		instance = null;
		account = null;
	}

	/**
	 * Reloads first so the change applies to the stored account. If no account is cached
	 * afterwards, nothing is written; otherwise userdc is set to null, which toJson skips, and the
	 * file is rewritten.
	 */
	public void refreshAccount(Context context) {
		loadAccount(context);
		AccountInfo accountInfo = account;
		if (accountInfo == null) {
			return;
		}
		accountInfo.setUserdc(null);
		saveAccountCache(context);
	}

}
