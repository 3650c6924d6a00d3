/*
 * Maps the host name of a show-action URI to an action kind by scanning each constant's host
 * names. A kind may own several names, as HYPERLINK does for both file and presentation links.
 */
package com.tf.xshow.space;

/**
 * The kinds of show actions, named by the host of a {@code ppaction://} URI.
 */
public enum ActionKind {
	JUMP("hlinkshowjump"),
	SLIDE("hlinksldjump"),
	CUSTOM_SHOW("customshow"),
	MACRO("macro"),
	HYPERLINK("hlinkfile", "hlinkpres"),
	OLE("ole"),
	PROGRAM("program"),
	MEDIA("media"),
	NONE("noaction");

	private final String[] hosts;

	private ActionKind(String... hosts) {
		this.hosts = hosts;
	}

	/**
	 * Returns the kind for the URI host, ignoring case, or null when the host is unknown.
	 */
	public static ActionKind fromName(String host) {
		if (host != null) {
			for (ActionKind kind : values()) {
				for (String name : kind.hosts) {
					if (name.equalsIgnoreCase(host)) {
						return kind;
					}
				}
			}
		}
		// A null host and an unmatched host both end here.
		return null;
	}
}
