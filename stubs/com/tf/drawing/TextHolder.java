// Stand-in for the tf drawing library: something that holds a client text box.
package com.tf.drawing;

/** Holds text. */
public interface TextHolder {

	/** The text, or null when there is none. */
	ClientTextbox getClientTextbox();
}
