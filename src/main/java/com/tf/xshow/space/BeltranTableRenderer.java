/*
 * Draws a table shape into a Graphics2D in layers. drawTable paints the table-wide fill first,
 * then walks rows and cells, adding column widths and row heights to place each cell. Each cell
 * not covered by a merge gets its own fill, a selection tint and its text. Fills are dispatched by
 * type to solid, picture, pattern, texture or gradient painters, which get image data through
 * createFillImage and getFillImage. Fills that defer to the table style go through
 * resolveCellStyle and paintTableStyleCell, which pick a style part from the first/last row or
 * column and banding flags. fillAlpha is instance state that drawTable sets and paintSolidFill
 * reads, so drawTable calls on one instance share it.
 */
package com.tf.xshow.space;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.common.imageutil.DrawableImage;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GradientPainter;
import com.tf.drawing.GradientStop;
import com.tf.drawing.IColor;
import com.tf.drawing.IShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureFillContext;
import com.tf.drawing.util.TransformUtils;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.ShowSlide;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableElementList;
import com.tf.showviewer.doc.beltran.TableProperties;
import com.tf.showviewer.doc.beltran.TableRow;
import com.tf.showviewer.doc.beltran.context.FillContext;
import com.tf.showviewer.doc.beltran.context.GradientContext;
import com.tf.showviewer.doc.beltran.handler.FillContextBuilder;
import com.tf.showviewer.doc.beltran.handler.TableStyleHandler;
import com.tf.showviewer.doc.beltran.style.context.TablePart;
import com.tf.showviewer.doc.beltran.style.context.TableStyleContext;
import com.tf.showviewer.doc.beltran.style.template.DefaultTableStyle;
import com.tf.showviewer.slideview.beltranview.BeltranTableView;
import com.tf.showviewer.text.CellTextView;
import com.tf.showviewer.util.ShowUtils;
import com.thinkfree.io.ByteSources;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Paints a table shape: the table-level fill first, then each cell's fill, selection tint and
 * text. fillAlpha is set by each drawTable call and is read by paintSolidFill.
 */
public class BeltranTableRenderer {
    /**
     * Only drawTable changes this: the opacity of a BeltranShapeModel shape, otherwise opaque
     * (255).
     */
    private int fillAlpha = 255;

    /**
     * table의 fill과 각 cell을 그린다.
     */
    public void drawTable(Graphics2D g2d, BeltranTableView viewContext, Point origin, int[] rowHeights, int[] columnWidths) {
        Beltran beltran = (Beltran)viewContext.getShape();
        
        if (beltran instanceof BeltranShapeModel) {
            // Opacity is scaled to 0..255, so an opacity of 0.5 gives (int) 127.5 = 127.
            fillAlpha = (int) (((BeltranShapeModel)beltran).getOpacity() * 255);
        } else {
            // Reset on every call so an opacity left by an earlier BeltranShapeModel table does
            // not carry over to this one.
            fillAlpha = 255;
        }
        
        // The table-wide fill is painted before any cell, so cell fills and text land on top of
        // it.
        paintTableStyleFill(g2d, beltran, viewContext);
        
        // Layout bounds are converted to view coordinates, and their centre anchors the shape
        // transform that is applied to every cell rectangle.
        Rectangle2D.Double viewBounds = (Rectangle2D.Double)viewContext.getCoordinateConverter().toViewRect(viewContext.getLayout().getBounds());
        AffineTransform at = TransformUtils.createShapeTransform(beltran, viewBounds.getCenterX(), viewBounds.getCenterY());
        
        // currX and currY track the untransformed top-left of the current cell, starting at
        // origin; the transform is applied only when a cell is painted.
        int currX = origin.x;
        int currY = origin.y;
        
        TableElementList rowList = beltran.getTableRowList();
        
        for (int row = 0; row < rowList.size(); ++row) {
            TableElementList cellList = ((TableRow)rowList.get(row)).getTableCellList();
            for (int col = 0; col < cellList.size(); ++col) {
                TableCell cell = (TableCell)cellList.get(col);
                int cellWidth = 0;
                // A cell spanning several grid columns is as wide as the columns it covers:
                // gridSpan 2 at col 1 with widths {100, 80, 60} gives 80 + 60 = 140. The span must
                // stay within columnWidths, or the lookup throws.
                if (cell.getGridSpan() > 1) {
                    for (int i = col; i < col+cell.getGridSpan(); ++i) {
                        cellWidth += columnWidths[i];
                    }
                } else {
                    cellWidth = columnWidths[col];
                }
                
                int cellHeight = 0;
                // Row spans add heights the same way: rowSpan 2 at row 0 with heights {30, 40}
                // gives 70.
                if (cell.getRowSpan() > 1) {
                    for (int i = row; i < row+cell.getRowSpan(); ++i) {
                        cellHeight += rowHeights[i];
                    }
                } else {
                    cellHeight = rowHeights[row];
                }
                
                // Cells covered by a horizontal or vertical merge get no fill or text of their
                // own; they sit inside the spanned rectangle of their anchor cell.
                if (!cell.isHorizontalMerge() && !cell.isVerticalMerge()) {
                    Rectangle cellRect = new Rectangle(currX, currY, cellWidth, cellHeight);
                    Shape transformedShape = at.createTransformedShape(cellRect);
                    paintCellFill(g2d, beltran, cell, row, col, transformedShape);
                    // Text gets the untransformed cellRect because paintCellContent applies the
                    // shape transform itself; passing the transformed shape would transform it
                    // twice.
                    paintCellContent(g2d, viewContext, cell, cellRect);
                }
                
                // Horizontally merged cells do not advance x, because their width is already
                // counted in the anchor cell's gridSpan total. Vertically merged cells still
                // advance, keeping later cells in their columns.
                if (!cell.isHorizontalMerge()) {
                   currX += cellWidth; 
                }
            }
            
            // Each row restarts at origin.x and moves down by its own height only, not by any row
            // span.
            currX = origin.x;
            currY += rowHeights[row];
        }
    }

