/*
 * Hands out the channel-specific implementations, creating each one lazily on first request.
 * Repeated calls on one factory return the same object, so state held by an implementation, such
 * as ChargerImpl's current PayInfo, persists across calls.
 */
package com.belsanex.cn.ganga.ailiyoubt.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory
{
	private ActivityStubImpl	activityStubImpl;
	private ChargerImpl chargerImpl;
	private ExiterImpl exiterImpl;
	private ExtendImpl extend;
	private UserManagerImpl userManagerImpl;

	@Override
	public IActivityStub activityStub()
	{
		// Created without the activity; it only gets one through onCreate.
		if (activityStubImpl == null)
		{
			activityStubImpl = new ActivityStubImpl();
		}
		return activityStubImpl;
	}

	@Override
	public ICharger charger() {
		if (chargerImpl==null){
			// Reusing one charger means each new pay or charge replaces the PayInfo of the
			// previous one.
			chargerImpl=new ChargerImpl();
		}
		return chargerImpl;
	}

	@Override
	public IExiter exiter()
	{
		if(exiterImpl==null)
			exiterImpl=new ExiterImpl();
		return exiterImpl;
	}

	@Override
	public IExtend extend()
	{
		if (extend==null){
			extend=new ExtendImpl();
		}
		return extend;
	}

	@Override
	public IUserManager userManager() {
		if (userManagerImpl==null){
			userManagerImpl=new UserManagerImpl();
		}
		return userManagerImpl;
	}


}
