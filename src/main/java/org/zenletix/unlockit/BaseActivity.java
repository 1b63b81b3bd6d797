/*
 * Base activity that gives its window no title bar, full screen and a screen kept on, and loads
 * the default shared preferences. It registers itself with the application as the current activity
 * between onResume and onPause, and onDestroy clears that registration again.
 */
package org.zenletix.unlockit;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class BaseActivity extends Activity 
{
    protected UNLOCKITApplication app;
    protected SharedPreferences prefs;
    @Override
    public void finish() 
    {
    	super.finish();
    	// prefs is null after finish, so code that runs later must not read it.
    	this.prefs = null;
    	Log.v("BaseActivity finish","");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        app = (UNLOCKITApplication)getApplication();//获取Application
        
        // Window features must be requested before any content is set, so subclasses should set
        // their layout only after calling this onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        getWindow().setBackgroundDrawable(null);
    }
    @Override
    public void onDestroy() 
    {
        app.setActivity(null);
        super.onDestroy();
    }  
    @Override
    protected void onPause() 
    {
    	super.onPause();
    	app.setActivity(null);
    	Log.v("BaseActivity onPause","");
    }

    @Override
    protected void onResume() 
    {
    	super.onResume();
    	app.setActivity(this);
    	Log.v("BaseActivity onResume","");
    }
    
}
