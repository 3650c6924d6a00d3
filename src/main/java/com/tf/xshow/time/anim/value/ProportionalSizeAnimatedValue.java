/*
 * Adds the step that follows a ShapeContainer resize to the ratio-based size adapters.
 * scaleGroupChildren compares the container's bounds with those of its parent shape and takes the
 * smaller of the width and height ratios. It applies that ratio to the line widths and font sizes
 * of matched children. Children are paired by index between the parent's and the container's shape
 * lists. Values are always read from the source side and written to the target, so repeated calls
 * scale from the same base rather than compounding.
 */
package com.tf.xshow.time.anim.value;

import com.tf.drawing.ClientTextbox;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeList;
import com.tf.drawing.util.ShapeListUtils;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableElementList;
import com.tf.showviewer.doc.beltran.TableRow;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.TextElement;
import com.tf.showviewer.text.TextStyles;
import com.tf.xshow.space.BeltranShapeModel;
import com.tf.xshow.space.ShapeContainer;

import java.awt.Rectangle;

abstract class ProportionalSizeAnimatedValue extends RatioAnimatedValue {
    protected ProportionalSizeAnimatedValue(final Double initialValue,
            final boolean useDocumentSize) {
        super(initialValue, useDocumentSize);
    }

    /**
     * Example: parent bounds 100x50 and container bounds 150x100 give ratios 1.5 and 2.0, so the
     * scale is 1.5, and a child line width of 2 becomes 3.
     */
    protected void scaleGroupChildren(final ShapeContainer group) {
        final Rectangle parentBounds;
        final Rectangle childBounds;
        final IShapeList parentShapeList;
        final IShapeList childShapeList;
        final IShape parent;
        final double scale;

        parent = group.getParentShape();
        parentBounds = getBounds(parent);
        childBounds = getBounds(group);

        scale = getScaleRatio(parentBounds, childBounds);

        parentShapeList = getShapeList(parent);
        childShapeList = getShapeList(group);

        final int cnt = parentShapeList.getShapeCount();

        // When the two lists differ in length nothing is scaled, because pairing by index could
        // not line shapes up.
        if (childShapeList.getShapeCount() == cnt) {
            for (int index = 0; index < cnt; index++) {
                final IShape groupChildShape;
                final IShape parentChildShape;

                parentChildShape = parentShapeList.getShape(index);
                groupChildShape = childShapeList.getShape(index);

                // A pair is scaled only when the target child is a container whose parent shape
                // equals the source child at the same index.
                if (groupChildShape instanceof ShapeContainer &&
                        ((ShapeContainer) groupChildShape).getParentShape().equals(parentChildShape)) {
                    scaleLineWidth(parentChildShape, groupChildShape, scale);

                    if (hasText(groupChildShape)) {
                        scaleTextBody(parentChildShape, groupChildShape, scale);
                    }
                }
            }
        }
    }

    /**
     * A group contributes its child shapes and any other shape becomes a one-element list, so a
     * non-group pair compares the two shapes directly.
     */
    private static IShapeList getShapeList(final IShape shape) {
        IShapeList shapeList;

        if (shape instanceof GroupShape) {
            shapeList = ShapeListUtils.toShapeList(((GroupShape) shape).getChildShapes(), true);
        } else {
            shapeList = new ShapeList();

            shapeList.addShape(shape);
        }

        return shapeList;
    }

    private static void scaleLineWidth(final IShape source, final IShape target, final double scale) {
        final LineFormat sourceLineFormat;
        final LineFormat targetLineFormat;

        sourceLineFormat = source.getLineFormat();
        targetLineFormat = target.getLineFormat();

        // Fixed-width lines keep their width; the others get the source width times the scale, for
        // example 2.5 × 0.8 = 2.0.
        if (!targetLineFormat.isFixedWidth()) {
            double lineWidth;

            lineWidth = sourceLineFormat.getWidth();

            lineWidth *= scale;

            targetLineFormat.setWidth(lineWidth);
        }
    }

