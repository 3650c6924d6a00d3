// Stand-in for the showviewer text library: read access to plain text by offset.
package com.tf.showviewer.text;

public interface TextContent {
	int getLength();

	String getText(int offset, int length) throws TextLocationException;
}