    /**
     * table property에 설정된 style을 이용해 table의 fill을 그린다.
     */
    private void paintTableStyleFill(Graphics2D g2d, Beltran beltran, BeltranTableView viewContext) {
        // An explicit table fill wins; the style lookup below runs only when the table properties
        // carry no fill.
        FillContext fillContext = 
                beltran.getTableProperties().getFillContext();
        if (fillContext == null) {
            DefaultTableStyle ts = TableStyleHandler.getTableStyle(beltran);
            ShowDocument document = (ShowDocument) beltran.getDocument();
            ShowSlide slide = document.getSlide();
            Integer tableStyleId = ts.getStyleId();
            // Without a style id there is no style fill to look up, fillContext stays null, and no
            // table fill is painted.
            if (tableStyleId != null) {
                PictureFillContext backgroundFill = ShowUtils.findTableStyleFill(slide, document, tableStyleId);
                if (backgroundFill != null) {
                    IColor tableUserColor = ts.getUserColor();
                    // A user colour replaces the colour of every gradient stop. The stop position
                    // is kept, and for DrawingML stop colours their modifiers are copied onto the
                    // new colour.
                    if (tableUserColor != null) {
                        GradientStop[] colors = backgroundFill.getGradientStops();
                        for (int i = 0; i < colors.length; i++) {
                            DrawingMLColor replacedColor = null;
                            IColor stopColor = colors[i].getColor();
                            if (stopColor instanceof DrawingMLColor) {
                                replacedColor = new DrawingMLColor(tableUserColor);
                                replacedColor.setModifiers(((DrawingMLColor)stopColor).getModifiers());
                            } else {
                                replacedColor = new DrawingMLColor(tableUserColor);
                            }
                            colors[i] = new GradientStop(replacedColor, colors[i].getPosition());
                        }
                    }
                    
                    // The style's fill is turned into a FillContext, so it goes through the same
                    // type dispatch as an explicit fill.
                    fillContext = FillContextBuilder.build(backgroundFill.getFill());
                }
            } 
        }
        
        if (fillContext != null) {
            // The whole table's view bounds, transformed in the same way as the cells, form the
            // area the table fill covers.
            Rectangle2D.Double viewBounds = (Rectangle2D.Double)viewContext.getCoordinateConverter().toViewRect(viewContext.getLayout().getBounds());
            AffineTransform at = TransformUtils.createShapeTransform(beltran, viewBounds.getCenterX(), viewBounds.getCenterY());
            Shape transformedShape = at.createTransformedShape(viewBounds);
            
            switch (fillContext.getFillType()) {
                case SolidFill:
                    paintSolidFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case PictureFill:
                    paintPictureFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case PatternFill:
                    paintPatternFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case TextureFill:
                    paintTextureFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case GradientFill:
                    paintGradientFill(g2d, beltran, transformedShape, fillContext);
                    break;
                // TableStyleFill is not painted at table level; cells handle it through
                // paintTableStyleCell.
                case TableStyleFill:
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * table cell의 fill을 그린다.
     */
    private void paintCellFill(Graphics2D g2d, Beltran beltran, TableCell cell, 
            int row, int col, Shape transformedShape) {
        FillContext fillContext = 
                cell.getTableCellProperties().getFillContext();
        
        // A cell with no fill context paints nothing here, so the table fill beneath it stays
        // visible.
        if (fillContext != null) {
            switch (fillContext.getFillType()) {
                case SolidFill:
                    paintSolidFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case PictureFill:
                    paintPictureFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case PatternFill:
                    paintPatternFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case TextureFill:
                    paintTextureFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case GradientFill:
                    paintGradientFill(g2d, beltran, transformedShape, fillContext);
                    break;
                case TableStyleFill:
                    // Style-driven cells need their grid position to choose first/last row or
                    // column parts and banding.
                    paintTableStyleCell(g2d, beltran, row, col, transformedShape);
                    break;
                default:
                    break;
            }
        }
        
        // The selection tint is drawn after the fill, so it shows over it.
        if (cell.isSelected()) {
            paintSelection(g2d, transformedShape);
        }
    }
    
    /**
     * table cell이 선택되었을 때 표시해 줄 선택 표시를 그린다.
     */
    private void paintSelection(Graphics2D g2d, Shape transformedShape) {
        // A translucent dark blue (alpha 50 of 255) keeps the cell fill visible under the
        // highlight.
        g2d.setColor(new Color(0, 0, 125, 50));
        g2d.fill(transformedShape);
    }
    
    /**
     * table cell에 들어 있는 내용을 그린다.
     */
    private void paintCellContent(Graphics2D g2d, BeltranTableView viewContext,
            TableCell cell, Shape transformedShape) {
        // The incoming clip is saved so that the per-cell clip set below is undone, whether or not
        // the cell has a text view.
        Shape grClip = g2d.getClip();
        
        CellTextView cellView = viewContext.getCellView(cell);
        if (cellView != null) {
            AffineTransform grAt = g2d.getTransform();

            // transform the canvas for the textbox.
            Rectangle2D.Double bounds = (Rectangle2D.Double)viewContext.getCoordinateConverter().toViewRect(
                                                                    viewContext.getLayout().getBounds());
            AffineTransform at = TransformUtils.createShapeTransform(viewContext.getShape(), 
                                                               bounds.getCenterX(), 
                                                               bounds.getCenterY());
            // Text is clipped to the cell after the shape transform, so text that overflows does
            // not spill into neighbouring cells; the clip intersects any clip already set.
            g2d.clip(at.createTransformedShape(transformedShape));
            
            // preConcatenate makes points pass through the shape transform first and then the
            // existing graphics transform, so the text view paints in cell coordinates that are
            // mapped onto the canvas.
            at.preConcatenate(grAt);
            g2d.setTransform(at);

            // render the textbox.
            cellView.paint(g2d);
            
            // restore the canvas.
            g2d.setTransform(grAt);
        }
        
        
        // Restoring the saved clip outside the if keeps the next cell from inheriting this cell's
        // clip.
        g2d.setClip(grClip);
    }
    
    /**
     * table의 style을 이용해 table cell을 그린다.
     */
    private void paintTableStyleCell(Graphics2D g2d, Beltran beltran, 
            int row, int col, Shape transformedShape) {
        // The part chosen by resolveCellStyle is tried first; when it has no fill colour, the
        // fallbacks below pick another part.
        TableStyleContext styleContext = 
                                                        resolveCellStyle(beltran, row, col);
        
        // style 이 없는 경우에는 Whole Table 의 style 을 쓴다.
        Color fcolor = styleContext.getFillColor(beltran);
        // On the last row of a table with the last-row flag, a colourless part falls back to the
        // whole-table colour. That colour fills the bounding rectangle of the transformed shape,
        // and the method returns without trying banding.
        if (fcolor == null && isLastRowIndex(beltran, row) && beltran.getTableProperties().isLastRow()) {
            styleContext = getStyleFor(TableStyleHandler.getTableStyle(beltran), TablePart.Whole_Table);
            fcolor = styleContext.getFillColor(beltran);
            if(fcolor != null) {
                g2d.setColor(fcolor);
                Rectangle bounds = transformedShape.getBounds();
                g2d.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
            }
            
            return;
        } else if (fcolor == null) {
            TableProperties tblProps = beltran.getTableProperties(); 
            DefaultTableStyle tblStyle =  TableStyleHandler.getTableStyle(beltran);
            
            // banding style 적용
            if (tblProps.isBandedRows()) {
                // With the first-row flag, odd rows (1, 3, ...) take band 1 and even rows band 2;
                // without it, even rows take band 1. A flagged last row matches neither test and
                // gets the whole-table part.
                if ((row % 2 == (tblProps.isFirstRow() ? 1 : 0)) && (!tblProps.isLastRow() || (row != (beltran.getRowSize() - 1)))) {
                    styleContext = getStyleFor(tblStyle, TablePart.Band_1_Horizontal);
                } else if ((row % 2 == (tblProps.isFirstRow() ? 0 : 1)) && (!tblProps.isLastRow() || (row != (beltran.getRowSize() - 1)))) {
                    styleContext = getStyleFor(tblStyle, TablePart.Band_2_Horizontal);
                } else {
                    styleContext = getStyleFor(tblStyle, TablePart.Whole_Table);
                }
            } else if (tblProps.isBandedColumns()) {
                // Columns follow the same rule using the first- and last-column flags; column
                // banding is tried only when row banding is off.
                if ((col % 2 == (tblProps.isFirstColumn() ? 1 : 0)) && (!tblProps.isLastColumn() || (col != (beltran.getColumnSize() - 1)))) {
                    styleContext = getStyleFor(tblStyle, TablePart.Band_1_Vertical);
                } else if ((col % 2 == (tblProps.isFirstColumn() ? 0 : 1)) && (!tblProps.isLastColumn() || (col != (beltran.getColumnSize() - 1)))) {
                    styleContext = getStyleFor(tblStyle, TablePart.Band_2_Vertical);
                } else {
                    styleContext = getStyleFor(tblStyle, TablePart.Whole_Table);
                }
            }
            // A band part that is missing or colourless falls back to the whole table. This also
            // covers tables with no banding, where the resolved part is still colourless.
            if(styleContext == null || styleContext.getFillColor(beltran) == null ) {
                styleContext = getStyleFor(tblStyle, TablePart.Whole_Table);
            }
            fcolor = styleContext.getFillColor(beltran);
            
         }
        // If even the whole-table part has no colour, the cell stays unpainted.
        if (fcolor != null) {
            g2d.setColor(fcolor);
            g2d.fill(transformedShape);
        }
    }

    /**
     * solid fill 형태를 그린다.
     */
    private void paintSolidFill(Graphics2D g2d, Beltran beltran, Shape transformedShape, FillContext fillContext) {
        // DrawingML colours use the shape opacity when drawTable set one below 255, and the fill's
        // own alpha otherwise; opacity 0.5 gives alpha 127 whatever the fill alpha is. Other
        // colour types always take the fill alpha.
        IColor paint = fillContext.getForegroundColor();
        
        if(paint instanceof DrawingMLColor) {
            g2d.setColor(((DrawingMLColor) paint).getColorWithAlpha(beltran, fillAlpha != 255 ? fillAlpha : fillContext.getAlpha()));
        } else {
        g2d.setColor(paint.getColorWithAlpha(
                        beltran, fillContext.getAlpha()));
        }
        g2d.fill(transformedShape);
        
    }
    
    /**
     * picture fill 형태를 그린다.
     */
    private void paintPictureFill(Graphics2D g2d, Beltran beltran, Shape transformedShape, FillContext fillContext) {
        Composite ac = null;
        // An alpha other than 255 is applied through a SRC_OVER composite: alpha 128 gives 128 /
        // 255 ≈ 0.50 opacity. The old composite is kept so it can be restored afterwards.
        if (fillContext.getAlpha() != 255) {
            ac = g2d.getComposite();
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
                    fillContext.getAlpha() / 255.0F));
        }
        
        // A white base is painted under the picture, within the same composite, so transparent
        // image areas show white.
        g2d.setColor(Color.WHITE);
        g2d.fill(transformedShape);
        
        DrawableImage img = getFillImage(beltran, fillContext.getImageIndex());
        try {
            // The image is drawn into the bounding rectangle of the transformed shape, so on a
            // rotated cell it covers the axis-aligned box rather than the shape outline.
            Rectangle b = transformedShape.getBounds();
            img.draw(g2d, b.x, b.y, b.width, b.height, null);
        } catch (Throwable t) {
            DebugLog.debug(DebugCategory.SHOW, t.getMessage(), t);
        } finally {
            if (img != null) {
                img.dispose();
                img = null;
            }
        }
        
        // The composite is restored only when it was changed, so an opaque fill leaves it
        // untouched.
        if (ac != null) {
            g2d.setComposite(ac);
        }
    }
    
    /**
     * pattern fill 형태를 그린다.
     */
    private void paintPatternFill(Graphics2D g2d, Beltran beltran,
            Shape transformedShape, FillContext fillContext) {
        Rectangle shapeRect = transformedShape.getBounds();

        // The pattern bitmap is at most as large as the shape bounds, and the fill alpha is
        // applied while it is drawn.
        BufferedImage image = createFillImage(beltran, fillContext.getImageIndex(),
                shapeRect, fillContext.getAlpha() / 255.0F);

        if (image != null) {
            // Each pixel is recoloured: black pixels take the background colour and all others the
            // foreground colour. For example, 0x80000000 becomes 0xFF000000 and counts as black,
            // while 0x00FFFFFF becomes 0xFFFFFFFF and takes the foreground. setRGB writes the
            // colour's full ARGB, so the alpha drawn into the bitmap is replaced.
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    // The fill alpha drawn into the image is ignored when looking for black.
                    if ((image.getRGB(x, y) | 0xFF000000) == Color.BLACK.getRGB())
                        image.setRGB(
                                x,
                                y,
                                fillContext.getBackgroundColor().getColor(beltran)
                                        .getRGB());
                    else
                        image.setRGB(
                                x,
                                y,
                                fillContext.getForegroundColor().getColor(beltran)
                                        .getRGB());
                }
            }
            
            // The recoloured tile is anchored at (0, 0) with its own size, so the pattern repeats
            // from the canvas origin rather than from the shape's corner.
            Rectangle anchorRect = new Rectangle(0, 0, image.getWidth(null), image.getHeight(null));
            TexturePaint tp = new TexturePaint(image, anchorRect);
            g2d.setPaint(tp);
            g2d.fill(transformedShape);
        } else {
            // Without a pattern bitmap, the shape gets a plain background colour.
            g2d.setColor(fillContext.getBackgroundColor().getColor(
                    beltran));
            g2d.fill(transformedShape);
        }
    }
    
    /**
     * texture fill 형태를 그린다.
     */
    private void paintTextureFill(Graphics2D g2d, Beltran beltran,
            Shape transformedShape, FillContext fillContext) {
        Rectangle shapeRect = transformedShape.getBounds();

        // The texture is used as drawn by createFillImage, at most shape-sized and without the
        // recolouring done for pattern fills, then tiled from the canvas origin.
        BufferedImage image = createFillImage(beltran, fillContext.getImageIndex(),
                shapeRect, fillContext.getAlpha() / 255.0F);

        if (image != null) {
            Rectangle anchorRect = new Rectangle(0, 0, image.getWidth(null), image.getHeight(null));
            TexturePaint tp = new TexturePaint(image, anchorRect);
            g2d.setPaint(tp);
            g2d.fill(transformedShape);
        } else {
            // Without a texture bitmap, the shape falls back to the background colour, as pattern
            // fills do.
            g2d.setColor(fillContext.getBackgroundColor().getColor(
                    beltran));
            g2d.fill(transformedShape);
        }
    }
    
    /**
     * gradient fill 형태를 그린다.
     */
    private void paintGradientFill(Graphics2D g2d, Beltran beltran,
            Shape transformedShape, FillContext fillContext) {
        GradientContext gradientContext = fillContext.getGradientContext();
        Color[] fractionColors = null;
        float[] internalDistances = null;
        
        // Explicit stops give one colour per stop and one gap for each adjacent pair, so positions
        // {0, 0.4, 1} give gaps {0.4, 0.6}.
        GradientStop[] colorInfo = gradientContext.getStops();
        if (colorInfo != null) {
            fractionColors = new Color[colorInfo.length];
            internalDistances = new float[colorInfo.length - 1];
            for (int i = 0; i < colorInfo.length; ++i) {
                fractionColors[i] = colorInfo[i].getColor().getColor(
                        beltran);
                if (i != (fractionColors.length - 1)) {
                    internalDistances[i] = colorInfo[i + 1]
                            .getPosition() - colorInfo[i].getPosition();
                }
            }
        }
        else {
            // Without stops, a two-colour gradient runs from the foreground to the background
            // colour with a single gap of 2.
            fractionColors = new Color[2];
            internalDistances = new float[1];
            fractionColors[0] = fillContext.getForegroundColor().getColor(
                    beltran);
            fractionColors[1] = fillContext.getBackgroundColor().getColor(
                    beltran);
            internalDistances[0] = 2;
        }
        
        Rectangle boundRect = transformedShape.getBounds();
        // Shade types SHADE and SHADE_SCALE use the rectangular painter, SHADE_CENTER the circular
        // and SHADE_SHAPE the shape-following one. Any other type draws nothing.
        switch (gradientContext.getShadeType()) {
            case FillFormat.SHADE:
            case FillFormat.SHADE_SCALE:
                // Rectangular gradients use both focus coordinates; the shape-following painter
                // below uses only focus Y, and the circular one uses a focus area instead.
                GradientPainter.fillRectGradient(g2d, transformedShape, 
                        gradientContext.getFocusX().doubleValue(), gradientContext.getFocusY().doubleValue(), 
                        fractionColors, internalDistances, boundRect);
                
                break;
            case FillFormat.SHADE_CENTER:
                GradientPainter.fillCircleGradient(g2d, transformedShape, 
                        gradientContext.getFocusArea(), 
                        fractionColors, internalDistances, boundRect);
                
                break;
            case FillFormat.SHADE_SHAPE:
                GradientPainter.fillShapeGradient(g2d, beltran, transformedShape, 
                        gradientContext.getFocusY().doubleValue(), 
                        fractionColors, internalDistances, boundRect);
                
                break;
            default:
                break;
        }
    }
    
    /**
     * Renders image imageIndex into a new ARGB bitmap no larger than shapeRect, so a 200x50 image
     * for a 120x80 shape gives 120x50. The parameter fillAlpha shadows the field and holds the
     * fill's own 0..1 alpha, which is skipped at exactly 1. Returns null when no image is found or
     * either side is zero or less.
     */
    private final BufferedImage createFillImage(IShape beltran,
            int imageIndex, Rectangle shapeRect, float fillAlpha) {
        DrawableImage img = getFillImage(beltran, imageIndex);

        BufferedImage image = null;
        if (img != null) {
            int iWidth = img.getWidth();
            int iHeight = img.getHeight();

            if (iWidth > shapeRect.width)
                iWidth = shapeRect.width;
            if (iHeight > shapeRect.height)
                iHeight = shapeRect.height;

            // A zero-sized shape or image yields no bitmap, since BufferedImage rejects sizes that
            // are not positive.
            if ((iWidth > 0) && (iHeight > 0)) {
                image = new BufferedImage(iWidth, iHeight,
                                                    BufferedImage.TYPE_INT_ARGB);
                
                Graphics2D fillG2D = image.createGraphics();
                if (fillAlpha != 1) {
                    fillG2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fillAlpha));
                }
                try {
                    img.draw(fillG2D, 0, 0, iWidth, iHeight, null);
                } catch (Throwable t) {
                    // Draw failures are logged, and the partly drawn bitmap is still returned.
                    DebugLog.log(DebugCategory.SHOW, t.getMessage(), t);
                } finally {
                    fillG2D.dispose();
                }
            }
            // The source image is released whether or not a bitmap was made; callers receive only
            // the copy.
            img.dispose();
        }
        return image;
    }
    
    /**
     * Looks up image imageIndex in the slide image store through the shape's document. An index of
     * -1 builds an image from a new ten-byte buffer instead, and if that construction throws, null
     * is returned.
     */
    private final DrawableImage getFillImage(IShape beltran, int imageIndex) {
        DrawableImage img = null;
        if (imageIndex != -1) {
            img = beltran.getDocument().getSlide().getImageStore().getImage(imageIndex);
        } else {
            // 이미지 번호가 없으면 빈 이미지를 만들어 돌려준다.
            try {
                img = new DrawableImage(ByteSources.fromBytes(new byte[10]), 1);
            } catch (Throwable t) {
                // pass
            }
        }
        return img;
    }
    
    /**
     * Picks the style part for a grid cell by precedence: a first/last column part, replaced by a
     * first/last row part when those match, then banding only when neither matched, then the whole
     * table. With first-row and first-column flags on, cell (0, 0) gets First_Row and cell (2, 0)
     * gets First_Colume. The part returned may still lack a fill colour; paintTableStyleCell
     * handles that case.
     */
    protected TableStyleContext resolveCellStyle(Beltran beltran, int row, int col) {
        TableStyleContext styleContext = null;
        TableProperties tblProps = beltran.getTableProperties(); 
        DefaultTableStyle tblStyle =  TableStyleHandler.getTableStyle(beltran);
        
        // 가장 먼저 적용되는 색상으로 first col row 가 최상위 순위.
        if (tblProps.isFirstColumn() && isFirstColumnIndex(col)) {
            styleContext = getStyleFor(tblStyle, TablePart.First_Colume);
        } else if (tblProps.isLastColumn() && isLastColumnIndex(beltran, col)) {
            styleContext = getStyleFor(tblStyle, TablePart.Last_Colume);
        }
        
        // First_Row, Last_Row 인경우는 무조건 적용
            if (tblProps.isFirstRow() && isFirstRowIndex(row)) {
                styleContext = getStyleFor(tblStyle, TablePart.First_Row);
            } else if (tblProps.isLastRow() && isLastRowIndex(beltran, row)) {
                styleContext = getStyleFor(tblStyle, TablePart.Last_Row);
            }
        
        // first col row를 제외한 나머지 뱅딩 순위.
        if (styleContext == null) {
            // band row 처리
            if (tblProps.isBandedRows()) {
                TablePart bandingStyle = TablePart.Band_1_Horizontal;
                // With the first-row flag, rows 1, 3, ... are band 1 and rows 2, 4, ... are band
                // 2; without it, row 0 is band 1 and row 1 is band 2.
                if ((tblProps.isFirstRow() ? (row % 2 == 0) : ((row+1) % 2 == 0))) {
                    bandingStyle = TablePart.Band_2_Horizontal;
                }
                
                styleContext = getStyleFor(tblStyle, bandingStyle);
            } else if (tblProps.isBandedColumns()) {
                // band col 처리
                TablePart bandingStyle = TablePart.Band_1_Vertical;
                // Columns shift the same way: with the first-column flag, odd columns are band 1;
                // without it, even columns are.
                if ((tblProps.isFirstColumn() ? (col % 2 == 0) : ((col+1) % 2 == 0))) {
                    bandingStyle = TablePart.Band_2_Vertical;
                }
                
                styleContext = getStyleFor(tblStyle, bandingStyle);
            }
            
            // 특수 케이스: band row에 적용되었는데, band col 적용 부분이 Band_1_Vertical인 경우
            // 적용 가능한 style에 band2 vertial 이 없기 때문에 row에 적용된 style이 band2
            // horizontal인 경우에도 band1 vertical을 적용한다.
            if (tblProps.isBandedRows() && tblProps.isBandedColumns()) {
                // With both bandings and no first-column flag, columns 0, 2, 4 switch to
                // Band_1_Vertical whatever their row band; the other columns keep their row band.
                if ((tblProps.isFirstColumn() ? (col % 2 == 1) : ((col+1) % 2 == 1))) {
                    styleContext = getStyleFor(tblStyle, TablePart.Band_1_Vertical);
                }
            }
        }
        
        // 위의 경우에도 적용되는 style이 없을 경우에는 whole table style이 적용되어야 한다.
        if(styleContext == null) {
            styleContext = getStyleFor(tblStyle, TablePart.Whole_Table);
        }
        
        return styleContext;
    }

    /**
     * Every part lookup in this class passes through this protected method, so a subclass can
     * change all of them in one place.
     */
    protected TableStyleContext getStyleFor(DefaultTableStyle tblStyle, TablePart bandingStyle) {
        return tblStyle.getPartStyle(bandingStyle);
    }

    protected boolean isFirstRowIndex(int row) {
        return (row == 0);
    }
    
    /**
     * Rows are zero-based, so with 4 rows the last row index is 3.
     */
    protected boolean isLastRowIndex(Beltran beltran, int row) {
        return (beltran.getRowSize() - 1) == row;
    }
    
    protected boolean isFirstColumnIndex(int col) {
        return (col == 0);
    }
    
    protected boolean isLastColumnIndex(Beltran beltran,int col) {
        return (beltran.getColumnSize() - 1) == col;
    }
}
