package com.prirovo.fridge.info;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.branoro.ai.appliances.activity.ActivityBase;
import com.branoro.ai.appliances.common.INotice;
import com.branoro.ai.appliances.common.IResult;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataHttpModifyUserPassword;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.prirovo.fridge.R;

/**
 * 修改密码: the old and the new password go to the cloud through the remote module.
 */
public class EditPasswordActivity extends ActivityBase implements View.OnClickListener {
	private static final String TAG = "EditPasswordActivity";
	private EditText mOldPassword, mNewPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_edit_password);
		mOldPassword = (EditText) findViewById(R.id.oldPassword);
		mNewPassword = (EditText) findViewById(R.id.newPassword);
		mOldPassword.setHint("旧密码");
		mNewPassword.setHint("新密码");
		((TextView) findViewById(R.id.submit)).setText("确定");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		DataHttpModifyUserPassword data = new DataHttpModifyUserPassword();
		data.mOldPassword = mOldPassword.getText().toString();
		data.mNewPassword = mNewPassword.getText().toString();
		if (data.mOldPassword.isEmpty() || data.mNewPassword.isEmpty()) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		postNotice(new Notice(INotice.MODULE_VIEW, INotice.MODULE_REMOTE, INotice.ID_SERVER_IO, INotice.TYPE_HTTP_REQUEST, data));
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		if (notice.mId != INotice.ID_SERVER_IO || notice.mStatus != INotice.STATUS_RESPONSE) {
			return super.doDisposeNotice(notice);
		}
		DataHttpModifyUserPassword data = (DataHttpModifyUserPassword) notice.mData;
		if (data.mErrorCode != 0) {
			Toast.makeText(this, data.mErrorMsg, Toast.LENGTH_SHORT).show();
		} else if (notice.mResult == IResult.RESULT_OKAY) {
			MideaApplication.setAcountPassword(data.mNewPassword);
			PropertyManager.setConfig(PropertyManager.LOGIN_ACOUNT_PASSWORD, data.mNewPassword);
			Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
		}
		return IResult.RESULT_OKAY;
	}
}
