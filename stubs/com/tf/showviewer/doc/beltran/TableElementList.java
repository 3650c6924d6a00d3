// Stand-in for the showviewer table model: the list of rows of a table, or of cells of a row.
package com.tf.showviewer.doc.beltran;

import java.util.ArrayList;

public class TableElementList extends ArrayList<Object> {
}
