/*
 * Hands out one channel's implementation of each part that SFOnlineHelper calls.
 */
package com.belsanex.cn.ganga.base;

public interface IAdapterFactory
{
	IActivityStub activityStub();

	ICharger charger();

	IExiter exiter();

	IExtend extend();

	IUserManager userManager();
}
