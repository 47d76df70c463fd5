/*
 * Robolectric shadows used only by the tests. One makes the sandbox-activity check answer false.
 * Three empty shadows take the place of Robolectric's own shadows for TabHost, TabSpec and
 * TabActivity, so the framework's real tab code creates each tab's activity.
 */
package com.QK.cnstudy;

import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * 测试宿主（Robolectric）的两处补丁，不属于应用本身
 */
public class HostShadows {

	/**
	 * SDK 35 下Robolectric的ActivityThread没有系统Context，LocalActivityManager.startActivity
	 * 在这里抛出NullPointerException；应用的界面都不是沙箱界面
	 */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class SdkSandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Returning false makes LocalActivityManager start each tab activity as an ordinary
			// one.
			return false;
		}
	}

	/**
	 * Robolectric自带的TabHost、TabSpec、TabActivity影子不创建标签页的Activity，
	 * 这三个空影子让框架的真实代码运行
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}
}
