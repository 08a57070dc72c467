/*
 * Builds the phone-registration screen and runs its two actions: requesting a verification code
 * and submitting the registration. The constructor publishes the host activity and login listener
 * in static fields that the tasks, timer and dialogs read. It also inflates the layout by resource
 * name and collects device details into deviceInfo. Tapping the send-code view starts a 60-second
 * CodeCountDownTimer and a SendCodeTask, which fills expectedPhone and expectedCode. Tapping the
 * register button checks the inputs against those values and the send time, then starts a
 * RegisterTask that reads deviceInfo and preferences.
 */
package com.game.alysdk.register;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.alysdk.ALYSDKService;
import com.game.alysdk.domain.OnLoginListener;
import com.game.alysdk.domain.UserInfo;
import com.game.alysdk.util.DialogUtil;
import com.game.alysdk.util.LogUtil;
import com.game.alysdk.util.MResource;
import com.game.alysdk.util.ScreenUtil;

import java.util.regex.Pattern;

public class RegisterView extends BaseView
{
  /**
   * Shared by every instance; the most recent constructor call overwrites it and loginListener.
   */
  public static Activity activity;
  private EditText usernameInput;
  private EditText passwordInput;
  private EditText codeInput;
  private TextView cutLink;
  private TextView telRegisterLink;
  private TextView oneRegisterLink;
  private Button loginButton;
  private RelativeLayout loginLayout;
  private ImageView logoView;
  /**
   * Set when a code is requested; stays 0 until then.
   */
  private long sendTime;
  private String defaultUsername = "";
  public static boolean registerSuccess = false;
  public static String username;
  public static String password;
  UserInfo deviceInfo;
  SharedPreferences preferences;
  /**
   * Runs 60 s in total with one tick each second.
   */
  final CodeCountDownTimer countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
  static OnLoginListener loginListener;
  String expectedPhone;
  TextView sendCodeView;
  String expectedCode;

  public RegisterView(Activity hostActivity, OnLoginListener listener, boolean flag)
  {
    activity = hostActivity;
    this.inflater = ((LayoutInflater)hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    loginListener = listener;
    this.rootView = this.inflater.inflate(MResource.getIdByName(hostActivity, "layout", "sdk_phone_register"), null);
    this.loginLayout = ((RelativeLayout)this.rootView.findViewById(MResource.getIdByName(RegisterView.activity, "id", "rl_login")));
    // Outside orientation value 1 the form width is set to the screen width divided by 1.8,
    // floored; a 1920-pixel screen gives 1066.
    if (ALYSDKService.screenOrientation != 1) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.loginLayout.getLayoutParams();
      layoutParams.width = ((int)Math.floor(ScreenUtil.getWidth(RegisterView.activity) / 1.8D));
      LogUtil.log("========" + layoutParams.width);
      this.loginLayout.setLayoutParams(layoutParams);
    }
    initDeviceInfo();
    this.usernameInput = ((EditText)this.rootView.findViewById(MResource.getIdByName(hostActivity, "id", "et_username")));
    this.passwordInput = ((EditText)this.rootView.findViewById(MResource.getIdByName(hostActivity, "id", "et_pwd")));
    this.codeInput = ((EditText)this.rootView.findViewById(MResource.getIdByName(hostActivity, "id", "et_code_pwd")));
    this.cutLink = ((TextView)this.rootView.findViewById(MResource.getIdByName(hostActivity, "id", "tv_cut")));
    this.telRegisterLink = ((TextView)this.rootView.findViewById(MResource.getIdByName(hostActivity, "id", "tv_tel_register")));
    this.oneRegisterLink = ((TextView)this.rootView.findViewById(MResource.getIdByName(hostActivity, "id", "tv_oneregister")));
    this.loginButton = ((Button)this.rootView.findViewById(MResource.getIdByName(hostActivity, "id", "btn_game_in")));
    logoView = ((ImageView)rootView.findViewById(MResource.getIdByName(RegisterView.activity, "id", "iv_logo")));
    this.sendCodeView = ((TextView)this.rootView.findViewById(MResource.getIdByName(hostActivity, "id", "tv_tel_goin")));
    if (ALYSDKService.logo != null)
    {
      this.logoView.setImageBitmap(ALYSDKService.logo.bitmap);
    }
    this.loginButton.setOnClickListener(this);
    this.sendCodeView.setOnClickListener(this);
    // defaultUsername is always empty here, so the field starts blank.
    this.usernameInput.setText(this.defaultUsername);
    this.preferences = RegisterView.activity.getSharedPreferences("config", Context.MODE_PRIVATE);
  }

