// Stand-in for the showviewer p:timing model: an embedded WAV reference (r:embed, name).
package com.tf.showviewer.doc.anim;

public class CTEmbeddedWAVAudioFile {

	private final String relationshipId;
	private final String name;

	public CTEmbeddedWAVAudioFile(String relationshipId, String name) {
		this.relationshipId = relationshipId;
		this.name = name;
	}

	/** The r:embed id; the key of the sound in ShowDocument.getSoundMap(). */
	public String getRelationshipId() {
		return relationshipId;
	}

	public String getName() {
		return name;
	}
}
