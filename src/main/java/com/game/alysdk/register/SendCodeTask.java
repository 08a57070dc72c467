/*
 * Requests a verification code for one phone number in the background and records what the server
 * returns on the owning RegisterView. requestCode sends the phone under key a and the app id under
 * key g through ApiClient. handleResult runs on the UI thread and stores the server's keys a and b
 * as expectedPhone and expectedCode, which the register button later compares against the inputs.
 */
package com.game.alysdk.register;

import android.os.AsyncTask;
import android.widget.Toast;

import com.game.alysdk.ALYSDKService;
import com.game.alysdk.domain.ResultInfo;
import com.game.alysdk.util.ApiClient;
import com.game.alysdk.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeTask extends AsyncTask
{
  final String phone;
  final RegisterView owner;
  
  SendCodeTask(RegisterView owner,String phone)
  {
    this.owner = owner;
    this.phone = phone;
  }
  
  protected ResultInfo requestCode(Void... voids)
  {
    JSONObject obj = new JSONObject();
    try {
        obj.put("a", phone);
        obj.put("g", ALYSDKService.appId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ResultInfo result = ApiClient.getInstance(RegisterView.activity).sendPhoneCode(obj
        .toString());
    return result;
  }
  
  /**
   * If the data does not parse, the previous expected values remain and the sent message is still
   * shown.
   */
  protected void handleResult(ResultInfo result) {
    if ((result != null) && (result.code == 1) && (result.data != null)) {
      try {
        JSONObject jsonObj = new JSONObject(result.data);
        owner.expectedPhone = (JsonUtil.isEmpty(jsonObj, "a") ? ""
            : jsonObj.getString("a"));
        owner.expectedCode = (JsonUtil.isEmpty(jsonObj, "b") ? ""
            : jsonObj.getString("b"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      Toast.makeText(RegisterView.activity, "验证码已发送", Toast.LENGTH_SHORT).show();
    }
    else {
      // Clearing both values makes a later registration attempt fail the code check.
      owner.expectedPhone = "";
      owner.expectedCode = "";
      String msg = result != null ? result.msg : "请输入正确的号码";
      Toast.makeText(RegisterView.activity, msg, Toast.LENGTH_SHORT)
          .show();
    }
  }


	@Override
	protected Object doInBackground(Object[] params) {
		return requestCode((Void[])params);
	}


	@Override
	protected void onPostExecute(Object obj) {
		handleResult((ResultInfo)obj);
	}

}
