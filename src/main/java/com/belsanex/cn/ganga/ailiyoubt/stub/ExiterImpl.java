/*
 * Reports that no exit dialog is offered, leaving the exit flow to the caller's listener.
 */
package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class ExiterImpl implements IExiter
{

	@Override
	public final void exit(Activity activity, SFOnlineExitListener exitlistener)
	{
        // A null listener makes exit do nothing.
        if (exitlistener != null)
        {
            exitlistener.onNoExiterProvide();
        }
	}


}
