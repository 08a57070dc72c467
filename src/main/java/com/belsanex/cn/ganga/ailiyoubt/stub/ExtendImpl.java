package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

import org.json.JSONObject;

public final class ExtendImpl implements IExtend {
	 public static String roleId;
	 public static String serverId;

	 @Override
	 public final void setRoleData(Context arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {

		  // arg1 and arg4 are kept for later payments as role and server ids. The rest are sent as
		  // extend data.
		  roleId = arg1;
		  serverId = arg4;
		  try {
				JSONObject extra = new JSONObject();
				extra.put("service", arg5);
				extra.put("role", arg2);
				extra.put("grade", arg3);
				ActivityStubImpl.sdkManager.submitExtendData(1, extra);
		  } catch (Exception e) {
				e.printStackTrace();
		  }

	 }

	 @Override
	 public final void setData(Context arg0, String arg1, Object arg2) {
	 }

}
