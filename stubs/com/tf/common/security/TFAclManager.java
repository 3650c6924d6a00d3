// Stand-in for the tf common security library: an access rule for actions, allowing by default.
package com.tf.common.security;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Access rules per kind of resource. An action is denied only when its name is listed in the
 * comma-separated system property {@code tfo.xshow.acl.denied}; everything else is allowed.
 */
public class TFAclManager {

	public static final int ALLOWED = 0;
	public static final int DENIED = 2;
	public static final String DENIED_PROPERTY = "tfo.xshow.acl.denied";

	private static final Map<Integer, TFAclManager> INSTANCES = new HashMap<>();

	private final int kind;

	protected TFAclManager(int kind) {
		this.kind = kind;
	}

	public static synchronized TFAclManager getInstance(int kind) {
		return INSTANCES.computeIfAbsent(kind, TFAclManager::new);
	}

	public int getKind() {
		return kind;
	}

	/** {@link #DENIED} when the action's name is denied, otherwise {@link #ALLOWED}. */
	public int getPermission(Object action) {
		String denied = System.getProperty(DENIED_PROPERTY, "");
		String name = String.valueOf(action).trim();
		return Arrays.stream(denied.split(",")).map(String::trim).anyMatch(name::equals)
				? DENIED : ALLOWED;
	}
}
