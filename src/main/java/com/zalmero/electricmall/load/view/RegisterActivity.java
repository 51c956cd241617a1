/*
 * Registration screen. It checks the five fields in order, shows the first problem as a toast, and
 * then sends them through a LoadTask with id 1017 together with Common.circleid. A reply of "1"
 * starts a second LoadTask, id 1022, which creates a chat account with the same name and password,
 * and then the screen closes. Replies "-1", "-2" and "-3" mark a duplicate user name, phone and
 * email.
 */
package com.zalmero.electricmall.load.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.load.task.LoadTask;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

/**
 * 注册页面
 */ 
public class RegisterActivity extends ActivityEPMMISBase
{
	MyApplication app;
	private EditText userNameEdt, passwordEdt, phoneEdt, rightPwdEdt, emailEdt;
	private LoadTask loadtask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		app = (MyApplication) getApplication();
		userNameEdt = (EditText) findViewById(R.id.userNameEdt);
		passwordEdt = (EditText) findViewById(R.id.passwordEdt);
		rightPwdEdt = (EditText) findViewById(R.id.rightPwdEdt);
		phoneEdt = (EditText) findViewById(R.id.phoneEdt);
		emailEdt = (EditText) findViewById(R.id.emailEdt);

	}

	@Override
	public void onClick(View v)
	{

	}

	/** 注册 */
	public void register(View v)
	{
		// The checks run in order and only the first failure is reported. The user name and
		// password need at least six characters, and the confirm field must match the password
		// exactly.
		if (userNameEdt.getText().equals("") || userNameEdt.getText() == null
				|| userNameEdt.getText().toString().length() < 6)
		{
			Toast.makeText(this, "用户名格式不对！", Toast.LENGTH_SHORT).show();
		}
		else if (passwordEdt.getText().equals("") || passwordEdt.getText() == null
				|| passwordEdt.getText().toString().length() < 6)
		{
			Toast.makeText(this, "密码格式不对！", Toast.LENGTH_SHORT).show();

		}
		else if (rightPwdEdt.getText().equals("") || rightPwdEdt.getText() == null
				|| !rightPwdEdt.getText().toString().equals(passwordEdt.getText().toString()))
		{
			Toast.makeText(this, "两次输入的密码不同！", Toast.LENGTH_SHORT).show();
		}
		else if (phoneEdt.getText() == null || phoneEdt.getText().toString().equals(""))
		{
			Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
		}
		else if (emailEdt.getText() == null || emailEdt.getText().toString().equals(""))
		{
			Toast.makeText(this, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			loadtask = new LoadTask(this, this);
			loadtask.setId(1017);
			progressDialogFlag = true;
			addTask(loadtask);
			// The order must match LoadTask case 1017: user name, password, phone, email.
			// Common.circleid goes in the fifth slot, which LoadTask sends as fromid.
			loadtask.execute(userNameEdt.getText(), passwordEdt.getText(), phoneEdt.getText(),
					emailEdt.getText(), Common.circleid);
		}

	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result)
	{
		super.onPostExecute(task, result);

		switch (task.getId())
		{
			case 1017:
				if (result != null && result[0] != null)
				{
					// The reply is compared as text, so only exactly "1" counts as success.
					String code = result[0].toString();
					if (code.equals("1"))
					{
						Toast.makeText(this, "注册成功！", Toast.LENGTH_LONG).show();
						// 同名同密码注册聊天账号；不加入任务列表，关闭页面时不被取消
						loadtask = new LoadTask(this, this);
						loadtask.setId(1022);
						// The same user name and password the user registered with become the chat
						// account credentials.
						loadtask.execute(userNameEdt.getText(), passwordEdt.getText());
						finish();
					}
					else if (code.equals("-1"))
					{
						Toast.makeText(this, "注册账号重复！", Toast.LENGTH_SHORT).show();
					}
					else if (code.equals("-2"))
					{
						Toast.makeText(this, "电话号码重复！", Toast.LENGTH_SHORT).show();
					}
					else if (code.equals("-3"))
					{
						Toast.makeText(this, "邮箱重复！", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(this, "注册失败！", Toast.LENGTH_LONG).show();
					}
				}
				break;
			case 1022:
				// RegToOpenfire returns "1" or "0". This branch reuses the registration messages
				// for the chat account's result.
				if (result[0].equals("1"))
				{
					Toast.makeText(this, "注册成功！", Toast.LENGTH_LONG).show();
				}
				else
				{
					Toast.makeText(this, "注册失败！", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
}
