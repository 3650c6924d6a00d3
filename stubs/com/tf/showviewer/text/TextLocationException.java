// Stand-in for the showviewer text library: thrown when an offset or length lies outside a text.
package com.tf.showviewer.text;

public class TextLocationException extends Exception {
	public TextLocationException(String message) {
		super(message);
	}
}
