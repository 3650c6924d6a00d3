// Stand-in for the showviewer p:timing model: a p:tgtEl (shape, sound, slide or OLE target).
package com.tf.showviewer.doc.anim;

public class CTTLTimeTargetElement {

	private CTTLShapeTargetElement shapeTarget;
	private CTEmbeddedWAVAudioFile soundTarget;
	private Object slideTarget;
	private Object oleObjectTarget;

	/** The p:spTgt, or null. */
	public CTTLShapeTargetElement getShapeTarget() {
		return shapeTarget;
	}

	public void setShapeTarget(CTTLShapeTargetElement shapeTarget) {
		this.shapeTarget = shapeTarget;
	}

	/** The p:sndTgt, or null. */
	public CTEmbeddedWAVAudioFile getSoundTarget() {
		return soundTarget;
	}

	public void setSoundTarget(CTEmbeddedWAVAudioFile soundTarget) {
		this.soundTarget = soundTarget;
	}

	/** Non-null (Boolean.TRUE) when the target is the slide (p:sldTgt). */
	public Object getSlideTarget() {
		return slideTarget;
	}

	public void setSlideTarget(Object slideTarget) {
		this.slideTarget = slideTarget;
	}

	public Object getOleObjectTarget() {
		return oleObjectTarget;
	}

	public void setOleObjectTarget(Object oleObjectTarget) {
		this.oleObjectTarget = oleObjectTarget;
	}

	@Override
	public String toString() {
		return shapeTarget != null ? "spTgt(" + shapeTarget.getShapeId() + ")"
				: soundTarget != null ? "sndTgt(" + soundTarget.getRelationshipId() + ")"
				: slideTarget != null ? "sldTgt" : "tgtEl";
	}
}
