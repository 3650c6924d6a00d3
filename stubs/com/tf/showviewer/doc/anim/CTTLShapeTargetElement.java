// Stand-in for the showviewer p:timing model: a p:spTgt (the target shape's id, spid).
package com.tf.showviewer.doc.anim;

public class CTTLShapeTargetElement {

	private final Long shapeId;

	public CTTLShapeTargetElement(Long shapeId) {
		this.shapeId = shapeId;
	}

	/** The spid, the target shape's id. */
	public Long getShapeId() {
		return shapeId;
	}
}
