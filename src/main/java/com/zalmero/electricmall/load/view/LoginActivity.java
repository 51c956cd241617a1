/*
 * Login screen. It checks the two fields, runs a LoadTask with id 1016, and on a parsed user
 * copies the profile into the shared MyApplication fields. It then saves the credentials to the
 * "prefs" preferences, logs in to the chat service, sets RESULT_OK and closes. The
 * remember-password choice lives in app.isPWD, which onCreate reads to prefill the fields and
 * checkImgV toggles.
 */
package com.zalmero.electricmall.load.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.d3.yiqi.service.XmppService;
import com.framework.FrameworkApplication;
import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.entity.TUsers;
import com.zalmero.electricmall.load.task.LoadTask;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

/**
 * 登录主页面
 */
public class LoginActivity extends ActivityEPMMISBase
{
	MyApplication app;
	private EditText userNameEdt, passwordEdt;
	private ImageView loading;
	private Intent intent;
	/**
	 * Replaced by the task's TUsers after a successful login.
	 */
	private TUsers tUsers = new TUsers();

	private ImageView checkImgV;
	private LoadTask loadtask;
	private SharedPreferences spn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		app = (MyApplication) getApplication();
		checkImgV = (ImageView) findViewById(R.id.checkImgV);
		loading = (ImageView) findViewById(R.id.loading);
		userNameEdt = (EditText) findViewById(R.id.userNameEdt);
		passwordEdt = (EditText) findViewById(R.id.passwordEdt);
		// The fields are filled from app.userName and app.password, which this class sets after a
		// successful login.
		if (app.isPWD)
		{
			checkImgV.setImageResource(R.drawable.login6);
			passwordEdt.setText(app.password);
			userNameEdt.setText(app.userName);
		}
	}

	@Override
	public void onClick(View v)
	{

	}

	/** 是否记住密码 */
	public void checkImgV(View v)
	{
		if (app.isPWD)
		{
			app.isPWD = false;
			// Resource id 0 clears the image, which shows the unchecked state.
			checkImgV.setImageResource(0);

		}
		else
		{
			app.isPWD = true;
			checkImgV.setImageResource(R.drawable.login6);
		}
	}

	/** 登录 */
	public void login(View v)
	{
		// Only an empty field is rejected. The user name is not trimmed or length-checked here,
		// unlike on the register screen.
		if (userNameEdt.getText().toString().equals(""))
		{
			Toast.makeText(this, "亲，用户名不能为空！", Toast.LENGTH_SHORT).show();

		}
		else if (passwordEdt.getText().toString().equals(""))
		{
			Toast.makeText(this, "亲，密码不能为空！", Toast.LENGTH_SHORT).show();

		}
		else
		{
			loadtask = new LoadTask(this, this);
			loadtask.setId(1016);
			progressDialogFlag = true;
			addTask(loadtask);
			// Editable values are passed, and LoadTask converts them with toString and URL-encodes
			// them.
			loadtask.execute(userNameEdt.getText(), passwordEdt.getText());
		}
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result)
	{
		super.onPostExecute(task, result);
		// Only id 1016 is handled. Results for other ids are ignored after the base class call.
		switch (task.getId())
		{
			case 1016:
				if (result != null && result[0] != null)
				{
					// For id 1016, LoadTask puts either a TUsers or null in the slot, so the cast
					// matches.
					tUsers = (TUsers) result[0];
					if (tUsers != null)
					{
						Toast.makeText(this, "登录成功！", Toast.LENGTH_SHORT).show();
						app.userId = tUsers.getUid();
						app.userName = tUsers.getuName();
						// The password is taken from the field, not from the reply, so the app
						// keeps what the user typed.
						app.password = passwordEdt.getText().toString();
						app.grade = tUsers.getuClass();
						app.mobile = tUsers.getTel();
						app.imghead = tUsers.getHead();
						app.buy_num=tUsers.getBuy_num();
						MyApplication.NAME=tUsers.getuName();

						spn = getSharedPreferences("prefs", MODE_PRIVATE);
						SharedPreferences.Editor editor = spn.edit();
						editor.putString("username", userNameEdt.getText().toString());
						// With remember-password off, the stored password is overwritten with an
						// empty string. The user name is always saved.
						editor.putString("pwd", app.isPWD ? passwordEdt.getText().toString() : "");
						if (app.isPWD)
							editor.putBoolean("ispwd", true);
						else
							editor.putBoolean("ispwd", false);
						editor.commit();

						app.isload = true;
						
						// RESULT_OK tells an activity that started this one for a result that the
						// login succeeded.
						setResult(RESULT_OK);
						try
						{
							// A chat login that fails or throws is not reported to the user, and
							// the login still completes.
							if(XmppService.login(app.userName,passwordEdt.getText().toString()))
							{
								FrameworkApplication.user=app.userName;
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						 // The user is set again here, so FrameworkApplication.user holds the name
						 // whether or not the chat login succeeded.
						 FrameworkApplication.user=app.userName;
						finish();
					}
					else
					{
						Toast.makeText(this, "登录失败！", Toast.LENGTH_SHORT).show();
					}

				}
				else
				{
					Toast.makeText(this, "登录失败！", Toast.LENGTH_SHORT).show();
				}

				break;
		}

	}

	/**
	 * Both helpers start the other screen without expecting a result, so this screen stays open
	 * underneath.
	 */
	public void findPWD(View v)
	{
		intent = new Intent(this, FindPWDActivity.class);
		startActivity(intent);
	}

	public void regUser(View v)
	{
		intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
	}

}
