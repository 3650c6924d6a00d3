// Stand-in for the showviewer action registry: names the show actions for access checks.
package com.tf.showviewer.action;

public final class ShowActionCreater {

	/** Action id of a hyperlink, macro or program run from a shape. */
	public static final int HYPERLINK = 210;

	private ShowActionCreater() {
	}

	/** Returns the access-control name of the action with the given id. */
	public static String getActionName(int actionId) {
		return actionId == HYPERLINK ? "show.hyperlink" : "show.action." + actionId;
	}
}
