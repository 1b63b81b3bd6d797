/*
 * Holds the state that the game's activities share for the life of the process: the activity now
 * in front, the player name and data, three counters, a comma-separated data string and the
 * interstitial ad. Activities call setActivity on resume and pause, and the ad, update and dialog
 * methods use whatever activity that call left in place. onCreate derives a screen scale from a
 * 480 by 800 reference, which the game activity uses to size its views. The native
 * nativeAndroidCall entry links to engine code, and a one-shot timer task is scheduled by
 * startExitTimer and cancelled in onTerminate.
 */
package org.zenletix.unlockit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.appx.BDInterstitialAd;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

import java.util.Timer;
import java.util.TimerTask;

public class UNLOCKITApplication extends Application
{
	/**
	 * Set by the activities in onResume and cleared in onPause and onDestroy, so it is null
	 * between those calls.
	 */
	private Activity currentActivity; //当前活动的Activity
	
	UpdateManager updateManager;
	
	/**
	 * Implemented in native code; callers here use channel 1 for channel messages and channel 3
	 * for device info, and the native library must be loaded before either call.
	 */
	public static native void nativeAndroidCall(int channelId,String msg);//JNI与JAVA交互	
	
	/**
	 * Screen scale relative to 480 by 800, computed in onCreate; it stays 1 until then.
	 */
	float scale=1;
	Timer		exitTimer=null;
	TimerTask	exitTask=null;
	String sessionId;
	String sessionToken;
	long sessionStart;
	String csvData=null;
	String pendingText=null;
	String playerName="";
	String playerData="";
	boolean locked=false;
	
	BDInterstitialAd interstitialAd=null;
	
	int level=0;//关卡
	int scoreA=0;
	int scoreB=0;

	Handler handler=new AppHandler(this);

	/**
	 * Index 0 sets scoreA, 1 sets scoreB and 2 sets level; any other index changes nothing. The
	 * return value is -1 in every case.
	 */
	public int setCounter(int index,int value)
	{
		int ret=-1;
		switch(index)
		{
		case 0:scoreA=value;break;
		case 1:scoreB=value;break;
		case 2:level=value;break;
		}
		return ret;
	}
	
	public Activity getActivity()//获取当前的Actvity
	{
		return this.currentActivity;
	}

	@Override
	public void onCreate()//初始化函数
	{
		super.onCreate();
    	
    	String cpuInfo=AppInfo.getCpuName();
    	String[] versionInfo=AppInfo.getVersionInfo();

    	Log.i("TTT","CPU Name="+cpuInfo);
    	Log.i("TTT","Version="+versionInfo[0]+", "+versionInfo[1]+", "+versionInfo[2]+", "+versionInfo[3]);
    	
		//获取当前窗口管理
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    //建立一个显示指标
	    DisplayMetrics dm = new DisplayMetrics();
	    //获取默认的显示方式
	    wm.getDefaultDisplay().getMetrics(dm);
	    
	    //计算出X轴和Y轴此时与缺省情况下,即标准情况下的比率.
	    float rateX=dm.widthPixels/480.0f;
	    // On a 720 by 1280 screen rateX is 1.5 and rateY is 1.6, so scale becomes 1.6, the larger
	    // of the two.
	    float rateY=dm.heightPixels/800.0f;
	    //让比率为X轴和Y最大的一个
		scale=Math.max(rateX,rateY);
		
	    Log.e("GGG","Width="+dm.widthPixels+",height="+dm.heightPixels);
		Log.e("GGG","m_fRate="+scale);
	}
	
	@Override
	public void onTerminate()
	{
		// Cancels the pending timer task if startExitTimer ran, then finishes the front activity
		// and drops the pointer to it.
		if(exitTimer!=null)
			exitTimer.cancel();
		if(exitTask!=null)
			exitTask.cancel();

		if(currentActivity!=null)
		{
			currentActivity.finish();
			currentActivity=null;
		}
	}

	public String getCsvItem(int index)
	{
		// A negative index, a null string or a string no longer than the index returns csvData
		// unchanged; otherwise the call returns the field at that index, or "0" past the last
		// field. With "5,7,1", index 1 gives "7", index 4 gives "0" (the length is 5 but there are
		// only three fields), and index 5 gives the whole string.
		String data=null;
		if(index<=-1)
		{
			data=this.csvData;
		}
		else if((this.csvData==null)||(this.csvData.length()<=index))
		{
			data=this.csvData;
		}
		else
		{
			String array[]=this.csvData.split(",");
			if(index>=array.length)
			{
				data="0";
			}
			else
			{
				data=array[index];
			}
		}
			
		return data;
	}
	
