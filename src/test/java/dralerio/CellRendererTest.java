/*
 * Paints each cell renderer into an image with TestData.paint and checks the colours of single
 * pixels. The tests cover the bar length against the renderer's maximum and its special colour,
 * the fingerprint renderer's call mark and background in each selection state, and the four
 * colours of the equal renderer.
 */
package dralerio;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;

import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;

import dralerio.cellrenderer.BarChartCellRenderer;
import dralerio.cellrenderer.EqualCellRenderer;
import dralerio.cellrenderer.FingerPrintCellRenderer;

public class CellRendererTest {

	@Test
	public void barChartCellDrawsTheValueAgainstTheMaximum() {
		JTable table = new JTable(new Object[][] { { 150, "NtFOpen" } }, new String[] { "Occurrence", "Name" });
		BarChartCellRenderer renderer = new BarChartCellRenderer(200);
		// A value of 150 against a maximum of 200, in a cell 200 pixels wide, should fill 150 of
		// the 200 pixels on row 14 with the light gray bar. The last pixel at x 199 should show
		// the table background.
		BufferedImage image = TestData.paint(renderer.getTableCellRendererComponent(table, 150, false, false, 0, 0), 200, 16);
		int bar = 0;
		for (int x = 0; x < 200; x++) {
			bar += image.getRGB(x, 14) == Color.LIGHT_GRAY.getRGB() ? 1 : 0;
		}
		assertEquals(150, bar);
		assertEquals(table.getBackground().getRGB(), image.getRGB(199, 14));

		// With a special bar colour and a selection value of 50 set, a value of 150 is expected to
		// paint the bar red. The selected rendering should show the table's selection background
		// at the free end.
		renderer.setSpecialBarColor(Color.RED);
		renderer.setSpecialColorSelectionValue(50);
		image = TestData.paint(renderer.getTableCellRendererComponent(table, 150, true, false, 0, 0), 200, 16);
		assertEquals(Color.RED.getRGB(), image.getRGB(100, 14));
		assertEquals(table.getSelectionBackground().getRGB(), image.getRGB(199, 14));
	}

	@Test
	public void fingerPrintCellMarksItsCallsOnTheBackgroundOfItsState() {
		DataContainer container = TestData.load("C000-0073");
		JTable table = new JTable(new Object[][] { { null } }, new String[] { "Calls in Rule" });
		FingerPrintCellRenderer renderer = new FingerPrintCellRenderer(container);
		renderer.setRuleFrontSelected(Color.BLUE);
		renderer.setRuleBackSelected(Color.RED);
		renderer.setRuleFrontUnselected(Color.GREEN);
		renderer.setRuleBackUnselected(Color.WHITE);
		// x is the pixel column expected for this call's mark: the call's index in the terminal
		// list, plus one.
		int call = container.getTerminalDataStructureIdList().get(5);
		int x = container.getTerminalDataStructureIndexById(call) + 1;
		ArrayList<Integer> calls = new ArrayList<Integer>(Arrays.asList(call));
		// the first paint already marks the call
		BufferedImage image = TestData.paint(renderer.getTableCellRendererComponent(table, calls, true, false, 0, 0), 100, 16);
		assertEquals(Color.BLUE.getRGB(), image.getRGB(x, 8));
		// Ten pixels to the right of the mark, only the background colour of the selection state
		// should show.
		assertEquals(Color.RED.getRGB(), image.getRGB(x + 10, 8));
		image = TestData.paint(renderer.getTableCellRendererComponent(table, calls, false, false, 0, 0), 100, 16);
		assertEquals(Color.GREEN.getRGB(), image.getRGB(x, 8));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(x + 10, 8));
	}

	@Test
	public void equalCellPaintsTheColoursOfItsSelectionState() {
		JTable table = new JTable(new Object[][] { { true } }, new String[] { "==" });
		EqualCellRenderer renderer = new EqualCellRenderer();
		renderer.setEqualUnselected(Color.GREEN);
		renderer.setEqualSelected(Color.RED);
		renderer.setNonEqualUnselected(Color.GRAY);
		renderer.setNonEqualSelected(Color.BLUE);
		// Each of the four combinations of equal and selected picks its own colour, and the pixel
		// at 12,8, near the cell centre, is the one checked.
		assertEquals(Color.GREEN.getRGB(), TestData.paint(renderer.getTableCellRendererComponent(table, true, false, false, 0, 0), 24, 16).getRGB(12, 8));
		assertEquals(Color.RED.getRGB(), TestData.paint(renderer.getTableCellRendererComponent(table, true, true, false, 0, 0), 24, 16).getRGB(12, 8));
		assertEquals(Color.GRAY.getRGB(), TestData.paint(renderer.getTableCellRendererComponent(table, "false", false, false, 0, 0), 24, 16).getRGB(12, 8));
		assertEquals(Color.BLUE.getRGB(), TestData.paint(renderer.getTableCellRendererComponent(table, false, true, false, 0, 0), 24, 16).getRGB(12, 8));
	}
}
