// Stand-in for the showviewer p:timing model: a condition list (stCondLst, endCondLst, nextCondLst, prevCondLst).
package com.tf.showviewer.doc.anim;

import java.util.ArrayList;

public class CTTLTimeConditionList extends ArrayList<CTTLTimeCondition> {

	private static final long serialVersionUID = 1L;
}
