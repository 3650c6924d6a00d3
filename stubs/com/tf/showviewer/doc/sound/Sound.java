// Stand-in for the showviewer sound model: an embedded sound (its bytes, normally WAV, and its name).
package com.tf.showviewer.doc.sound;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Sound {

	private final String name;
	private final byte[] data;
	public Sound(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public byte[] getData() {
		return data;
	}

	public InputStream openStream() {
		return new ByteArrayInputStream(data);
	}

	@Override
	public String toString() {
		return "Sound[" + name + ", " + data.length + " bytes]";
	}
}
