package com.milazo.gf.client;

public final class BuildConfig {

	public static final boolean DEBUG = true;
	
}
