package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

import org.json.JSONObject;

public final class ExtendImpl implements IExtend {
	 public static String roleId;
	 public static String serverId;

	 @Override
	 public final void setRoleData(Context context, String uid, String name, String level, String zoneId, String zoneName) {

		  // uid and zoneId are kept for later payments as role and server ids. The rest are sent as
		  // extend data.
		  roleId = uid;
		  serverId = zoneId;
		  try {
				JSONObject extra = new JSONObject();
				extra.put("service", zoneName);
				extra.put("role", name);
				extra.put("grade", level);
				ActivityStubImpl.sdkManager.submitExtendData(1, extra);
		  } catch (Exception e) {
				e.printStackTrace();
		  }

	 }

	 @Override
	 public final void setData(Context context, String key, Object value) {
	 }

}
