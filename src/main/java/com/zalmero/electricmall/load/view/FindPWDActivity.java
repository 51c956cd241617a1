/*
 * Password-recovery screen: the user picks phone or email, the chosen value is sent through a
 * LoadTask with id 1018, and the reply is shown as a toast. The isphone flag, set by the two tab
 * labels, decides which field is checked, which argument slot carries the value and which success
 * message onPostExecute shows. The flag is read again when the reply arrives, so switching tabs
 * while a request runs changes the message.
 */
package com.zalmero.electricmall.load.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.load.task.LoadTask;
import com.melmera.palmgame.R;

/**
 * 找回密码页面
 */
@SuppressLint("ResourceAsColor")
public class FindPWDActivity extends ActivityEPMMISBase
{
	private TextView findPhone, findemail;

	private EditText inputPhoneEdt, inputemailEdt;

	/** 当前是否填写手机号，还是邮箱，默认填手机号 */
	private boolean isphone = true;
	/**
	 * A new task is created for each submission and handed to the base activity with addTask.
	 */
	private LoadTask loadtask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpwd);

		findPhone = (TextView) findViewById(R.id.findPhone);
		findPhone.setOnClickListener(this);
		findemail = (TextView) findViewById(R.id.findemail);
		findemail.setOnClickListener(this);

		inputPhoneEdt = (EditText) findViewById(R.id.inputPhoneEdt);
		inputemailEdt = (EditText) findViewById(R.id.inputemailEdt);

	}

	@Override
	public void onClick(View v)
	{
		// Views are compared by identity. A tab click sets the flag, shows only the matching field
		// and gives the active label the textbule color.
		if (v == findPhone)
		{
			isphone = true;
			findPhone.setTextColor(getResources().getColor(R.color.textbule));
			findemail.setTextColor(getResources().getColor(R.color.textblack));

			inputPhoneEdt.setVisibility(View.VISIBLE);
			inputemailEdt.setVisibility(View.GONE);
		}
		else if (v == findemail)
		{
			isphone = false;
			findPhone.setTextColor(getResources().getColor(R.color.textblack));
			findemail.setTextColor(getResources().getColor(R.color.textbule));

			inputPhoneEdt.setVisibility(View.GONE);
			inputemailEdt.setVisibility(View.VISIBLE);
		}

	}

	/** 找回密码 */
	public void findPwdTV(View v)
	{
		if (isphone)
		{
			// Only an empty field is rejected. Whitespace or a badly formed number still passes.
			if (inputPhoneEdt.getText() == null || inputPhoneEdt.getText().toString().equals(""))
			{
				Toast.makeText(this, "手机不能为空！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				loadtask = new LoadTask(this, this);
				loadtask.setId(1018);
				progressDialogFlag = true;
				addTask(loadtask);
				// The order matches LoadTask case 1018: phone first and email second, with an
				// empty string in the unused slot.
				loadtask.execute(inputPhoneEdt.getText(), "");
			}

		}
		else
		{
			if (inputemailEdt.getText() == null || inputemailEdt.getText().toString().equals(""))
			{
				Toast.makeText(this, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				loadtask = new LoadTask(this, this);
				loadtask.setId(1018);
				progressDialogFlag = true;
				addTask(loadtask);
				// The email goes in the second slot, so the phone parameter is sent empty.
				loadtask.execute("", inputemailEdt.getText());
			}

		}
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result)
	{
		super.onPostExecute(task, result);

		// If the reply was null, result[0] stays null and no toast is shown at all.
		if (result != null && result[0] != null)
		{
			String code = result[0].toString();
			if (isphone)
			{
				// Only the exact string "1" counts as success. Any other reply shows the same
				// failure message.
				if (code.equals("1"))
				{
					Toast.makeText(this, "短信已发出！", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(this, "密码找回失败！", Toast.LENGTH_SHORT).show();
				}

			}
			else
			{
				if (code.equals("1"))
				{
					Toast.makeText(this, "邮件已发出！", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(this, "密码找回失败！", Toast.LENGTH_SHORT).show();
				}

			}
		}

	}
}
