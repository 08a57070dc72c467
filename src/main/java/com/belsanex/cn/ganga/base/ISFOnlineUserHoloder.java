package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.raltelin.qmre.R;

public interface ISFOnlineUserHoloder
{
	/**
	 * The product code and channel id are the app's settings in res/values/strings.xml.
	 */
	static SFOnlineUser createUser(Activity activity, String channelUserId, String userName, String token)
	{
		return new SFOnlineUser(activity.getString(R.string.ganga_product_code),
				activity.getString(R.string.ganga_channel_id), channelUserId, token);
	}
}
