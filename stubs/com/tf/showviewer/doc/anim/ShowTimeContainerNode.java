// Stand-in for the showviewer p:timing model: a parallel time container (p:par) and its children.
package com.tf.showviewer.doc.anim;

import java.util.ArrayList;
import java.util.List;

public class ShowTimeContainerNode extends ShowTimeNode {

	private final List<ShowTimeNode> childNodes = new ArrayList<ShowTimeNode>();

	public ShowTimeContainerNode(String name) {
		super(name);
	}

	/** The p:childTnLst nodes, in document order (live list). */
	public List<ShowTimeNode> getChildNodes() {
		return childNodes;
	}

	public void addChildNode(ShowTimeNode child) {
		childNodes.add(child);
	}
}
