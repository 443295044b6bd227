package com.baidu.mobstat;

/** Stand-in for Baidu Mobile Statistics' send strategies (see StatService). */
public enum SendStrategyEnum {
	APP_START
}