  private void initDeviceInfo()
  {
    this.deviceInfo = new UserInfo();
    TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
    this.deviceInfo.deviceId = telephonyManager.getDeviceId();
    // The line number is concatenated as a string, so a null number appears as the text null
    // followed by ||android and the OS release.
    this.deviceInfo.deviceDesc = (telephonyManager.getLine1Number() + "||android" + Build.VERSION.RELEASE);
    this.deviceInfo.channel = ALYSDKService.channel;
  }

  public View getView()
  {
    return this.rootView;
  }

  /**
   * Only the three navigation links go to the external listener; the register button and send-code
   * view stay with this view's onClick.
   */
  public void setClickListener(View.OnClickListener listener)
  {
    this.oneRegisterLink.setOnClickListener(listener);
    this.cutLink.setOnClickListener(listener);
    this.telRegisterLink.setOnClickListener(listener);
  }
  
  @Override
  public void onClick(View view)
  {
	if (view.getId() == MResource.getIdByName(activity, "id", "btn_game_in"))
	{
	  String account = this.usernameInput.getText().toString().trim();
	  String pwd = this.passwordInput.getText().toString().trim();
	  String code = this.codeInput.getText().toString().trim();
	  // matches CJK characters
	  Pattern chinesePattern = Pattern.compile("[一-龥]");
	  if (TextUtils.isEmpty(account))
	  {
	    Toast.makeText(activity, "请输入账号", Toast.LENGTH_SHORT).show();
	    return;
	  }
	  if (TextUtils.isEmpty(pwd))
	  {
	    Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
	    return;
	  }
	  if (TextUtils.isEmpty(code))
	  {
	    Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
	    return;
	  }
	  // expectedCode is null until a code request returns, and a failed request sets it to an
	  // empty string; since an empty code was already rejected, neither state can match.
	  if (!code.equals(this.expectedCode))
	  {
	    Toast.makeText(activity, "验证码不正确，请重新输入", Toast.LENGTH_SHORT).show();
	    return;
	  }
	  if (!account.equals(this.expectedPhone))
	  {
	    Toast.makeText(activity, "手机号码不正确，请重新输入", Toast.LENGTH_SHORT).show();
	    return;
	  }
	  // The window is 360000 ms, six minutes, counted from the send-code tap rather than from the
	  // server's reply.
	  if (System.currentTimeMillis() - this.sendTime > 360000L)
	  {
	    Toast.makeText(activity, "验证码已过时", Toast.LENGTH_SHORT).show();
	    return;
	  }
	  // The account must already equal the phone the code was sent for, so the phone number itself
	  // has to be 5 to 12 characters; an 11-digit number passes.
	  if ((account.length() < 5) || (account.length() > 12) || (chinesePattern.matcher(account).find()))
	  {
	    Toast.makeText(activity, "账号只能由5至12位英文或数字组成", Toast.LENGTH_SHORT).show();
	    return;
	  }
	  if ((pwd.length() < 6) || (pwd.length() > 16) || (chinesePattern.matcher(pwd).find()))
	  {
	    Toast.makeText(activity, "密码只能由6至16位16位英文或数字组成", Toast.LENGTH_SHORT).show();
	    return;
	  }
	  if (this.deviceInfo == null) {
	    initDeviceInfo();
	  }
	  this.deviceInfo.account = account;
	  this.deviceInfo.password = pwd;
	
	  // RegisterTask dismisses this dialog when the reply arrives.
	  DialogUtil.showProgress(activity, "正在注册帐号...");
	  new RegisterTask(this).execute(new Void[0]);
	}
	if (view.getId() == MResource.getIdByName(activity, "id", "tv_tel_goin"))
	{
		String phone = this.usernameInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone))
		{
			Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The timer starts and sendTime is recorded before the request, so the button is locked
		// and the expiry window runs even if the request fails.
		this.countDownTimer.start();
		this.sendTime = System.currentTimeMillis();
		new SendCodeTask(this, phone).execute(new Void[0]);
	}
  }
}
