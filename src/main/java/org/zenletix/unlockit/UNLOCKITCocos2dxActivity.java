/*
 * Main game activity that hosts the cocos2d-x engine and links native game code to Android. The
 * static SendMsg entry answers numeric queries from the application's state and passes any other
 * request to messageHandler; it relies on the instance field set in onCreate. The activity also
 * adds and removes banner ads and the web views for the history, ranking and help pages inside the
 * engine's main layout, records analytics events, and handles Back according to mode. Its
 * lifecycle methods keep the application's current-activity pointer and the analytics session in
 * step.
 */
package org.zenletix.unlockit;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UNLOCKITCocos2dxActivity extends Cocos2dxActivity
{
	/**
	 * Set in onCreate; SendMsg and the view code read it, so it must be set before native code
	 * calls in.
	 */
	static UNLOCKITCocos2dxActivity instance=null;
	String channelId;
	RelativeLayout editorLayout;
	FrameLayout webContainer;
	WebView webView=null;
	BDBannerAd bannerAd=null;
	
	boolean ready=true;
	/**
	 * View state: in modes 0 and 1 Back closes the web view, and mode 3 together with ready makes
	 * isReady true.
	 */
	public int mode=0;
	
	UNLOCKITApplication app;
	
	/**
	 * Type codes: 4 returns 1 when the network is available and 0 otherwise; 3 only logs a zero
	 * balance; 700 parses "name,data,level,scoreA" into the application; 701, 702 and 703 return
	 * the total, scoreB and scoreA; 800 to 802 parse CSV fields 1 to 3; any other type is posted
	 * to messageHandler with msg under "param", and 0 is returned.
	 */
	public static int SendMsg(int type,String msg)
	{
		int ret=0;
		
		if(type==4)//网络是否可用
		{
			if(AppInfo.isNetworkAvailable(instance)==false)
				ret=0;
			else
				ret=1;
		}
		else if(type==3)
		{
			Log.d("test", "积分余额为:"+0);
		}
		else if((type==700)&&(msg!=null)&&(msg.length()>0))//玩家信息
		{
			int level;
			int scoreA;
			
			// For "p,d,3,120", level becomes 3 and scoreA 120. Fewer than four fields throw
			// ArrayIndexOutOfBoundsException, and a non-numeric level or score throws
			// NumberFormatException, since neither is caught here.
			String fields[]=msg.split(",");
			instance.app.setPlayerInfo(fields[0],fields[1]);
			
			level=Integer.parseInt(fields[2]);
			scoreA=Integer.parseInt(fields[3]);

			instance.app.setCounter(0, scoreA);
			instance.app.setCounter(2, level);
			ret=0;
		}
		else if(type==701)
			ret=instance.app.getTotalScore();
		else if(type==702)
			ret=instance.app.getScoreB();
		else if(type==703)
			ret=instance.app.getScoreA();
		else if (type==800)
		{
			String str=instance.app.getCsvItem(1);
			if((str!=null)&&(str.length()>0))
			{
				try
				{
					// An unparsable field leaves ret at 0.
					ret=Integer.parseInt(str);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else if (type==801)
		{
			String str=instance.app.getCsvItem(2);
			if((str!=null)&&(str.length()>0))
			{
				try
				{
					ret=Integer.parseInt(str);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else if (type==802)
		{
			//此项缺省返回1
			ret=1;
			// If field 3 does not parse, the default of 1 set above is kept.
			String str=instance.app.getCsvItem(3);
			if((str!=null)&&(str.length()>0))
			{
				try
				{
					ret=Integer.parseInt(str);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			// The request is queued as a Message, with its type in what, so messageHandler handles
			// it on that handler's thread.
			Message message=new Message();
			message.what=type;
			Bundle data=new Bundle();
			data.putString("param",msg);
			message.setData(data);
			instance.messageHandler.sendMessage(message);
		}
		return ret;
	}
	
	protected void clearAdHook()
	{
	}

	/**
	 * Copies the "data" asset to databases/data only when that file is absent, so an existing file
	 * is never overwritten. A failed copy is printed and its partial file removed, so a later start copies again.
	 */
	private void copyDatabaseAsset(Context context) 
	{
        String dbDir = "/data/data/" + context.getPackageName() + "/databases";
        String dbPath = dbDir + "/" + "data";
        boolean dbFileExists = new File(dbPath).exists();
        if (!dbFileExists) 
        {
            File dir = new File(dbDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            InputStream myInput = null;
            OutputStream myOutput = null;
            try 
            {
            	int bufflen = 1024;
            	byte[] buff = new byte[bufflen];
                myInput = context.getAssets().open("data");
                myOutput = new FileOutputStream(dbPath);
                
                int length;
                // Copies in 1024-byte chunks until read reports the end of the stream with -1.
                while ((length = myInput.read(buff)) > 0) 
                {
                    myOutput.write(buff, 0, length);
                }
                myOutput.flush();
                myOutput.close();
                myInput.close();
            }
            catch (Exception e) {
                e.printStackTrace();
                new File(dbPath).delete();
            }
            finally {
                try {
                    if (myOutput != null) myOutput.close();
                    if (myInput != null) myInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
	
    /**
     * Created together with the activity object, before onCreate, so it already exists when
     * SendMsg posts to it through instance.
     */
    private Handler messageHandler = new PlatformMessageHandler(this);

    Handler callbackHandler = new CallbackHandler(this);
    
    /**
     * Hides the banner and detaches it but keeps bannerAd, so showFloatingBanner later sees a null
     * parent and attaches the same view again.
     */
    public void removeBanner()
    {
		if(bannerAd!=null)
		{
			bannerAd.setVisibility(View.INVISIBLE);
			ViewManager parent=(ViewManager) bannerAd.getParent();
			if(parent!=null)
			{
				parent.removeView(bannerAd);
			}else{
				Log.e("GGGG","removeBDBannerAd mViewManager=null",null);
			}
		}
    }
    
    /**
     * Hides the banner container, takes the banner out of it, removes the container from its
     * parent and drops it; bannerAd is kept so the next show call can reuse it.
     */
    public void removeEditorBanner(int msgValue)
    {
		if(editorLayout!=null){
			
			editorLayout.setVisibility(View.INVISIBLE);
			
			if(bannerAd!=null){
				bannerAd.setVisibility(View.INVISIBLE);
				editorLayout.removeView(bannerAd);
			}
			ViewManager parent=(ViewManager) editorLayout.getParent();
			if(parent!=null)
				parent.removeView(editorLayout);
			else
				Log.e("GGGG","removeEditorBDBannerAd mViewManager=null",null);
			
			editorLayout.destroyDrawingCache();
			editorLayout=null;
		}
    }
    
    /**
     * Same teardown as removeEditorBanner; only the log text differs.
     */
    public void removeGameBanner()
    {
		if(editorLayout!=null){
			
			editorLayout.setVisibility(View.INVISIBLE);
			
			if(bannerAd!=null){
				bannerAd.setVisibility(View.INVISIBLE);
				editorLayout.removeView(bannerAd);
			}
			ViewManager parent=(ViewManager) editorLayout.getParent();
			if(parent!=null)
				parent.removeView(editorLayout);
			else
				Log.e("GGGG","removeGameBDBannerAd mViewManager=null",null);
			
			editorLayout.destroyDrawingCache();
			editorLayout=null;
		}
    }
    
    protected void resetBannerState()
    {
    	
    }
    
    public boolean isReady()
    {
		return (mode==3) && (ready == true);
    }
    
    public void onResumeHook()
    {
    }
    
    /**
     * Tears down the web page layer: the view is removed and destroyed, the container leaves the
     * main layout, and focus goes back to that layout.
     */
    public void removeWebView()
    {
		if(webContainer!=null)
		{
			Log.e("GGGG","removeWebView m_webLayout!=null",null);
			webContainer.setVisibility(View.INVISIBLE);
			if(webView!=null)
			{
				webContainer.removeView(webView);
				webView.destroyDrawingCache();
				webView.destroy();
			}
			RelativeLayout mainLayout=findViewById(10240);//cocos2d主布局
			if(mainLayout!=null){
				mainLayout.removeView(webContainer);
				mainLayout.requestFocus();
			}
			else
				Log.e("GGGG","removeWebView main_layout=null",null);
			
			webContainer.destroyDrawingCache();
			webContainer=null;
			webView=null;
		}
		
		// Handles a web view that exists without a container.
		if(webView!=null)
		{
			Log.e("GGGG","removeWebView m_webView!=null",null);
			webView.destroy();
			webView=null;
		}
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the first press-down of Back is checked. In modes 0 and 1 it closes the web view
        // and returns false without passing the event to the superclass; modes 2 and 3, and any
        // other mode, fall through to super.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
        {
        	switch(mode)
        	{
        	case 0:
        	case 1:
        		removeWebView();
        		return false;
        	case 2:
        		break;
        	case 3:
        		break;
        	}
        }
        return super.dispatchKeyEvent(event);
    }
    
    public void showFloatingBanner(int what)
    {
    	// Runs only when there is no banner or the banner has been detached, so repeated calls do
    	// not add it twice; the view is created once and then reused.
    	if((bannerAd==null)||(bannerAd.getParent()==null))
    	{
    		Log.e("GGGG","12--------"+what,null);
			if(bannerAd==null)
			{
				bannerAd=new BDBannerAd(instance,"YOUR_BAIDU_APPX_APP_KEY","YOUR_BANNER_AD_PLACE_ID");
				bannerAd.setAdSize(1);
			}
			
			// Full width, anchored at the bottom right of the content view.
			FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity=Gravity.BOTTOM | Gravity.RIGHT;
			
			addContentView(bannerAd,params);
			bannerAd.setVisibility(View.VISIBLE);
			
			Log.e("GGGG","13--------"+what,null);

			// A new listener is set each time the banner is attached.
			bannerAd.setAdListener(new BannerLoadListener(this));
    	}
    }
    
    protected void runJsSetInfo(String info)
    {
    	if(webView!=null)
    	{
    		//转义参数，避免破坏JS字符串
    		String safeInfo=(info==null)?null:info.replace("\\","\\\\").replace("'","\\'").replace("\n","\\n").replace("\r","\\r");
    		String url="javascript:setInfo('"+safeInfo+"');";
    		// post runs the JavaScript call on the web view's UI thread.
    		webView.post(new JsInjectRunnable(this, webView,url));
    	}
    }
    
    protected void reportSaveClick()
    {
    	StatService.onEvent(this.getApplicationContext(),"editsaveclick","pass",1);
    }
   
    protected void reportUploadEntry()
    {
    	StatService.onEvent(this.getApplicationContext(),"enteruploadclick","pass",1);
    }
    
    protected void showHistoryWeb(String info)
    {
    	// Builds a new web view on every call and overwrites webView and webContainer, so an
    	// earlier page should be removed with removeWebView first.
    	webContainer=new FrameLayout(this);
    	webView=new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new JsChromeClient(this));
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 设置页面编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置页面优化
        webSettings.setRenderPriority(RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCachePath(dir);
        webSettings.setAppCacheEnabled(false);

    	//转义参数，避免破坏JS字符串
    	String safeInfo=(info==null)?null:info.replace("\\","\\\\").replace("'","\\'").replace("\n","\\n").replace("\r","\\r");
    	String url="javascript:setInfo('"+safeInfo+"');";
        // The setInfo script is handed to PageViewClient instead of being run here, because the
        // page is only loaded further down.
        webView.setWebViewClient(new PageViewClient(this,url));
        webView.addJavascriptInterface(new DemoJsInterface(this), "demo");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webContainer.addView(webView);
        webContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderbold));
        
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    
        // Leaves 100 pixels of screen height free: a 1280-pixel screen gives a 1180-pixel panel.
        int height=dm.heightPixels-100;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        RelativeLayout mainLayout=findViewById(10240);
        mainLayout.addView(webContainer, params);
        
	    int online=0;
	    if(AppInfo.isNetworkAvailable(instance)==true)
	    	online=1;
	    
        // The page gets a net query value of 1 when the network is available and 0 otherwise.
        String strURL=String.format("%s?net=%d", "file:///android_asset/web/history.html",online);
        
        webView.loadUrl(strURL);
        webView.requestFocus();
    }

    public void showRankingWeb()
    {
    	webContainer=new FrameLayout(this);
    	webView=new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new RankingChromeClient(this));
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 设置页面编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置页面优化
        webSettings.setRenderPriority(RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCachePath(dir);
        webSettings.setAppCacheEnabled(false);
        
	    int online=0;
	    if(AppInfo.isNetworkAvailable(instance)==true)
	    	online=1;
	    
        // name carries the URI-encoded player data, and score is scoreA plus scoreB: level 3 with
        // scores 120 and 30 gives level=3 and score=150.
        String strURL=String.format("%s?name=%s&level=%d&score=%d&net=%d", "file:///android_asset/web/ranking.html",
	    		Uri.encode(this.app.getPlayerData()),this.app.getLevel(),this.app.getTotalScore(),online);
        webView.loadUrl(strURL);
        webView.setWebViewClient(new PageViewClient(this, ""));
        webView.addJavascriptInterface(new DemoJsInterface(this), "demo");
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webContainer.addView(webView);
        webContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
        
        // Unlike the history panel, the ranking panel fills the whole main layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout mainLayout=findViewById(10240);
        mainLayout.addView(webContainer, params);
        
        webView.requestFocus();
    }
    
    protected void checkNetworkAndShowRanking()
    {
    	// Shows the ranking page whatever the network state. It then shows a network-failure toast
    	// when offline, or the not-implemented toast when CSV field 0 parses to 0. A non-numeric
    	// field 0 throws NumberFormatException.
    	String str=app.getCsvItem(0);
    	
    	showRankingWeb();
    	if(AppInfo.isNetworkAvailable(this)==false)
			AppInfo.showToast(this,R.string.toast_network_failure);
		else
			if((str!=null)&&(str.length()>0))
			{
				int ns=Integer.parseInt(str);
				if(ns==0)
				{
					AppInfo.showToast(this,R.string.toast_function_noimplete);
				}
			}
    }

    public void showHelpView(int unscaledHeight)
    {
    	// Both values scale with the screen: scale 1.5 and unscaledHeight 400 give a 45 pixel margin and a
    	// 600 pixel height.
    	int topMargin=(int)(30*this.app.getScale());
    	int height=(int)(unscaledHeight*this.app.getScale());
    	
    	webContainer=new FrameLayout(instance);
    	// Reuses the existing webView, which must already exist and have no parent, or adding it
    	// to the new container fails.
    	webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    	
    	webContainer.addView(webView);
    	webContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
    	params.topMargin=topMargin;
    	RelativeLayout mainLayout=findViewById(10240);
    	if(mainLayout!=null)
    		mainLayout.addView(webContainer, params);
    	Log.e("GGGG","ShowHelpView "+topMargin+"----"+height, null);
    }

    public void onUploadClicked(String str)
    {
    	// CSV field 2 is parsed only for the log message; a non-numeric value throws
    	// NumberFormatException before the toast and the event.
    	String ns=app.getCsvItem(2);
    	int nUpLoadParam=0;
    	
		if((ns!=null)&&(ns.length()>0))
		{
			nUpLoadParam=Integer.parseInt(ns);
		}
		else
			nUpLoadParam=0;
		
    	Log.e("TODO","上传一个关卡没做 nUpLoadParam="+nUpLoadParam);
    	AppInfo.showToast(this,R.string.toast_function_noimplete);
    	StatService.onEvent(this.getApplicationContext(),"uploadclick","pass",1);
    }

    public void onCloseButton(int id)
    {
    	// Each id records its own analytics event, and every path then opens the exit dialog.
    	switch(id)
    	{
    	case 1://编辑界面
    		StatService.onEvent(this.getApplicationContext(),"editcloseclick","pass",1);
    		break;
    	case 2://模式选择
    		StatService.onEvent(this.getApplicationContext(),"modecloseclick","pass",1);
    		break;
    	default://LOGO界面
    		StatService.onEvent(this.getApplicationContext(),"logocloseclick","pass",1);
    		break;
    	}
    	
    	this.app.showExitDialog(this);
    }
    
    public void showGameBanner(int height)
    {
		if (bannerAd == null)
		{
			bannerAd = new BDBannerAd(this, "YOUR_BAIDU_APPX_APP_KEY","YOUR_BANNER_AD_PLACE_ID");
			bannerAd.setAdSize(1);
		}
		
		// bannerAd must be detached first, for example with removeBanner, because a view that
		// already has a parent cannot be added again.
		editorLayout = new RelativeLayout(instance);
		RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		editorLayout.setGravity(Gravity.CENTER_VERTICAL);
		editorLayout.addView(bannerAd, bannerParams);
		bannerAd.setVisibility(View.VISIBLE);
		
		RelativeLayout mainLayout=findViewById(10240);
		
		// The height loses 55 unscaled pixels while the top margin is 55 times the scale: height
		// 400 at scale 1.5 gives a 345-pixel layout 82 pixels down. Unlike showEditorBanner, this
		// method sets no listener.
		height=height-55;
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
	    params.topMargin=(int)(55*this.app.getScale());
		mainLayout.addView(editorLayout,params);
    }
    
    public void showEditorBanner(int height)
    {
    	if(bannerAd==null){

    		bannerAd = new BDBannerAd(this, "YOUR_BAIDU_APPX_APP_KEY","YOUR_BANNER_AD_PLACE_ID");
    		bannerAd.setAdSize(1);
		}
		
		editorLayout=new RelativeLayout(instance);
		RelativeLayout.LayoutParams bannerParams= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		editorLayout.setGravity(Gravity.CENTER_VERTICAL);
		editorLayout.addView(bannerAd,bannerParams);
		bannerAd.setVisibility(View.VISIBLE);
		
		RelativeLayout mainLayout=findViewById(10240);
		
		// Here the height is scaled as well: height 400 at scale 1.5 gives (400-50)*1.5 = 525
		// pixels, with a 75-pixel top margin.
		height=height-50;
		height=(int)(height*this.app.getScale());
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
	    params.topMargin=(int)(50*this.app.getScale());
		mainLayout.addView(editorLayout,params);
		
		bannerAd.setAdListener(new BannerAdListener(this));
    }
	
	public void sendChannelMessage(String message)
	{
		// Sent on native channel 1 as the channel id and message joined by seven dashes.
		UNLOCKITApplication.nativeAndroidCall(1,String.format("%s-------%s", channelId,message));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)//初建方法
    {
    	super.onCreate(savedInstanceState);
    	
      // 集成sdk	
   		StatService.setAppKey("YOUR_MOBSTAT_APP_KEY");
        StatService.setSessionTimeOut(30);  
        StatService.setOn(this,1);
  		StatService.setLogSenderDelayed(10);
  	 	StatService.setSendLogStrategy(this,SendStrategyEnum.APP_START, 0);
  	 	StatService.setDebugOn(false);
   		
        app=(UNLOCKITApplication) this.getApplication();
        // instance must be set before copyDatabaseAsset and the native device-info call run, and
        // before native code can reach SendMsg.
        instance=this;
        
        channelId=AppInfo.getChannelId(this);
    	copyDatabaseAsset(this);
		mode=0;
    	
        StatService.onEvent(this.getApplicationContext(),"baiduenter","pass",1);
		UNLOCKITApplication.nativeAndroidCall(3,AppInfo.getDeviceInfo(this));
        // Starts the launchtime timing that onDestroy ends.
        StatService.onEventStart(this, "launchtime", "pass");//统计启动时间
    }

	@Override
	protected void onResume() {
		super.onResume();
        // Registers this activity as the application's current activity, which the ad and update
        // calls use.
        app.setActivity(this);
        if(webView!=null)
        	webView.requestFocus();
		StatService.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
        // Clears the pointer so the application's ad, update and dialog code no longer reaches a
        // paused activity.
        app.setActivity(null);
        
        StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		StatService.onEventEnd(this, "launchtime", "pass");//统计启动时间
        app.setActivity(null);
        
        super.onDestroy();
	}

	@Override
	public void onBackPressed()//按下了返回键时调用
	{
    	// Any web view closes first. Back reaches the default handling, which finishes the
    	// activity, only while the application is not locked.
    	if(webView!=null)
    		removeWebView();
    	
    	if(app.isLocked()==false)
    		super.onBackPressed();
	}
	
	static
	{
		// Loads the native library when the class loads, before any native call through
		// nativeAndroidCall.
		System.loadLibrary("game");

	}



}
