// Stand-in for the analytics service's send strategies: only the one the activity names.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
