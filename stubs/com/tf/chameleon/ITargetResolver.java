// Stand-in for the chameleon engine: resolves animation targets; lookup is resolveTarget.
package com.tf.chameleon;

public interface ITargetResolver extends PropertyHolder {
	Object resolveTarget(Object target);

	default Object lookup(Object target) {
		return resolveTarget(target);
	}
}
