/*
 * Checked exception without a message; ChannelProvider throws it when a source has no id.
 */
package com.pribetra.plugin.exception;

public class PluginException extends Exception {

	private static final long serialVersionUID = 1L;

	public PluginException() {
		super();
	}

}
