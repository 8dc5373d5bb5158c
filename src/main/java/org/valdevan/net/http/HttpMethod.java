/*
 * Two HTTP methods, each returning its lowercase name through getParam.
 */
package org.valdevan.net.http;

public enum HttpMethod {
	POST {
		@Override
		public String getParam() {
			return "post";
		}
	},
	GET {
		@Override
		public String getParam() {
			return "get";
		}
	};

	public abstract String getParam();
}
