/*
 * Maps each supported broadcast kind to the Android intent action string it stands for, so
 * receivers can be registered by constant rather than by raw action text.
 */
package org.valdevan.broadcast;

public enum BroadcastParam {
	SMSRECEIVE{
		@Override
		public String getParam() {
			return "android.provider.Telephony.SMS_RECEIVED";
		}
	},
	BATTERY_CHANGED{
		@Override
		public String getParam() {
			return "android.intent.action.BATTERY_CHANGED";
		}
	},
	
	SCREEN_ON{
		@Override
		public String getParam() {
			return "android.intent.action.SCREEN_ON";
		}
	},
	PACKAGE_REMOVED{
		@Override
		public String getParam() {
			return "android.intent.action.PACKAGE_REMOVED";
		}
	},
	TIME_TICK{
		@Override
		public String getParam() {
			return "android.intent.action.TIME_TICK";
		}
	},	
	BOOT_COMPLETED{
		@Override
		public String getParam() {
			return "android.intent.action.BOOT_COMPLETED";
		}
	},	
	NEW_OUTGOING_CALL{
		@Override
		public String getParam() {
			return "android.intent.action.NEW_OUTGOING_CALL";
		}
	};
	
	/**
	 * Each constant overrides this with its fixed action, which BroadcatUtils puts into an
	 * IntentFilter.
	 */
	public abstract String getParam();
}
