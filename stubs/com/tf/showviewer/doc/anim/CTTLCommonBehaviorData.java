// Stand-in for the showviewer p:timing model: a p:cBhvr (target and animated attribute names).
package com.tf.showviewer.doc.anim;

import java.util.ArrayList;
import java.util.List;

public class CTTLCommonBehaviorData {

	private CTTLTimeTargetElement target;
	private final List<String> attributeNames = new ArrayList<String>();

	/** The p:tgtEl, or null. */
	public CTTLTimeTargetElement getTarget() {
		return target;
	}

	public void setTarget(CTTLTimeTargetElement target) {
		this.target = target;
	}

	/** The p:attrNameLst entries ("style.visibility", "ppt_x", ...), live list. */
	public List<String> getAttributeNames() {
		return attributeNames;
	}
}
