/*
 * Turns push messages into in-app prompts or status-bar notifications for the activity that owns
 * this instance. Callers post listen notices through the exchanger, either per activity or for the
 * whole application. Each received DataPushDatabaseMsg goes to handleDataPush, which picks a
 * forced-logout alert, a yes/no popup or a one-button popup from the message id. judgeNotification
 * then marks the push read when the activity is on top, or posts a notification whose id is the
 * dialog's hashCode and records that dialog in mMsgDialogList. Taps on those notifications come
 * back as broadcasts to NotifyReceiver, so registerReceiver must run first, and close tears
 * everything down.
 */
package com.branoro.ai.appliances.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activity.ActivityBase;
import com.branoro.ai.appliances.common.INotice;
import com.branoro.ai.appliances.common.INoticeExchanger;
import com.branoro.ai.appliances.common.IResult;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHome;
import com.branoro.ai.appliances.datas.DataInviteMemberResponse;
import com.branoro.ai.appliances.datas.DataParentResponse;
import com.branoro.ai.appliances.datas.DataPushDatabaseHomegroupMemberAddSend;
import com.branoro.ai.appliances.datas.DataPushDatabaseHomegroupMemberJoinResponse;
import com.branoro.ai.appliances.datas.DataPushDatabaseHomegroupMemberJoinSend;
import com.branoro.ai.appliances.datas.DataPushDatabaseMsg;
import com.branoro.ai.appliances.datas.DataPushInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager implements INotice, IResult {

	/**
	 * Used in place of hashCode() as the stamp seed for application-wide listen notices, so
	 * unregisterApplicationPush rebuilds the same stamps from any PushManager instance.
	 */
	public static final int HASH_CODE_APPLICATION = 12345678;

	/**
	 * Delay in milliseconds between retries of the private showDialog while the content view still
	 * has no size.
	 */
	private static final int WAIT_TIME = 1000;

	/**
	 * Broadcast actions for the notification body, yes button and no button; registerReceiver
	 * filters on exactly these three.
	 */
	private static final String NOTIFY_OPEN = "OPEN";
	private static final String NOTIFY_YES = "YES";
	private static final String NOTIFY_NO = "NO";

	private static final String TAG = "PushManager";
	/**
	 * Extra keys shared by registerNotification and NotifyReceiver.onReceive; ALART_DIALOG carries
	 * the dialog hashCode, which is also the notification id.
	 */
	private static final String DATA_PUSH = "DATA_PUSH";
	private static final String ALART_DIALOG = "ALART_DIALOG";
	private static final String ACTIVITY_NAME = "ACTIVITY_NAME";
	private static final String NOTIFY_TOKEN = "NOTIFY_TOKEN";

	/**
	 * Random per instance and put into every notification intent, so a receiver acts only on
	 * notifications posted by its own PushManager, even when two instances serve the same activity
	 * class.
	 */
	private final String mNotifyToken = UUID.randomUUID().toString();

	/**
	 * Expected to be an Activity: isShowDialog and showDialog cast it, and isTop compares its
	 * class name with the top task. close sets it to null.
	 */
	private Context mContext;

	private INoticeExchanger mNoticeExchanger;

	/**
	 * Every Notice uses mNoticeSource; database requests go to mNoticeDatabaseTarget, and only the
	 * OTHER listen/ignore pair goes to mNoticeOtherTarget.
	 */
	private int mNoticeSource;
	private int mNoticeDatabaseTarget;
	private int mNoticeOtherTarget;

	private NotifyReceiver mNotifyReceiver;

	/**
	 * Holds the dialog objects (PopupWindow, AlertDialog or a bare Object) that have a posted
	 * notification; each object's hashCode is both the notification id and the PendingIntent
	 * request code.
	 */
	private ArrayList mMsgDialogList = new ArrayList();

	/**
	 * The single popup slot: showDialog refuses a new popup while this one or mLoginMsgDialog is
	 * showing.
	 */
	public PopupWindow mMsgDialog = null;
	public AlertDialog mLoginMsgDialog = null;

	/**
	 * Last push tied to a real dialog in judgeNotification; unRegisterAllNotification marks it
	 * read and clears it.
	 */
	private DataPushDatabaseMsg mDataPushShow;

	/**
	 * Handles taps on notifications built by registerNotification, reading the outer instance's
	 * token and dialog list.
	 */
	protected class NotifyReceiver extends BroadcastReceiver {

		/**
		 * Closes the notification shade through reflection on the status bar service: API 16 and
		 * below call collapse, later versions call collapsePanels. Any failure, such as a missing
		 * method, is only printed.
		 */
		public void collapseStatusBar(Context context) {
			try {
				Object statusBarService = context.getSystemService("statusbar");
				Method collapse;

				if (Build.VERSION.SDK_INT <= 16) {
					collapse = statusBarService.getClass().getMethod("collapse");
				} else {
					collapse = statusBarService.getClass().getMethod("collapsePanels");
				}
				collapse.invoke(statusBarService);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "Context : " + context.getClass().getName());
			String className = intent.getStringExtra(ACTIVITY_NAME);
			// Broadcasts reach every registered receiver, so both the activity class and the token
			// must match; anything else only writes a log line.
			if ((className != null) && (className.equals(context.getClass().getName()))
					&& mNotifyToken.equals(intent.getStringExtra(NOTIFY_TOKEN))) {
				int id = intent.getIntExtra(ALART_DIALOG, 0);
				// The notification is cancelled before the payload is checked, so even a broadcast
				// without DATA_PUSH clears it.
				unRegisterNotification(id);
				final DataPushDatabaseMsg dataPush = (DataPushDatabaseMsg) intent.getSerializableExtra(DATA_PUSH);
				if (dataPush == null) {
					return;
				}
				if (NOTIFY_OPEN.equals(intent.getAction())) {
					// Body tap: close the shade, then start the activity with launcher category
					// and task flags to bring the app's task to the front.
					collapseStatusBar(context);
					Intent i = new Intent(context, context.getClass());
					i.addCategory(Intent.CATEGORY_LAUNCHER);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					MideaApplication.getApplication().startActivity(i);
					// No recorded dialog means the push is handled anew. A popup or bare Object is
					// closed and the push is handled again in the now-front activity. A recorded
					// AlertDialog (the login alert) is left as it is.
					Object dialog = getMsgDialogObject(id);
					if (dialog == null) {
						handleDataPush(dataPush);
					} else {
						if (!(dialog instanceof AlertDialog)) {
							closeMsgDialog();
							handleDataPush(dataPush);
						}
					}
				} else if (NOTIFY_YES.equals(intent.getAction())) {
					// Yes/no buttons exist only for the two homegroup ids, so other ids do nothing
					// here. closeMsgDialog drops the popup's dismiss listener first, so the answer
					// is sent only from this branch.
					closeMsgDialog();
					if (dataPush.mId.equals("homegroup/member/add/send")) {
						// member to parent
						sendResponseForMember((DataPushDatabaseHomegroupMemberAddSend) dataPush, true);
					} else if (dataPush.mId.equals("homegroup/member/join/send")) {
						// parent to member
						sendResponseForParent((DataPushDatabaseHomegroupMemberJoinSend) dataPush, true);
					}
				} else if (NOTIFY_NO.equals(intent.getAction())) {
					closeMsgDialog();
					if (dataPush.mId.equals("homegroup/member/add/send")) {
						// member to parent
						sendResponseForMember((DataPushDatabaseHomegroupMemberAddSend) dataPush, false);
					} else if (dataPush.mId.equals("homegroup/member/join/send")) {
						// parent to member
						sendResponseForParent((DataPushDatabaseHomegroupMemberJoinSend) dataPush, false);
					}
				}
			} else {
				Log.i(TAG, "activity name not match !");
			}
		}
	}

	/**
	 * Nothing is registered here; callers still need registerReceiver and one of the
	 * register...Push methods.
	 */
	public PushManager(Context context, INoticeExchanger exchanger, int source, int databaseTarget, int otherTarget) {
		mContext = context;
		mNoticeExchanger = exchanger;
		mNoticeSource = source;
		mNoticeDatabaseTarget = databaseTarget;
		mNoticeOtherTarget = otherTarget;
	}

	/**
	 * Dismisses the dialogs and unregisters the receiver while mContext is still set, then drops
	 * the context; methods that use mContext fail after this.
	 */
	public void close() {
		closeMsgDialog();
		if (mLoginMsgDialog != null) {
			mLoginMsgDialog.dismiss();
			mLoginMsgDialog = null;
		}
		if (mNotifyReceiver != null) {
			unRegisterReceiver();
		}
		mContext = null;
	}

	/**
	 * Clears the dismiss listener before dismissing, so neither the caller's onDismiss nor the
	 * read report from showPushDialog runs; plain dismiss keeps them.
	 */
	public void closeMsgDialog() {
		if (mMsgDialog != null && mMsgDialog.isShowing()) {
			mMsgDialog.setOnDismissListener(null);
			mMsgDialog.dismiss();
		}
	}

	/**
	 * Calls returnMain(SIGN_NONE) unless deviceId is found among the devices of some stored home,
	 * and a null home list counts as not found. Example: the only home lists devices A and B and
	 * deviceId is C, so isExit stays true and the app returns to main. The break leaves only the
	 * inner loop, which does not change the result.
	 */
	final void doExit(String deviceId) {
		ArrayList<DataHome> homes = ContentProxy.queryHomes();
		boolean isExit = true;
		if (homes != null) {
			for (DataHome dataHome : homes) {
				if (dataHome.mAllDevices != null) {
					for (DataDevice dataDevice : (ArrayList<DataDevice>) dataHome.mAllDevices) {
						if (dataDevice.mDeviceId.equals(deviceId)) {
							isExit = false;
							break;
						}
					}
				}
			}
		}
		if (isExit) {
			MideaApplication.returnMain(MideaApplication.SIGN_NONE);
		}
	}

	/**
	 * Linear search by hashCode, the same number used as notification id and ALART_DIALOG extra;
	 * returns null when the dialog was never recorded or was already removed.
	 */
	public Object getMsgDialogObject(int id) {
		for (Object object : mMsgDialogList) {
			if (object.hashCode() == id) {
				return object;
			}
		}
		return null;
	}

	/**
	 * Dispatches on the push id: the two homegroup invitations get yes/no popups, user/login gets
	 * the logout alert, and anything else gets a one-button popup.
	 */
	public void handleDataPush(final DataPushDatabaseMsg dataPush) {
		if (dataPush.mId.equals("homegroup/member/add/send")) {
			// member to parent
			Log.i(TAG, "handle for member to parent!");
			handleForMemberToParent(dataPush);
		} else if (dataPush.mId.equals("homegroup/member/join/send")) {
			// parent to member
			Log.i(TAG, "handle for parent to member!");
			handleForParentToMember(dataPush);
		} else if (dataPush.mId.equals("user/login")) {
			// force logout
			Log.i(TAG, "handle for login!");
			handleForLogin(dataPush);
		} else {
			// An accepted join response also becomes the current home when none is set yet (null
			// or empty), before the generic popup is shown.
			if (dataPush.mId.equals("homegroup/member/join/response")) {
				DataPushDatabaseHomegroupMemberJoinResponse join = (DataPushDatabaseHomegroupMemberJoinResponse) dataPush;
				if (join.isAccept()) {
					String homeId = join.mHomegroupId;
					if (MideaApplication.getHomeId() == null || MideaApplication.getHomeId().equals("")) {
						Log.i("setHomeId", "activityInside,showMsgDialog,setHomeid=" + homeId);
						MideaApplication.setHomeId(homeId);
					}
				}

			}
			Log.i(TAG, "handle for other!");
			handleForOther(dataPush);
		}
	}

	public void handleForLogin(final DataPushDatabaseMsg dataPush) {
		// Non-cancelable alert: both OK and a single back-key release log out and mark the push
		// read. The key listener returns false, so default handling still runs, but it cannot
		// cancel the dialog.
		AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.app_name_main)).setCancelable(false)
				.setMessage(dataPush.mMsg).setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						logout();
						sendReadTypeForPushInfo(dataPush.mDBId);
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
							logout();
							sendReadTypeForPushInfo(dataPush.mDBId);
						}
						return false;
					}
				}).create();
		// Stored before showing so popups are refused while it is up and close can dismiss it.
		// judgeNotification always gets a non-null dialog here, so it either marks the push read
		// at once or posts a notification without buttons.
		mLoginMsgDialog = dialog;
		showDialog(mLoginMsgDialog);
		judgeNotification(dataPush, dialog, false);
	}

	/**
	 * The casts assume handleDataPush routes only homegroup/member/add/send here.
	 */
	private void handleForMemberToParent(final DataPushDatabaseMsg dataPush) {
		showPushDialog(dataPush, new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendResponseForMember((DataPushDatabaseHomegroupMemberAddSend) dataPush, true);
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendResponseForMember((DataPushDatabaseHomegroupMemberAddSend) dataPush, false);
			}
		}, null);
	}

	/**
	 * Resolves to the three-argument showPushDialog with no OK action and no extra dismiss action,
	 * so closing the popup only reports the push as read.
	 */
	public void handleForOther(final DataPushDatabaseMsg dataPush) {
		showPushDialog(dataPush, null, null);
	}

	public void handleForParentToMember(final DataPushDatabaseMsg dataPush) {
		showPushDialog(dataPush, new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendResponseForParent((DataPushDatabaseHomegroupMemberJoinSend) dataPush, true);
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendResponseForParent((DataPushDatabaseHomegroupMemberJoinSend) dataPush, false);
			}
		}, null);
	}

	/**
	 * Shows the target only once the activity's first content child has a non-zero width and
	 * height, anchoring popups at the bottom; otherwise it shows nothing and returns false. Any
	 * other object type returns true without showing anything.
	 */
	public boolean isShowDialog(final Object target) {
		ViewGroup contentParent = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
		if (contentParent != null) {
			final View content = contentParent.getChildAt(0);
			if ((content != null) && (content.getWidth() > 0) && (content.getHeight() > 0)) {
				if (target instanceof AlertDialog) {
					((AlertDialog) target).show();
					Log.i(TAG, "show alertDialog!");
				}
				if (target instanceof PopupWindow) {
					((PopupWindow) target).showAtLocation(content, Gravity.BOTTOM, 0, 0);
					Log.i(TAG, "show popupWindow!");
				}

				return true;
			}
		}
		return false;
	}

	/**
	 * Compares the class name of the top activity in the most recent task with mContext's class; a
	 * null or empty task list counts as not on top.
	 */
	public boolean isTop() {
		boolean isTop = false;
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> appTask = activityManager.getRunningTasks(1);
		if (appTask != null && !appTask.isEmpty()) {
			String topActivity = appTask.get(0).topActivity.getClassName();
			if (mContext.getClass().getName().equals(topActivity)) {
				isTop = true;
				Log.i(TAG, "top : " + mContext.getClass().getName());
			}
		}
		if (!isTop) {
			Log.i(TAG, "not top : " + mContext.getClass().getName());
		}
		return isTop;
	}

	/**
	 * Returns 4 when a notification was posted, 2 when the activity is on top but no dialog was
	 * created, and 0 when on top with a dialog. When not on top with a null dialog, a bare Object
	 * is created so the notification still gets its own id. Example: a push that arrives while a
	 * popup already shows, with the activity in the background, still gets a notification.
	 */
	protected int judgeNotification(final DataPushDatabaseMsg dataPush, Object dialog, boolean needResponse) {
		int id = 0;
		if (!isTop()) {
			if (dialog != null) {
				mDataPushShow = dataPush;
			} else {
				dialog = new Object();
			}
			registerNotification(dataPush, dialog, needResponse);
			id = 4;
		} else {
			// On top with a dialog created, the push is marked read immediately; in the 2 case it
			// is neither marked read nor notified.
			if (dialog != null) {
				sendReadTypeForPushInfo(dataPush.mDBId);
				mDataPushShow = dataPush;
			} else {
				id = 2;
			}
		}
		return id;
	}

	public void logout() {
		MideaApplication.logout();
	}

	/**
	 * Posts five multi-response listen requests with Long.MAX_VALUE as timeout, stamped with this
	 * instance's hashCode. unregisterActivityPush rebuilds the same stamps, so both calls must use
	 * the same instance.
	 */
	public void registerActivityPush() {
		if (mNoticeExchanger != null) {
			Notice notice = null;

			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_HOME_LISTEN, STATUS_REQUEST_MULTI, Notice.hashStamp(hashCode(), ID_DATA_PUSH_DATABASE_HOME_LISTEN),
					TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN, STATUS_REQUEST_MULTI, Notice.hashStamp(hashCode(), ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN),
					TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_DEVICE_LISTEN, STATUS_REQUEST_MULTI, Notice.hashStamp(hashCode(), ID_DATA_PUSH_DATABASE_DEVICE_LISTEN),
					TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_PRO2BASE_MSG_LISTEN, STATUS_REQUEST_MULTI, Notice.hashStamp(hashCode(), ID_DATA_PUSH_PRO2BASE_MSG_LISTEN),
					TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);

			notice = new Notice(mNoticeSource, mNoticeOtherTarget, ID_DATA_PUSH_DATABASE_OTHER_LISTEN, STATUS_REQUEST_MULTI, Notice.hashStamp(hashCode(), ID_DATA_PUSH_DATABASE_OTHER_LISTEN),
					TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);
		}
	}

	/**
	 * Same five listen requests, stamped with HASH_CODE_APPLICATION so they do not depend on which
	 * instance registers them.
	 */
	public void registerApplicationPush() {
		if (mNoticeExchanger != null) {
			Notice notice = null;

			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_HOME_LISTEN, STATUS_REQUEST_MULTI,
					Notice.hashStamp(HASH_CODE_APPLICATION, ID_DATA_PUSH_DATABASE_HOME_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN, STATUS_REQUEST_MULTI,
					Notice.hashStamp(HASH_CODE_APPLICATION, ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_DEVICE_LISTEN, STATUS_REQUEST_MULTI,
					Notice.hashStamp(HASH_CODE_APPLICATION, ID_DATA_PUSH_DATABASE_DEVICE_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_PRO2BASE_MSG_LISTEN, STATUS_REQUEST_MULTI,
					Notice.hashStamp(HASH_CODE_APPLICATION, ID_DATA_PUSH_PRO2BASE_MSG_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);

			notice = new Notice(mNoticeSource, mNoticeOtherTarget, ID_DATA_PUSH_DATABASE_OTHER_LISTEN, STATUS_REQUEST_MULTI,
					Notice.hashStamp(HASH_CODE_APPLICATION, ID_DATA_PUSH_DATABASE_OTHER_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice, Long.MAX_VALUE);
		}
	}

	/**
	 * Builds a custom notification view showing the message and, optionally, yes/no buttons, each
	 * wired to a broadcast PendingIntent. The three intents share dialog.hashCode() as request
	 * code but differ in action, so they stay distinct. FLAG_UPDATE_CURRENT refreshes the extras
	 * when the same dialog is notified again. Nothing happens when either argument is null.
	 */
	public void registerNotification(final DataPushDatabaseMsg dataPush, Object dialog, boolean showButton) {
		if (dataPush != null && dialog != null) {
			// Recorded before posting so the receiver and unRegisterAllNotification can find it by
			// id.
			mMsgDialogList.add(dialog);
			RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.notify_view);
			contentView.setTextViewText(R.id.statusbar_msg, dataPush.mMsg);
			contentView.setViewVisibility(R.id.statusbar_bg_btn, showButton ? View.VISIBLE : View.GONE);
			Bundle b = null;
			Intent i = null;
			PendingIntent pi = null;
			i = new Intent();
			i.setAction(NOTIFY_OPEN);
			// setPackage limits delivery to this app; the activity name and token let the receiver
			// choose the right PushManager.
			i.setPackage(mContext.getPackageName());
			i.putExtra(ACTIVITY_NAME, mContext.getClass().getName());
			i.putExtra(NOTIFY_TOKEN, mNotifyToken);
			i.putExtra(ALART_DIALOG, dialog.hashCode());
			b = new Bundle();
			b.putSerializable(DATA_PUSH, dataPush);
			i.putExtras(b);
			pi = PendingIntent.getBroadcast(mContext, dialog.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);
			contentView.setOnClickPendingIntent(R.id.statusbar_bg, pi);
			if (showButton) {
				i = new Intent();
				i.setAction(NOTIFY_YES);
				i.setPackage(mContext.getPackageName());
				i.putExtra(ACTIVITY_NAME, mContext.getClass().getName());
				i.putExtra(NOTIFY_TOKEN, mNotifyToken);
				i.putExtra(ALART_DIALOG, dialog.hashCode());
				b = new Bundle();
				b.putSerializable(DATA_PUSH, dataPush);
				i.putExtras(b);
				pi = PendingIntent.getBroadcast(mContext, dialog.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);
				contentView.setOnClickPendingIntent(R.id.statusbar_yes, pi);
				i = new Intent();
				i.setAction(NOTIFY_NO);
				i.setPackage(mContext.getPackageName());
				i.putExtra(ACTIVITY_NAME, mContext.getClass().getName());
				i.putExtra(NOTIFY_TOKEN, mNotifyToken);
				i.putExtra(ALART_DIALOG, dialog.hashCode());
				b = new Bundle();
				b.putSerializable(DATA_PUSH, dataPush);
				i.putExtras(b);
				pi = PendingIntent.getBroadcast(mContext, dialog.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);
				contentView.setOnClickPendingIntent(R.id.statusbar_no, pi);
			}
			Notification n = new Notification();
			n.icon = R.drawable.ic_launcher;
			n.flags = Notification.FLAG_AUTO_CANCEL;
			n.contentView = contentView;
			NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			// Posted under the dialog hashCode, which matches the ALART_DIALOG extra the receiver
			// uses to cancel it.
			nm.notify(dialog.hashCode(), n);
			Log.i("notificationAddress", dataPush.mMsg + " id = " + dialog.hashCode() + "activity : " + mContext.getClass().getName());
		}
	}

	/**
	 * Must run before any notification tap can be handled. Each call replaces mNotifyReceiver, and
	 * unRegisterReceiver only removes the latest one.
	 */
	public void registerReceiver() {
		mNotifyReceiver = new NotifyReceiver();
		IntentFilter itf = new IntentFilter();
		itf.addAction(NOTIFY_OPEN);
		itf.addAction(NOTIFY_YES);
		itf.addAction(NOTIFY_NO);
		mContext.registerReceiver(mNotifyReceiver, itf);
		Log.i(TAG, "register receive activity : " + mContext);
	}

	/**
	 * Asks the database target to store the user's accept or reject answer on a push record.
	 */
	public void sendAcceptTypeForPushInfo(DataPushInfo info) {
		if (mNoticeExchanger != null) {
			Notice notice = null;
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_SET_ACCEPT_TYPE, TYPE_MODEL_PUSH, info);
			mNoticeExchanger.postNotice(notice);
		}
	}

	/**
	 * Asks the database target to mark the push record with this id as read.
	 */
	public void sendReadTypeForPushInfo(Integer dbId) {
		if (mNoticeExchanger != null) {
			Notice notice = null;
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_PUSH_SET_READED, TYPE_MODEL_PUSH, dbId);
			mNoticeExchanger.postNotice(notice);
		}
	}

	/**
	 * Sends the invitation answer (1 accept, 0 reject) with the group id and the push's parent
	 * account, with a 15-second timeout. It then records the same answer on the push record.
	 * Nothing is sent without an exchanger.
	 */
	public void sendResponseForMember(DataPushDatabaseHomegroupMemberAddSend add, boolean response) {
		if (mNoticeExchanger != null) {
			Notice notice = null;
			DataInviteMemberResponse greateResponse = new DataInviteMemberResponse(add.mHomegroupId, response ? 1 : 0, add.mParentAccount);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_INVITE_MEMBER_RESPONSE, TYPE_HOME_USER, greateResponse);
			mNoticeExchanger.postNotice(notice, 15 * 1000l);
			Log.i("InviteResponse", "ViewBase send notice to Model:" + notice);
			sendAcceptTypeForPushInfo(new DataPushInfo(String.valueOf(add.mDBId), String.valueOf(response ? 1 : 0)));
		}
	}

	/**
	 * Same pattern for a join request: group id, user id and "1" or "0", a 15-second timeout, then
	 * the accept record.
	 */
	public void sendResponseForParent(DataPushDatabaseHomegroupMemberJoinSend join, boolean response) {
		if (mNoticeExchanger != null) {
			Notice notice = null;
			DataParentResponse joinResponse = new DataParentResponse(join.mHomegroupId, join.mUserId, response ? "1" : "0");
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_PARENT_RESPONSE, TYPE_HOME_USER, joinResponse);
			mNoticeExchanger.postNotice(notice, 15 * 1000l);
			sendAcceptTypeForPushInfo(new DataPushInfo(String.valueOf(join.mDBId), response ? "1" : "0"));
		}
	}

	// Shows the dialog once the content view has a size, retrying every WAIT_TIME ms on the activity's handler.
	private void showDialog(final Object target) {
		if (!isShowDialog(target)) {
			Activity activity = (Activity) mContext;
			// Nothing is retried when mContext is not an ActivityBase or it has no handler.
			if (activity instanceof ActivityBase) {
				final Handler handler = ((ActivityBase) activity).getHandler();
				if (handler != null) {
					// First retry runs on the next handler turn; the runnable re-posts itself
					// every WAIT_TIME until isShowDialog succeeds.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (isShowDialog(target)) {
								handler.removeCallbacks(this);
								Log.i(TAG, "removeCallbacks!");
							} else {
								handler.postDelayed(this, WAIT_TIME);
								Log.i(TAG, "postDelayed!");
							}
						}
					}, 0);
				} else {
					Log.i(TAG, "handler is invalid!");
				}
			}
		}
	}

	/**
	 * Builds the yes/no popup, or returns null without showing anything when a popup or the login
	 * alert is already showing; callers pass that null to judgeNotification.
	 */
	public Object showDialog(String msg, final OnClickListener allow, final OnClickListener reject, final OnDismissListener dismiss) {
		if (mMsgDialog != null && mMsgDialog.isShowing()) {
			Log.i(TAG, "other msg is showing，msg ：" + msg);
		} else if (mLoginMsgDialog != null && mLoginMsgDialog.isShowing()) {
			Log.i(TAG, "other login msg is showing，msg ：" + msg);
		} else {
			Log.i(TAG, "msg ：" + msg);
			View v = LayoutInflater.from(mContext).inflate(R.layout.layout_push_member_to_family, null);
			TextView tvMsg = (TextView) v.findViewById(R.id.text_msg);
			Button tvYes = (Button) v.findViewById(R.id.text_yes);
			Button tvNo = (Button) v.findViewById(R.id.text_no);
			tvMsg.setText(msg);
			tvYes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (allow != null) {
						allow.onClick(v);
					}
					// Plain dismiss after the callback fires the dismiss listener, so a button tap
					// also runs the caller's dismiss; only closeMsgDialog skips it.
					mMsgDialog.dismiss();
				}
			});
			tvNo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (reject != null) {
						reject.onClick(v);
					}
					mMsgDialog.dismiss();
				}
			});
			mMsgDialog = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
			// A background combined with setOutsideTouchable lets a touch outside the popup
			// dismiss it, which also runs the dismiss listener.
			mMsgDialog.setBackgroundDrawable(new ColorDrawable());
			mMsgDialog.setFocusable(true);
			mMsgDialog.setOutsideTouchable(true);
			mMsgDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					if (dismiss != null) {
						dismiss.onDismiss();
					}
				}
			});
			showDialog(mMsgDialog);
			return mMsgDialog;
		}
		return null;
	}

	/**
	 * One-button popup with the same refusal rule; OK runs ok, then dismisses, which in turn runs
	 * dismiss.
	 */
	public Object showDialog(String msg, final OnClickListener ok, final OnDismissListener dismiss) {
		if (mMsgDialog != null && mMsgDialog.isShowing()) {
			Log.i(TAG, "other msg is showing，msg ：" + msg);
		} else if (mLoginMsgDialog != null && mLoginMsgDialog.isShowing()) {
			Log.i(TAG, "other login msg is showing，msg ：" + msg);
		} else {
			Log.i(TAG, "msg ：" + msg);
			View v = LayoutInflater.from(mContext).inflate(R.layout.layout_push_common, null);
			TextView tvMsg = (TextView) v.findViewById(R.id.text_msg);
			Button tvYes = (Button) v.findViewById(R.id.text_ok);
			tvMsg.setText(msg);
			tvYes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ok != null) {
						ok.onClick(v);
					}
					mMsgDialog.dismiss();
				}
			});
			mMsgDialog = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
			mMsgDialog.setBackgroundDrawable(new ColorDrawable());
			mMsgDialog.setFocusable(true);
			mMsgDialog.setOutsideTouchable(true);
			mMsgDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					if (dismiss != null) {
						dismiss.onDismiss();
					}
				}
			});
			showDialog(mMsgDialog);
			return mMsgDialog;
		}
		return null;
	}

	/**
	 * The wrapped dismiss runs the caller's dismiss before marking the push read. If the popup was
	 * refused, judgeNotification gets null and either posts a notification or returns 2.
	 */
	public int showPushDialog(final DataPushDatabaseMsg dataPush, final OnClickListener allow, final OnClickListener reject, final OnDismissListener dismiss) {
		return judgeNotification(dataPush, showDialog(dataPush.mMsg, allow, reject, new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (dismiss != null) {
					dismiss.onDismiss();
				}
				sendReadTypeForPushInfo(dataPush.mDBId);
				Log.i("dismiss", "read : " + dataPush.mContent);
			}
		}), true);
	}

	/**
	 * Here the read report runs before the caller's dismiss, the reverse order of the
	 * four-argument overload.
	 */
	public int showPushDialog(final DataPushDatabaseMsg dataPush, final OnClickListener ok, final OnDismissListener dismiss) {
		Object dialog = showDialog(dataPush.mMsg, ok, new OnDismissListener() {

			@Override
			public void onDismiss() {
				sendReadTypeForPushInfo(dataPush.mDBId);
				if (dismiss != null) {
					dismiss.onDismiss();
				}
				Log.i("dismiss", "read : " + dataPush.mContent);
			}
		});
		return judgeNotification(dataPush, dialog, false);
	}

	/**
	 * Both OK and any dismissal call doExit, so an OK tap checks the device twice: once from the
	 * click and once from the dismiss it triggers.
	 */
	public void showPushDialog(final DataPushDatabaseMsg dataPush, final String deviceId) {
		showPushDialog(dataPush, new OnClickListener() {

			@Override
			public void onClick(View v) {
				doExit(deviceId);
			}
		}, new OnDismissListener() {

			@Override
			public void onDismiss() {
				doExit(deviceId);
			}
		});
	}

	/**
	 * Marks the pending push read, then cancels the notifications of the showing dialogs and of
	 * every recorded dialog.
	 */
	public void unRegisterAllNotification() {
		if (mDataPushShow != null) {
			sendReadTypeForPushInfo(mDataPushShow.mDBId);
			mDataPushShow = null;
		}
		if (mLoginMsgDialog != null && mLoginMsgDialog.isShowing()) {
			unRegisterNotification(mLoginMsgDialog);
		}
		if (mMsgDialog != null && mMsgDialog.isShowing()) {
			unRegisterNotification(mMsgDialog);
		}
		// Each pass removes element 0 through unRegisterNotification(Object), whose remove takes
		// out the first equal element, that same one, so the loop ends once the list is empty.
		while (mMsgDialogList != null && mMsgDialogList.size() > 0) {
			Object o = mMsgDialogList.get(0);
			unRegisterNotification(o);
		}
	}

	/**
	 * Cancels by id only; the dialog stays in mMsgDialogList, as on the receiver's path.
	 */
	public void unRegisterNotification(int id) {
		NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
	}

	/**
	 * Cancels the notification and forgets the dialog, so getMsgDialogObject no longer finds it.
	 */
	private void unRegisterNotification(Object dialog) {
		unRegisterNotification(dialog.hashCode());
		mMsgDialogList.remove(dialog);
	}

	/**
	 * close calls this only when a receiver exists; other callers should make the same check.
	 */
	public void unRegisterReceiver() {
		mContext.unregisterReceiver(mNotifyReceiver);
		Log.i(TAG, "unregister receive activity : " + mContext);
		mNotifyReceiver = null;
	}

	/**
	 * Ignore notices carry the stamps built from the LISTEN ids, so each one matches a listen
	 * request from registerActivityPush. They are posted without a timeout argument.
	 */
	public void unregisterActivityPush() {
		if (mNoticeExchanger != null) {
			Notice notice = null;
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_HOME_IGNORE, STATUS_REQUEST,
					Notice.hashStamp(hashCode(), ID_DATA_PUSH_DATABASE_HOME_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_HOMEUSER_IGNORE, STATUS_REQUEST,
					Notice.hashStamp(hashCode(), ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_DEVICE_IGNORE, STATUS_REQUEST,
					Notice.hashStamp(hashCode(), ID_DATA_PUSH_DATABASE_DEVICE_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_PRO2BASE_MSG_IGNORE, STATUS_REQUEST,
					Notice.hashStamp(hashCode(), ID_DATA_PUSH_PRO2BASE_MSG_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);

			notice = new Notice(mNoticeSource, mNoticeOtherTarget, ID_DATA_PUSH_DATABASE_OTHER_IGNORE, STATUS_REQUEST, Notice.hashStamp(hashCode(), ID_DATA_PUSH_DATABASE_OTHER_LISTEN), TYPE_DATA_PUSH,
					null);
			mNoticeExchanger.postNotice(notice);
		}
	}

	/**
	 * Application counterpart: uses HASH_CODE_APPLICATION stamps to match registerApplicationPush.
	 */
	public void unregisterApplicationPush() {
		if (mNoticeExchanger != null) {
			Notice notice = null;

			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_HOME_IGNORE, STATUS_REQUEST, Notice.hashStamp(HASH_CODE_APPLICATION, ID_DATA_PUSH_DATABASE_HOME_LISTEN),
					TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_HOMEUSER_IGNORE, STATUS_REQUEST, Notice.hashStamp(HASH_CODE_APPLICATION,
					ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_DATABASE_DEVICE_IGNORE, STATUS_REQUEST, Notice.hashStamp(HASH_CODE_APPLICATION,
					ID_DATA_PUSH_DATABASE_DEVICE_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);
			notice = new Notice(mNoticeSource, mNoticeDatabaseTarget, ID_DATA_PUSH_PRO2BASE_MSG_IGNORE, STATUS_REQUEST, Notice.hashStamp(HASH_CODE_APPLICATION,
					ID_DATA_PUSH_PRO2BASE_MSG_LISTEN), TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);

			notice = new Notice(mNoticeSource, mNoticeOtherTarget, ID_DATA_PUSH_DATABASE_OTHER_IGNORE, STATUS_REQUEST, Notice.hashStamp(HASH_CODE_APPLICATION, ID_DATA_PUSH_DATABASE_OTHER_LISTEN),
					TYPE_DATA_PUSH, null);
			mNoticeExchanger.postNotice(notice);
		}
	}
}
