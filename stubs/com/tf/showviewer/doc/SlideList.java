// Stand-in for the showviewer slide model: the slides of a document in show order.
package com.tf.showviewer.doc;

import java.util.ArrayList;

public class SlideList extends ArrayList<Slide> {

	private static final long serialVersionUID = 1L;
}