	public void setActivity(Activity activity) //设置当前的活动
	{
		currentActivity=activity;
	}
	
	public void showExitDialog(Context context)//退出程序提示对话框
	{
		//创建退出提示对话框
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);//设置一个对话框
		dialog.setTitle(R.string.exitdialog_title);
		dialog.setMessage(R.string.exitdialog_content);//制定提示信息
		dialog.setPositiveButton(R.string.exitdialog_button_exit,new ExitClickListener(this));
		dialog.setNegativeButton(R.string.exitdialog_button_cancel,new CancelClickListener(this));
		AlertDialog exitDialog=dialog.create();//创建退出提示对话框
		
		exitDialog.setCanceledOnTouchOutside(false);
		// With an interstitial ready, the dialog moves to the bottom, 70 pixels up; the
		// showInterstitial call after show then displays the ad, or starts loading it if none is
		// ready.
		if(isInterstitialLoaded()==true)
		{
	        Window dialogWindow = exitDialog.getWindow();   
	        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
	        p.y=70;
	        p.gravity=Gravity.BOTTOM;
	        dialogWindow.setAttributes(p);   
		}
        exitDialog.show();
		showInterstitial(true,1);
	}//显示退出提示的方法

	public void startExitTimer(String id,long start,String token)
	{
		sessionId=id;
		sessionStart=start;
		sessionToken=token;
		// Runs the task once, 20 seconds later. The session values are stored first so they are in
		// place before the task runs.
		exitTimer=new Timer();
		exitTask=new AutoExitTimerTask(this);
		exitTimer.schedule(exitTask, 20000);
	}

	public void setPlayerInfo(String name,String score)
	{
		playerName=name;
		playerData=score;
	}
	
	/**
	 * Creates the ad on first use, bound to the activity that getActivity returns at that moment.
	 * The listener attached depends on whether this method or loadInterstitial creates the ad
	 * first. The method returns false when bshow is true, whether the ad was shown or only started
	 * loading, and returns true when bshow is false.
	 */
	public boolean showInterstitial(boolean bshow,int delaySeconds)
	{
		boolean ret=false;
		
		if(bshow==true)
		{
			if(interstitialAd==null)
			{
				interstitialAd = new BDInterstitialAd(this.getActivity(), "YOUR_BAIDU_APPX_APP_KEY", "YOUR_INTERSTITIAL_AD_PLACE_ID");
				interstitialAd.setAdListener(new InterstitialLoadListener(this));
			}
	
			if(interstitialAd.isLoaded())
			{
				interstitialAd.showAd();
			}
			else
			{
				Log.i("GGG","AppX Interstitial Ad is not ready");
				interstitialAd.loadAd();
			}
		}
		else
			ret=true;
		return ret;
	}
	
	public String getPlayerData()
	{
		return playerData;
	}
	
	public boolean canShowAd(int adday)
	{
		return false;
	}
	
	public int getTotalScore()
	{
		return scoreA+scoreB;
	}
	
	public void checkUpdate(int checkPoint)//在哪检测版本对应的值
	{
		Activity ac=this.getActivity();
		// checkPoint 1 runs the interactive update flow and 2 the plain update check; any other
		// value does nothing. Both use the current activity.
		if(checkPoint==1)
		{
			BDAutoUpdateSDK.uiUpdateAction(ac, new UiUpdateListener(this));
		}
		else if(checkPoint==2)
		{
			BDAutoUpdateSDK.cpUpdateCheck(ac, new CpUpdateListener(this,this));
		}
	}

	public int getScoreB()
	{
		return scoreB;
	}

	public int getScoreA()
	{
		return scoreA;
	}

	public int getLevel()
	{
		return level;
	}

	public float getScale()
	{
		return scale;
	}
	
	public boolean isInterstitialLoaded()
	{
		if(interstitialAd!=null)
		{
			if(interstitialAd.isLoaded()==true)
				return true;
		}
		
		return false;
	}
	
	/**
	 * Creates the ad if needed and starts a load when none is ready; it returns true in every
	 * case.
	 */
	public boolean loadInterstitial()
	{
		if(interstitialAd==null)
		{
			interstitialAd = new BDInterstitialAd(this.getActivity(), "YOUR_BAIDU_APPX_APP_KEY", "YOUR_INTERSTITIAL_AD_PLACE_ID");
			interstitialAd.setAdListener(new InterstitialAdListener(this));
		}

		if(interstitialAd.isLoaded()==false)
		{
			Log.i("GGG","AppX Interstitial Ad ready to load");
			interstitialAd.loadAd();
		}
		return true;
	}
	public boolean isLocked()
	{
		return locked;
	}
}
