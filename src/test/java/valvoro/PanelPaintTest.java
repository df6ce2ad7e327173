/*
 * Paints two panels into images and checks single pixel colours. The chart panel draws bars that
 * stand on the bottom edge, scaled so that the largest value fills the height. The tree panel
 * draws from its start point in the selection colour only after setActive(true).
 */
package valvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

import ruletree.TestData;
import ruletree.colorshema.InterfaceColor;

public class PanelPaintTest {

	@Test
	public void chartBarsStandOnTheZeroLineScaledToTheMaximum() {
		// three bars of 30 pixels, 25 pixels for each unit
		BufferedImage image = TestData.paint(new JChartPanel(new double[] { 1, 4, 2 }, false), 91, 100);
		int bar = InterfaceColor.HISTOGRAM.getRGB();
		// The middle bar of value 4 is the maximum and reaches the top, so a pixel near the top is
		// bar colour.
		assertEquals(bar, image.getRGB(45, 2));
		assertEquals(Color.YELLOW.getRGB(), image.getRGB(15, 70));
		// The first bar of 1 is 25 pixels high, so y 80 lies inside it and y 70 lies above it in
		// the yellow background.
		assertEquals(bar, image.getRGB(15, 80));
		assertEquals(Color.YELLOW.getRGB(), image.getRGB(75, 45));
		// The third bar of 2 is 50 pixels high, so y 55 lies inside it and y 45 above it.
		assertEquals(bar, image.getRGB(75, 55));
	}

	@Test
	public void treeIsDrawnFromTheStartPointOnlyWhenActive() {
		JTreePanel tree = new JTreePanel();
		tree.setStartPoint(new Point(0, 100));
		tree.setNumberOfElements(5);
		int selection = InterfaceColor.TABLE_SELECTION_BACKGROUND.getRGB();
		// While inactive, the pixel next to the start point is not in the selection colour.
		assertNotEquals(selection, TestData.paint(tree, 250, 300).getRGB(5, 101));
		tree.setActive(true);
		BufferedImage image = TestData.paint(tree, 250, 300);
		assertEquals(selection, image.getRGB(5, 101));
		// the fan reaches the rows at the right edge
		assertEquals(selection, image.getRGB(245, 23 + 40));
	}
}
