// Stand-in for the game engine's activity (cocos2d-x): the engine and its renderer are not
// rebuilt; it only sets as content the main layout, a RelativeLayout with id 10240.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setId(10240);
        setContentView(mainLayout);
    }
}
