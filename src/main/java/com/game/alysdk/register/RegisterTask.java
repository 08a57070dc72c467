/*
 * Submits a phone registration in the background and applies the server's reply on the UI thread.
 * doInBackground serializes the owning view's device info and sends it through ApiClient.
 * onPostExecute hands the ResultInfo to handleResult, which closes the progress dialog the view
 * opened. On success it stores the returned credentials, records the account locally, marks the
 * user logged in, notifies the login listener and finishes the host activity; on failure it only
 * shows a message.
 */
package com.game.alysdk.register;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.game.alysdk.ALYSDKService;
import com.game.alysdk.domain.LogincallBack;
import com.game.alysdk.domain.ResultInfo;
import com.game.alysdk.storage.db.AccountDao;
import com.game.alysdk.util.ApiClient;
import com.game.alysdk.util.DialogUtil;
import com.game.alysdk.util.JsonUtil;
import com.game.alysdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask extends AsyncTask {

	final RegisterView owner;

	RegisterTask(RegisterView owner) {
		this.owner = owner;
	}

	protected ResultInfo register(Void... voids) {
		JSONObject jsonObject = owner.deviceInfo.toJson();
		ResultInfo result = ApiClient
				.getInstance(RegisterView.activity).phoneRegister(
						jsonObject.toString());
		return result;
	}

	/**
	 * Success needs code 1 and non-empty data. The activity is still finished and registerSuccess
	 * is still set when the data fails to parse or lacks key a; in that case no credentials are
	 * stored and the listener is not called.
	 */
	protected void handleResult(ResultInfo result) {
		super.onPostExecute(result);

		try {
			DialogUtil.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if ((result != null) && (result.code == 1) && (result.data != null)
				&& (!"".equals(result.data))) {
			RegisterView.registerSuccess = true;
			try {
				JSONObject registerInfoJsonObject = new JSONObject(result.data);
				if ((!registerInfoJsonObject.isNull("a"))
						&& (JSONObject.NULL != registerInfoJsonObject
								.getString("a"))) {
					RegisterView.username = registerInfoJsonObject
							.getString("a");
					RegisterView.password = (JsonUtil
							.isEmpty(registerInfoJsonObject, "b") ? ""
							: registerInfoJsonObject.getString("b"));

					owner.deviceInfo.token = (JsonUtil.isEmpty(
							registerInfoJsonObject, "c") ? ""
							: registerInfoJsonObject.getString("c"));

					owner.deviceInfo.extra = (JsonUtil.isEmpty(
							registerInfoJsonObject, "e") ? ""
							: registerInfoJsonObject.getString("e"));

					this.owner.deviceInfo.username = RegisterView.username;

					// An existing row for the username is deleted and reinserted, so its stored
					// password is replaced by the new one.
					if (!AccountDao.getInstance(RegisterView.activity).exists(RegisterView.username))
						AccountDao.getInstance(RegisterView.activity).insert(
								RegisterView.username, RegisterView.password);
					else {
						AccountDao.getInstance(RegisterView.activity)
								.delete(RegisterView.username);
						AccountDao.getInstance(RegisterView.activity).insert(
								RegisterView.username, RegisterView.password);
					}
					SharedPreferences.Editor editor = this.owner.preferences
							.edit();
					// Sets the config preference isfirst_install_config to false; commit writes it
					// synchronously before the listener runs.
					editor.putBoolean("isfirst_install_config", false);
					editor.commit();

					LogincallBack logincallback = new LogincallBack();
					ALYSDKService.isLogin = true;
					ALYSDKService.userInfo = owner.deviceInfo;
					// A missing or empty key d gives a login time of 0.
					logincallback.logintime = JsonUtil.isEmpty(registerInfoJsonObject,
									"d") ? 0L
									: registerInfoJsonObject
											.getLong("d");
					logincallback.token = JsonUtil
									.isEmpty(registerInfoJsonObject, "c") ? ""
									: registerInfoJsonObject.getString("c");
					logincallback.username = RegisterView.username;
					RegisterView.loginListener.loginSuccess(logincallback);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Toast.makeText(RegisterView.activity, result.msg, Toast.LENGTH_SHORT).show();
			LogUtil.log("RegisterView msg:" + result.msg);
			RegisterView.activity.finish();
		} else {
			String msg;

			if (result != null) {
				msg = result.msg;
			} else {
				// A null result gets a fixed fallback message instead of a server message.
				msg = "服务器内部错误，请您联系客服";
			}
			LogUtil.log("RegisterView msg:" + msg);
			Toast.makeText(RegisterView.activity, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast to Void[] works because callers pass a Void array, as RegisterView does with
		// execute(new Void[0]).
		return register((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		handleResult((ResultInfo) obj);
	}
}
