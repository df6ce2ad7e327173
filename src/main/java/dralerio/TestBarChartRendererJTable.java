/*
 * Builds a three-row, two-column JTable of counts and names and shows it in a frame that ends the
 * program when closed. Column 0 is drawn by a BarChartCellRenderer built with 200.
 */
package dralerio;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import dralerio.cellrenderer.BarChartCellRenderer;

public class TestBarChartRendererJTable 
{
	public static void main(String[] args)
	{

		JFrame frame = new JFrame("A table with components");
		final int FRAME_WIDTH = 1000;
		final int FRAME_HEIGHT = 200;
		frame.setSize(FRAME_WIDTH, FRAME_HEIGHT);
		frame.setTitle("BarChart");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		String[] columnName = new String[2];
		columnName[0] = "Occurrence";
		columnName[1] = "Name";

		Object[][] data = new Object[3][2];
		data[0][0] = 150;
		data[0][1] = "NtFOpen";

		data[1][0] = 20;
		data[1][1] = "NtFClose";

		data[2][0] = 120;
		data[2][1] = "NtWhatEver";

		JTable t = new JTable(data, columnName);

		// Column 0 holds the Integer occurrence counts 150, 20 and 120.
		TableColumn tc = t.getColumnModel().getColumn(0);
		tc.setCellRenderer(new BarChartCellRenderer(200));

		frame.add(t);
		
		// pack resizes the frame to its contents' preferred size, replacing the 1000 by 200 set
		// above.
		frame.pack();
		frame.setVisible(true);

	}
}