    private static void scaleTextBody(final IShape source, final IShape target, final double scale) {
        // Tables are walked row by row and cell by cell using the source's row and cell counts, so
        // the target is expected to have at least as many of each.
        if (target instanceof BeltranShapeModel) {
            final Beltran sourceTable;
            final BeltranShapeModel targetTable;

            sourceTable = (Beltran) source;
            targetTable = (BeltranShapeModel) target;

            TableElementList sourceRowList = sourceTable.getTableRowList();
            TableElementList targetRowList = targetTable.getTableRowList();

            for (int rowNum = 0; rowNum < sourceRowList.size(); rowNum++) {
                TableElementList sourceCellList = ((TableRow) sourceRowList.get(rowNum)).getTableCellList();
                TableElementList targetCellList = ((TableRow) targetRowList.get(rowNum)).getTableCellList();

                for (int cellNum = 0; cellNum < sourceCellList.size(); cellNum++) {
                    final TableCell sourceCell;
                    final TableCell targetCell;

                    sourceCell = (TableCell) sourceCellList.get(cellNum);
                    targetCell = (TableCell) targetCellList.get(cellNum);

                    final TextDocument sourceDoc;
                    final TextDocument targetDoc;

                    sourceDoc = sourceCell.getTextBody().getDefaultStyledDocument();
                    targetDoc = targetCell.getTextBody().getDefaultStyledDocument();

                    scaleTextTree(sourceDoc.getRootElement(), targetDoc.getRootElement(), scale);

                    // Each cell document is reformatted over its full length after its fonts
                    // change, so layout reflects the new sizes.
                    targetDoc.reformat(0, targetDoc.getLength());
                }
            }
        } else {
            final ClientTextbox sourceTextbox;
            final ClientTextbox targetTextbox;

            sourceTextbox = source.getClientTextbox();
            targetTextbox = target.getClientTextbox();

            // Text is scaled only when both sides have this textbox type; otherwise the pair is
            // left as it is.
            if (sourceTextbox instanceof ShowClientTextbox &&
                    targetTextbox instanceof ShowClientTextbox) {
                final TextDocument sourceDoc;
                final TextDocument targetDoc;

                sourceDoc = ((ShowClientTextbox) sourceTextbox).getTextDocument();
                targetDoc = ((ShowClientTextbox) targetTextbox).getTextDocument();

                scaleTextTree(sourceDoc.getRootElement(), targetDoc.getRootElement(), scale);

                targetDoc.reformat(0, targetDoc.getLength());
            }
        }
    }

    private static void scaleTextTree(final TextElement source,
            final TextElement target, final double scale) {
        // Walks the source and target trees in parallel by child index, bounded by the target's
        // child count, and sets each target leaf's font size from the matching source leaf.
        if (source.isLeaf()) {
            final int sourceFontSize;
            final int targetFontSize;
            final int newFontSize;

            sourceFontSize = TextStyles.getFontSize(source.getAttributes());
            targetFontSize = TextStyles.getFontSize(target.getAttributes());
            // Example: a source size of 18 with scale 0.75 gives 13.5, which rounds to 14.
            newFontSize = (int) Math.round(sourceFontSize * scale);

            // When the rounded size already matches the target, no attribute is written.
            if (newFontSize != targetFontSize) {
                final TextAttributes attributeSet;

                attributeSet = new TextAttributes();

                TextStyles.setFontSize(attributeSet, newFontSize);
                // Only font size and font scale go into the attribute set, which is then applied
                // over the target leaf's whole range.
                TextStyles.setFontScale(attributeSet, 1000);

                final int from;
                final int length;
                final TextDocument document;

                from = target.getStartOffset();
                length = target.getEndOffset() - from;

                document = (TextDocument) target.getDocument();

                document.setCharacterAttributes(from, length, attributeSet, false);
            }
        } else {
            for (int count = target.getElementCount(), index = 0; index < count; index++) {
                scaleTextTree(source.getElement(index), target.getElement(index), scale);
            }
        }
    }

    /**
     * Tables always count as text, and a null shape gives false; any other shape counts only if it
     * has a textbox of this type whose document is non-null and non-empty.
     */
    private static boolean hasText(final IShape shape) {
        boolean result = false;

        if (shape != null) {
            if (shape instanceof BeltranShapeModel) {
                result = true;
            } else {
                final ClientTextbox textbox;

                textbox = shape.getClientTextbox();

                if (textbox instanceof ShowClientTextbox) {
                    final TextDocument doc = ((ShowClientTextbox) textbox).getTextDocument();
                    if(doc != null) {
                        result = doc.getLength() > 0;
                    } else {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    private static double getScaleRatio(final Rectangle groupBounds, final Rectangle childBounds) {
        return computeScaleRatio(groupBounds, childBounds);
    }

    /**
     * Returns the scaling factor, given a group's old and new bounds. A
     * scaling factor of one indicates that the group retained its original
     * size. A scaling factor above 1 means that the group has been enlarged
     * and a scaling factor less than one indicates that the group has been
     * shrunk. If no finite factor can be computed, one is returned.
     *  @param groupBounds The original bounds of the group.
     * @param childBounds   The new bounds of the group.
     */
    private static double computeScaleRatio(final Rectangle groupBounds,
            final Rectangle childBounds) {
        // Example: old bounds 200x100 and new bounds 100x100 give 0.5 and 1.0, and the smaller
        // value, 0.5, is used; a zero old width or height gives an infinite or NaN factor, which
        // falls back to 1.
        final double scaleX = childBounds.getWidth() / groupBounds.getWidth();
        final double scaleY = childBounds.getHeight() / groupBounds.getHeight();

        final double ratio = Math.min(scaleX, scaleY);

        if (Double.isNaN(ratio) || Double.isInfinite(ratio)) {
            return 1;
        } else {
            return ratio;
        }
    }
}
