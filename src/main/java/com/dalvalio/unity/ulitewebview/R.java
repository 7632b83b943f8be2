package com.dalvalio.unity.ulitewebview;

public final class R {
	private R() {
	};

	public static final class string {

		private string() {
		};

		public final static int app_name = 0x7f070000;
	}
}
